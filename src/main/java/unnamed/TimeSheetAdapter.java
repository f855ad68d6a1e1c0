/*
 * Shows attendance days in a RecyclerView, one row per DayAttendanceDTO with five text fields. The
 * whole list is replaced through setRecords, which also redraws every row; there is no per-item
 * insert or removal. Each row is inflated once per holder, and its views are looked up in the
 * holder's constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.DayAttendanceDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The employee's attendance days: date, scheduled and actual in/out times, job and sector.
 */
public class TimeSheetAdapter extends RecyclerView.Adapter<TimeSheetAdapter.DayViewHolder> {
    Context context;
    /**
     * Replaced wholesale by setRecords. The adapter stores the caller's list itself rather than a
     * copy.
     */
    private List<DayAttendanceDTO> records = new ArrayList<>();

    public TimeSheetAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list shows no rows.
     */
    public void setRecords(List<DayAttendanceDTO> records) {
        // Guarding against null keeps getItemCount and onBindViewHolder from dereferencing a
        // missing list.
        this.records = records != null ? records : new ArrayList<DayAttendanceDTO>();
        notifyDataSetChanged();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_sheet, parent, false);
        return new DayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        DayAttendanceDTO day = records.get(position);
        holder.dateView.setText(day.getWorkDateStr());
        // Each pair is joined with a dash by string concatenation, so a null time prints as the
        // word null. For example, in 08:00 with a missing out time gives 08:00 - null.
        holder.scheduledView.setText(day.getScheduledIn() + " - " + day.getScheduledOut());
        holder.actualView.setText(day.getActualIn() + " - " + day.getActualOut());
        holder.jobView.setText(day.getJob());
        holder.sectorView.setText(day.getSector());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView scheduledView;
        TextView actualView;
        TextView jobView;
        TextView sectorView;

        public DayViewHolder(View v) {
            super(v);
            dateView = v.findViewById(R.id.txtDate);
            scheduledView = v.findViewById(R.id.txtScheduled);
            actualView = v.findViewById(R.id.txtActual);
            jobView = v.findViewById(R.id.txtJob);
            sectorView = v.findViewById(R.id.txtSector);
        }
    }
}
