package international.softec.saaed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import standin.StandInServer;
import unnamed.AppConfig;

/**
 * The start command's host part (README): starts the stand-in server, launches the app's launcher
 * activity from the manifest under Robolectric, renders the screen to target/start.png and prints
 * its visible texts. Not a test: run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. The base URL is set before the activity is
        // built, so the app's first requests already go to this server.
        StandInServer server = StandInServer.start(0);
        AppConfig.baseUrl = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // the launcher entry under the app's own name (the employee and older dashboard entries
        // carry labels of their own)
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Stays null if no launcher entry has labelRes 0, and then Class.forName throws. If
        // several entries match, the last one wins.
        String name = null;
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launch, 0)) {
            if (entry.activityInfo.labelRes == 0) name = entry.activityInfo.name;
        }
        Class<? extends Activity> launcher = Class.forName(name).asSubclass(Activity.class);
        // Names the component in the intent, as a real launch from the home screen would.
        launch.setClassName(app, name);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup, so the screen is drawn as it settles.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        // Uses the laid-out size of the decor view. With the 360×640 dp qualifier at xhdpi's
        // factor 2, the screen is 720×1280 px. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getSimpleName() + " against " + server.baseUrl()
                + "; screen rendered to target/start.png. Visible texts:");
        printTexts(root);
        server.stop();
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
