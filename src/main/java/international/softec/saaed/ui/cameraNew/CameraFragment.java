/*
 * Shows a live camera preview on a SquareCameraPreview surface, captures one JPEG, displays it
 * rotated in an ImageView and writes it to storage on request. Control runs surfaceCreated,
 * openCamera and startPreview, then takePhoto, captureImage and onPictureTaken. After that the
 * user either taps try-again, which calls restartCamera, or save, which runs SaveImageTask and
 * hands the path back through the activity result. The camera, the previewing flag and
 * capturedImage are shared by these main-thread callbacks, and the save task reads capturedImage
 * on a worker thread. onStop releases the camera, and onResume reopens it when it is null.
 */
package international.softec.saaed.ui.cameraNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BitmapUtils;
import unnamed.DialogUtils;

/**
 * Registered as the preview surface's callback in onViewCreated, and passed to takePicture as the
 * JPEG callback.
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback, Camera.PictureCallback {

    public static final String TAG = CameraFragment.class.getSimpleName();

    @Bind(R.id.btnTryAgain)
    ImageView btnTryAgain;
    @Bind(R.id.imgSaving)
    ImageView imgSaving;
    @Bind(R.id.capture_image_button)
    ImageView takePhotoBtn;
    @Bind(R.id.photo)
    ImageView mCameraImage;
    /**
     * Set only by onPictureTaken to the rotated bitmap. SaveImageTask compresses whatever this
     * holds when the task runs.
     */
    Bitmap capturedImage ;
    // UI
    View rootView;
    /**
     * An AsyncTask instance can execute only once, so saveImage drops a task that is not running
     * before creating a new one.
     */
    SaveImageTask saveTask;
    private Camera camera;
    private int cameraId;
    private SurfaceHolder surfaceHolder;
    /**
     * Cleared before takePicture so a second tap cannot start another capture before
     * onPictureTaken sets it again.
     */
    private boolean previewing = false;
    private ImageParameters imageParameters;
    private SquareCameraPreview preview;
    private OrientationTracker orientationListener;
    /**
     * Degrees the decoded picture is turned by in onPictureTaken, chosen from the display
     * rotation.
     */
    int imageRotation;

    /**
     * Turns the sensor's 0 to 359 degree readings into the nearest quarter turn.
     * currentOrientation follows the device, and lastOrientation copies it when a capture starts.
     */
    private static class OrientationTracker extends OrientationEventListener {
        private int lastOrientation;
        private int currentOrientation;

        public OrientationTracker(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        /**
         * Each bucket is centred on a quarter turn: 350 and 30 give 0, 100 gives 90, 200 gives
         * 180, and 300 gives 270.
         */
        private int getOrientationFromDegrees(int orientation) {
            if (orientation > 315 || orientation <= 45) {
                // 0
                return 0;
            } else if (orientation > 45 && orientation <= 135) {
                // 90
                return 90;
            } else if (orientation > 135 && orientation <= 225) {
                // 180
                return 180;
            } else if (orientation > 225 && orientation <= 315) {
                // 270
                return 270;
            }
            throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }

        public void snapshotOrientation() {
            lastOrientation = currentOrientation;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN, reported for example when the device lies flat, leaves the last
            // known orientation in place.
            if (orientation != ORIENTATION_UNKNOWN) {
                currentOrientation = getOrientationFromDegrees(orientation);
            }
        }
    }

    // Writes the captured image to a file and returns its path to the calling activity
    private  class SaveImageTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // The path is built before capturedImage is checked. With no captured image, nothing
            // is written, yet the path is still returned and reported with RESULT_OK.
            String filePath = createOutputPath();
            File file = new File(filePath);
            if (capturedImage != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG quality. A failure to close the stream is
                    // only logged, and the path is still returned.
                    capturedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            return filePath;
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            Intent result = new Intent();
            result.putExtra("image", filePath);
            // The caller receives the file path under the "image" extra with RESULT_OK, or
            // RESULT_CANCELED when the file could not be written, then the host activity closes.
            getActivity().setResult(filePath == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    /**
     * Computes the clockwise preview rotation from the sensor's mounting angle and the display
     * rotation, and stores it with the display degrees in imageParameters. Example: a back camera
     * mounted at 90 on a display at ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
     */
    private void setCameraDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        int result;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Front-camera previews are mirrored, so the angles are added and then inverted: a sensor
        // at 270 with the display at 0 gives 270, then (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Adding 360 before the modulo keeps the result non-negative: a sensor at 0 with the
            // display at 270 gives (0 - 270 + 360) % 360 = 90.
            result = (info.orientation - degrees + 360) % 360;
        }
        imageParameters.displayOrientation = result;

        imageParameters.rotationDegrees = degrees;

        camera.setDisplayOrientation(result);
    }

    private String createOutputPath() {
        return SaaedApplication.ensureStorageDir() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Id 0 is the first camera the device reports. onCreate stores it in cameraId.
     */
    private int getDefaultCameraId() {
        return 0;
    }

    /**
     * If Camera.open throws, for example because the camera is in use, camera keeps its previous
     * value and the error is only logged. startPreview then returns early when camera is null.
     */
    private void openCamera(int id) {
        try {
            camera = Camera.open(id);
            preview.setCamera(camera);
        } catch (Exception e) {
            Log.d(TAG, "Can\'t open camera with id " + id);
            e.printStackTrace();
        }
    }

    /**
     * Keeps the size with the largest width times height. On a tie the earlier entry stays, and an
     * empty list gives null. Example: 4000x3000 (12,000,000) beats 4608x2592 (11,943,936).
     */
    private Camera.Size getLargestPictureSize(Camera.Parameters cameraParameters) {
        Camera.Size result = null;
        for (Camera.Size size : cameraParameters.getSupportedPictureSizes()) {
            if (result == null) {
                result = size;
            } else {
                int resultArea = result.width * result.height;
                int newArea = size.width * size.height;
                if (newArea > resultArea)
                    result = size;
            }
        }
        return result;
    }

    public static Fragment newInstance() {
        return new CameraFragment();
    }

    /**
     * The held camera is stopped and released first, because Camera.open fails while the camera is
     * still in use.
     */
    private void restartCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
        openCamera(cameraId);
        startPreview();
    }

    private void setPreviewing(boolean flag) {
        previewing = flag;
    }

    // Configure Camera Parameters
    private void configureParameters() {
        // Parameters are a copy: changes take effect only when the whole object is written back by
        // setParameters.
        Camera.Parameters cameraParameters = camera.getParameters();
        Camera.Size largestPictureSize = getLargestPictureSize(cameraParameters);
        cameraParameters.setPictureSize(largestPictureSize.width, largestPictureSize.height);

        // Continuous-picture focus is set only where it is listed as supported. Otherwise the
        // camera keeps its default focus mode.
        if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        }
        camera.setParameters(cameraParameters);
    }

    private void startPreview() {
        // Without an open camera (opening it failed) there is no preview to start.
        if (camera == null)
            return;
        // Orientation and parameters are applied to the newly opened camera before the preview
        // surface is attached and started.
        setCameraDisplayOrientation();
        configureParameters();
        try {
            // surfaceHolder is set in surfaceCreated. The flag becomes true only if the preview
            // actually started without an IOException.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            setPreviewing(true);
        } catch (IOException e) {
            Log.d(TAG, "Can't start camera preview due to IOException " + e);
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null camera, and every caller checks for one first. The preview view is left
     * without a camera reference before the camera is released.
     */
    private void stopPreview() {
        setPreviewing(false);
        camera.stopPreview();
        preview.setCamera(null);
    }

    /**
     * Does nothing unless the preview is running. The orientation is frozen at the moment of
     * capture, and only the JPEG callback is given, so the data arrives in onPictureTaken.
     */
    private void captureImage() {
        if (previewing) {
            setPreviewing(false);
            orientationListener.snapshotOrientation();
            camera.takePicture(null, null, null, this);
        }
    }

    /**
     * Handles the return from RuntimePermissionActivity, which always answers RESULT_OK and
     * reports the outcome in the REQUESTED_PERMISSION extra. A true extra starts the save task,
     * reusing an existing one unless it is running.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (RuntimePermissionActivity.REQUEST_CODE == requestCode && data != null) {
            if (data.getBooleanExtra(
                    RuntimePermissionActivity.REQUESTED_PERMISSION,
                    false)) {
                if (saveTask == null) {
                    saveTask = new SaveImageTask();
                }
                if (saveTask.getStatus() != AsyncTask.Status.RUNNING) {
                    saveTask.execute();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here because it needs a Context. onViewCreated enables it and onStop disables
        // it.
        orientationListener = new OrientationTracker(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once per fragment instance. restartCamera and surfaceCreated reuse it.
        cameraId = getDefaultCameraId();
        imageParameters = new ImageParameters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.squarecamera__fragment_camera, container, false);
        // Binding fills the @Bind fields and click handlers. The preview view itself is looked up
        // later, in onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }




    @Override
    public void onPictureTaken(byte[] data, Camera camera) {


        // When data is null, decoding is skipped: the previous image and capturedImage stay as
        // they were, while the view switch below still happens.
        if (data != null) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // The display's width and height are passed to BitmapUtils.decodeFromBytes as the
            // target size.
            Bitmap image = BitmapUtils.decodeFromBytes(data, display.getWidth(), display.getHeight());





            int rotation = display.getRotation();
            // The turn depends only on the display rotation. Example: a phone held upright reports
            // ROTATION_0, so the picture is turned 90 degrees.
            switch (rotation) {

                case Surface.ROTATION_0: //portrait
                    imageRotation = 90;
                    break;
                case Surface.ROTATION_90: //landscape left
                    imageRotation = 0;
                    break;
                case Surface.ROTATION_180://portrait reverse
                    imageRotation = 270;
                    break;
                case Surface.ROTATION_270: //landscape right
                    imageRotation = 180;
                    break;
                default:
                    imageRotation = 90;
            }

            Bitmap result;
            if (imageRotation != 0)
            {
                Matrix matrix = new Matrix();
                matrix.postRotate(imageRotation);
                // With a matrix, createBitmap returns a new rotated bitmap. The true flag filters
                // the pixels during the transform.
                result = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);

            } else {
                // Without rotation, a copy of the same size is made.
                result = Bitmap.createScaledBitmap(image, image.getWidth(), image.getHeight(),
                        true);
            }
            // The displayed bitmap and the one SaveImageTask later writes are the same object.
            mCameraImage.setImageBitmap(result);
            capturedImage = result;


        }

        // Swaps the live preview for the still image and the shutter for the save and try-again
        // buttons. tryTakePicture reverses each of these changes.
        mCameraImage.setVisibility(View.VISIBLE);
        preview.setVisibility(View.GONE);
        imgSaving.setVisibility(View.VISIBLE);
        // Let the user take another picture
        btnTryAgain.setVisibility(View.VISIBLE);
        takePhotoBtn.setVisibility(View.GONE);
        setPreviewing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only after onStop has released the camera. An open camera is left as it is.
        if (camera == null) {
            restartCamera();
        }
    }

    @Override
    public void onStop() {
        // Stops the orientation sensor and releases the camera so other apps can use it while this
        // screen is hidden.
        orientationListener.disable();
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orientationListener.enable();
        preview = view.findViewById(R.id.camera_preview_view);

        // With this callback registered, surfaceCreated opens the camera once the surface exists.
        preview.getHolder().addCallback(this);

        // Records whether the screen is in portrait at the time the view is created.
        imageParameters.isPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        // On first creation only, waits for layout so the preview's real size is known. It stores
        // that size and the square cover size from computeCoverSize, then removes itself so it
        // runs once.
        if (savedInstanceState == null) {
            ViewTreeObserver vto = preview.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageParameters.previewWidth = preview.getWidth();
                    imageParameters.previewHeight = preview.getHeight();
                    imageParameters.coverWidth = imageParameters.coverHeight = imageParameters.computeCoverSize();
                    preview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }


        // Both flash methods do nothing while the camera is released.
        swtFlash.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                turnFlashOn();
                    else
                    turnFlashOff();
            }
        });



    }

    @Bind(R.id.swtFlash)
    Switch swtFlash;
    /**
     * A task that is not running is cancelled and dropped, because an AsyncTask can execute only
     * once; a running one is left to finish. The new task runs on the thread-pool executor, an
     * exception there shows an error dialog, and the save button is then disabled until
     * tryTakePicture re-enables it.
     */
    @OnClick(R.id.imgSaving)
    void saveImage() {
        try {
            if (saveTask != null && saveTask.getStatus() != AsyncTask.Status.RUNNING) {
                saveTask.cancel(true);
                saveTask = null;
            }
	        if (saveTask == null) {
	            saveTask = new SaveImageTask();
	        }
            if (saveTask.getStatus() != AsyncTask.Status.RUNNING) {
                saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            }
        } catch (Exception e) {
            DialogUtils.showMessageDialog(getActivity(), null,getString(R.string.app_name), getString(R.string.error_message), false);
        }
        imgSaving.setEnabled(false);
    }
    @OnClick(R.id.btnTryAgain)
    void tryTakePicture() {
        // The user does not want to use the taken picture
        // Restart the camera and dismiss the preview
        imgSaving.setVisibility(View.GONE);
        btnTryAgain.setVisibility(View.GONE);
        takePhotoBtn.setVisibility(View.VISIBLE);
        preview.setVisibility(View.VISIBLE);
        mCameraImage.setVisibility(View.GONE);
        // Re-enabling the save button lets the next picture be saved.
        imgSaving.setEnabled(true);

        restartCamera();


    }
    @OnClick(R.id.capture_image_button)
    void takePhoto() {
        captureImage();
    }

    /**
     * Size changes are ignored. The preview is configured only in startPreview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept for startPreview, including later restarts through restartCamera.
        surfaceHolder = holder;
        openCamera(cameraId);
        startPreview();
    }


    /**
     * Nothing is released here. onStop releases the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * When torch mode is not supported, the unchanged parameters are still written back and the
     * preview is started again.
     */
    public void turnFlashOn() {
        if (camera != null) {
            Camera.Parameters parameter = camera.getParameters();
            // Torch is set only when listed as supported, because setParameters rejects
            // unsupported values.
            if (parameter.getSupportedFlashModes() != null && parameter.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH))
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameter);
            camera.startPreview();
        }
    }

    /**
     * Sets FLASH_MODE_OFF without checking the supported modes, then starts the preview again, as
     * turnFlashOn does.
     */
    public void turnFlashOff() {
        if (camera != null) {
            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameter);
            camera.startPreview();
        }
    }




}
