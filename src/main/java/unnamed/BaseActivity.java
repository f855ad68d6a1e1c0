package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import international.softec.saaed.PullingService.PullingService;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentRequestDTO;
import international.softec.saaed.dtos.MobileAccidentRequest;
import international.softec.saaed.dtos.RequestStatusDTO;

import java.util.Date;
import java.util.Locale;

/**
 * Base of the app's activities: the saved language, the connectivity check and the local draft of
 * the accident request.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The photo path the camera screen is about to fill; "" until the camera returns one.
     */
    String photoPathForCamera;

    @Override
    protected void attachBaseContext(Context base) {
        // Every activity's context is wrapped in the saved language before resources are read from
        // it, so layouts and strings follow that language from the start.
        super.attachBaseContext(LocaleContextWrapper.wrap(base, new Locale(LocaleHelper.getLanguage(base))));
    }

    /**
     * Called right after the toolbar is installed as the action bar.
     */
    public void configureToolbar() {
    }

    public void initBaseActivity() {
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * Stores the request as the local draft at the given step with its AccidentRequest row, stores
     * its status under "AccidentRequestStatus" and starts the status polling. False when anything
     * fails.
     */
    public boolean saveRequestStep(AccidentMobileRequest request, RequestStatusDTO status, RequestStep step) {
        try {
            MobileAccidentRequest mobileAccidentRequest = new MobileAccidentRequest();
            mobileAccidentRequest.setRequestNumber(request.getRequestNumber());
            // A status without a date falls back to the time of saving.
            mobileAccidentRequest.setRequestDate(status.getRequestDate() != null ? status.getRequestDate() : new Date());
            mobileAccidentRequest.setRequestStatus(status.getRequestStatus().getValue());
            mobileAccidentRequest.setRequestStep(step.getValue());
            // The whole request is kept as JSON in the draft row.
            mobileAccidentRequest.setRequestDTO(new Gson().toJson(request));
            mobileAccidentRequest.Save();

            // the request's row, where the chat reads the reporter's phone number
            AccidentRequestDTO accidentRequest = new AccidentRequestDTO();
            accidentRequest.setRequestNumber(request.getRequestNumber());
            accidentRequest.setPhoneNumber(request.getPhoneNumber());
            accidentRequest.setSecondary(request.isSecondary());
            accidentRequest.Save();

            // The status is stored only after both rows are saved.
            RequestStatusStorage.putRequestStatus("AccidentRequestStatus", status, this);

            // Polling starts only when it isn't already running, so a repeated save doesn't start
            // it again.
            if (!SaaedApplication.isServiceRunning(this, PullingService.class))
                startForegroundService(new Intent(this, PullingService.class));
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Called just before the report flow leaves for another screen.
     */
    public void prepareNavigation() {
    }

    public void setPhotoPathForCamera(String path) {
        photoPathForCamera = path;
    }

    /**
     * Re-applies the saved language; the camera may have reset it.
     */
    public void refreshOnResume() {
        LocaleHelper.updateLocale(this);
    }
}
