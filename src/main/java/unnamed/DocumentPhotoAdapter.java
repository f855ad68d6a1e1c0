package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.PhotoObject;

/**
 * The four document slots (vehicle licence front/back, driving licence front/back). Like
 * PhotoGridAdapter, except that a slot marked not required (no driving licence) is dimmed and
 * takes no taps.
 */
public class DocumentPhotoAdapter extends BaseAdapter2<PhotoObject> {
    private final RequestView view;
    private final VehiclePhotoType photoType;

    public DocumentPhotoAdapter(RequestView view, VehiclePhotoType photoType) {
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
        ImageView imgPhoto = (ImageView) v.findViewById(R.id.imgPhoto);
        final boolean isFilled = PhotoGridAdapter.showPhoto(imgPhoto, photo.getPhotoName());
        v.setAlpha(photo.isNotRequired() ? 0.4f : 1f);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (photo.isNotRequired()) {
                    return;
                }
                if (isFilled) {
                    photo.setPosition(position);
                    view.openPhotoSlider(photo, photoType);
                } else {
                    view.showSelectPhotoDialog(position, photoType);
                }
            }
        });
        return v;
    }
}
