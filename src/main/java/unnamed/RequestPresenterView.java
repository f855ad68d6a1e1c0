/*
 * Contract through which a presenter shows progress, displays a request's status and is torn down.
 */
package unnamed;

import international.softec.saaed.dtos.GetRequestStatusRequestDTO;

public interface RequestPresenterView {

        void showProgress();

        void showRequestStatus(GetRequestStatusRequestDTO requestStatus);

        public abstract void onDestroy();
}
