/*
 * Binds the one required image view of a PhotoSlideFragment into its imgPhoto field, and clears
 * that field again in unbind.
 */
package international.softec.saaed.ui.customviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class PhotoSlideFragment$$ViewBinder<T extends PhotoSlideFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgPhoto = (ImageView) (finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto,
                "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'"));
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
    }
}
