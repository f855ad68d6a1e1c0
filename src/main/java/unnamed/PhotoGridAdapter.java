package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import international.softec.saaed.R;
import international.softec.saaed.dtos.PhotoObject;

import java.io.File;

/**
 * The photo slots of one VehiclePhotoType grid. A photo name of "" is an empty slot and "plus"
 * the slot that adds one more photo; a tap on either asks for a photo source, a tap on a filled
 * slot opens the photo. The screen's list is kept as it is (see ItemListAdapter), since the screen
 * edits it and reads the slot position back from the opened PhotoObject.
 */
public class PhotoGridAdapter extends ItemListAdapter<PhotoObject> {
    private final RequestView view;
    private final VehiclePhotoType photoType;

    public PhotoGridAdapter(RequestView view, VehiclePhotoType photoType) {
        this.view = view;
        this.photoType = photoType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        }
        final PhotoObject photo = getItem(position);
        ImageView imgPhoto = v.findViewById(R.id.imgPhoto);
        final boolean isFilled = showPhoto(imgPhoto, photo.getPhotoName());
        // The listener is replaced on every bind, so a recycled row opens its current slot, not an
        // old one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (isFilled) {
                    // Written into the screen's own PhotoObject, so the screen knows which slot
                    // was opened.
                    photo.setPosition(position);
                    view.openPhotoSlider(photo, photoType);
                } else {
                    // Empty and plus slots both go to the source dialog with the tapped position.
                    view.showSelectPhotoDialog(position, photoType);
                }
            }
        });
        return v;
    }

    /**
     * Shows the photo file, or an add icon for the "plus" slot and a camera icon for an empty
     * one; returns whether the slot holds a photo.
     */
    static boolean showPhoto(ImageView imgPhoto, String photoName) {
        if (StringUtils.isNullOrEmpty(photoName)) {
            // Clearing cancels a pending Glide load that would otherwise replace the icon on a
            // recycled view.
            Glide.with(imgPhoto).clear(imgPhoto);
            imgPhoto.setImageResource(android.R.drawable.ic_menu_camera);
            return false;
        }
        // Matched case-insensitively, so "Plus" also marks the add slot.
        if (photoName.equalsIgnoreCase("plus")) {
            Glide.with(imgPhoto).clear(imgPhoto);
            imgPhoto.setImageResource(android.R.drawable.ic_input_add);
            return false;
        }
        // An unreadable file shows not_availableimg but still counts as a filled slot.
        Glide.with(imgPhoto).load(new File(photoName)).error(R.drawable.not_availableimg).into(imgPhoto);
        return true;
    }
}
