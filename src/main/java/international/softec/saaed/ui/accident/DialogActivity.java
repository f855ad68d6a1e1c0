/*
 * Shows a short banner for a request notification and schedules its own finish three seconds after
 * onCreate starts. The intent extras choose the text: with isMessage set it shows the message body
 * and a chat line holding the request number, otherwise it maps the request's status to a
 * localized label inside a notification line. After that the window is pinned to the top of the
 * screen and the main layout is stretched to the display's full pixel width. The base context is
 * wrapped with the stored language first, so the strings read here come from that locale.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import international.softec.saaed.R;
import international.softec.saaed.dtos.RequestStatusDTO;

import java.util.Locale;

import org.parceler.Parcels;

import unnamed.LocaleContextWrapper;
import unnamed.LocaleHelper;
import unnamed.ConnectionCheck;

public class DialogActivity extends Activity {

    @Bind(R.id.txtMessage)
    TextView txtMessage;
    @Bind(R.id.txtMessageBody)
    TextView txtMessageBody;
    boolean isMessage;
    String messageBody;

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = LocaleHelper.getLanguage(newBase);
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, new Locale(language)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dialog_notification);
        ButterKnife.bind(this);
        final Handler handler = new Handler();
        // The 3000 ms finish is posted before the connection check, so it fires on both paths.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
        // Returns before the extras are read; the timer above still closes the banner.
        if (!ConnectionCheck.isConnected(this)) return;
        isMessage = getIntent().getBooleanExtra("isMessage", false);
        messageBody = getIntent().getStringExtra("MessageBody");
        RequestStatusDTO requestStatus = Parcels.unwrap(getIntent().getParcelableExtra("RequestStatus"));

        if (isMessage) {
            txtMessageBody.setVisibility(View.VISIBLE);
            txtMessageBody.setText(messageBody);
            // The chat_message format receives the request number, taken from the RequestStatus
            // extra, as its argument.
            txtMessage.setText(String.format(getString(R.string.chat_message), Long.toString(requestStatus.getRequestNumber())));
        } else {
            txtMessageBody.setVisibility(View.GONE);
            // Without a RequestStatus extra the title keeps its layout text.
            if (requestStatus != null) {
                // Stays empty when the status matches none of the cases, so the notification line
                // then gets an empty status.
                String status = "";
                switch (requestStatus.getRequestStatus()) {

                    case NewRequest:
                        status = getString(R.string.myrequest_new_request);
                        break;
                    case IncidentCreated:
                        status = getString(R.string.myrequest_incident_created);
                        break;
                    case Pending:
                        status = getString(R.string.accident_pending);
                        break;
                    case ReportCreated:
                        status = getString(R.string.myrequest_report_created);
                        break;
                    case InProgress:
                        status = getString(R.string.myrequest_in_progress);
                        break;
                    case Closed:
                        status = getString(R.string.accident_closed);
                        break;
                    case Rejected:
                        status = getString(R.string.myrequest_rejected);
                        break;
                }
                txtMessage.setText(String.format(getString(R.string.notification_message), Long.toString(requestStatus.getRequestNumber()), status));
            }
        }

        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        RelativeLayout relativeLayout = findViewById(R.id.layMain);
        // Precondition: layMain must sit directly inside a FrameLayout, since its layout params
        // are cast to FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        wlp.gravity = Gravity.TOP;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Example: on a display 1080 pixels wide layMain gets a width of 1080, matching the window
        // width set to MATCH_PARENT above.
        params.width = width;
        relativeLayout.setLayoutParams(params);
    }
}
