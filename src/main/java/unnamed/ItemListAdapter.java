package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The item list of the GridView and dialog-list adapters. setItems keeps the given list itself,
 * so changes the screen makes to it show after notifyDataSetChanged.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<>();

    /**
     * A null list empties the adapter.
     */
    public void setItems(List<T> items) {
        // A fresh list replaces null so getCount never reads a null list.
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }
}
