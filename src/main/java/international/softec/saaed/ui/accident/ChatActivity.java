/*
 * Hosts ChatFragment in the shared report layout under a toolbar with the comment title. Leaving
 * through the toolbar's up button first hides the soft keyboard, then finishes. onCreate skips the
 * toolbar and the fragment when there is no connection.
 */
package international.softec.saaed.ui.accident;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.ConnectionCheck;

public class ChatActivity extends BaseActivity {

    private void setupToolbar(String title) {
        Toolbar mToolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);
        txtTitle.setText(getString(R.string.report_comment_title));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imgIntro = mToolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);

        configureToolbar();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, while this activity's window and its focused view
                // still exist.
                hideKeyboard();
                finish();
            }
        });
    }


    private void showChatFragment() {
        ChatFragment fragment;

        fragment = new ChatFragment();

        // display the fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, fragment).commit();
    }

    public void hideKeyboard() {
        // A flags value of 0 puts no condition on how the keyboard was shown before it is hidden.
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // fall back to a fresh view when nothing has focus
        View view = getCurrentFocus();
        if (view == null)
            view = new View(this);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        // No connection leaves the activity open with an empty layout and a toolbar that was never
        // set up.
        if (!ConnectionCheck.isConnected(this))
            return;

        setupToolbar(getResources().getString(R.string.accident_type_title));

        showChatFragment();

    }


}
