package unnamed;

import international.softec.saaed.dtos.GetRequestStatusRequestDTO;

/**
 * The calls of PullingService's status poll.
 */
public interface AccidentPresenter {

    void requestNewDeviceCode();

    void requestRequestStatus(GetRequestStatusRequestDTO dto);

    /**
     * Cancels the calls in flight; no result reaches the service after this.
     */
    void onDestroy();
}
