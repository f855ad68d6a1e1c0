/*
 * Full-screen version of the request-number lookup used to join a shared accident. It follows the
 * same flow as the participate dialog: check the field, check the network, ask the presenter, then
 * react in onSharedRequestLoaded. On success it starts MobileValidationActivity with the built
 * AccidentParticipateRequest and closes itself. On failure it shows the server's message under the
 * field. If ConnectionCheck reports no connection at creation, the toolbar is never set up.
 */
package international.softec.saaed.ui.participateaccident;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentParticipateRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.GetLisceneSourceResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetPlateClassResponseDTO;
import international.softec.saaed.dtos.GetPlateColorResponseDTO;
import international.softec.saaed.dtos.GetPlateSourceResponseDTO;
import international.softec.saaed.dtos.GetPlateTypeResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import international.softec.saaed.ui.accident.MobileValidationActivity;

import org.parceler.Parcels;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.ConnectionCheck;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.StringUtils;

public class CompleteAccidentActivity extends BaseActivity implements AccidentView {

    RequestPresenter presenter;
    @Bind(R.id.txtError)
    TextView txtError;
    @Bind(R.id.edtRequestNumber)
    EditText edtRequestNumber;
    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so that the bound ids can be found.
        setContentView(R.layout.activity_complete_accident);
        ButterKnife.bind(this);
        // The presenter is created before the connection check, so onDestroy and
        // confirmRequestNumber find it also when the screen opened offline.
        presenter = new RequestPresenterImpl(this);
        // When offline at start, the screen stays without a title or up navigation, but the field
        // and confirm button remain usable.
        if (!ConnectionCheck.isConnected(CompleteAccidentActivity.this)) {
            return;
        }
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Views are unbound before the presenter is released.
        presenter.onDestroy();
    }


    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO response) {

    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO response) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO response) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO response) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO response) {

    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO response) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO response) {

    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO response) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO response) {

    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO response) {

    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO response) {

    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO response) {

    }

    @Override
    public void onMessageSent(SendMessageResponseDTO response) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO response) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO response) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO response) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO response) {

    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE removes the overlay from the layout.
        loadingLayout.setVisibility(View.GONE);
    }

    private void showError(boolean show, String message) {
        if (show) {
            txtError.setText(message);
            txtError.setVisibility(View.VISIBLE);
            edtRequestNumber.setBackgroundResource(R.drawable.custom_error_border);
        } else {
            // Uses GONE here, unlike the dialog's INVISIBLE, so a cleared error takes no space and
            // the content below it moves up.
            txtError.setVisibility(View.GONE);
            edtRequestNumber.setBackgroundResource(R.drawable.custom_input_background);
        }
    }

    /**
     * Shows the title in the toolbar's own TextView and installs the toolbar as the action bar
     * with an up arrow. It hides the intro image and makes the arrow close this screen.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);
        txtTitle.setText(getString(R.string.enter_request_number_title));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been called.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);
        // configureToolbar runs after setSupportActionBar, so it acts on a toolbar that is already
        // installed.
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish returns to whatever screen is below this one in the back stack.
                finish();
            }
        });
    }

    public void showConnectionError() {
        // Snackbar uses the field to find a parent layout to attach to. The message stays up for
        // the long duration.
        Snackbar.make(edtRequestNumber, getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @OnClick(R.id.btnConfirm)
    void confirmRequestNumber() {
        // An empty field shows enter_request_number and sends nothing.
        if (StringUtils.isNullOrEmpty(edtRequestNumber.getText().toString())) {
            showError(true, getString(R.string.enter_request_number));
            return;
        } else {
            // The error is cleared before the network check, so when offline only the snackbar
            // reports the problem, and the keyboard stays open.
            showError(false, "");
            if (isNetworkAvailable()) {
                // The UI language goes as a lowercase ISO code, such as "en" for an English
                // locale.
                presenter.getSharedRequest(Long.parseLong(edtRequestNumber.getText().toString()), getResources().getConfiguration().locale.getLanguage());
            } else {
                showConnectionError();
            }
        }
    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO response) {
        if (response.isSuccess()) {
            showError(false, "");
            // The request is built the same way as in the dialog: the number is parsed again from
            // the field and marked shared, with the serial and incident type taken from the
            // response.
            AccidentParticipateRequest request = new AccidentParticipateRequest();
            request.setRequestNumber(Long.parseLong(edtRequestNumber.getText().toString()));
            request.setShared(true);
            request.setLastVehicleSerial(response.getData().getLastVehicleSerial());
            request.setIncidentTypeID(response.getData().getRequestTypeId());
            Intent intent = new Intent(CompleteAccidentActivity.this, MobileValidationActivity.class);
            intent.putExtra("ParticipateRequest", Parcels.wrap(request));
            // MobileValidationActivity receives the wrapped request under "ParticipateRequest" and
            // a true IsShared flag.
            intent.putExtra("IsShared", true);
            startActivity(intent);
            // Finishing means that going back from the validation screen skips this screen.
            finish();
        } else {
            // The screen stays open with the server's message so the number can be corrected.
            showError(true, response.getMessage());
        }
    }

    @Override
    public void showAuthorizationMessage() {
        // Shows the app-name titled authorization message through DialogUtils, the same way the
        // participate dialog does.
        unnamed.DialogUtils.showMessageDialog(CompleteAccidentActivity.this, null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }
}
