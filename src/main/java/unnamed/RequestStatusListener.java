package unnamed;

import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.RequestStatusDTO;

/**
 * Gets the accident request's status: a poll result from AccidentPresenterImpl, or a change that
 * PullingService broadcasts to the open screen through NotificationReceiver.
 */
public interface RequestStatusListener {

    /**
     * The two overloads match the two sources: this one takes a message with its status, the other
     * takes a whole status response.
     */
    void updateUI(String messageBody, RequestStatusDTO status);

    void updateUI(GetRequestStatusResponseDTO response);
}
