package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows another adapter's items unchanged (positions are the same) and follows its changes. The
 * list it is shown in is passed along but not needed.
 */
public class WrappedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;

    public WrappedAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        // Only a full refresh of the inner adapter is passed on, as a full refresh of this one;
        // finer-grained notifications are not forwarded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * The raw adapter type makes this call unchecked. Holders always come from the inner adapter's
     * onCreateViewHolder, so their types match.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // View types are passed through unchanged, so onCreateViewHolder receives the inner
        // adapter's own values.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
