/*
 * Wires a GuideDisableDialog's views to its fields and click handlers through ButterKnife. bind
 * finds each required view in the source and casts it into the matching target field. For the two
 * buttons it also attaches a listener that forwards the tap to the dialog's own method. unbind
 * clears the same three fields, so the dialog holds no view references once it is torn down.
 */
package international.softec.saaed.ui.customviews;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class GuideDisableDialog$$ViewBinder<T extends GuideDisableDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message names both the field and the method, so a layout without this id fails with
        // a description of everything that depended on it.
        view = (View) finder.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'ClickCancel'");
        target.cancel_button = (Button) finder.castView(view, R.id.cancel_button, "field 'cancel_button'");
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // cannot run ClickCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickCancel(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confirm_button, "field 'confirm_button' and method 'ClickOk'");
        target.confirm_button = (Button) finder.castView(view, R.id.confirm_button, "field 'confirm_button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickOk(p0);
            }
        });
        // The checkbox only needs a field, so it gets no listener; ClickOk reads its state.
        target.chkNotShow = (CheckBox) (finder.castView((View) finder.findRequiredView(source, R.id.chkNotShow,
                "field 'chkNotShow'"), R.id.chkNotShow, "field 'chkNotShow'"));

    }

    @Override
    public void unbind(T target) {
        target.cancel_button = null;
        target.confirm_button = null;
        target.chkNotShow = null;
    }
}
