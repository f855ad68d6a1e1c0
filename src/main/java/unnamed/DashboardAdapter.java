/*
 * Inflates one grid cell per DashboardItem, reusing convertView when the grid supplies one, and
 * fills in its icon and title. Taps go to whichever navigator the constructor received.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import international.softec.saaed.R;

/**
 * The tiles of the home and services grids; a tap hands the tile's DashboardAction (null for an
 * unknown type) to the screen that made the adapter.
 */
public class DashboardAdapter extends ItemListAdapter<DashboardItem> {
    private HomeNavigator homeNavigator;
    private ServicesNavigator servicesNavigator;

    /**
     * Each constructor sets one navigator and leaves the other null; the click handler picks the
     * target by testing homeNavigator.
     */
    public DashboardAdapter(HomeNavigator navigator) {
        this.homeNavigator = navigator;
    }

    public DashboardAdapter(ServicesNavigator navigator) {
        this.servicesNavigator = navigator;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_grid, parent, false);
        }
        final DashboardItem item = getItem(position);
        ((ImageView) v.findViewById(R.id.imgIcon)).setImageResource(item.getIconRes());
        ((TextView) v.findViewById(R.id.txtTitle)).setText(item.getTitle());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a type no action carries, for example 9, fromId gives null, and that null is
                // still passed to the navigator.
                DashboardAction action = DashboardAction.fromId(item.type);
                if (homeNavigator != null) {
                    homeNavigator.onDashboardItemClicked(action);
                } else {
                    servicesNavigator.onServiceClick(action);
                }
            }
        });
        return v;
    }
}
