/*
 * A confirmation dialog that shows the submitted request number in bold after a label. When OK is
 * tapped it passes a parcelable from its arguments back to the target fragment as the RESULT_OK
 * data, then dismisses. The caller must supply a target fragment and two arguments:
 * "RequestNumber" as a long and "SubmitResultIntent" as a parcelable.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;

import unnamed.BaseDialogFragment;

public class SubmitResultFragmentDialog extends BaseDialogFragment {
    View rootView;
    @Bind(R.id.txtRequestNumber)
    TextView txtRequestNumber;

    @OnClick(R.id.btnOk)
    void close() {
        // The stored parcelable is handed over as the result Intent, so it must be an Intent; if
        // the key is absent the data is null.
        getTargetFragment().onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK, getArguments().getParcelable("SubmitResultIntent"));
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_submit_result, container, false);
        ButterKnife.bind(this, rootView);
        // getLong returns 0 when the key is absent, so a missing number shows as 0. For 123 the
        // markup is the label followed by " <b>123 </b>".
        txtRequestNumber.setText(Html.fromHtml(getString(R.string.request_number_result)+
                " <b>"+ Long.toString(getArguments().getLong("RequestNumber"))+" </b>"));
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is 90% of the display width, truncated to an int; the height wraps the
        // content.
        window.setLayout((int) (metrics.widthPixels * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
