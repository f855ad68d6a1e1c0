/*
 * Shows a list of accident requests in a RecyclerView, one row per MyRequest, with four text
 * fields filled from it. The adapter owns its list: addItem and edits made through getItems change
 * it silently, so the caller must call refresh before the rows match the data. Each row is
 * inflated once per holder and rebound by position. The creation date is reformatted from the
 * server's form into a day-first, 12-hour form.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.MyRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's accident requests: number, status, date and report number per row; taps are handled
 * by the screen's touch listener.
 */
public class RequestListAdapter extends RecyclerView.Adapter<RequestListAdapter.RequestViewHolder> {
    Context context;
    /**
     * The reference never changes, so the list handed out by getItems stays the one the adapter
     * draws rows from.
     */
    private final List<MyRequest> requests = new ArrayList<>();

    public RequestListAdapter(Context context) {
        this.context = context;
    }

    public void addItem(MyRequest request) {
        // Does not notify the RecyclerView, so the new row appears only after refresh.
        requests.add(request);
    }

    /**
     * Returns the live list; the screen moves requests between lists and then calls refresh.
     */
    public List<MyRequest> getItems() {
        return requests;
    }

    public void refresh() {
        // Redraws every row, since the adapter does not track which positions changed.
        notifyDataSetChanged();
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request, parent, false);
        return new RequestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        MyRequest request = requests.get(position);
        // The numeric request number is turned into its decimal text before display.
        holder.requestNumberView.setText(Long.toString(request.getRequestNumber()));
        holder.statusView.setText(request.getRequestStatus());
        holder.dateView.setText(formatDate(request.getCreateDate()));
        holder.reportNumberView.setText(request.getReportNumber());
    }

    /**
     * The server's CreateDate (yyyy-MM-dd'T'HH:mm:ss.SSS) as the chat shows times; a missing or
     * unparseable date is left blank.
     */
    private static String formatDate(String createDate) {
        if (createDate == null) return "";
        try {
            // Hours become 12-hour with an AM/PM marker, so 14:07 is shown as 02:07 PM. Input
            // without the milliseconds part fails the parse and gets the blank result.
            return new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(createDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    public static class RequestViewHolder extends RecyclerView.ViewHolder {
        TextView requestNumberView;
        TextView statusView;
        TextView dateView;
        TextView reportNumberView;

        public RequestViewHolder(View v) {
            super(v);
            requestNumberView = v.findViewById(R.id.txtRequestNumber);
            statusView = v.findViewById(R.id.txtStatus);
            dateView = v.findViewById(R.id.txtDate);
            reportNumberView = v.findViewById(R.id.txtReportNumber);
        }
    }
}
