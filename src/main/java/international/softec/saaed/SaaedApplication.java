/*
 * Application start-up plus static helpers shared across the app. onCreate initializes the helper
 * libraries and picks a storage folder: a Saaed folder under public DCIM when external storage is
 * mounted, else a Pictures folder in the app data directory. It then loads the saved access token
 * into a static field, opens the version 4 database and clears several stored login values.
 * Finally, it starts the polling service when a saved accident request status exists and the
 * service is not already running. The other helpers report service and foreground state, a device
 * identifier and whether a locale writes right to left.
 */
package international.softec.saaed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import international.softec.saaed.DatabaseConnection.DatabaseManager;
import international.softec.saaed.PullingService.PullingService;

import java.io.File;
import java.util.List;
import java.util.Locale;

import unnamed.AppInitializer;
import unnamed.PreferenceStore;
import unnamed.RequestStatusStorage;

public class SaaedApplication extends Application {

    /**
     * Null until onCreate assigns it, so ensureStorageDir must not run before Application
     * start-up.
     */
    public static File storageDir;
    private static String storagePath;

    private static String accessToken;


    public static void cancelNotifications(Context context) {
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Compares the class's fully qualified name with the component class name of each running
     * service the platform reports.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getDeviceId(Context context) {

        // Below Android 10 the telephony identifier is used when it is non-null. Otherwise, and on
        // Android 10 and later, the secure ANDROID_ID setting is returned.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getDeviceId() != null) {
                return telephonyManager.getDeviceId();
            }

        }

        // SSAID
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * mkdir creates only the last folder level, so the parent folder must already exist. The
     * absolute path is also cached in storagePath.
     */
    public static String ensureStorageDir() {
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }

        storagePath = storageDir.getAbsolutePath();

        return storagePath;
    }

    /**
     * Starts as true and turns false when any process with foreground importance lists this
     * package name. A foreground process from another package leaves it true.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        boolean isInBackground = true;
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : appProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }

    public static boolean isDefaultLocaleRtl() {
        return isRtlLocale(Locale.getDefault());
    }

    /**
     * Judges direction from the first character of the locale's display name, which is written in
     * the default locale's language. With an English default, an Arabic locale shows as "Arabic",
     * so this returns false. An empty display name, such as the root locale's, makes charAt throw.
     */
    public static boolean isRtlLocale(Locale locale) {
        byte directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /**
     * Runs on every start. A failure is only printed, and the removals after the failing key are
     * skipped.
     */
    private void clearSavedValues() {
        try {
            RequestStatusStorage.remove("UserId", this.getApplicationContext());
            RequestStatusStorage.remove("UserName", this.getApplicationContext());
            RequestStatusStorage.remove("tcn", this.getApplicationContext());
            RequestStatusStorage.remove("IsUAEPASSLogedIn", this.getApplicationContext());
            RequestStatusStorage.remove("AccessToken", this.getApplicationContext());
            RequestStatusStorage.remove("DeviceCode", this.getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates both the stored preference and the in-memory copy that getAccessToken returns.
     */
    public static void saveAccessToken(String token, Context context) {
        PreferenceStore.putString("AccessToken", token, context);
        accessToken = token;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.init(this);

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Saaed");
            System.out.println(storageDir);
        } else {
            try {
                String packageName = this.getPackageName();
                PackageManager packageManager = this.getPackageManager();
                // If this lookup throws, only the trace is printed and storageDir keeps its
                // earlier value.
                String dataDir = packageManager.getPackageInfo(packageName, 0)
                        .applicationInfo.dataDir;
                storageDir = new File(dataDir + "/Pictures");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Creates only the last directory level, as in ensureStorageDir.
        if (!storageDir.exists()) storageDir.mkdir();


            /*
             * ===================================================
             * Getting access token and save it in global variable
             * ===================================================
             */

        try {

            accessToken = PreferenceStore.getString("AccessToken", SaaedApplication.this.getApplicationContext());

        } catch (Throwable throwable) {
            // Wrapping the error in a RuntimeException stops application start-up when the token
            // cannot be read.
            throw new RuntimeException(throwable);
        }

            /*
             * ===================================================
             * Initialize the database connection
             * ===================================================
             */

        try {
            // Version 4 drives DatabaseHelper: a new file runs the creation script, and an older
            // file runs each from_N_to_N+1 asset up to 4. Null is passed for the read-only entity
            // list.
            DatabaseManager.initialize(getApplicationContext(), "Saaed.db", 4, null);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }

        // Runs after the token was read above, so the static accessToken keeps the value loaded
        // earlier in this method.
        clearSavedValues();

        // A saved accident request is polled again from start-up, as after saveRequestStep.
        if (RequestStatusStorage.getRequestStatus("AccidentRequestStatus", this) != null && !isServiceRunning(this, PullingService.class))
            startForegroundService(new Intent(this, PullingService.class));

    }
}
