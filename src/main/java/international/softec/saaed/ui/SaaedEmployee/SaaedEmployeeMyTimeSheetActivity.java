/*
 * Shows an employee's attendance records for a date range and lets the user change the range
 * through a filter dialog. In the shown code every query goes through loadRecords. It writes the
 * range into txtFrom and txtTo, then passes the stored user id and token to the presenter.
 * onAttendanceRecords takes the response and either fills the list, shows txtEmpty or shows a
 * message. The date texts also serve as the filter dialog's starting values.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.EmployeeLoginResponseDTO;
import international.softec.saaed.dtos.GetAttendaceRecordsRequestDTO;
import international.softec.saaed.dtos.GetAttendaceRecordsResponseDTO;
import international.softec.saaed.dtos.GetEmployeeTodayRecordsResponseDTO;
import international.softec.saaed.dtos.RecordAttendaceResponseDTO;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AttendanceCallback;
import unnamed.AttendancePresenter;
import unnamed.AttendancePresenterImpl;
import unnamed.AttendanceView;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.WrappedAdapter;
import unnamed.ConnectionCheck;
import unnamed.RequestStatusStorage;
import unnamed.TimeSheetAdapter;

public class SaaedEmployeeMyTimeSheetActivity extends BaseActivity implements AttendanceView, AttendanceCallback {

    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Bind(R.id.rViewList)
    RecyclerView rViewList;

    @Bind(R.id.txtFrom)
    TextView txtFrom;

    @Bind(R.id.txtTo)
    TextView txtTo;

    @Bind(R.id.txtEmpty)
    TextView txtEmpty;

    AttendancePresenter presenter;

    TimeSheetAdapter adapter;


    private void initRecyclerView()
    {
        adapter=new TimeSheetAdapter(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rViewList.setLayoutManager(linearLayoutManager);
        rViewList.setAdapter(adapter);
    }


   @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_time_sheet);
        ButterKnife.bind(this);

        // The presenter and adapter are created before any load, because loadRecords and
        // onAttendanceRecords use them.
        presenter=new AttendancePresenterImpl(this);
        initRecyclerView();

        // Without a connection nothing loads.
        if(!ConnectionCheck.isConnected(this)){
            return;
        }


        // The first query covers today only, because both ends are new Date().
        loadRecords(new Date(),new Date());


    }

    public void showConnectionError() {
        Snackbar.make(rViewList, getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();

    }




    @OnClick(R.id.imgBack)
    void clickBack(){
        finish();
    }


    @OnClick(R.id.imgFilter)
    void clickFilter(){
        // The dialog gets the range currently shown, as StartDate and EndDate strings in the
        // dd-MM-yyyy form that loadRecords wrote.
        FragmentManager fm = getSupportFragmentManager();
        FilterFragmentDialog dialogFragment = new FilterFragmentDialog();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
        dialogFragment.setCancelable(true);

        Bundle bundle = new Bundle();
        bundle.putString("StartDate",txtFrom.getText().toString());
        bundle.putString("EndDate",txtTo.getText().toString());
        dialogFragment.setArguments(bundle);

        dialogFragment.show(fm, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }


    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAuthorizationError() {
        DialogUtils.showMessageDialog(this,null,getString(R.string.app_name),getString(R.string.authorization_message),false);

    }

    @Override
    public void onLoginResponse(EmployeeLoginResponseDTO response) {

    }

    @Override
    public void onTodayRecords(GetEmployeeTodayRecordsResponseDTO response) {

    }

    @Override
    public void onAttendanceRecords(GetAttendaceRecordsResponseDTO response) {
        // A null response shows the generic error.
        if(response==null || !response.isSuccess()){
            // A non-null response with isSuccess false shows its own getMessage text, and the list
            // stays as it was.
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), response==null ? getString(R.string.error_message) : response.getMessage(), false);
            return;
        }

        // A successful response whose data is null or empty shows txtEmpty. The adapter still
        // receives that data.
        if(response.getData()==null || response.getData().size()==0){
            txtEmpty.setVisibility(View.VISIBLE);
        }
        else{
            txtEmpty.setVisibility(View.GONE);
        }

        adapter.setRecords(response.getData());
        // Each response sets a new WrappedAdapter around the same adapter, replacing the previous
        // wrapper.
        WrappedAdapter wrappedAdapter=new WrappedAdapter(adapter,rViewList);
        rViewList.setAdapter(wrappedAdapter);

    }

    @Override
    public void onRecordAttendance(RecordAttendaceResponseDTO response) {

    }


    @Override
    public void loadRecords(Date startDate, Date endDate) {
        // The pattern gives day, month and four-digit year joined by dashes, with day and month
        // padded to two digits. The texts are set before the network check, so they show the
        // requested range even when no request goes out.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        txtFrom.setText(format.format(startDate.getTime()));
        txtTo.setText(format.format(endDate.getTime()));
        if(!isNetworkAvailable()){
            showConnectionError();
            return;
        }
        GetAttendaceRecordsRequestDTO request= new GetAttendaceRecordsRequestDTO(RequestStatusStorage.getLong("EmployeeUserId",this),RequestStatusStorage.getString("EmployeeToken",this),startDate,endDate);
        // The request carries the Date values themselves and the device locale's language code.
        presenter.getAttendanceRecords(request,getResources().getConfiguration().locale.getLanguage());


    }

}
