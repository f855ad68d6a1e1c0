/*
 * Lets the user choose a start and end date and passes them to the host activity's loadRecords.
 * onCreateView binds the views and fills both dates from the StartDate and EndDate arguments. Each
 * tap on a date row opens a DatePickerDialog, and its result lands in startDate or endDate
 * depending on which row was tapped. clickFilter validates the pair and only then hands it on and
 * dismisses the dialog.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.BaseDialogFragment;
import unnamed.AttendanceCallback;
import unnamed.DialogUtils;
import unnamed.RequestCodes;

/**
 * Bottom sheet-style dialog for picking a from/to date range; the host activity must implement
 * AttendanceCallback or clickFilter throws ClassCastException.
 */
public class FilterFragmentDialog extends BaseDialogFragment {

    @Bind(R.id.txtFrom)
    TextView txtFrom;

    @Bind(R.id.txtTo)
    TextView txtTo;

    @Bind(R.id.txtFromError)
    TextView txtFromError;

    @Bind(R.id.txtToError)
    TextView txtToError;

    @Bind(R.id.layStartDate)
    RelativeLayout layStartDate;

    @Bind(R.id.layEndtDate)
    RelativeLayout layEndtDate;

    /**
     * Created in onCreateView at the current time. Each picked date is set into it, so the next
     * picker opens on that date.
     */
    Calendar calendar;
    View rootView;

    private Date startDate, endDate;
    /**
     * Set by showCalendar before the picker opens and read by updateDateText when the date comes
     * back, so it decides which field the result fills.
     */
    private boolean isStartDateSelection;

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Only year, month and day change; the time of day stays as it was when calendar was
            // created, which is why clickFilter strips times before comparing.
            calendar.set(year, monthOfYear, dayOfMonth);

            forwardSelectedDate(calendar.getTime());
        }
    };

    private void forwardSelectedDate(final Date selectedDate) {
        updateDateText(selectedDate);
    }

    private void updateDateText(Date selectedDate) {

        // Uses the same dd-MM-yyyy pattern that onCreateView parses, so the shown text and the
        // stored Date agree.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        if (isStartDateSelection) {
            txtFrom.setText(sdf.format(selectedDate.getTime()));
            startDate = selectedDate;
        } else {
            txtTo.setText(sdf.format(selectedDate.getTime()));
            endDate = selectedDate;
        }
    }

    @OnClick({R.id.layStartDate, R.id.layEndtDate})
    protected void showCalendar(View v) {

        if (v.getId() == layStartDate.getId())
            isStartDateSelection = true;
        else
            isStartDateSelection = false;

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.EmployeeCalendarStyle, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.btnClear)
    void clickClear() {

        // With both dates cleared, the next clickFilter shows both error labels until new dates
        // are picked.
        startDate = endDate = null;
        txtFrom.setText("");
        txtTo.setText("");
    }

    @OnClick(R.id.btnFilter)
    void clickFilter() {

        // Both labels are hidden first so that an error fixed since the last tap disappears.
        txtFromError.setVisibility(View.INVISIBLE);
        txtToError.setVisibility(View.INVISIBLE);

        boolean isError = false;

        if (startDate == null) {

            txtFromError.setVisibility(View.VISIBLE);
            isError = true;
        }

        if (endDate == null) {
            txtToError.setVisibility(View.VISIBLE);
            isError = true;
        }

        if (isError)
            return;

        // Formatting to yyyyMMdd and parsing back drops the time of day, so the dates are compared
        // by calendar day: a start at 14:00 and an end at 09:00 on the same day both become that
        // day's midnight, compareTo gives 0 and the range is accepted.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        Date startDay = null, endDay = null;
        try {

            String dayText = fmt.format(startDate);
            startDay = fmt.parse(dayText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String dayText = fmt.format(endDate);
            endDay = fmt.parse(dayText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (startDay != null && endDay != null) {

            if (endDay.compareTo(startDay) < 0) {
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.timesheet_startdate_message), false);
                return;
            }
        }

        // The day count uses the full times and whole-unit integer division: dates 36 hours apart
        // give 129600000 ms, then 129600 s, 2160 min, 36 h and finally 1 day.
        long timeDiff = endDate.getTime() - startDate.getTime();
        long days = (timeDiff / 1000) / 60 / 60 / 24;

        // A range longer than RequestCodes.MAX_RANGE_DAYS is refused with a message, and the
        // dialog stays open.
        if (days > RequestCodes.MAX_RANGE_DAYS) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.timesheet_rangedate_message), false);
            return;
        }

        ((AttendanceCallback) getActivity()).loadRecords(startDate, endDate);
        // The dialog closes only after the host activity has been given the range.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_filter, container, false);

        ButterKnife.bind(this, rootView);

        calendar = Calendar.getInstance();

        // The arguments are expected in dd-MM-yyyy. Text that does not parse leaves that date
        // null, so clickFilter flags it until a date is picked.
        txtFrom.setText(getArguments().getString("StartDate"));
        txtTo.setText(getArguments().getString("EndDate"));

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            this.startDate = sdf.parse(txtFrom.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            this.endDate = sdf.parse(txtTo.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Full width, content height and bottom gravity pin the dialog to the bottom edge of the
        // screen.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog there is no window to animate, so the animation step is skipped.
        if (getDialog() == null)
            return;

        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }
}
