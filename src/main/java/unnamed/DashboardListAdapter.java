/*
 * Binds two kinds of item into one row layout, telling them apart with instanceof at bind time.
 * The list is held by reference, and getItems returns that same list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.DashBoradOption;

import java.util.List;

/**
 * The dashboard as a list: a row with icon, title and, for a DashBoradOption, its description.
 * Items are DashBoradOption or DashboardItem; taps are handled by the screen's touch listener.
 */
public class DashboardListAdapter<T> extends RecyclerView.Adapter<DashboardListAdapter.ItemViewHolder> {
    Context context;
    private List<T> items;

    public DashboardListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_row, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        T item = items.get(position);
        // Starts as null, so a DashboardItem row, which has no description, ends up with the
        // description view hidden.
        String description = null;
        if (item instanceof DashBoradOption) {
            DashBoradOption option = (DashBoradOption) item;
            holder.iconView.setImageResource(option.getResourceID());
            holder.titleView.setText(option.getDashBoardItemName());
            description = option.getDashBoardItemDescription();
        } else {
            DashboardItem dashboardItem = (DashboardItem) item;
            holder.iconView.setImageResource(dashboardItem.getIconRes());
            holder.titleView.setText(dashboardItem.getTitle());
        }
        // Text and visibility are set on every bind. A null description, whether from a
        // DashboardItem or an option without one, hides the view, and a recycled row never keeps
        // an earlier description.
        holder.descriptionView.setText(description);
        holder.descriptionView.setVisibility(description == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView descriptionView;

        public ItemViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.imgIcon);
            titleView = v.findViewById(R.id.txtTitle);
            descriptionView = v.findViewById(R.id.txtDescription);
        }
    }
}
