package international.softec.saaed;

import android.app.Activity;
import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the app as after a fresh start against the stand-in server, and
 * waiting for answers that arrive from background threads.
 */
public final class TestSupport {

    /**
     * Started on the first freshApp call and kept for the rest of the JVM.
     */
    private static StandInServer server;

    private TestSupport() {
    }

    /**
     * The database singletons live as long as the JVM, but Robolectric gives every test a new
     * application in a new data directory: drop them and start the application again. The
     * stand-in server (one per JVM, emptied for every test) becomes the app's base URL. Two more
     * JVM-wide leftovers of earlier tests go too: the default locale the language screens set,
     * and ButterKnife's click debouncing, which turns itself back on only through the main looper.
     */
    public static StandInServer freshApp() {
        // Set before onCreate, so the restarted app begins in English.
        Locale.setDefault(Locale.ENGLISH);
        try {
            // Reaches ButterKnife's private static field by name. If the field is renamed, this
            // ends in the AssertionError below.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            for (String name : new String[]{"international.softec.saaed.DatabaseConnection.DatabaseManager",
                    "international.softec.saaed.DatabaseConnection.DatabaseHelper"}) {
                Field instance = Class.forName(name).getDeclaredField("instance");
                instance.setAccessible(true);
                // Cleared before onCreate, so the next use builds instances over the new data
                // directory.
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RuntimeEnvironment.getApplication().onCreate();
        if (server == null) server = StandInServer.start(0);
        // Empties what earlier tests left on the shared server.
        server.reset();
        AppConfig.baseUrl = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) {
        // Wall-clock deadline, checked before each idle. The wait fails only after a false check
        // past 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                // Gives background threads time to deliver before the looper is idled again.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs the callbacks posted together with the answer the condition saw.
        ShadowLooper.idleMainLooper();
    }

    /** The activity that {@code from} started last, created from that intent and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes this intent from the started list, so calling next again needs a
        // newer start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Compares class names, so a start of the wrong screen fails here rather than at setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
