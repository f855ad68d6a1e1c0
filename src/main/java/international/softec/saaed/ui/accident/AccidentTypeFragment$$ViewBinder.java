/*
 * Wires AccidentTypeFragment's widget fields to views in its inflated layout and sends taps on the
 * next button to gotoVehicleDetails. unbind clears the same seven fields. ButterKnife finds this
 * binder by its $$ViewBinder name suffix when the fragment calls ButterKnife.bind, so the fields
 * can be used only after onCreateView has made that call.
 */
package international.softec.saaed.ui.accident;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class AccidentTypeFragment$$ViewBinder<T extends AccidentTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an error naming the field when the id is absent from the layout.
        // A layout edit that drops one of these views therefore fails here instead of leaving a
        // null field.
        target.imgStep2 = finder.castView((View) finder.findRequiredView(source, R.id.imgStep2,
                "field 'imgStep2'"), R.id.imgStep2, "field 'imgStep2'");
        target.edtComments = finder.castView((View) finder.findRequiredView(source, R.id.edtComments,
                "field 'edtComments'"), R.id.edtComments, "field 'edtComments'");
        target.layMain = finder.castView((View) finder.findRequiredView(source,
                R.id.layMain, "field 'layMain'"), R.id.layMain, "field 'layMain'");
        target.imgStep4 = finder.castView((View) finder.findRequiredView(source, R.id.imgStep4,
                "field 'imgStep4'"), R.id.imgStep4, "field 'imgStep4'");

        // btnNext is looked up once, and that one view both fills the field and gets the listener.
        // The description names both uses so the error message covers them.
        View view = (View) finder.findRequiredView(source, R.id.btnNext,
                "field 'btnNext' and method 'gotoVehicleDetails'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");

        // DebouncingOnClickListener ignores taps that arrive before the previous click has been
        // dispatched, so a double tap does not start the vehicle details screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoVehicleDetails();
            }
        });

        target.imgStep3 = finder.castView((View) finder.findRequiredView(source, R.id.imgStep3, "field 'imgStep3'"), R.id.imgStep3, "field 'imgStep3'");
        target.grid_view = finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'"), R.id.grid_view, "field 'grid_view'");

    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listener set in bind stays attached to the button.
        target.imgStep2 = null;
        target.edtComments = null;
        target.layMain = null;
        target.imgStep4 = null;
        target.btnNext = null;
        target.imgStep3 = null;
        target.grid_view = null;
    }
}
