/*
 * Gathers static helpers around one image path rule: getImgFile maps a name to <name>.png in the
 * app's files directory, where saveImg writes, checkImg looks and ImageActivity reads. Opening an
 * image and running SensorService follow AppPreferences: the stored image name, the vibration flag
 * and the enable flag.
 */
package com.belvirex.showmeit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;

import com.belvirex.showmeit.ImageActivity;
import com.belvirex.showmeit.R;
import com.belvirex.showmeit.preferences.AppPreferences;
import com.belvirex.showmeit.services.SensorService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utility {

    private static final String TAG = "Utility";
    private static final long VIBRATE_MS = 200;

    public static void setStatusBarCustomColor(Activity activity) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The custom color shows only when the window draws the system bar backgrounds.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.status_bar));
        }
    }

    /**
     * Where the watch keeps a received image: a PNG under its name in the app's own files.
     */
    public static File getImgFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".png");
    }

    public static boolean checkImg(Context context, String name) {
        return getImgFile(context, name).exists();
    }

    public static void saveImg(Context context, Bitmap bitmap, String name) {
        // An IOException is logged and swallowed, so the caller gets no sign that the save failed.
        try {
            FileOutputStream out = new FileOutputStream(getImgFile(context, name));
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + name, e);
        }
    }

    /**
     * Shows the current image; nothing opens before the first image is set.
     */
    public static void startImg(Context context) {
        String name = AppPreferences.getInstance(context).getImgName();
        if (name != null) {
            startImg(context, name);
        }
    }

    /**
     * Services call this too, so the image screen opens in a new task.
     */
    public static void startImg(Context context, String name) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(ImageActivity.EXTRA_IMG_NAME, name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Vibrates for VIBRATE_MS, 200 ms, after the screen is requested, and only when the stored
        // flag is on.
        if (AppPreferences.getInstance(context).getIsVibration()) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MS);
        }
    }

    public static void updateSensorService(Context context) {
        Intent intent = new Intent(context, SensorService.class);
        // Call after each change to the enable flag; startService on a running service just
        // delivers another start command, and stopService on a stopped one returns false.
        if (AppPreferences.getInstance(context).getIsEnable()) {
            context.startService(intent);
        } else {
            context.stopService(intent);
        }
    }
}
