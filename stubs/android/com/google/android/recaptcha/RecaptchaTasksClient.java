/* Stands in for com.google.android.recaptcha.RecaptchaTasksClient (com.google.android.recaptcha:
 * recaptcha: not served by any registry here, and the real client needs Google's reCAPTCHA
 * service): issues a fresh token per action; the stand-in server accepts any token. */
package com.google.android.recaptcha;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class RecaptchaTasksClient {
    private final String siteKey;

    RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    public Task<String> executeTask(RecaptchaAction action, long timeout) {
        // The token is built locally from the site key, the action name and a random UUID, and the
        // timeout is ignored. Google's client gets its tokens from the reCAPTCHA service and can
        // fail.
        String token = siteKey + ":" + action.action + ":" + UUID.randomUUID();
        return Tasks.forResult(Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE));
    }
}
