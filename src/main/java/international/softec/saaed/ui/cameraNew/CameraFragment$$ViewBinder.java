/*
 * ButterKnife's generated binder for CameraFragment: bind finds each view by id in the inflated
 * layout, casts it into the fragment's package-private field, and for the try-again, save and
 * shutter views attaches a click listener that calls the matching fragment method. unbind clears
 * all five fields.
 */
package international.softec.saaed.ui.cameraNew;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class CameraFragment$$ViewBinder<T extends CameraFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in the message, when the id is missing from
    // the layout, so all five views must exist in it.
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'tryTakePicture'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    // DebouncingOnClickListener ignores further clicks until the next main-thread frame, so a
    // quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tryTakePicture();
      }
    });
    view = finder.findRequiredView(source, R.id.imgSaving, "field 'imgSaving' and method 'saveImage'");
    target.imgSaving = finder.castView(view, R.id.imgSaving, "field 'imgSaving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.saveImage();
      }
    });
    view = finder.findRequiredView(source, R.id.capture_image_button, "field 'takePhotoBtn' and method 'takePhoto'");
    target.takePhotoBtn = finder.castView(view, R.id.capture_image_button, "field 'takePhotoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.photo, "field 'mCameraImage'");
    target.mCameraImage = finder.castView(view, R.id.photo, "field 'mCameraImage'");
    view = finder.findRequiredView(source, R.id.swtFlash, "field 'swtFlash'");
    target.swtFlash = finder.castView(view, R.id.swtFlash, "field 'swtFlash'");
  }

  /**
   * After unbinding, the fragment holds no references to these views.
   */
  @Override public void unbind(T target) {
    target.btnTryAgain = null;
    target.imgSaving = null;
    target.takePhotoBtn = null;
    target.mCameraImage = null;
    target.swtFlash = null;
  }
}
