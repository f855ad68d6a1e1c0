/*
 * Sends taps on CarNotMoveFragment's home button to goToHome through a debouncing listener; it
 * binds no fields, so unbind is empty.
 */
package international.softec.saaed.ui.accident;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class CarNotMoveFragment$$ViewBinder<T extends CarNotMoveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.btnHome, "method 'goToHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToHome();
            }
        });
    }

    @Override
    public void unbind(T target) {

    }
}
