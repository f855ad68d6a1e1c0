/*
 * Wires FilterFragmentDialog's date-range views into its fields and connects its clicks: both date
 * rows open the calendar, Clear resets the range and Filter applies it. bind finds each id in
 * source, casts it to the field's type and stores it on target, and unbind clears the stored
 * fields. Both date rows share one handler, showCalendar, which receives the tapped view so it can
 * tell which date is being chosen.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class FilterFragmentDialog$$ViewBinder<T extends international.softec.saaed.ui.SaaedEmployee.FilterFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtFrom, "field 'txtFrom'");
    target.txtFrom = finder.castView(view, R.id.txtFrom, "field 'txtFrom'");
    view = finder.findRequiredView(source, R.id.txtTo, "field 'txtTo'");
    target.txtTo = finder.castView(view, R.id.txtTo, "field 'txtTo'");
    view = finder.findRequiredView(source, R.id.txtFromError, "field 'txtFromError'");
    target.txtFromError = finder.castView(view, R.id.txtFromError, "field 'txtFromError'");
    view = finder.findRequiredView(source, R.id.txtToError, "field 'txtToError'");
    target.txtToError = finder.castView(view, R.id.txtToError, "field 'txtToError'");
    view = finder.findRequiredView(source, R.id.layStartDate, "field 'layStartDate' and method 'showCalendar'");
    target.layStartDate = finder.castView(view, R.id.layStartDate, "field 'layStartDate'");
    // The tapped view p0 is passed on, and showCalendar compares its id with layStartDate's to
    // decide whether the picked date fills the start or the end.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layEndtDate, "field 'layEndtDate' and method 'showCalendar'");
    target.layEndtDate = finder.castView(view, R.id.layEndtDate, "field 'layEndtDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar(p0);
      }
    });
    // Clear and Filter only get listeners and are never stored, so unbind has nothing of them to
    // null.
    view = finder.findRequiredView(source, R.id.btnClear, "method 'clickClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    view = finder.findRequiredView(source, R.id.btnFilter, "method 'clickFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtFrom = null;
    target.txtTo = null;
    target.txtFromError = null;
    target.txtToError = null;
    target.layStartDate = null;
    target.layEndtDate = null;
  }
}
