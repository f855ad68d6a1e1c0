/*
 * Runs the employee login screen: it checks that both fields are filled, sends the credentials to
 * an AttendancePresenter, and on success stores the returned employee data and opens
 * SaaedEmployeeHomeActivity. onCreate binds the views and creates the presenter first, because
 * clickLogin, the text watchers and the presenter callbacks all read those fields. The presenter
 * reports back through the AttendanceView methods: showLoading and hideLoading toggle the overlay,
 * and onLoginResponse handles the result. Field errors are raised only by clickLogin, and the text
 * watchers clear them as soon as a field gets text.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.EmployeeLoginRequestDTO;
import international.softec.saaed.dtos.EmployeeLoginResponseDTO;
import international.softec.saaed.dtos.GetAttendaceRecordsResponseDTO;
import international.softec.saaed.dtos.GetEmployeeTodayRecordsResponseDTO;
import international.softec.saaed.dtos.RecordAttendaceResponseDTO;

import unnamed.AttendancePresenter;
import unnamed.AttendancePresenterImpl;
import unnamed.AttendanceView;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.ConnectionCheck;
import unnamed.RequestStatusStorage;
import unnamed.StringUtils;

public class EmployeeLoginActivity extends BaseActivity implements AttendanceView {

    @Bind(R.id.layPassword)
    RelativeLayout layPassword;
    @Bind(R.id.txtUserNameError)
    TextView txtUserNameError;
    @Bind(R.id.txtPasswordError)
    TextView txtPasswordError;

    @Bind(R.id.edtUserName)
    EditText edtUserName;
    @Bind(R.id.edtPassword)
    EditText edtPassword;

    @Bind(R.id.imgShowPassword)
    ImageView imgShowPassword;

    @Bind(R.id.layout_loading)
    View loadingLayout;

    /**
     * Created in onCreate with this activity as its view and released in onDestroy; login requests
     * go through it and results come back through onLoginResponse.
     */
    private AttendancePresenter presenter;

    private void setupListeners() {
        try {
            edtUserName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    // Typing clears the user-name error, but deleting back to empty does not show
                    // it again; only clickLogin raises it.
                    if (charSequence.length() != 0)
                        showUserNameError(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    if (charSequence.length() != 0)
                        showPasswordError(false, "");
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The label is shown on the keyboard's action key for this field, and the listener
            // below treats that key like the login button.
            edtPassword.setImeActionLabel("Done", KeyEvent.KEYCODE_ENTER);
            edtPassword.setOnEditorActionListener(
                    new EditText.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                            // Trace: a keyboard action with no KeyEvent (event null) always logs
                            // in. A key event logs in only on its ACTION_DOWN, and only when the
                            // action is DONE or the key is Enter, so the matching key-up returns
                            // false and does not log in a second time.
                            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                                if (actionId == EditorInfo.IME_ACTION_DONE || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                    clickLogin();
                                    return true;
                                }
                            return false;
                        }
                    });
        } catch (Exception ex) {

            // Any failure while attaching listeners is reported with the generic error dialog
            // instead of ending onCreate with an exception.
            ex.printStackTrace();
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    /**
     * The error border goes on the password's surrounding layout, while the user-name border goes
     * on the EditText itself.
     */
    public void showPasswordError(boolean enabled, String msg) {

        // INVISIBLE rather than GONE keeps the error text's space, so the form does not shift when
        // errors appear and disappear.
        txtPasswordError.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);

        if (enabled)
            layPassword.setBackgroundResource(R.drawable.employee_error_border);
        else
            layPassword.setBackgroundResource(R.drawable.employee_input_background);
    }

    public void showUserNameError(boolean enabled) {

        txtUserNameError.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);

        if (enabled)
            edtUserName.setBackgroundResource(R.drawable.employee_error_border);
        else
            edtUserName.setBackgroundResource(R.drawable.employee_input_background);


    }

    public void showConnectionError() {
        // The snackbar is anchored to the user-name field so that it can find this screen's view
        // hierarchy to attach to.
        Snackbar.make(edtUserName, getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthorizationError() {

        DialogUtils.showMessageDialog(this, null, getResources().getString(R.string.app_name), getResources().getString(R.string.authorization_message), false);

    }

    @Override
    public void onLoginResponse(EmployeeLoginResponseDTO response) {

        try {

            // A response that reports failure shows its own message and stops here.
            if (response != null && !response.isSuccess()) {
                DialogUtils.showMessageDialog(this, null, getResources().getString(R.string.app_name), response.getMessage(), false);
                return;
            }

            // A successful response without data leaves the user on this screen with no message.
            if (response.getData() != null) {
                // The employee's id, name, title and token are stored under fixed keys before the
                // home screen is started, so they are in place when it opens.
                RequestStatusStorage.putLong("EmployeeUserId", response.getData().getEmployeeId(), this);
                RequestStatusStorage.saveString("EmployeeUserName", response.getData().getEmployeeName(), this);
                RequestStatusStorage.saveString("EmployeeTitle", response.getData().getEmployeeTitle(), this);
                RequestStatusStorage.saveString("EmployeeToken", response.getData().getToken(), this);

                startActivity(new Intent(this, SaaedEmployeeHomeActivity.class));
                // finish removes the login screen from the back stack, so Back from the home
                // screen does not return here.
                finish();
            }
        } catch (Exception ex) {
            DialogUtils.showMessageDialog(this, null, null, getString(R.string.error_message), false);
        }
    }

    @Override
    public void onTodayRecords(GetEmployeeTodayRecordsResponseDTO response) {

    }

    @Override
    public void onRecordAttendance(RecordAttendaceResponseDTO response) {

    }

    @Override
    public void onAttendanceRecords(GetAttendaceRecordsResponseDTO response) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_employee_login);

        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; every later use of the fields depends on it.
        ButterKnife.bind(this);

        presenter = new AttendancePresenterImpl(this);

        // When offline, the listeners are never set up.
        if (!ConnectionCheck.isConnected(this))
            return;

        setupListeners();
    }

    @OnClick(R.id.btnLogin)
    void clickLogin() {

        // The keyboard is hidden first so that it does not cover the error labels or any dialog
        // that follows.
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);

        boolean isError = false;

        // Both fields are checked before returning, so one tap flags an empty user name and an
        // empty password together.
        if (StringUtils.isNullOrEmpty(edtUserName.getText().toString())) {

            showUserNameError(true);
            isError = true;
        }

        if (StringUtils.isNullOrEmpty(edtPassword.getText().toString())) {

            isError = true;
            showPasswordError(true, "");
        }

        if (isError)
            return;

        // The connection is checked only after the fields pass, so a user who is offline with
        // empty fields sees the field errors rather than the snackbar.
        if (!isNetworkAvailable()) {
            showConnectionError();
            return;
        }

        // The credentials are sent exactly as typed, without trimming, along with the language
        // code of the device locale, such as en.
        presenter.login(new EmployeeLoginRequestDTO(edtUserName.getText().toString(), edtPassword.getText().toString()), getResources().getConfiguration().locale.getLanguage());
    }

    @OnClick(R.id.imgShowPassword)
    void handlePasswordDisplay() {

        try {
            // The current transformation decides the direction: a password mask is removed to show
            // plain text, and anything else, including no transformation, puts the mask back. The
            // icon is switched to match.
            if (edtPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
                edtPassword.setTransformationMethod(null);
                imgShowPassword.setImageResource(R.drawable.password_visible);
            } else {
                edtPassword.setTransformationMethod(new PasswordTransformationMethod());
                imgShowPassword.setImageResource(R.drawable.password_invisible);
            }
        } catch (Exception ex) {
            DialogUtils.showMessageDialog(this, null, null, getString(R.string.error_message), false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view fields are cleared first, and then the presenter is told to release its work.
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }
}
