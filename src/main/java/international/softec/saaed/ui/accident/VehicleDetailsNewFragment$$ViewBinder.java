/*
 * Attaches the views of the vehicle details layout to the fragment's fields and hooks up its two
 * click handlers. bind walks the layout once. It finds each required view by id, casts it to the
 * field's declared type and stores it on the target, then sets debounced listeners on the next
 * button and the location tooltip icon. unbind runs afterwards and sets each of those fields back
 * to null, so the fragment stops referring to views from a layout it no longer shows.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;
import international.softec.saaed.ui.customviews.ExpandedGridView;
import international.softec.saaed.ui.customviews.InCorSegmentedRadioGroup;

/**
 * Parameterized on the fragment type so it can assign the fragment's package-private fields
 * directly. The Finder passed in decides how the source is searched and how lookup or cast
 * failures are reported.
 */
public class VehicleDetailsNewFragment$$ViewBinder<T extends international.softec.saaed.ui.accident.VehicleDetailsNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local is reused for every lookup. Each findRequiredView raises an error built from its
   * description string when the source holds no view with that id. Every id listed here therefore
   * has to exist in the inflated layout, or binding fails at that lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rdFaulty, "field 'rdFaulty'");
    // castView converts to the field's type, inferred from the assignment, and reports the field
    // description if the view is of a different class.
    target.rdFaulty = finder.castView(view, R.id.rdFaulty, "field 'rdFaulty'");
    view = finder.findRequiredView(source, R.id.rdNonFaulty, "field 'rdNonFaulty'");
    target.rdNonFaulty = finder.castView(view, R.id.rdNonFaulty, "field 'rdNonFaulty'");
    view = finder.findRequiredView(source, R.id.rdUnknown, "field 'rdUnknown'");
    target.rdUnknown = finder.castView(view, R.id.rdUnknown, "field 'rdUnknown'");
    view = finder.findRequiredView(source, R.id.rdNotHavingLicense, "field 'rdNotHavingLicense'");
    target.rdNotHavingLicense = finder.castView(view, R.id.rdNotHavingLicense, "field 'rdNotHavingLicense'");
    view = finder.findRequiredView(source, R.id.rdHavingLicense, "field 'rdHavingLicense'");
    target.rdHavingLicense = finder.castView(view, R.id.rdHavingLicense, "field 'rdHavingLicense'");
    view = finder.findRequiredView(source, R.id.grdDocuments, "field 'grdDocuments'");
    target.grdDocuments = finder.castView(view, R.id.grdDocuments, "field 'grdDocuments'");
    view = finder.findRequiredView(source, R.id.grdDamagedParts, "field 'grdDamagedParts'");
    target.grdDamagedParts = finder.castView(view, R.id.grdDamagedParts, "field 'grdDamagedParts'");
    view = finder.findRequiredView(source, R.id.grdDamagedProperties, "field 'grdDamagedProperties'");
    target.grdDamagedProperties = finder.castView(view, R.id.grdDamagedProperties, "field 'grdDamagedProperties'");
    view = finder.findRequiredView(source, R.id.grdLocation, "field 'grdLocation'");
    target.grdLocation = finder.castView(view, R.id.grdLocation, "field 'grdLocation'");
    view = finder.findRequiredView(source, R.id.layMain, "field 'layMain'");
    target.layMain = finder.castView(view, R.id.layMain, "field 'layMain'");
    view = finder.findRequiredView(source, R.id.layVehicleRole, "field 'layVehicleRole'");
    target.layVehicleRole = finder.castView(view, R.id.layVehicleRole, "field 'layVehicleRole'");
    view = finder.findRequiredView(source, R.id.layMobileNumber, "field 'layMobileNumber'");
    target.layMobileNumber = finder.castView(view, R.id.layMobileNumber, "field 'layMobileNumber'");
    // The description names both the field and addVehicle because this single lookup feeds both
    // the field and the click listener.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'addVehicle'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    // The debouncing listener drops a click that arrives before its posted re-enable step has run
    // on the main thread, so a fast double tap calls addVehicle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.addVehicle();
      }
    });
    view = finder.findRequiredView(source, R.id.edtMobileNumber, "field 'edtMobileNumber'");
    target.edtMobileNumber = finder.castView(view, R.id.edtMobileNumber, "field 'edtMobileNumber'");
    view = finder.findRequiredView(source, R.id.rdGroupFaulty, "field 'rdGroupFaulty'");
    target.rdGroupFaulty = finder.castView(view, R.id.rdGroupFaulty, "field 'rdGroupFaulty'");
    view = finder.findRequiredView(source, R.id.rdGroupNotHavingLicense, "field 'rdGroupNotHavingLicense'");
    target.rdGroupNotHavingLicense = finder.castView(view, R.id.rdGroupNotHavingLicense, "field 'rdGroupNotHavingLicense'");
    view = finder.findRequiredView(source, R.id.crdDone, "field 'crdDone'");
    target.crdDone = finder.castView(view, R.id.crdDone, "field 'crdDone'");
    view = finder.findRequiredView(source, R.id.layDriverLicense, "field 'layDriverLicense'");
    target.layDriverLicense = finder.castView(view, R.id.layDriverLicense, "field 'layDriverLicense'");
    view = finder.findRequiredView(source, R.id.swtProperties, "field 'swtProperties'");
    target.swtProperties = finder.castView(view, R.id.swtProperties, "field 'swtProperties'");
    view = finder.findRequiredView(source, R.id.crdDamagedProperties, "field 'crdDamagedProperties'");
    target.crdDamagedProperties = finder.castView(view, R.id.crdDamagedProperties, "field 'crdDamagedProperties'");
    view = finder.findRequiredView(source, R.id.crdSiteLocation, "field 'crdSiteLocation'");
    target.crdSiteLocation = finder.castView(view, R.id.crdSiteLocation, "field 'crdSiteLocation'");
    // The loading layout is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    // The tooltip icon has no field; it is looked up only to attach the listener. The listener
    // passes the clicked view on so the tooltip anchors to the icon.
    view = finder.findRequiredView(source, R.id.imgLocationToolTip, "method 'showToolTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.showToolTip(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields that bind filled; the listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rdFaulty = null;
    target.rdNonFaulty = null;
    target.rdUnknown = null;
    target.rdNotHavingLicense = null;
    target.rdHavingLicense = null;
    target.grdDocuments = null;
    target.grdDamagedParts = null;
    target.grdDamagedProperties = null;
    target.grdLocation = null;
    target.layMain = null;
    target.layVehicleRole = null;
    target.layMobileNumber = null;
    target.btnNext = null;
    target.edtMobileNumber = null;
    target.rdGroupFaulty = null;
    target.rdGroupNotHavingLicense = null;
    target.crdDone = null;
    target.layDriverLicense = null;
    target.swtProperties = null;
    target.crdDamagedProperties = null;
    target.crdSiteLocation = null;
    target.loadingLayout = null;
  }
}
