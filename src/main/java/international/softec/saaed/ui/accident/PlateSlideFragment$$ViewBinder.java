/*
 * Binds the plate layout's three text views into the fragment's fields by id, and unbind nulls the
 * same three fields.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class PlateSlideFragment$$ViewBinder<T extends PlateSlideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtPlateNo, "field 'txtPlateNo'");
    // castView gives the field's TextView type, so a view of another type under this id makes
    // binding fail.
    target.txtPlateNo = finder.castView(view, R.id.txtPlateNo, "field 'txtPlateNo'");
    view = finder.findRequiredView(source, R.id.txtEmirateTwo, "field 'txtEmirateTwo'");
    target.txtEmirateTwo = finder.castView(view, R.id.txtEmirateTwo, "field 'txtEmirateTwo'");
    view = finder.findRequiredView(source, R.id.txtPlateDescrptionColor, "field 'txtPlateDescrptionColor'");
    target.txtPlateDescrptionColor = finder.castView(view, R.id.txtPlateDescrptionColor, "field 'txtPlateDescrptionColor'");
  }

  @Override
  public void unbind(T target) {
    // The fragment calls this through ButterKnife.unbind in onDestroyView.
    target.txtPlateNo = null;
    target.txtEmirateTwo = null;
    target.txtPlateDescrptionColor = null;
  }
}
