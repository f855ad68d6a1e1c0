/*
 * Sends code verification and resend requests to the Account endpoints and hands each typed
 * response to the view through a lambda. onDestroy cancels outstanding calls and clears the view.
 */
package unnamed;

import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyRequestDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.ResendVerificationRequestDTO;

public class VerificationPresenterImpl implements VerificationPresenter {

    private VerificationView view;
    private final ApiServiceImpl apiService;

    public VerificationPresenterImpl(VerificationView view) {
        this.view = view;
        apiService = new ApiServiceImpl(view, () -> this.view.showAuthorizationMessage());
    }

    @Override
    public void verifyCode(RegisterVerifyRequestDTO dto, String language, int verificationType) {
        // The type travels as its decimal text, so a TCN check sends 3 as verifyType beside lang.
        apiService.post("Account/VerifyCode", dto, RegisterVerifyResponseDTO.class, null, response -> view.onVerifyResult(response),
                "verifyType", String.valueOf(verificationType), "lang", language);
    }

    @Override
    public void resendCode(ResendVerificationRequestDTO dto) {
        // Only the request body is sent; no name/value pairs follow it.
        apiService.post("Account/ResendCode", dto, RegisterResendCodeResponseDTO.class, null, response -> view.onResendResult(response));
    }

    @Override
    public void onDestroy() {
        apiService.cancelAll();
        view = null;
    }
}
