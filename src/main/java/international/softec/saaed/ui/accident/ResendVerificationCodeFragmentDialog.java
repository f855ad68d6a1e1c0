/*
 * A dialog that shows a newly drawn four-digit code in its title and asks the user to type it
 * back. onCreateView binds the views and replaces the code. checkCode compares the input with the
 * code; on a match it sends RESULT_OK with the code to the target fragment and closes, otherwise
 * it shows an error line. onResume sizes the window to 90% of the screen width and centres it.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;

import java.util.Locale;
import java.util.Random;

public class ResendVerificationCodeFragmentDialog extends DialogFragment {
    View rootView;
    @Bind(R.id.edtVerificationCode)
    EditText edtVerificationCode;

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    @Bind(R.id.txtError)
    TextView txtError;

    /**
     * Overwritten in onCreateView before the OK button can be pressed, so this starting value is
     * not the one checked.
     */
    private String verificationCode="5555";

    @OnClick(R.id.btnOk)
    void checkCode() {
        // Hides any earlier error so only the result of this tap is shown.
        txtError.setVisibility(View.GONE);
        if (edtVerificationCode.getText().toString() != null &&
                !edtVerificationCode
                        .getText().toString().isEmpty()) {

            // The code is all digits, so this case-insensitive compare works as an exact match.
            // Leading zeros must be typed: "0042", not "42".
            if (edtVerificationCode.getText().toString().equalsIgnoreCase(verificationCode)) {

                Intent intent = new Intent();
                intent.putExtra("VerificationCode", verificationCode);
                // Needs a target fragment set by the caller; without one getTargetFragment returns
                // null and this call throws.
                getTargetFragment().onActivityResult(getTargetRequestCode(),
                        Activity.RESULT_OK, intent);
                dismiss();
            } else {
                txtError.setText(R.string.invalid_verification_message);
                txtError.setVisibility(View.VISIBLE);
            }
        } else {
            txtError.setText(R.string.enter_verification_code);
            txtError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragement_resend_verification_code, container, false);
        ButterKnife.bind(this, rootView);
        Random rnd = new Random();
        // nextInt(10000) gives 0 to 9999 and %04d pads to four digits, so 42 becomes "0042".
        // Locale.ENGLISH keeps the digits ASCII in any device language.
        verificationCode=String.format(Locale.ENGLISH,"%04d",rnd.nextInt(10000));

        txtTitle.setText(String.format(getString(R.string.verification_message),verificationCode));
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
        // For a 1080 px wide display the width is 972 px, and the height wraps the content.
        window.setLayout((int) (metrics.widthPixels * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
