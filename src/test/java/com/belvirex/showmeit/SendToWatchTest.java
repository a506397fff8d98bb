/*
 * Runs each phone send end to end in one process: a tile's dialog row or a settings checkbox
 * triggers a send, the Wearable calls reach the DataListenerService that pairWatch builds, and
 * finishSends waits for the send thread and runs what it posts back. Tests then check what the
 * listener stored and what the phone shows; without pairWatch no listener exists and each send is
 * expected to fail.
 */
package com.belvirex.showmeit;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;

import com.belvirex.showmeit.preferences.SettingsActivity;
import com.belvirex.showmeit.services.DataListenerService;
import com.belvirex.showmeit.services.SensorService;
import com.belvirex.showmeit.utils.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvirex.showmeit.constants.Constants.PATH_IMG_DATA_ITEM_RECEIVED;
import static com.belvirex.showmeit.constants.Constants.KEY_IMG_NAME_RECEIVED;
import static com.belvirex.showmeit.constants.Constants.SETTING_ENABLE;
import static com.belvirex.showmeit.constants.Constants.SETTING_RIGHT_HAND;
import static com.belvirex.showmeit.constants.Constants.SETTING_VIBRATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendToWatchTest extends AppTest {

    /**
     * Kept so tearDown can destroy the listener service; stays null in tests that never pair.
     */
    private ServiceController<DataListenerService> watch;

    @After
    public void tearDown() {
        if (watch != null) {
            watch.destroy();
        }
    }

    /** Plays Play services binding the listener for a paired watch. */
    private void pairWatch() {
        // Only onCreate runs; no start command or bind is sent.
        watch = Robolectric.buildService(DataListenerService.class).create();
    }

    /**
     * Taps a tile, runs the looper so its dialog shows, checks the two rows, then clicks one and
     * waits out the send; returns the grid for check-mark asserts.
     */
    private RecyclerView chooseRow(MainActivity activity, int tile, int row) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_list);
        list.getChildAt(tile).performClick();
        // Runs queued main-looper tasks, such as showing the dialog, without moving the clock.
        idleFor(0);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Row 0 is Set image and row 1 Open now, the indexes the tests below pass.
        assertArrayEquals(new CharSequence[]{"Set image", "Open now"}, shadowOf(dialog).getItems());
        finishSends(() -> shadowOf(dialog).clickOnItem(row));
        return list;
    }

    @Test
    public void openNowOpensTheTappedImageOnTheWatchAndKeepsTheCheckMark() throws Exception {
        pairWatch();
        MainActivity activity = startMain();
        RecyclerView list = chooseRow(activity, 2, 1);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertComponent(ImageActivity.class, opened);
        assertEquals("smile_mult", opened.getStringExtra(ImageActivity.EXTRA_IMG_NAME));
        // Open now still saves the PNG but leaves the stored name null and the check mark on tile
        // 0.
        assertTrue(Utility.checkImg(app, "smile_mult"));
        assertNull(prefs.getImgName());
        assertCheckedTile(list, 0);
    }

    @Test
    public void setImageIsSavedAndMadeCurrentOnTheWatchAndMovesTheCheckMark() throws Exception {
        pairWatch();
        MainActivity activity = startMain();
        RecyclerView list = chooseRow(activity, 3, 0);

        // Set image saves heart_red, makes it current, and moves the stored index and check mark
        // to tile 3.
        assertTrue(Utility.checkImg(app, "heart_red"));
        assertEquals("heart_red", prefs.getImgName());
        assertEquals(3, prefs.getDisplayItemIndex());
        assertCheckedTile(list, 3);
        // Null means no toast was shown, so success is silent.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageTheWatchHoldsIsTakenByItsNameWithoutAnAsset() {
        pairWatch();
        Utility.saveImg(app, BitmapFactory.decodeResource(app.getResources(), R.drawable.heart_red), "heart_red");
        PutDataMapRequest request = PutDataMapRequest.create(PATH_IMG_DATA_ITEM_RECEIVED);
        // Only the name, no asset: the listener must make the already saved file current by name
        // alone.
        request.getDataMap().putString(KEY_IMG_NAME_RECEIVED, "heart_red");
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
        // Put directly on the test thread, so the result is visible without finishSends.
        assertTrue(Wearable.DataApi.putDataItem(client, request.asPutDataRequest()).await().getStatus().isSuccess());
        assertEquals("heart_red", prefs.getImgName());
    }

    private static PreferenceFragment settings(SettingsActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private void click(PreferenceFragment fragment, String key) throws InterruptedException {
        CheckBoxPreference preference = (CheckBoxPreference) fragment.findPreference(key);
        // performClick toggles the checkbox and calls its change listener; finishSends then waits
        // for the send that this starts.
        finishSends(() -> preference.performClick(fragment.getPreferenceScreen()));
    }

    @Test
    public void settingsOpenFromTheMenuAndEachChangeIsStoredByTheWatch() throws Exception {
        pairWatch();
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // recreate() rebuilds the activity; the next line checks that this leaves one fragment,
        // not a second on top.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().recreate().get();
        assertEquals(1, activity.getFragmentManager().getFragments().size());
        PreferenceFragment fragment = settings(activity);
        CheckBoxPreference enable = (CheckBoxPreference) fragment.findPreference(SETTING_ENABLE);
        CheckBoxPreference rightHand = (CheckBoxPreference) fragment.findPreference(SETTING_RIGHT_HAND);
        CheckBoxPreference vibration = (CheckBoxPreference) fragment.findPreference(SETTING_VIBRATION);
        // Expected defaults: enabled, left hand, vibration on.
        assertTrue(enable.isChecked() && !rightHand.isChecked() && vibration.isChecked());

        // Turning enable off is stored and stops SensorService; turning it back on starts it
        // again.
        click(fragment, SETTING_ENABLE);
        assertFalse(enable.isChecked());
        assertFalse(prefs.getIsEnable());
        assertComponent(SensorService.class, shadowOf(app).getNextStoppedService());
        click(fragment, SETTING_ENABLE);
        assertTrue(enable.isChecked());
        assertTrue(prefs.getIsEnable());
        assertComponent(SensorService.class, shadowOf(app).getNextStartedService());

        click(fragment, SETTING_RIGHT_HAND);
        click(fragment, SETTING_VIBRATION);
        assertTrue(rightHand.isChecked() && prefs.getIsRightHand());
        assertFalse(vibration.isChecked() || prefs.getIsVibration());
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoWatchEachSendToastsAndChangesNothing() throws Exception {
        // No pairWatch here, so each send below is expected to fail with this toast.
        String toast = app.getString(R.string.message_text_bad_connection_to_wear);
        MainActivity main = startMain();
        // The failed Set image leaves the check mark and the stored index at 0.
        assertCheckedTile(chooseRow(main, 3, 0), 0);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getDisplayItemIndex());

        PreferenceFragment fragment = settings(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        click(fragment, SETTING_ENABLE);
        // The failed change is not kept: the box stays checked and the stored flag stays true.
        assertTrue(((CheckBoxPreference) fragment.findPreference(SETTING_ENABLE)).isChecked());
        assertTrue(prefs.getIsEnable());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // One toast per failed send.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
