/*
 * Binds the two text views of a VehicleSlideFragment layout to its fields, raising an error naming
 * the field when either view is missing, and clears both fields on unbind.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class VehicleSlideFragment$$ViewBinder<T extends VehicleSlideFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.txtRole = finder.castView(finder.<View>findRequiredView(source, R.id.txtRole, "field 'txtRole'"), R.id.txtRole, "field 'txtRole'");
        target.txtMobileNumber = finder.castView(finder.<View>findRequiredView(source, R.id.txtMobileNumber, "field 'txtMobileNumber'"), R.id.txtMobileNumber, "field 'txtMobileNumber'");
    }

    @Override
    public void unbind(T target) {
        target.txtRole = null;
        target.txtMobileNumber = null;
    }
}
