/*
 * Wraps one private SharedPreferences file holding the displayed item index, an image name and
 * boolean settings. getInstance creates one shared instance on its first call and returns it
 * afterwards, so the contexts passed to later calls are not used. Every setter writes with commit,
 * which saves to disk on the calling thread before returning.
 */
package com.belvirex.showmeit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import static com.belvirex.showmeit.constants.Constants.SETTING_ENABLE;
import static com.belvirex.showmeit.constants.Constants.SETTING_RIGHT_HAND;
import static com.belvirex.showmeit.constants.Constants.SETTING_VIBRATION;

public class AppPreferences {

    private SharedPreferences sPref;
    private static AppPreferences pref;

    public static AppPreferences getInstance(Context context) {

        if (pref == null) {
            pref = new AppPreferences(context);
        }
        return pref;
    }

    public AppPreferences(Context context) {
        sPref = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public void setDisplayItemIndex(int index) {
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt("DisplayItemIndex", index);
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored, which is why the adapter checks the first cell by default.
     */
    public int getDisplayItemIndex() {
        return sPref.getInt("DisplayItemIndex", 0);
    }

    public void setImgName(String name) {
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString("ImgName", name);
        editor.commit();
    }

    public String getImgName() {
        // null until the watch has saved its first image.
        return sPref.getString("ImgName", null);
    }

    /**
     * Stores a setting sent by the phone, "true" or "false", under its preference key.
     */
    public void setPreferencesByKey(String key, String value) {
        SharedPreferences.Editor editor = sPref.edit();
        // Boolean.valueOf gives true only for "true", ignoring case; any other text, including
        // null, stores false.
        editor.putBoolean(key, Boolean.valueOf(value));
        editor.commit();
    }

    // The defaults are those of the checkboxes in pref_general.
    public boolean getIsEnable() {
        return sPref.getBoolean(SETTING_ENABLE, true);
    }

    public boolean getIsRightHand() {
        return sPref.getBoolean(SETTING_RIGHT_HAND, false);
    }

    public boolean getIsVibration() {
        return sPref.getBoolean(SETTING_VIBRATION, true);
    }
}
