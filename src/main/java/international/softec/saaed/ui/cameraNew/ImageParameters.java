package international.softec.saaed.ui.cameraNew;

/**
 * Sizes and orientation of the camera preview, filled in by CameraFragment.
 */
public class ImageParameters {
    public boolean isPortrait;
    public int displayOrientation;
    public int rotationDegrees;
    public int previewWidth;
    public int previewHeight;
    public int coverWidth;
    public int coverHeight;

    /**
     * Size of each of the two covers that crop the preview to a square.
     */
    public int computeCoverSize() {
        // abs makes it work in either orientation: a 1280×720 preview gives two covers of 280,
        // leaving 720×720 visible.
        return Math.abs(previewHeight - previewWidth) / 2;
    }
}
