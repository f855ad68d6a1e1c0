/*
 * Offers two buttons that both reply to the target fragment through choose with a photo source.
 * The reply carries back the slot position the caller put in the arguments, so the caller knows
 * which image slot to fill.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import international.softec.saaed.R;
import international.softec.saaed.dtos.PhotoSourceEnum;

/**
 * Asks whether the photo for the "PhotoPosition" slot comes from the camera or the gallery and
 * answers the target fragment with "PhotoSource" and "PhotoPosition".
 */
public class SelectPhotoFragmentDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_select_photo, container, false);
        rootView.findViewById(R.id.btnCamera).setOnClickListener(v -> choose(PhotoSourceEnum.Camera));
        rootView.findViewById(R.id.btnGallery).setOnClickListener(v -> choose(PhotoSourceEnum.Gallery));
        return rootView;
    }

    private void choose(PhotoSourceEnum source) {
        Intent intent = new Intent();
        // The enum's numeric value travels, not the enum itself, so the receiver maps it back. The
        // slot comes from the "PhotoPosition" argument and reads as 0 when it is absent.
        intent.putExtra("PhotoSource", source.getValue());
        intent.putExtra("PhotoPosition", getArguments().getInt("PhotoPosition"));
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }
}
