/*
 * Connects MobileValidationFragment's annotated fields and click handlers to the views of an
 * inflated layout. bind looks up each view by resource id and casts it to the field's type where
 * one is declared. It also attaches debouncing click listeners that call showCountryDialog,
 * acceptValidation and showParticipateDialog on the target. unbind clears the same fields
 * afterwards.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class MobileValidationFragment$$ViewBinder<T extends MobileValidationFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.rViewList = finder.castView(finder.findRequiredView(source, R.id.rViewList, "field 'rViewList'"), R.id.rViewList, "field 'rViewList'");
        target.edtMobileNumber = finder.castView(finder.findRequiredView(source, R.id.edtMobileNumber, "field 'edtMobileNumber'"), R.id.edtMobileNumber, "field 'edtMobileNumber'");
        target.txtCountry = finder.castView(finder.findRequiredView(source, R.id.txtCountry, "field 'txtCountry'"), R.id.txtCountry, "field 'txtCountry'");
        target.txtCountryCode = finder.castView(finder.findRequiredView(source, R.id.txtCountryCode, "field 'txtCountryCode'"), R.id.txtCountryCode, "field 'txtCountryCode'");
        // loadingLayout and lytRecaptchaLoading are stored as plain View with no cast, so any view
        // type is accepted for them.
        target.loadingLayout = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
        target.layMain = finder.castView(finder.findRequiredView(source, R.id.layMain, "field 'layMain'"), R.id.layMain, "field 'layMain'");
        // One lookup serves both purposes: the view is stored in layCountry and is also given the
        // click listener.
        view = finder.findRequiredView(source, R.id.layCountry, "field 'layCountry' and method 'showCountryDialog'");
        target.layCountry = finder.castView(view, R.id.layCountry, "field 'layCountry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCountryDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'acceptValidation'");
        target.btnAccept = finder.castView(view, R.id.btnAccept, "field 'btnAccept'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acceptValidation();
            }
        });
        target.scrData = finder.castView(finder.findRequiredView(source, R.id.scrData, "field 'scrData'"), R.id.scrData, "field 'scrData'");
        target.lytRecaptchaLoading = finder.findRequiredView(source, R.id.lytRecaptchaLoading, "field 'lytRecaptchaLoading'");
        // crdParticipate is bound only for its click handler and has no field, which is why unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.crdParticipate, "method 'showParticipateDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showParticipateDialog();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rViewList = null;
        target.edtMobileNumber = null;
        target.txtCountry = null;
        target.txtCountryCode = null;
        target.loadingLayout = null;
        target.layMain = null;
        target.layCountry = null;
        target.btnAccept = null;
        target.scrData = null;
        target.lytRecaptchaLoading = null;
    }
}
