/*
 * Connects the views of the add-vehicle layout to the fragment's fields and attaches its click
 * handlers, then clears those fields again. bind looks up each view by id in source, casts it to
 * the field's type and stores it on target. Six of the clickable views also get a listener that
 * calls a fragment method. unbind sets every bound field back to null and leaves the listeners on
 * the views. The fragment calls bind once its layout is inflated and unbind when it is destroyed.
 */
package international.softec.saaed.ui.accident;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

/**
 * Bounding T by AddVehicleDetailsFragment lets the binder write the fragment's package-private
 * fields on that fragment or on any subclass of it.
 */
public class AddVehicleDetailsFragment$$ViewBinder<T extends AddVehicleDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView fails with its quoted
    // description when the id is not in source, so the inflated layout has to contain every id
    // listed below.
    View view;
    view = finder.findRequiredView(source, R.id.rdFaulty, "field 'rdFaulty'");
    target.rdFaulty = finder.castView(view, R.id.rdFaulty, "field 'rdFaulty'");
    view = finder.findRequiredView(source, R.id.rdNonFaulty, "field 'rdNonFaulty'");
    target.rdNonFaulty = finder.castView(view, R.id.rdNonFaulty, "field 'rdNonFaulty'");
    view = finder.findRequiredView(source, R.id.recList, "field 'rViewList'");
    target.rViewList = finder.castView(view, R.id.recList, "field 'rViewList'");
    view = finder.findRequiredView(source, R.id.txtPlateSource, "field 'txtPlateSource'");
    target.txtPlateSource = finder.castView(view, R.id.txtPlateSource, "field 'txtPlateSource'");
    view = finder.findRequiredView(source, R.id.txtPlateColor, "field 'txtPlateColor'");
    target.txtPlateColor = finder.castView(view, R.id.txtPlateColor, "field 'txtPlateColor'");
    view = finder.findRequiredView(source, R.id.txtPlateKind, "field 'txtPlateKind'");
    target.txtPlateKind = finder.castView(view, R.id.txtPlateKind, "field 'txtPlateKind'");
    view = finder.findRequiredView(source, R.id.swtFaulty, "field 'swtFaulty'");
    target.swtFaulty = finder.castView(view, R.id.swtFaulty, "field 'swtFaulty'");
    // loadingLayout is declared as a plain View, so the view that was found is stored as-is,
    // without a castView call.
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.txtPlateClass, "field 'txtPlateClass'");
    target.txtPlateClass = finder.castView(view, R.id.txtPlateClass, "field 'txtPlateClass'");
    view = finder.findRequiredView(source, R.id.edtMobileNumber, "field 'edtMobileNumber'");
    target.edtMobileNumber = finder.castView(view, R.id.edtMobileNumber, "field 'edtMobileNumber'");
    view = finder.findRequiredView(source, R.id.edtPlateNumber, "field 'edtPlateNumber'");
    target.edtPlateNumber = finder.castView(view, R.id.edtPlateNumber, "field 'edtPlateNumber'");
    view = finder.findRequiredView(source, R.id.edtLicenseNumber, "field 'edtLicenseNumber'");
    target.edtLicenseNumber = finder.castView(view, R.id.edtLicenseNumber, "field 'edtLicenseNumber'");
    view = finder.findRequiredView(source, R.id.edtComments, "field 'edtComments'");
    target.edtComments = finder.castView(view, R.id.edtComments, "field 'edtComments'");
    view = finder.findRequiredView(source, R.id.txtLicenseSource, "field 'txtLicenseSource'");
    target.txtLicenseSource = finder.castView(view, R.id.txtLicenseSource, "field 'txtLicenseSource'");
    view = finder.findRequiredView(source, R.id.layMain, "field 'layMain'");
    target.layMain = finder.castView(view, R.id.layMain, "field 'layMain'");
    // The description names both the field and the click method, so an error for a missing view
    // points to both places that depend on it.
    view = finder.findRequiredView(source, R.id.layPlateSource, "field 'layPlateSource' and method 'showSources'");
    target.layPlateSource = finder.castView(view, R.id.layPlateSource, "field 'layPlateSource'");
    // The anonymous listener keeps a reference to the final target. The debouncing base class
    // turns a fast double tap into a single showSources call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSources();
      }
    });
    view = finder.findRequiredView(source, R.id.layPlateColor, "field 'layPlateColor' and method 'showColor'");
    target.layPlateColor = finder.castView(view, R.id.layPlateColor, "field 'layPlateColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColor();
      }
    });
    view = finder.findRequiredView(source, R.id.layPlateKind, "field 'layPlateKind' and method 'showKind'");
    target.layPlateKind = finder.castView(view, R.id.layPlateKind, "field 'layPlateKind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKind();
      }
    });
    view = finder.findRequiredView(source, R.id.layPlateClass, "field 'layPlateClass' and method 'showClass'");
    target.layPlateClass = finder.castView(view, R.id.layPlateClass, "field 'layPlateClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClass();
      }
    });
    view = finder.findRequiredView(source, R.id.layLicenseSource, "field 'layLicenseSource' and method 'showLicenseSource'");
    target.layLicenseSource = finder.castView(view, R.id.layLicenseSource, "field 'layLicenseSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLicenseSource();
      }
    });
    // Pressing done runs the fragment's validation and submit path. Debouncing keeps a double tap
    // from running addVehicle twice.
    view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'addVehicle'");
    target.btnDone = finder.castView(view, R.id.btnDone, "field 'btnDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVehicle();
      }
    });
    view = finder.findRequiredView(source, R.id.rdGroupFaulty, "field 'rdGroupFaulty'");
    target.rdGroupFaulty = finder.castView(view, R.id.rdGroupFaulty, "field 'rdGroupFaulty'");
    // imgInfo has no field and only a click handler, which is why unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.imgInfo, "method 'showMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMessage();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rdFaulty = null;
    target.rdNonFaulty = null;
    target.rViewList = null;
    target.txtPlateSource = null;
    target.txtPlateColor = null;
    target.txtPlateKind = null;
    target.swtFaulty = null;
    target.loadingLayout = null;
    target.txtPlateClass = null;
    target.edtMobileNumber = null;
    target.edtPlateNumber = null;
    target.edtLicenseNumber = null;
    target.edtComments = null;
    target.txtLicenseSource = null;
    target.layMain = null;
    target.layPlateSource = null;
    target.layPlateColor = null;
    target.layPlateKind = null;
    target.layPlateClass = null;
    target.layLicenseSource = null;
    target.btnDone = null;
    target.rdGroupFaulty = null;
  }
}
