/*
 * Keeps the claims in its own list, which addItems fills and clear empties. It binds each claim to
 * a row showing the accident number, claim number, date and message, and hands a tap back to the
 * ClaimsView given to the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentDetailsDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's accidents with their claims; a tap opens the claim's Motori link through the screen.
 */
public class ClaimsAdapter extends RecyclerView.Adapter<ClaimsAdapter.ClaimViewHolder> {
    private final ClaimsView view;
    private final List<AccidentDetailsDTO> claims = new ArrayList<>();

    public ClaimsAdapter(ClaimsView view) {
        this.view = view;
    }

    /**
     * Does not notify the RecyclerView; the rows are redrawn by the notifyDataSetChanged in the
     * next addItems call.
     */
    public void clear() {
        claims.clear();
    }

    /**
     * Appends rather than replaces, so call clear first when showing a fresh result.
     */
    public void addItems(List<AccidentDetailsDTO> items) {
        claims.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ClaimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim, parent, false);
        return new ClaimViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ClaimViewHolder holder, int position) {
        final AccidentDetailsDTO claim = claims.get(position);
        holder.accidentNumberView.setText(claim.getAccidentNumber());
        holder.claimNumberView.setText(claim.getClaimNumber());
        // A null date shows as empty text; otherwise it is written as two-digit day, two-digit
        // month and four-digit year, separated by slashes.
        holder.dateView.setText(claim.getAccidentDate() != null
                ? new SimpleDateFormat("dd/MM/yyyy").format(claim.getAccidentDate()) : "");
        holder.messageView.setText(claim.getMessage());
        // The listener is replaced on every bind and captures the final local, so a recycled row
        // opens the claim it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openClaimDetails(claim.getMotoriLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    public static class ClaimViewHolder extends RecyclerView.ViewHolder {
        TextView accidentNumberView;
        TextView claimNumberView;
        TextView dateView;
        TextView messageView;

        public ClaimViewHolder(View v) {
            super(v);
            accidentNumberView = v.findViewById(R.id.txtAccidentNumber);
            claimNumberView = v.findViewById(R.id.txtClaimNumber);
            dateView = v.findViewById(R.id.txtDate);
            messageView = v.findViewById(R.id.txtMessage);
        }
    }
}
