/*
 * Runs the app's home screen. A bottom navigation bar swaps fragments into the container, a
 * reveal-animated card lets the user pick Arabic, English or Urdu, and incoming app links open
 * road assistance or patrol tracking. onCreate binds views and, only when a connection is present,
 * wires navigation, shows the home fragment, sets up the language list and handles the launch
 * link; onNewIntent handles later links. Login state is read from the stored UserId, where 0 means
 * signed out. A login result, the login broadcast registered in onStart, and resetLoginTab each
 * update the login tab.
 */
package international.softec.saaed.ui.home;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.Language;
import international.softec.saaed.ui.accident.AccidentFragment;
import international.softec.saaed.ui.patroltracking.PatrolTrackingActivity;
import international.softec.saaed.ui.roadAssistance.RoadAssistanceActivity;
import international.softec.saaed.ui.userMangement.LoginActivity;

import io.codetail.widget.RevealFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogUtils;
import unnamed.BaseActivity;
import unnamed.PreferenceStore;
import unnamed.DashboardAction;
import unnamed.LanguageAdapter;
import unnamed.DashboardFragment;
import unnamed.LocaleHelper;
import unnamed.ConnectionCheck;
import androidx.activity.result.ActivityResultCallback;
import unnamed.StringUtils;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.LoginStateListener;

public class HomeActivity extends BaseActivity implements LoginStateListener {
    /**
     * Payment receipt taken from the last road-assistance link. It is reset on every handled
     * intent and re-sent as requestId when a login returns to road assistance.
     */
    private String pendingRequestId;

