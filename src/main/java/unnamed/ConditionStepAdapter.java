/*
 * Binds each ConditionStep to a row showing its number and text. The list given to the constructor
 * is kept as the same object, not copied, so later changes to it appear after a notify.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.ConditionStep;

import java.util.List;

/**
 * The numbered conditions shown before an accident is reported. The first step carries the
 * "call 999" button, which hands the call to the screen.
 */
public class ConditionStepAdapter extends RecyclerView.Adapter<ConditionStepAdapter.StepViewHolder> {
    private final RequestView view;
    private final List<ConditionStep> steps;

    public ConditionStepAdapter(RequestView view, List<ConditionStep> steps) {
        this.view = view;
        this.steps = steps;
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_condition_step, parent, false);
        return new StepViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        ConditionStep step = steps.get(position);
        holder.numberView.setText(String.valueOf(step.getStepNumber()));
        holder.textView.setText(step.getText());
        // Visibility is set in both directions on every bind; otherwise a recycled row that once
        // held step 1 would keep its button visible.
        holder.callButton.setVisibility(step.getStepNumber() == 1 ? View.VISIBLE : View.GONE);
        // The listener is attached on every row, hidden or not. A GONE button receives no taps, so
        // only rows numbered 1 can reach callPolice.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.callPolice();
            }
        });
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    public static class StepViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        TextView textView;
        Button callButton;

        public StepViewHolder(View v) {
            super(v);
            numberView = v.findViewById(R.id.txtStepNumber);
            textView = v.findViewById(R.id.txtStepText);
            callButton = v.findViewById(R.id.btnCallPolice);
        }
    }
}
