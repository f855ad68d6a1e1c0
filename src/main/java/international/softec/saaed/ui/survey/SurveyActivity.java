/*
 * Collects a star rating and a comment, which may be empty, and checks that a rating was given and
 * that the network is up. It then sends both through RequestPresenterImpl as a
 * SendCustomerSurveryRequestDTO. The presenter reports back through the AccidentView interface. Of
 * its methods, only onSendCustomerSurvey, the two loading callbacks and showAuthorizationMessage
 * do anything here. onDestroy passes on to the presenter's onDestroy.
 */
package international.softec.saaed.ui.survey;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import international.softec.saaed.R;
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
import international.softec.saaed.dtos.RequestQuestionsAnswersDTO;
import international.softec.saaed.dtos.SendCustomerSurveryRequestDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.PreferenceStore;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;

/**
 * The customer survey of a closed request ("RequestNumber"): one satisfaction rating (question 1,
 * answer 1 to 5) and a comment.
 */
public class SurveyActivity extends BaseActivity implements AccidentView {

    RatingBar rtbSatisfaction;
    EditText edtComment;
    View loadingLayout;
    /**
     * Created in onCreate with this screen as its view, so its results come back to the
     * AccidentView methods below.
     */
    RequestPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        setupToolbar();
        rtbSatisfaction = findViewById(R.id.rtbSatisfaction);
        edtComment = findViewById(R.id.edtComment);
        loadingLayout = findViewById(R.id.layout_loading);
        presenter = new RequestPresenterImpl(this);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> sendSurvey());
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.survey_title));
        configureToolbar();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    void sendSurvey() {
        // The float rating is truncated, so a half-star value such as 3.5 is sent as 3 and 0.5
        // becomes 0.
        int rating = (int) rtbSatisfaction.getRating();
        // Zero stars means nothing was rated, so the survey is not sent.
        if (rating == 0) {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.survey_rating_required), false);
            return;
        }
        // The network check comes after validation, so a missing rating is reported even when
        // offline.
        if (!isNetworkAvailable()) {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.connection_error), false);
            return;
        }
        // The list carries a single answer: question 1 with the star count and the comment text.
        List<RequestQuestionsAnswersDTO> answers = new ArrayList<>();
        answers.add(new RequestQuestionsAnswersDTO(1, rating, edtComment.getText().toString()));
        // The request number falls back to 0 when the "RequestNumber" extra is absent, and the
        // device code is read from stored preferences under "DeviceCode".
        presenter.sendSurvey(new SendCustomerSurveryRequestDTO(getIntent().getLongExtra("RequestNumber", 0),
                answers, PreferenceStore.getString("DeviceCode", this)));
    }

    /**
     * A sent survey closes the screen once its message is confirmed.
     */
    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO response) {
        // On success the local thanks text replaces whatever the server said; on failure the
        // server's own message is shown.
        String message = response.isSuccess() ? getString(R.string.survey_thanks) : response.getMessage();
        // response.isSuccess() is the last argument, so a failed send keeps the screen open for
        // another try.
        DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), message, response.isSuccess());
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
    public void showAuthorizationMessage() {
        // Authorization failures use the same dialog as other messages, with false as the last
        // argument, so the screen stays open.
        DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once the screen is destroyed.
        presenter.onDestroy();
    }

    /**
     * The remaining AccidentView callbacks stay empty because this screen only sends a survey and
     * makes no other presenter call.
     */
    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO response) {
    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO response) {
    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO response) {
    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO response) {
    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO response) {
    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO response) {
    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO response) {
    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO response) {
    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO response) {
    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO response) {
    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO response) {
    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO response) {
    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO response) {
    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO response) {
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO response) {
    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO response) {
    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO response) {
    }
}
