/*
 * Drives MainActivity and AboutActivity under Robolectric: the eight-tile grid with its check mark
 * at the stored index, the rate item's store link and web fallback, the about text and up arrow,
 * and that the app's Application set up ACRA's error reporter.
 */
package com.belvirex.showmeit;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.showmeit.utils.AboutActivity;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void showsTheEightImagesWithTheCheckMarkAtTheStoredIndex() {
        MainActivity activity = startMain();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_list);
        assertCheckedTile(list, 0);
        ImageView last = list.getChildAt(7).findViewById(R.id.imageView);
        // Robolectric records the resource a drawable came from, so this checks that the last tile
        // shows go_go_go.
        assertEquals(R.drawable.go_go_go, shadowOf(last.getDrawable()).getCreatedFromResId());

        // A freshly built activity picks up the stored index 4.
        prefs.setDisplayItemIndex(4);
        activity = startMain();
        assertCheckedTile((RecyclerView) activity.findViewById(R.id.recycler_list), 4);
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        MainActivity activity = startMain();
        shadowOf(activity).clickMenuItem(R.id.action_rating);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.belvirex.showmeit", intent.getDataString());

        // With no store app to take market:, only the web page is left.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW).setData(
                android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.belvirex.showmeit"));
        // Only the web intent resolves, so the second click must fall back to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(activity).clickMenuItem(R.id.action_rating);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aboutShowsNameAndVersionAndUpGoesBack() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertComponent(AboutActivity.class, intent);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        TextView text = (TextView) about.findViewById(R.id.aboutTextView);
        // The text formats text_about with the app name and the installed versionName.
        assertEquals("ShowMeIt, version 1.0", text.getText().toString());
        shadowOf(about).clickMenuItem(android.R.id.home);
        // isFinishing shows that the up arrow reached onBackPressed, which finishes the activity.
        assertTrue(about.isFinishing());
    }

    @Test
    public void startingTheAppStartsAcra() {
        assertTrue(app instanceof MyApplication);
        assertNotNull(ACRA.getErrorReporter());
    }
}
