/*
 * Takes the UAE PASS account details from the "AccountDetailsFromUAEPass" extra and offers two
 * paths. Linking starts LoginActivity for a result and finishes this screen when the login comes
 * back with RESULT_OK. Creating calls the presenter's createFakeAccount.
 * onCreateFakeAccountResponse then stores the new session in preferences, broadcasts the login
 * action and moves on to UAELinkedSuccessfullyActivity. The remaining UserManagementView callbacks
 * are empty.
 */
package international.softec.saaed.ui.userMangement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.CreateFakeAccountRequestDTO;
import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;

import org.parceler.Parcels;

import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.PreferenceStore;
import unnamed.UserManagementPresenter;
import unnamed.UserManagementPresenterImpl;
import unnamed.UserManagementView;

/**
 * A UAE PASS identity with no Saaed account behind it: either link it to an existing account
 * (login in manual-integration mode) or create an account from the UAE PASS details.
 */
public class UAESAAEDLinkingActivity extends BaseActivity implements UserManagementView {

    View loadingLayout;
    /**
     * Unwrapped once in onCreate and shared by both paths: its UAE ID and user name go to the
     * login screen, and the whole object goes to account creation.
     */
    CreateFakeAccountRequestDTO accountDetails;
    UserManagementPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uae_linking);
        setupToolbar();
        loadingLayout = findViewById(R.id.layout_loading);
        accountDetails = Parcels.unwrap(getIntent().getParcelableExtra("AccountDetailsFromUAEPass"));
        presenter = new UserManagementPresenterImpl(this);
        findViewById(R.id.btnLinkAccount).setOnClickListener(v -> linkExistingAccount());
        findViewById(R.id.btnCreateAccount).setOnClickListener(v -> createAccount());
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.uae_linking_title));
        configureToolbar();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * The login links the UAE ID to the account it signs in to.
     */
    void linkExistingAccount() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("IsManualIntegrationWithUAE", true);
        intent.putExtra("UAEID", accountDetails.getUAEID());
        intent.putExtra("UAEPASSUserName", accountDetails.getUserName());
        // Request code 14 is matched again in onActivityResult, so the two places must change
        // together.
        startActivityForResult(intent, 14);
    }

    void createAccount() {
        // When offline, the user is told so and no request is made.
        if (!isNetworkAvailable()) {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.connection_error), false);
            return;
        }
        // The full UAE PASS details are sent with the current UI language code.
        presenter.createFakeAccount(accountDetails, getResources().getConfiguration().locale.getLanguage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login closes this screen; a cancelled or failed login returns here, so
        // the user can try again or create an account instead.
        if (requestCode == 14 && resultCode == RESULT_OK)
            finish();
    }

    /**
     * The new account becomes the session, stored as a login stores it.
     */
    @Override
    public void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO response) {
        // A failed response, or one without data, shows the server message and leaves the screen
        // open with nothing stored.
        if (!response.isSuccess() || response.getData() == null) {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), response.getMessage(), false);
            return;
        }
        PreferenceStore.putLong("UserId", response.getData().getUserId(), this);
        // The "UserName" preference holds the account's email, while the success screen below gets
        // the username field.
        PreferenceStore.putString("UserName", response.getData().getEmail(), this);
        SaaedApplication.saveAccessToken(response.getData().getToken(), this);
        // Records whether the server reports this as a UAE PASS account, along with its TCN.
        PreferenceStore.putBoolean("IsUAEPASSLogedIn", response.getData().isUAEPass(), this);
        PreferenceStore.putString("tcn", response.getData().getTCN(), this);
        // The broadcast is sent only after every value is stored, so receivers of the login action
        // read the new session.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("softec.evg.action.LOGIN"));
        Intent intent = new Intent(this, UAELinkedSuccessfullyActivity.class);
        // The success screen shows the new account's username and puts an empty text in its place
        // if it is null.
        intent.putExtra("UAEPASSUserName", response.getData().getUsername());
        startActivity(intent);
        // Finishing removes this screen, so Back from the success screen does not return to the
        // linking choice.
        finish();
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
    public void onUnauthorized() {
        // Authorization failures only show a message and change nothing stored.
        DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * The other account flows are not started from this screen, so these callbacks stay empty.
     */
    @Override
    public void onRegisterationResponse(RegisterationResponseDTO response) {
    }

    @Override
    public void onRegisterVerifyResponse(RegisterVerifyResponseDTO response) {
    }

    @Override
    public void onResendCodeResponse(RegisterResendCodeResponseDTO response) {
    }

    @Override
    public void onForgetPasswordResponse(ForgetPasswordResponseDTO response) {
    }

    @Override
    public void onResetPasswordResponse(ResetPasswordResponseDTO response) {
    }

    @Override
    public void onLoginResponse(LoginResponseDTO response) {
    }

    @Override
    public void onUAEPassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO response) {
    }

    @Override
    public void onRegisterationConfirmed(RegisterationResponseDTO response) {
    }
}
