/*
 * Connects CallTribleNineFragment's home and call buttons to goToHome and makeACall through
 * debouncing listeners. No fields are bound, so unbind has nothing to clear.
 */
package international.softec.saaed.ui.accident;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class CallTribleNineFragment$$ViewBinder<T extends CallTribleNineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view = (View) finder.findRequiredView(source, R.id.btnHome, "method 'goToHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToHome();
            }
        });

        // The view variable is reused for the second button; each listener captures only target.
        view = (View) finder.findRequiredView(source, R.id.btnCall, "method 'makeACall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.makeACall();
            }
        });

    }

    @Override
    public void unbind(T target) {

    }
}
