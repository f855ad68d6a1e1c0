package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.LicenseSourceDTO;

/**
 * The driving licence sources of the pick list dialog; the row's tvName shows the name the screen reads back.
 */
public class LicenseSourceAdapter extends ItemListAdapter<LicenseSourceDTO> {
    Context context;

    public LicenseSourceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // Inflated only when no row is recycled; every row uses item_name, so any recycled row
            // fits.
            v = LayoutInflater.from(context).inflate(R.layout.item_name, parent, false);
        }
        ((TextView) v.findViewById(R.id.tvName)).setText(getItem(position).getDriverLicenseSourceName());
        return v;
    }
}
