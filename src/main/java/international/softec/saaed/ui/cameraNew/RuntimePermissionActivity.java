/*
 * Asks for a list of runtime permissions passed in the REQUESTED_PERMISSION extra and reports back
 * with RESULT_OK plus a boolean under the same key. onCreate first keeps the permissions not yet
 * granted, then those for which Android wants a rationale. It then shows a rationale dialog,
 * requests directly, or finishes at once with true when nothing is missing. The permission answer,
 * or any way of leaving the dialog other than Ok, ends the activity through finishWithResult.
 * CameraFragment.onActivityResult matches REQUEST_CODE and reads the boolean.
 */
package international.softec.saaed.ui.cameraNew;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class RuntimePermissionActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because filterDeniedPermissions calls size() on the list.
        ArrayList<String> permissions = getIntent()
                .getStringArrayListExtra(REQUESTED_PERMISSION);
        // The rationale list is filtered from the denied list, so every permission needing a
        // rationale is also among those requested.
        final ArrayList<String> requestPermissions = filterDeniedPermissions(permissions);
        ArrayList<String> rationalePermissions =
                filterRationalePermissions(requestPermissions);

        if (!rationalePermissions.isEmpty()) {
            String message = "test";
            for (int i = 1; i < rationalePermissions.size(); i++) {
                message += ", " + rationalePermissions.get(i);
            }
            showRationaleDialog(message,
                    requestPermissions.toArray(new String[requestPermissions.size()]));
        } else if (!requestPermissions.isEmpty()) {
            requestPermissions(requestPermissions.toArray(
                    new String[requestPermissions.size()]));
        } else {
            // Nothing is missing, so the activity reports success without prompting.
            finishWithResult(true);
        }
    }

    /**
     * Cancel, back and outside-touch cancellation, and dismissal all report false. Ok instead
     * detaches the dismiss listener and waits for the system's answer.
     */
    private void showRationaleDialog(String message, final String[] permissions) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ok waits for the permission result: the dialog's closing must not answer first.
                ((AlertDialog) dialog).setOnDismissListener(null);
                requestPermissions(permissions);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishWithResult(false);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finishWithResult(false);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishWithResult(false);
            }
        }).create().show();
    }



    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);

    }

    /**
     * Keeps the input order, and keeps duplicates as given.
     */
    private ArrayList<String> filterDeniedPermissions(ArrayList<String> desiredPermissions) {
        ArrayList<String> deniedPermissions =
                new ArrayList<String>(desiredPermissions.size());

        for (String permission : desiredPermissions) {
            if (ContextCompat.checkSelfPermission(RuntimePermissionActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * shouldShowRequestPermissionRationale is true for a permission the user denied before without
     * choosing not to be asked again.
     */
    private ArrayList<String> filterRationalePermissions(
            ArrayList<String> desiredPermissions) {
        ArrayList<String> rationalePermissions =
                new ArrayList<String>(desiredPermissions.size());

        for (String permission : desiredPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {
                rationalePermissions.add(permission);
            }
        }
        return rationalePermissions;
    }

    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this,
                permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Stops at the first denial. An empty grantResults array, as when the request is
        // interrupted, leaves allGranted true.
        boolean allGranted;
        switch (requestCode) {
            case REQUEST_CODE: {
                allGranted = true;
                for (int granted : grantResults) {
                    if (granted != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                finishWithResult(allGranted);
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    /**
     * The result code is always RESULT_OK, so callers must read the boolean extra to learn the
     * outcome.
     */
    private void finishWithResult(boolean allGranted) {
        Intent result = new Intent();
        result.putExtra(REQUESTED_PERMISSION, allGranted);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The same key carries the list of permissions in and the granted flag out.
     */
    protected static final String REQUESTED_PERMISSION =
            "requested_permission";
    /**
     * Used both as the permission request code here and in MainActivity, and as the activity
     * request code that CameraFragment.onActivityResult matches.
     */
    public static final int REQUEST_CODE = 1;
}
