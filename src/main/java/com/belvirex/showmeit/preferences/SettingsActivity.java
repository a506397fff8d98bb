/*
 * Hosts a preference screen whose three checkboxes change only after the matching setting has been
 * sent. A user toggle is rejected and its new value is sent through DataSender on a background
 * thread. When the send is reported successful, the checkbox is set from the sent value on the UI
 * thread; a failed send shows a toast and leaves the checkbox unchanged.
 */
package com.belvirex.showmeit.preferences;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belvirex.showmeit.Items.SendData;
import com.belvirex.showmeit.Items.SendSettingData;
import com.belvirex.showmeit.R;
import com.belvirex.showmeit.linsteners.DataSenderStatusListener;
import com.belvirex.showmeit.utils.DataSender;
import com.belvirex.showmeit.utils.Utility;

import static com.belvirex.showmeit.constants.Constants.SETTING_ENABLE;
import static com.belvirex.showmeit.constants.Constants.SETTING_RIGHT_HAND;
import static com.belvirex.showmeit.constants.Constants.SETTING_VIBRATION;

public class SettingsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Utility.setStatusBarCustomColor(this);
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new GeneralPreferenceFragment())
                    .commit();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class GeneralPreferenceFragment extends PreferenceFragment implements DataSenderStatusListener, Preference.OnPreferenceChangeListener {
        private DataSender mDataSender;
        private Context mContext;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
            // Only these three keys get the listener; each must exist in pref_general, or
            // findPreference returns null here.
            findPreference(SETTING_ENABLE).setOnPreferenceChangeListener(this);
            findPreference(SETTING_RIGHT_HAND).setOnPreferenceChangeListener(this);
            findPreference(SETTING_VIBRATION).setOnPreferenceChangeListener(this);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            sendSetting(new SendSettingData(preference.getKey(), String.valueOf(newValue)));
       // Returning false rejects the change, so the checkbox stays as it is until setStatusChange
       // applies the value after a successful send. For example, unchecking vibration sends key
       // vibration_checkbox with "false", since a checkbox's newValue is a Boolean.
       return false;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // DataSender is created here with the inflater's context, which is also kept for the
            // toast.
            mContext = inflater.getContext();
            mDataSender = new DataSender(mContext, this);
            return super.onCreateView(inflater, container, savedInstanceState);


        }

        @Override
        public void onSendStatusChange(final boolean isSended, final SendData sendData) {
            // The callback may arrive after the fragment has left its activity; in that case the
            // result is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        setStatusChange(isSended, sendData);
                    }
                });
            }
        }

        private void setStatusChange(boolean isSended, SendData sendData) {
            if (isSended) {
                // The code expects the path to be the preference key given to SendSettingData, so
                // it selects the checkbox to update.
                String key = sendData.getPath();
                if (key.equals(SETTING_ENABLE) || key.equals(SETTING_RIGHT_HAND) || key.equals(SETTING_VIBRATION)) {
                    // setChecked stores the value without calling onPreferenceChange, so this does
                    // not start another send.
                    boolean value = Boolean.valueOf(((SendSettingData)sendData).getData());
                    ((CheckBoxPreference) findPreference(key)).setChecked(value);
                }
            } else {
                Toast.makeText(mContext, getString(R.string.message_text_bad_connection_to_wear), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs the send off the UI thread; its outcome returns through onSendStatusChange.
         */
        private void sendSetting(final SendSettingData sendData) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mDataSender.sendSetting(sendData);
                }
            }).start();
        }
    }
}
