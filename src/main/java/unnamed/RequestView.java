package unnamed;

import international.softec.saaed.dtos.PhotoObject;

/**
 * Callbacks of the photo and condition-step adapters; each screen overrides the ones its
 * adapters use.
 */
public interface RequestView {
    // "call 999" on a condition step
    default void callPolice() {
    }

    // Tap on a filled photo slot
    default void openPhotoSlider(PhotoObject photo, VehiclePhotoType photoType) {
    }

    // Start the camera for a slot
    default void requestPhotoPicker(int position, VehiclePhotoType photoType) {
    }

    // Tap on an empty or "plus" slot
    default void showSelectPhotoDialog(int position, VehiclePhotoType photoType) {
    }
}
