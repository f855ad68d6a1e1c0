package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The four document slots (vehicle licence front/back, driving licence front/back). Like
 * PhotoGridAdapter, except that a slot marked not required (no driving licence) is dimmed and
 * takes no taps.
 */
public class DocumentPhotoAdapter extends PhotoGridAdapter {

    public DocumentPhotoAdapter(RequestView view, VehiclePhotoType photoType) {
        super(view, photoType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        boolean notRequired = getItem(position).isNotRequired();
        // Alpha is set in both cases because the parent may hand back a recycled, dimmed view.
        v.setAlpha(notRequired ? 0.4f : 1f);
        if (notRequired) {
            // Only the listener the parent set is removed; a required slot keeps its listener.
            v.setOnClickListener(null);
        }
        return v;
    }
}
