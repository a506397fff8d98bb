/*
 * Drives the watch side directly: saveCurrentImage writes a PNG and stores its name as current,
 * and tilt feeds one gravity reading to SensorService and counts the ImageActivity launches that
 * follow. Tests cover the tilt gesture, what startImg shows and when it vibrates, and how a boot
 * broadcast starts or stops SensorService.
 */
package com.belvirex.showmeit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.ImageView;

import com.belvirex.showmeit.services.SensorService;
import com.belvirex.showmeit.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static com.belvirex.showmeit.constants.Constants.SETTING_ENABLE;
import static com.belvirex.showmeit.constants.Constants.SETTING_RIGHT_HAND;
import static com.belvirex.showmeit.constants.Constants.SETTING_VIBRATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WatchTest extends AppTest {

    private Bitmap saveCurrentImage(int drawable, String name) {
        Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(), drawable);
        Utility.saveImg(app, bitmap, name);
        prefs.setImgName(name);
        return bitmap;
    }

    /** The image screens opened since the last call. */
    private int openedImages() {
        int count = 0;
        Intent intent;
        // Each call pops one recorded intent, so this drains the queue and later calls count only
        // new launches.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            assertComponent(ImageActivity.class, intent);
            count++;
        }
        return count;
    }

    /** A gravity reading of x along the x axis; returns the image screens it opened. */
    private int tilt(Sensor gravity, float x) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(gravity).setValues(new float[]{x, 0f, 0f}).setTimestamp(1).build());
        // Advances the main looper 900 ms so work posted or delayed by the reading runs before
        // counting.
        idleFor(900);
        return openedImages();
    }

    @Test
    public void aTiltOnTheChosenHandsSideOpensTheCurrentImage() {
        saveCurrentImage(R.drawable.go_go_go, "go_go_go");
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(gravity);
        // The sensor is added first so it exists when the service starts; startCommand passes
        // flags 0 and start id 1.
        Robolectric.buildService(SensorService.class).create().startCommand(0, 1);

        // Trace with the left hand: +9 opens once, a second +9 opens nothing, 0 re-arms, +9 opens
        // again, and -9 opens nothing until the right hand is set, then -9 opens.
        assertEquals(1, tilt(gravity, 9f));
        assertEquals(0, tilt(gravity, 9f));
        assertEquals(0, tilt(gravity, 0f));
        assertEquals(1, tilt(gravity, 9f));
        assertEquals(0, tilt(gravity, -9f));
        prefs.setPreferencesByKey(SETTING_RIGHT_HAND, "true");
        assertEquals(1, tilt(gravity, -9f));
    }

    @Test
    public void theImageScreenShowsTheSavedImageAndVibratesWhenThatIsOn() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // No image name is stored yet, so startImg neither opens anything nor vibrates.
        Utility.startImg(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(shadowOf(vibrator).isVibrating());

        Bitmap saved = saveCurrentImage(R.drawable.heart_ornament, "heart_ornament");
        Utility.startImg(app);
        // Vibration is on by default, so the 200 ms buzz is still running right after the call.
        assertTrue(shadowOf(vibrator).isVibrating());
        Intent intent = shadowOf(app).getNextStartedActivity();
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) shadowOf(activity).getContentView()).getDrawable()).getBitmap();
        // sameAs compares pixels: ImageActivity decoded exactly the file that saveImg wrote.
        assertTrue(saved.sameAs(shown));

        // Advancing 1000 ms lets the earlier 200 ms vibration end, so the next check sees only the
        // new call.
        idleFor(1000);
        prefs.setPreferencesByKey(SETTING_VIBRATION, "false");
        Utility.startImg(app);
        // The earlier launch was already popped, so exactly one new launch counts.
        assertEquals(1, openedImages());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void bootStartsTheSensorServiceWhenEnabledAndStopsItWhenNot() {
        // Enable is on by default, so the boot broadcast should start SensorService.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(0);
        assertComponent(SensorService.class, shadowOf(app).getNextStartedService());

        prefs.setPreferencesByKey(SETTING_ENABLE, "false");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(0);
        // With enable off, the same broadcast stops the service and starts nothing.
        assertComponent(SensorService.class, shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
