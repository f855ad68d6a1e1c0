/*
 * Binds a list of Language objects to RecyclerView rows inflated from item_language, each filled
 * with the language's flag drawable and name. setItems replaces the list and redraws every row.
 * getItems returns that same list, so a position can be mapped back to its Language.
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
import international.softec.saaed.dtos.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * The language menu: a flag and the language's name per row; taps are handled by the screen's
 * touch listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    Context context;
    private List<Language> languages = new ArrayList<>();

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Language> languages) {
        // The list is kept as given, not copied, and must not be null, since getItemCount calls
        // size on it.
        this.languages = languages;
        notifyDataSetChanged();
    }

    public List<Language> getItems() {
        return languages;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        Language language = languages.get(position);
        // getResourceID must return a drawable id, because setImageResource loads it as an image.
        holder.flagView.setImageResource(language.getResourceID());
        holder.nameView.setText(language.getName());
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Holds the row's two views so that rebinding a recycled row needs no further findViewById
     * calls.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        ImageView flagView;
        TextView nameView;

        public LanguageViewHolder(View v) {
            super(v);
            flagView = v.findViewById(R.id.imgFlag);
            nameView = v.findViewById(R.id.txtName);
        }
    }
}
