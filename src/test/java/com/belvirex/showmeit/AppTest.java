package com.belvirex.showmeit;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvirex.showmeit.preferences.AppPreferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app as Robolectric starts it from the manifest, with the helpers the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Application app;
    AppPreferences prefs;

    @Before
    public void startApp() throws Exception {
        // AppPreferences keeps the first context it is given: each test starts from a new one.
        Field pref = AppPreferences.class.getDeclaredField("pref");
        pref.setAccessible(true);
        pref.set(null, null);
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void assertComponent(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Runs a UI action, waits for the send threads it starts, then runs what they posted back. */
    static void finishSends(Runnable action) throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        action.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        idleFor(100);
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Only the tile at index shows its check mark. */
    static void assertCheckedTile(RecyclerView list, int index) {
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < 8; i++) {
            View check = list.getChildAt(i).findViewById(R.id.checkImageView);
            assertEquals("tile " + i, i == index ? View.VISIBLE : View.GONE, check.getVisibility());
        }
    }
}
