/*
 * Shows a grid of images, and a tap opens a dialog offering two actions for that image. The chosen
 * action is sent through DataSender on a new background thread, tagged with a path that says
 * whether the image should be set or opened now. DataSender reports back through
 * onSendStatusChange, which moves to the UI thread. A successful set stores the image's position
 * in AppPreferences and redraws the grid so its checkmark moves, and any failed send shows a
 * connection toast.
 */
package com.belvirex.showmeit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.belvirex.showmeit.Items.SendData;
import com.belvirex.showmeit.Items.SendImgData;
import com.belvirex.showmeit.adapters.SelectAdapter;
import com.belvirex.showmeit.dialogs.SelectDialog;
import com.belvirex.showmeit.linsteners.DataSenderStatusListener;
import com.belvirex.showmeit.linsteners.SelectDialogListener;
import com.belvirex.showmeit.preferences.AppPreferences;
import com.belvirex.showmeit.preferences.SettingsActivity;
import com.belvirex.showmeit.utils.AboutActivity;
import com.belvirex.showmeit.utils.DataSender;
import com.belvirex.showmeit.utils.Utility;
import com.belvirex.showmeit.widgets.AutofitRecyclerView;

import static com.belvirex.showmeit.constants.Constants.PATH_IMG_DATA_ITEM_OPEN;
import static com.belvirex.showmeit.constants.Constants.PATH_IMG_DATA_ITEM_RECEIVED;

public class MainActivity extends ActionBarActivity implements DataSenderStatusListener, SelectDialogListener {

    /**
     * Grid order: an item's index here is the position shown by the adapter, sent as pos and
     * stored as the displayed item.
     */
    private final int[] IMG_IDS = new int[]{
            R.drawable.smile_happy,
            R.drawable.smile_sonrientes,
            R.drawable.smile_mult,
            R.drawable.heart_red,
            R.drawable.heart_ornament,
            R.drawable.fuck_pen,
            R.drawable.fuck_mult,
            R.drawable.go_go_go
    };
    /**
     * Dialog choices in order; onItemClick relies on index 0 meaning set and index 1 meaning open
     * now.
     */
    private final int[] SELECT_DATA = new int[]{
            R.string.text_set_image,
            R.string.text_open_now_image
    };
    private DataSender mDataSender;
    private SelectAdapter mSelectAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Utility.setStatusBarCustomColor(this);
        mDataSender = new DataSender(this, this);
        AutofitRecyclerView recyclerView = (AutofitRecyclerView) findViewById(R.id.recycler_list);

        mSelectAdapter = new SelectAdapter(this, IMG_IDS, mSelectItemClickListener);
        recyclerView.setAdapter(mSelectAdapter);

    }

    private SelectAdapter.SelectItemClickListener mSelectItemClickListener = new SelectAdapter.SelectItemClickListener() {
        @Override
        public void onClick(int pos) {
            openSelectDialog(pos);

        }
    };

    /**
     * Builds the dialog arguments: labels resolved from SELECT_DATA in the same order, and the
     * tapped grid position, which onItemClick expects back as its data object.
     */
    private void openSelectDialog(int pos) {
        String[] data = new String[SELECT_DATA.length];
        for (int i = 0; i < SELECT_DATA.length; i++) {
            data[i] = getString(SELECT_DATA[i]);
        }
        Bundle args = new Bundle();
        args.putStringArray("list", data);
        args.putInt("data", pos);
        SelectDialog selectDialog = new SelectDialog();
        selectDialog.setArguments(args);
        selectDialog.show(getFragmentManager(), "selectActionDialog");
    }

    /**
     * Sending runs on a fresh thread so the UI thread does not wait on it; the status callback is
     * moved back to the UI thread in onSendStatusChange.
     */
    private void sendImg(final int pos, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
              mDataSender.sendImg(new SendImgData(path, IMG_IDS[pos], pos));
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            // Opens the app's store listing through the market scheme; if no app handles that
            // Intent, the ActivityNotFoundException branch opens the store web page instead.
            case R.id.action_rating:
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onSendStatusChange(final boolean isSended, final SendData sendData) {
        // Status may arrive off the UI thread, and the Toast and adapter refresh in
        // setStatusChange must run on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                setStatusChange(isSended, sendData);
            }
        });

    }

    @Override
    public void onItemClick(int index, Object data) {
        // Null data means no position came back, so the choice is ignored; otherwise data must be
        // an Integer, since the cast unboxes it.
        if (data != null) {
            int pos = (int) data;

            // Index follows SELECT_DATA order: 0 sends to the show path, 1 to the open path, and
            // any other index does nothing.
            switch (index) {
                case 0:
                    sendImg(pos, PATH_IMG_DATA_ITEM_RECEIVED);
                    break;
                case 1:
                    sendImg(pos, PATH_IMG_DATA_ITEM_OPEN);
                    break;
            }
        }
    }

    private void setStatusChange(boolean isSended, SendData sendData) {

        if (isSended) {
            // Only a successful set changes the stored selection; a successful open-now leaves the
            // checkmark where it was. In this activity only sendImg sends, always with
            // SendImgData, so the cast below holds.
            if (sendData != null && sendData.getPath().equals(PATH_IMG_DATA_ITEM_RECEIVED)) {
                int pos = ((SendImgData) sendData).getPosId();
                // Storing the position and redrawing lets onBindViewHolder move the checkmark;
                // confirming pos 3, for example, checks the fourth image.
                AppPreferences.getInstance(this).setDisplayItemIndex(pos);
                mSelectAdapter.notifyDataSetChanged();
            }
        } else {
            // Any failed send, set or open, gets this toast.
            Toast.makeText(this, getString(R.string.message_text_bad_connection_to_wear), Toast.LENGTH_SHORT).show();
        }
    }
}
