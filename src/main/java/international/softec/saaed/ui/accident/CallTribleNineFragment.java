/*
 * Offers two actions at the end of a report: go home, or place a phone call to a fixed number.
 * makeACall checks the CALL_PHONE permission and either dials at once or asks for it. The answer
 * comes back through onRequestPermissionsResult, which dials on a grant and shows a message
 * otherwise.
 */
package international.softec.saaed.ui.accident;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;

import unnamed.DashboardFragment;
import unnamed.RequestCodes;

public class CallTribleNineFragment extends DashboardFragment {

    View rootView;


    /**
     * Screens in this flow, such as AccidentTypeFragment, react to RESULT_FIRST_USER by finishing
     * too, so the result travels back step by step.
     */
    @OnClick(R.id.btnHome)
    void goToHome() {
        getActivity().setResult(Activity.RESULT_FIRST_USER);
        getActivity().finish();
    }

    @OnClick(R.id.btnCall)
    void makeACall() {

        // ACTION_CALL dials with no confirmation step and needs CALL_PHONE. Without the permission
        // the fragment asks for it and waits for the callback instead of calling.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Requesting through the fragment routes the answer to this fragment's
            // onRequestPermissionsResult, matched by the request code.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE,
                            Manifest.permission.CALL_PHONE},
                    RequestCodes.REQUEST_CALL_PERMISSION);
        } else {
            // The same intent is built in the permission callback, so a change to the number must
            // be made in both places.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:999"));
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_call_trible_nine, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * The request code ties this callback to makeACall. A denial or an interrupted request (empty
     * result arrays) shows a message; a grant places the call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == RequestCodes.REQUEST_CALL_PERMISSION) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), getString(R.string.call_permission_message), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:999"));
                startActivity(intent);
            }
        }
    }


}
