/*
 * Starts the camera flow. requestForCameraPermission, whose View parameter fits a layout click
 * handler, opens CameraActivity with request code 0 when the camera permission is granted. It
 * shows a rationale dialog when Android asks for one, and otherwise requests the permission. A
 * granted answer in onRequestPermissionsResult also opens CameraActivity, and an OK result from it
 * is decoded into the image view.
 */
package international.softec.saaed.ui.cameraNew;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import international.softec.saaed.R;

import unnamed.BitmapUtils;

public class MainActivity extends AppCompatActivity {



    private Point screenSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_camera);
        // The screen size is captured once here and later used as the decode bound for the
        // returned picture.
        getWindowManager().getDefaultDisplay().getSize(screenSize = new Point());
    }

    private void startCameraActivity() {
        Intent intent;
        intent = new Intent(MainActivity.this, CameraActivity.class);

        startActivityForResult(intent, 0);
    }

    /**
     * Uses RuntimePermissionActivity.REQUEST_CODE, so onRequestPermissionsResult recognises the
     * answer by that code.
     */
    private void requestPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission},
                RuntimePermissionActivity.REQUEST_CODE);
    }

    /**
     * Three outcomes: already granted opens the camera, a rationale case shows the dialog first,
     * and any other case asks the system directly.
     */
    public void requestForCameraPermission(View view) {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (result == PackageManager.PERMISSION_GRANTED) {
            startCameraActivity();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionRationale("Test", Manifest.permission.CAMERA);
            } else {
                requestPermission(Manifest.permission.CAMERA);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, and super is not called for it.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // The path comes from the result's data URI, and both bounds are the screen width.
                // Example: on a 1080x1920 screen, the picture is decoded within 1080x1080.
                Bitmap bitmap = BitmapUtils.decodeFromFile(data.getData().getPath(), screenSize.x, screenSize.x);
                ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case RuntimePermissionActivity.REQUEST_CODE: {
                // Opens the camera only when exactly one result came back and it is a grant. An
                // empty array, as when the request is interrupted, does nothing.
                if (grantResults.length == 1 &&
                        grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                    startCameraActivity();
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
            }
        }

    /**
     * Ok asks for the permission. Cancel does nothing, so the camera is not opened.
     */
    private void showPermissionRationale(String message, final String permission) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission(permission);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

}
