/*
 * Provides the camera preview as a SurfaceView that takes exactly the size its parent offers and,
 * once given a camera, records whether and how far it can zoom. Each constructor prepares a pinch
 * detector, whose listener keeps the latest scale factor, and a one-entry focus-area list.
 */
package international.softec.saaed.ui.cameraNew;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import java.util.ArrayList;

public class SquareCameraPreview extends SurfaceView {

    public static final String TAG = SquareCameraPreview.class.getSimpleName();
    private Camera camera;
    private boolean zoomSupported;
    private int maxZoom;
    private int defaultZoom = -1;
    private float zoomScale = 1;
    private Camera.Area focusArea;
    private ArrayList<Camera.Area> focusAreas;
    private ScaleGestureDetector scaleDetector;

    public SquareCameraPreview(Context context) {
        super(context);
        initScaleDetector(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleDetector(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleDetector(context);
    }


    private void initScaleDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // 1000 is the highest weight Camera.Area accepts. The rectangle starts empty.
        focusArea = new Camera.Area(new Rect(), 1000);
        focusAreas = new ArrayList<>();
        focusAreas.add(focusArea);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes directly instead of calling super.onMeasure, so the view takes
        // whatever size its parent offers, for example 1080x1440.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Passing null, as stopPreview does, clears the camera but keeps the last zoom values.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (this.camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            zoomSupported = parameters.isZoomSupported();
            if (zoomSupported) {
                maxZoom = parameters.getMaxZoom();
            }
        }
    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Returning true makes the detector reset its factor, so each call gives the change since
         * the previous event rather than since the gesture began.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The fractional factor is kept, e.g. 1.8 or 0.9.
            zoomScale = detector.getScaleFactor();
            return true;
        }
    }
}
