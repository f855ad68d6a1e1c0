/* Stands in for com.google.android.recaptcha.RecaptchaAction
 * (com.google.android.recaptcha:recaptcha: not served by any registry here, and the real client
 * needs Google's reCAPTCHA service): the name of the action a token is issued for. */
package com.google.android.recaptcha;

public final class RecaptchaAction {
    final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String customAction) {
        return new RecaptchaAction(customAction);
    }
}
