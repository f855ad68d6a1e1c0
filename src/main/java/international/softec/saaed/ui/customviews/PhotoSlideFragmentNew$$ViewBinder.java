/*
 * Binds the image view and the take-photo and delete layouts of a PhotoSlideFragmentNew. Taps on
 * the two layouts call takePhoto and deleteImage through debouncing listeners. unbind clears all
 * three fields.
 */
package international.softec.saaed.ui.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class PhotoSlideFragmentNew$$ViewBinder<T extends PhotoSlideFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.imgPhoto = (ImageView) (finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto,
                "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'"));
        view = (View) finder.findRequiredView(source, R.id.layTakePhoto, "field 'layTakePhoto' and method 'takePhoto'");
        target.layTakePhoto = (LinearLayout) finder.castView(view, R.id.layTakePhoto, "field 'layTakePhoto'");
        // The tapped view is dropped because the target methods take no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layDelete, "field 'layDelete' and method 'deleteImage'");
        target.layDelete = (LinearLayout) finder.castView(view, R.id.layDelete, "field 'layDelete'");
        // Debounced so a double tap does not stack two confirmation alerts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteImage();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.layTakePhoto = null;
        target.layDelete = null;
    }
}
