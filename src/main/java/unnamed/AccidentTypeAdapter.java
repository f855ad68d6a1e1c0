/*
 * Binds each AccidentTypeItem to a grid cell inflated from item_accident_type, reusing convertView
 * when Android passes one. The item's option supplies the icon and the name. The selected flag
 * switches the cell between a primary-coloured background with white text and a transparent
 * background with black text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import international.softec.saaed.R;

import java.util.ArrayList;

/**
 * The accident type grid: icon and name per cell, the selected type highlighted.
 */
public class AccidentTypeAdapter extends ItemListAdapter<AccidentTypeItem> {
    Context context;

    /**
     * The list is kept as given, so flipping an item's selected flag shows up the next time that
     * cell is bound.
     */
    public AccidentTypeAdapter(Context context, ArrayList<AccidentTypeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // attachToRoot is false because the grid attaches the returned view itself; the parent
            // is passed only so the layout's parameters are applied.
            v = LayoutInflater.from(context).inflate(R.layout.item_accident_type, parent, false);
        }
        AccidentTypeItem item = getItem(position);
        ((ImageView) v.findViewById(R.id.imgIcon)).setImageResource(item.getOption().getResourceID());
        TextView titleView = v.findViewById(R.id.txtTitle);
        titleView.setText(item.getOption().getDashBoardItemName());
        // Views are recycled, so both states are set on every bind
        if (item.selected) {
            v.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            v.setBackgroundColor(Color.TRANSPARENT);
            titleView.setTextColor(Color.BLACK);
        }
        return v;
    }
}
