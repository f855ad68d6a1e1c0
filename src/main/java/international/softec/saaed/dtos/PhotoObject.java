/*
 * Describes one photo slot: its file name, picture type, position, and flags for update mode and
 * for being optional. @Parcel lets Parceler carry it across Android parcels; that path uses the
 * no-argument constructor and reads and writes the five fields by name.
 */
package international.softec.saaed.dtos;

import org.parceler.Parcel;

import unnamed.PictureType;

@Parcel
public class PhotoObject {
    private String photoName;
    private boolean updateMode;
    private PictureType pictureType;
    private int position;
    private boolean isNotRequired;

    public PhotoObject() {
        updateMode = false;
    }

    /**
     * Leaves position at 0 and isNotRequired false, so callers set them afterwards when needed.
     */
    public PhotoObject(String photoName, boolean updateMode, PictureType pictureType) {
        this.photoName = photoName;
        this.updateMode = updateMode;
        this.pictureType = pictureType;
    }

    public String getPhotoName() {
        return photoName;
    }

    public PictureType getPictureType() {
        return pictureType;
    }

    public int getPosition() {
        return position;
    }

    public boolean isNotRequired() {
        return isNotRequired;
    }

    public boolean isUpdateMode() {
        return updateMode;
    }

    public void setNotRequired(boolean notRequired) {
        this.isNotRequired = notRequired;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPictureType(PictureType pictureType) {
        this.pictureType = pictureType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUpdateMode(boolean updateMode) {
        this.updateMode = updateMode;
    }
}
