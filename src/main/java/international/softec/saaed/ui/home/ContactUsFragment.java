/*
 * Shows one fixed phone number and calls it when the button is tapped. makeACall and
 * onRequestPermissionsResult build the same dial intent. The call starts at once when CALL_PHONE
 * is already granted, otherwise after the user grants it; a denial only shows a toast.
 */
package international.softec.saaed.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import international.softec.saaed.R;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.DashboardFragment;
import unnamed.RequestCodes;

/**
 * The "call us" tab: shows the Saaed number and calls it, the number the "call Saaed" item of
 * AccidentFragment dials.
 */
public class ContactUsFragment extends DashboardFragment {

    /**
     * Kept as a string so it goes into the tel: URI as is; it is parsed to a number only for
     * display.
     */
    static final String PHONE_NUMBER = "80072233";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Digits in the UI language, as one unbroken run.
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale(getResources().getConfiguration().locale.getLanguage(), "EG"));
        // The number passes through Long.parseLong, which would drop a leading zero; this one has
        // none, so all eight digits show.
        numberFormat.setGroupingUsed(false);
        ((TextView) rootView.findViewById(R.id.txtCallNumber)).setText(numberFormat.format(Long.parseLong(PHONE_NUMBER)));
        rootView.findViewById(R.id.btnCall).setOnClickListener(v -> makeACall());
        return rootView;
    }

    /**
     * Without the CALL_PHONE permission it is requested first and the call continues in
     * onRequestPermissionsResult.
     */
    void makeACall() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, RequestCodes.REQUEST_CALL_PERMISSION);
        } else {
            // ACTION_CALL dials straight away without a confirmation screen, which is why
            // CALL_PHONE is needed.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PHONE_NUMBER)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RequestCodes.REQUEST_CALL_PERMISSION) {
            // An empty result array, which the platform gives when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PHONE_NUMBER)));
            else
                Toast.makeText(getActivity(), getString(R.string.call_permission_message), Toast.LENGTH_LONG).show();
        }
    }
}
