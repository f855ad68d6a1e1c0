/*
 * Shows a picker over a country list that the caller passes wrapped with Parceler, and hands the
 * tapped entry straight to the target fragment's onActivityResult instead of going through the
 * activity. The target fragment and request code must be set before the dialog is shown, because
 * the click handler reads both.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import international.softec.saaed.dtos.Country;
import international.softec.saaed.R;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Lists the countries of the "countries" argument; the chosen one goes back to the target
 * fragment as "Country".
 */
public class CountryFragmentDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_country, container, false);
        List<Country> countries = Parcels.unwrap(getArguments().getParcelable("countries"));
        // The list is still null when the countries have not loaded yet.
        final List<Country> items = countries == null ? new ArrayList<>() : countries;
        ListView lstCountries = rootView.findViewById(R.id.lstCountries);
        // ArrayAdapter with simple_list_item_1 shows each country through its toString().
        lstCountries.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
        lstCountries.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("Country", Parcels.wrap(items.get(position)));
            // onActivityResult is called directly with RESULT_OK, so the caller has the country
            // before dismiss() runs.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        });
        return rootView;
    }
}
