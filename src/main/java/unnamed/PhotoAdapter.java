/*
 * Binds photo paths to RecyclerView cells for one VehiclePhotoType and draws each through
 * PhotoGridAdapter.showPhoto. A tap on a cell holding a photo opens the slider with a PhotoObject
 * carrying that cell's position. A tap on a "plus" or empty cell asks the RequestView for a photo
 * picker at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.PhotoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of photo paths; the last item, "plus", is the cell that takes a new photo.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private final RequestView view;
    private final VehiclePhotoType photoType;
    private List<String> photos = new ArrayList<>();

    public PhotoAdapter(RequestView view, VehiclePhotoType photoType) {
        this.view = view;
        this.photoType = photoType;
    }

    public void setItems(List<String> photos) {
        // No notifyDataSetChanged here, so the new list shows only once the caller refreshes the
        // adapter.
        this.photos = photos;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Position and fill state are captured at bind time; the listener is replaced on every
        // bind, so a recycled cell never keeps an older path.
        final int photoPosition = position;
        final String path = photos.get(position);
        final boolean isFilled = PhotoGridAdapter.showPhoto(holder.photoView, path);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (isFilled) {
                    // The slider gets a new PhotoObject with PictureType.None, so only the path
                    // and the position identify the photo.
                    PhotoObject photo = new PhotoObject(path, false, PictureType.None);
                    photo.setPosition(photoPosition);
                    view.openPhotoSlider(photo, photoType);
                } else {
                    // Empty and "plus" cells both end here; the position tells the screen which
                    // slot the new photo belongs to.
                    view.requestPhotoPicker(photoPosition, photoType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        public PhotoViewHolder(View v) {
            super(v);
            photoView = v.findViewById(R.id.imgPhoto);
        }
    }
}
