/*
 * Shows the user's accident reports as RecyclerView rows of number and date, inflated from
 * item_report. setItems swaps in a list and redraws the rows. clear empties the current list in
 * place without notifying, so the old rows stay on screen until the next notify or setItems.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentReportDTO;
import international.softec.saaed.ui.myreports.ReportDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's accident reports; a tap opens the report's page in ReportDetailsActivity.
 */
public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportViewHolder> {
    private final Activity activity;
    private List<AccidentReportDTO> reports = new ArrayList<>();

    public ReportsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void clear() {
        // Empties the list object itself, which after setItems is the caller's own list; no notify
        // is sent.
        reports.clear();
    }

    public void setItems(List<AccidentReportDTO> items) {
        // Kept as given, not copied, so changes the caller later makes to the list show after a
        // notify.
        reports = items;
        notifyDataSetChanged();
    }

    public List<AccidentReportDTO> getItems() {
        return reports;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new ReportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        final AccidentReportDTO report = reports.get(position);
        holder.accidentNumberView.setText(report.getAccidentNumber());
        // A missing date leaves the field blank; otherwise the pattern puts the day first,
        // zero-padded, in the device's default time zone.
        holder.dateView.setText(report.getAccidentDate() != null
                ? new SimpleDateFormat("dd/MM/yyyy").format(report.getAccidentDate()) : "");
        // The listener is set again on each bind, so a recycled row opens the report it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReportDetailsActivity.class);
                // The link travels under the "ReportLink" key, which the opened screen has to read
                // back by the same name.
                intent.putExtra("ReportLink", report.getReportLink());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Holds the number and date views so a recycled row is rebound without further lookups.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView accidentNumberView;
        TextView dateView;

        public ReportViewHolder(View v) {
            super(v);
            accidentNumberView = v.findViewById(R.id.txtAccidentNumber);
            dateView = v.findViewById(R.id.txtDate);
        }
    }
}
