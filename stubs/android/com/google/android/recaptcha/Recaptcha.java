/* Stands in for com.google.android.recaptcha.Recaptcha (com.google.android.recaptcha:recaptcha:
 * not served by any registry here, and the real client needs Google's reCAPTCHA service): hands
 * out a client for any site key; the site key in the app stays as written. */
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey, long timeout) {
        // This always succeeds and ignores the application and the timeout. Google's call can
        // fail, for example on a site key its service does not know.
        return Tasks.forResult(new RecaptchaTasksClient(siteKey));
    }
}
