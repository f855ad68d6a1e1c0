/*
 * Listens for SMS Retriever broadcasts and turns them into callbacks on an SmsListener. On a
 * successful retrieval it strips a known English or Arabic prefix from the message and passes the
 * remaining first line on as the code. On a timeout it reports the timeout. A listener must be set
 * through setListener before the broadcast arrives; without one, both outcomes are only logged.
 */
package international.softec.saaed.SMSReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import unnamed.SmsListener;
import unnamed.StringUtils;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Stays null until setListener is called, and both callbacks below check for null first.
     */
    SmsListener listener = null;

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SmsBroadcastReceiver", "onReceive: ");
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();

            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Log.d("SmsBroadcastReceiver", "onReceive: success " + message);
                    // Extract one-time code from the message

                    if (listener != null && !StringUtils.isNullOrEmpty(message)) {
                        // A message with neither prefix leaves the switch through the else branch
                        // without calling the listener. Example: "<#> your verification code is
                        // 4821\nAppHash" loses the prefix, is trimmed and split on newlines, and
                        // gives "4821".
                        String code;

                        // Matching and removing the prefix both ignore letter case.
                        if (message.toLowerCase().contains("<#> Your Verification Code is ".toLowerCase()))
                            code = message.replaceAll("(?i)\\Q<#> Your Verification Code is \\E", "").trim().split("\n")[0];
                        else if (message.toLowerCase().contains("<#> كود التحقق الخاص بك هو ".toLowerCase()))
                            code = message.replace("<#> كود التحقق الخاص بك هو ", "").trim().split("\n")[0];
                        else
                            break;
                        // Trims again because the first line can keep trailing whitespace, e.g.
                        // "4821 \r" becomes "4821".
                        code = code.trim();
                        listener.onSmsCodeReceived(code);

                    }
                    break;
                // There is no default branch, so any other status code is ignored.
                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out
                    Log.d("SmsBroadcastReceiver", "onReceive: time out");
                    if (listener != null)
                        listener.onTimeout();
                    break;
            }
        }
    }
}
