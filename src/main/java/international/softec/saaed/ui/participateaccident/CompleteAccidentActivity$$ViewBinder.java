package international.softec.saaed.ui.participateaccident;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

/**
 * Binds the three views by ID and wires btnConfirm to confirmRequestNumber. Each ID is required,
 * and a missing view throws during bind.
 */
public class CompleteAccidentActivity$$ViewBinder<T extends CompleteAccidentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.txtError, "field 'txtError'");
    target.txtError = finder.castView(view, R.id.txtError, "field 'txtError'");
    view = finder.findRequiredView(source, R.id.edtRequestNumber, "field 'edtRequestNumber'");
    target.edtRequestNumber = finder.castView(view, R.id.edtRequestNumber, "field 'edtRequestNumber'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'confirmRequestNumber'");
    // The debouncing listener ignores rapid repeat taps, so one tap leads to at most one presenter
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.confirmRequestNumber();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing these fields makes any later callback that touches views throw, so callbacks must
    // have stopped before this runs.
    target.loadingLayout = null;
    target.txtError = null;
    target.edtRequestNumber = null;
  }
}