    /**
     * Registered in onStart only while null, and unregistered and nulled in onDestroy, so at most
     * one receiver is live for this activity.
     */
    private LoginReceiver loginReceiver;

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.bottom_navigation)
    BottomNavigationView bottom_navigation;
    @Bind(R.id.laySetting)
    LinearLayout laySetting;
    @Bind(R.id.selected_lng_img)
    ImageView selected_lng_img;
    @Bind(R.id.selected_lng_txt)
    TextView selected_lng_txt;
    @Bind(R.id.layLanguage)
    CardView layLanguage;
    @Bind(R.id.imgLogo)
    ImageView imgLogo;
    @Bind(R.id.layRevealLayout)
    RevealFrameLayout layRevealLayout;
    @Bind(R.id.rcycPopUpMenuReveal)
    RecyclerView rcycPopUpMenuReveal;


    /**
     * True while the language card is hidden. openSettings flips it at once when opening, but the
     * closing branch sets it back only when its animation ends.
     */
    private boolean mMenuHidden = true;
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the result API requires. Both the login tab and road assistance use it when a login is
     * needed.
     */
    ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {

                        @Override
                        public void onActivityResult(ActivityResult result) {
                            try {
                                // Only a successful login acts; any other result code is ignored.
                                if (result.getResultCode() == RESULT_OK) {

                                    updateLoginMenuTitle();

                                    // Selecting navHome runs navigationListener, which resets the
                                    // tab icons and shows a fresh HomeFragment.
                                    bottom_navigation.setSelectedItemId(R.id.navHome);

                                    Intent intent = result.getData();
                                    // DashboardItem is set only when login was opened on behalf of
                                    // a dashboard target. valueOf throws on an unknown name, and
                                    // the catch below absorbs that.
                                    if(intent != null && !StringUtils.isNullOrEmpty(intent.getStringExtra("DashboardItem"))) {
                                        DashboardAction dashboardAction = DashboardAction.valueOf(intent.getStringExtra("DashboardItem"));
                                        Map<String, String> params = null;
                                        // The receipt remembered from the link is forwarded, so a
                                        // road-assistance link that forced a login still reaches
                                        // the same request afterwards.
                                        if(!StringUtils.isNullOrEmpty(pendingRequestId)) {
                                            params = new HashMap<>();
                                            params.put("requestId", pendingRequestId);
                                        }
                                        // The link data is passed as null because service-rating
                                        // links open with requiredLogin false and so never reach
                                        // login.
                                        if(dashboardAction != null) openDashboardTarget(dashboardAction, null, true, params);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

    /**
     * Picks the flag and name for the stored locale code. "ar" and "ur" map to their own
     * languages, and any other code, "en" included, falls back to English.
     */
    private void initLanguageDisplay() {
        Language selectedLanguage;
        if (LocaleHelper.getLanguage(HomeActivity.this).equalsIgnoreCase("ar"))
            selectedLanguage = new Language(getString(R.string.setting_arabic), R.drawable.flag_arab);
        else if (LocaleHelper.getLanguage(HomeActivity.this).equalsIgnoreCase("ur"))
            selectedLanguage = new Language(getString(R.string.setting_urdo), R.drawable.flag_urdu);
        else
            selectedLanguage = new Language(getString(R.string.setting_english), R.drawable.flag_eng);
        showLanguage(selectedLanguage);
    }

    private void showLanguage(Language selectedLanguage) {

        selected_lng_img.setImageResource(selectedLanguage.getResourceID());
        selected_lng_txt.setText(selectedLanguage.getName());
    }

    /**
     * Titles the login tab by state: a stored UserId of 0 means signed out and shows the login
     * title, while any other value shows the profile title.
     */
    private void updateLoginMenuTitle() {
        Menu menu = bottom_navigation.getMenu();
        long userID = PreferenceStore.getLong("UserId", this);
        if (userID == 0) {
            menu.findItem(R.id.navLogin).setTitle(getString(R.string.title_activity_login));
        } else {
            menu.findItem(R.id.navLogin).setTitle(getString(R.string.profile_title));
        }
    }

    /**
     * Only links whose host equals applink_host, ignoring case, are handled, and the lower-cased
     * path picks the target. roadassist/service-rating is tested before roadassist because the
     * broader match would also catch rating links. For example, path /roadassist/pay with
     * guestId=7 and paymentReceipt=R1 opens road assistance without login, with guestId 7 and
     * requestId R1.
     */
    private void handleDeepLink(Intent intent) {
        try {
            // Cleared first so that a receipt from an earlier link never carries over into a later
            // login result.
            pendingRequestId = null;
            if (intent != null && intent.getData() != null && getString(R.string.applink_host).equalsIgnoreCase(intent.getData().getHost())) {
                Uri rowURL = intent.getData();
                System.out.println("====RowURL:" + rowURL.toString());
                Map<String, String> params = new HashMap<>();
                // The whole link string goes through as data, and params stays empty.
                if(rowURL.getPath() != null && rowURL.getPath().toLowerCase().contains("roadassist/service-rating")) {
                    openDashboardTarget(DashboardAction.RoadAssistance, rowURL.toString(), false, params);
                } else if(rowURL.getPath() != null && rowURL.getPath().toLowerCase().contains("roadassist")) {
                    // A guest id marks a guest flow, so login is skipped. Without one, road
                    // assistance requires login.
                    Boolean shouldLogin = true;
                    String guestId = intent.getData().getQueryParameter("guestId");
                    String paymentReceipt = intent.getData().getQueryParameter("paymentReceipt");
                    pendingRequestId = paymentReceipt;
                    if(guestId != null) {
                        shouldLogin = false;
                        params.put("guestId", guestId);
                    }
                    if(paymentReceipt != null) {
                        params.put("requestId", paymentReceipt);
                    }
                    openDashboardTarget(DashboardAction.RoadAssistance, null , shouldLogin, params);
                } else if(rowURL.getPath() != null && rowURL.getPath().toLowerCase().contains("saaedtracking")) {
                    // Forwards the data query parameter, which is null when the link lacks it.
                    params.put("data",intent.getData().getQueryParameter("data") );
                    openDashboardTarget(DashboardAction.TrackPatrol, null , false, params);
                }
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The language code is derived from the display name. For example, if the name equals
     * setting_urdo the code is "ur", and any unmatched name gives "en". The activity is then
     * started afresh, without the link that may have launched it, so the new locale takes effect.
     */
    private void changeLanguage(Language selectedLanguage) {
        String language = selectedLanguage.getName().equalsIgnoreCase(getString(R.string.setting_arabic)) ? "ar" : (selectedLanguage.getName().equalsIgnoreCase(getString(R.string.setting_urdo)) ? "ur" : "en");
        LocaleHelper.setLanguage(language, HomeActivity.this);
        showLanguage(selectedLanguage);
        finish();
        startActivity(new Intent(HomeActivity.this, HomeActivity.class));
    }

    /**
     * Turns a dashboard action into an activity launch. Road assistance opens directly when login
     * is not required or the stored UserId is nonzero. Otherwise login is launched with
     * DashboardItem set, so that loginLauncher can reopen the target after login. Any exception
     * while building or starting the intent is printed and swallowed.
     */
    private void openDashboardTarget(DashboardAction action, String data, boolean requiredLogin, Map<String,String> params) {
        if(action == null) return;

        try {
            Intent intentOpen = null;
            switch (action) {
                case RoadAssistance: {
                    if(!requiredLogin || PreferenceStore.getLong("UserId", this) != 0) {
                        intentOpen = new Intent(HomeActivity.this, RoadAssistanceActivity.class);
                        intentOpen.putExtra("TitleName", getString(R.string.report_road_assistance));
                        if(!StringUtils.isNullOrEmpty(data)) intentOpen.putExtra("data", data);
                        // Empty strings are skipped as well as missing keys, so only non-empty ids
                        // reach the target.
                        if(params != null && !params.isEmpty()) {
                            if(!StringUtils.isNullOrEmpty(params.get("guestId"))) intentOpen.putExtra("guestId", params.get("guestId"));
                            if(!StringUtils.isNullOrEmpty(params.get("requestId"))) intentOpen.putExtra("requestId", params.get("requestId"));
                        }
                    } else {
                        intentOpen = new Intent(HomeActivity.this, LoginActivity.class);
                        intentOpen.putExtra("LoginMessage", getString(R.string.should_login_message));
                        intentOpen.putExtra("DashboardItem", DashboardAction.RoadAssistance.toString());
                        loginLauncher.launch(intentOpen);
                        // Returning here skips startActivity, because the login screen was already
                        // launched through the result launcher.
                        return;
                    }
                    break;
                }
                case TrackPatrol: {
                    intentOpen = new Intent(HomeActivity.this, PatrolTrackingActivity.class);
                    // Only data is forwarded; an empty map leaves that extra unset.
                    if(!params.isEmpty()) intentOpen.putExtra("data", params.get("data"));
                    break;
                }
            }

            if(intentOpen != null)
                startActivity(intentOpen);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // 108 is the request code matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 108);
        }
    }

    /**
     * Builds the language list in the order Arabic, English, Urdu and binds it to the reveal
     * recycler. A tap on row n passes item n to changeLanguage. Any failure during setup shows a
     * generic error dialog instead of crashing.
     */
    private void setupLanguageMenu() {
        try {
            final Language arabic = new Language(getString(R.string.setting_arabic), R.drawable.flag_arab);
            final Language english = new Language(getString(R.string.setting_english), R.drawable.flag_eng);
            final Language urdo = new Language(getString(R.string.setting_urdo), R.drawable.flag_urdu);

            final LanguageAdapter adapter = new LanguageAdapter(HomeActivity.this);
            List<Language> languages = new ArrayList<>();
            languages.add(arabic);
            languages.add(english);
            languages.add(urdo);
            adapter.setItems(languages);

            rcycPopUpMenuReveal.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcycPopUpMenuReveal.setLayoutManager(linearLayoutManager);
            rcycPopUpMenuReveal.setItemAnimator(new DefaultItemAnimator());
            rcycPopUpMenuReveal.setAdapter(adapter);
            rcycPopUpMenuReveal.addOnItemTouchListener(new AccidentFragment.RecyclerItemTouchListener(this, new AccidentFragment.RecyclerItemTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    final Language selectedLanguage = adapter.getItems().get(position);
                    changeLanguage(selectedLanguage);
                }
            }));
        } catch (Exception e) {
            DialogUtils.showMessageDialog(HomeActivity.this, null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    /**
     * Asks the fragment in the container to refresh, but only when it is visible. The cast
     * requires every fragment placed in the container to be a DashboardFragment.
     */
    private void notifyCurrentFragment() {
        DashboardFragment f = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if(f != null && f.isVisible()) {
            f.refreshViews();
        }
    }

    /**
     * Null fragments are ignored. commit schedules the swap rather than running it, so
     * notifyCurrentFragment sees whichever fragment is in the container at that moment.
     */
    public void showFragment(Fragment fragment) {
        if(fragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        notifyCurrentFragment();
    }

    /**
     * Lets other screens jump to the login tab. The selection runs navigationListener just as a
     * tap would.
     */
    @Override
    public void selectLoginTab() {
        bottom_navigation.setSelectedItemId(R.id.navLogin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 11 with RESULT_OK refreshes the login title and returns to Home, as the
        // login launcher callback does.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            updateLoginMenuTitle();
            
            bottom_navigation.setSelectedItemId(R.id.navHome);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        // Binding must follow setContentView because the binder looks up views in the inflated
        // layout. Every view field is null before this call.
        ButterKnife.bind(HomeActivity.this);
        // Without a connection, nothing beyond binding happens: no navigation listener, no
        // fragment and no link handling.
        if(!ConnectionCheck.isConnected(HomeActivity.this)) {

        } else {
            // Wiring the listener first means that later tab selections, including those made from
            // login results, swap fragments.
            bottom_navigation.setOnNavigationItemSelectedListener(navigationListener);
            bottom_navigation.clearAnimation();
            showFragment(new HomeFragment());
            // Home starts selected without a selection event, so its icon is set to the selected
            // variant by hand.
            bottom_navigation.getMenu().findItem(R.id.navHome).setIcon(getResources().getDrawable(R.drawable.menu_home_selected));
            imgLogo.setImageResource(R.drawable.home_logo);
            updateLoginMenuTitle();
            setupLanguageMenu();
            initLanguageDisplay();
            requestNotificationPermission();
            initBaseActivity();
            // The launch intent's link is handled last, after the views, language menu and login
            // title are ready.
            handleDeepLink(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, so no view field may be used after this.
        ButterKnife.unbind(HomeActivity.this);
        if(this.loginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
            this.loginReceiver = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links that arrive while the activity already exists are routed the same way as the
        // launch link.
        handleDeepLink(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial of the notification request (code 108) shows the explanation toast. An
        // empty result array, which occurs when the request is interrupted, is ignored.
        if (requestCode == 108 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getString(R.string.notification_permission_message),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears notifications each time the screen returns to the foreground.
        SaaedApplication.cancelNotifications(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the visible fragment on every start so that it reflects changes made while the
        // activity was stopped.
        notifyCurrentFragment();
        if(loginReceiver == null) {
            loginReceiver = new LoginReceiver();
            // Listens for the local login action. The receiver refreshes the login title and the
            // visible fragment.
            LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("softec.evg.action.LOGIN"));
        }
    }

    /**
     * Toggles the language card. The first tap reveals it from radius 0 to the larger of its width
     * and height, and the next tap shrinks it back. The reveal container is placed below the
     * settings row, offset by the row height, its top and bottom margins and 10 px, and aligned to
     * the parent's end. For example, a 48 px row with 8 px margins gives a top margin of 74.
     */
    @OnClick(R.id.laySetting)
    void openSettings() {
        // The reveal centre sits at the card's right edge in LTR and at x = 0 in RTL, at the
        // card's top. For example, a card with left 40 and right 300 gives x = 260.
        int x = layLanguage.getRight() - layLanguage.getLeft();
        int y = layLanguage.getTop();

        Animator anim;

        int startRadius = 0;
        int endRadius = Math.max(layLanguage.getWidth(), layLanguage.getHeight());


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (laySetting.getHeight() + ((RelativeLayout.LayoutParams) laySetting.getLayoutParams()).bottomMargin + ((RelativeLayout.LayoutParams) laySetting.getLayoutParams()).topMargin) + 10, 0, 0);

        params.addRule(RelativeLayout.ALIGN_PARENT_END);

        layRevealLayout.setLayoutParams(params);

        if (mMenuHidden) {
            if (SaaedApplication.isDefaultLocaleRtl())
                anim = ViewAnimationUtils.createCircularReveal(layLanguage, 0, y, startRadius, endRadius);
            else
                anim = ViewAnimationUtils.createCircularReveal(layLanguage, x, y, startRadius, endRadius);
            // The card is made visible before the animation starts so the reveal has something to
            // draw.
            layLanguage.setVisibility(View.VISIBLE);
            anim.setDuration(100);
            mMenuHidden = false;
        } else {
            if (SaaedApplication.isDefaultLocaleRtl())
                anim = ViewAnimationUtils.createCircularReveal(layLanguage, 0, y, endRadius, startRadius);
            else
                anim = ViewAnimationUtils.createCircularReveal(layLanguage, x, y, endRadius, startRadius);
            anim.setDuration(100);
            // The card is hidden and the flag reset only after the shrink ends, so a tap during
            // the shrink takes the closing branch again.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layLanguage.setVisibility(View.INVISIBLE);
                    mMenuHidden = true;
                }
            });
        }
        anim.start();
    }

    /**
     * Every selection first resets all four tab icons to unselected, then marks the chosen one and
     * swaps the fragment. Returning true keeps the item shown as selected, while an unknown id
     * returns false.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            Menu menu = bottom_navigation.getMenu();
            menu.findItem(R.id.navHome).setIcon(getResources().getDrawable(R.drawable.menu_home));
            menu.findItem(R.id.navServices).setIcon(getResources().getDrawable(R.drawable.menu_services));
            menu.findItem(R.id.navCallUs).setIcon(getResources().getDrawable(R.drawable.menu_call));
            menu.findItem(R.id.navLogin).setIcon(getResources().getDrawable(R.drawable.menu_login));

            switch (item.getItemId()) {
                case R.id.navHome:
                    // Home hides the text title and shows the large logo; the other tabs show a
                    // title and the small logo.
                    txtTitle.setVisibility(View.GONE);
                    item.setIcon(getResources().getDrawable(R.drawable.menu_home_selected));
                    imgLogo.setImageResource(R.drawable.home_logo);
                    showFragment(new HomeFragment());
                    return true;
                case R.id.navServices:
                    item.setIcon(getResources().getDrawable(R.drawable.menu_services_selected));
                    txtTitle.setVisibility(View.VISIBLE);
                    txtTitle.setText(getString(R.string.services_title));
                    imgLogo.setImageResource(R.drawable.logo_small);
                    showFragment(new ServicesFragment());
                    return true;
                case R.id.navCallUs:
                    item.setIcon(getResources().getDrawable(R.drawable.menu_call_selected));
                    txtTitle.setVisibility(View.VISIBLE);
                    txtTitle.setText(getString(R.string.call_us_title));
                    imgLogo.setImageResource(R.drawable.logo_small);
                    showFragment(new ContactUsFragment());
                    return true;
                case R.id.navLogin:
                    item.setIcon(getResources().getDrawable(R.drawable.menu_login_selected));

                    // Signed-out users (UserId 0) get the login screen instead of a fragment. The
                    // launcher callback moves to Home when the login succeeds.
                    long userID = PreferenceStore.getLong("UserId", HomeActivity.this);
                    if (userID == 0) {
                        Intent loginIntent = new Intent(HomeActivity.this, LoginActivity.class);
                        loginLauncher.launch(loginIntent);
                    } else {
                        txtTitle.setVisibility(View.VISIBLE);
                        txtTitle.setText(getString(R.string.profile_title));
                        imgLogo.setImageResource(R.drawable.logo_small);
                        showFragment(new ProfileFragment());
                    }

                    return true;
            }
            return false;
        }
    };

    /**
     * Puts the login tab back to its signed-out icon and title. Selecting Home then runs
     * navigationListener to show HomeFragment.
     */
    @Override
    public void resetLoginTab() {
        Menu menu = bottom_navigation.getMenu();
        menu.findItem(R.id.navLogin).setIcon(getResources().getDrawable(R.drawable.menu_login));
        menu.findItem(R.id.navLogin).setTitle(getString(R.string.title_activity_login));
        bottom_navigation.setSelectedItemId(R.id.navHome);
    }

    /**
     * Handles the local LOGIN broadcast registered in onStart. Any failure during the refresh is
     * printed and dropped.
     */
    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                updateLoginMenuTitle();

                notifyCurrentFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
