package com.belvirex.showmeit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private SharedPreferences sPref;
    private static AppPreferences pref;

    /**
     * Only the first caller's context is used; later ones get the same instance.
     */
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
        // commit writes before returning, so the new index is stored when the adapter rebinds.
        editor.commit();
    }

    public int getDisplayItemIndex() {
        // Defaults to 0, the first tile, when nothing has been saved.
        return sPref.getInt("DisplayItemIndex", 0);
    }
}
