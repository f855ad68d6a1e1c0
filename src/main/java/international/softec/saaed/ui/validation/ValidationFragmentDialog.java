/*
 * Builds one block of text from a Parceler-wrapped list of ValidationDTO and shows it in a dialog.
 */
package international.softec.saaed.ui.validation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import international.softec.saaed.R;
import international.softec.saaed.dtos.ValidationDTO;

import java.util.List;

import org.parceler.Parcels;

/**
 * Lists the form errors of the "ValidationObject" argument, one line each; OK closes it.
 */
public class ValidationFragmentDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_validation, container, false);
        List<ValidationDTO> validations = Parcels.unwrap(getArguments().getParcelable("ValidationObject"));
        // Every line ends in a newline as it is built; the final trim drops the last one, so the
        // text has no trailing blank line.
        StringBuilder text = new StringBuilder();
        // Each entry adds its description line when there is one, then one bulleted line per
        // detail; one description with two details gives three lines.
        for (ValidationDTO validation : validations) {
            if (validation.getDescription() != null)
                text.append(validation.getDescription()).append('\n');
            for (String detail : validation.getLstDetails())
                text.append("• ").append(detail).append('\n');
        }
        ((TextView) rootView.findViewById(R.id.txtValidationMessages)).setText(text.toString().trim());
        rootView.findViewById(R.id.btnOk).setOnClickListener(v -> dismiss());
        return rootView;
    }
}
