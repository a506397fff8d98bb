/*
 * Turns wrist tilt, read from the gravity sensor, into a four-state machine kept in actionStatus.
 * The first onStartCommand registers the listener, and each sensor event tests the x component
 * against a threshold whose sign depends on the handedness in AppPreferences. Holding the tilt
 * moves STOP to RESUME and, after 1 ms, to START, where Utility.startImg is called; leaving it
 * moves START to PAUSE and, after 800 ms, to STOP. pauseRunnable carries out those delayed steps,
 * and reversing within the delay cancels it and restores the previous state. MyBinder hands bound
 * clients this instance.
 */
package com.belvirex.showmeit.services;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.belvirex.showmeit.preferences.AppPreferences;
import com.belvirex.showmeit.utils.Utility;

public class SensorService extends Service implements SensorEventListener {

    private final String TAG = "SensorService";

    private SensorManager sensorManager;
    public ActionStatus actionStatus = ActionStatus.ACTION_STOP;
    private Handler mHandler = new Handler();

    private MyBinder myBinder = new MyBinder();

    /**
     * Keeps repeated start requests from registering the listener a second time.
     */
    private boolean isServiceStarted = false;

    public class MyBinder extends Binder {
        public SensorService getService() {
            return SensorService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (!isServiceStarted) {
            isServiceStarted = true;

            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // When the system kills and recreates the service, the new instance starts with the flag
        // false and registers the listener again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            boolean isRightHand = AppPreferences.getInstance(SensorService.this).getIsRightHand();

            // For a right hand, x = -9.0 counts as tilted and -8.0 does not; for a left hand the
            // sign is mirrored, so 9.0 counts.
            if ((isRightHand && event.values[0] < -8.5) || (!isRightHand && event.values[0] > 8.5)) {
                // Events keep arriving while the pose holds, so these checks let only a change of
                // pose reach doAction.
                if (actionStatus != ActionStatus.ACTION_START && actionStatus != ActionStatus.ACTION_RESUME) {
                    doAction(ActionStatus.ACTION_RESUME);
                }
            } else {
                if (actionStatus != ActionStatus.ACTION_STOP && actionStatus != ActionStatus.ACTION_PAUSE) {
                    doAction(ActionStatus.ACTION_PAUSE);
                }
            }

        }
    }

    /**
     * Records action as the new status at the end, except when a pending PAUSE or RESUME is undone
     * by an early return.
     */
    private void doAction(ActionStatus action) {
        switch (action) {
            case ACTION_STOP:
                stopImg();
                break;

            case ACTION_PAUSE:
                Log.d(TAG, "action = PAUSE");
                // cancel the pending countdown; a resume still pending falls straight back to STOP, otherwise STOP follows after a delay
                mHandler.removeCallbacks(pauseRunnable);
                if (actionStatus == ActionStatus.ACTION_RESUME) {
                    actionStatus = ActionStatus.ACTION_STOP;
                    Log.d(TAG, "action = STOP");
                    return;
                } else {
                    // Example: from START, lowering the wrist records PAUSE; lifting it again
                    // within 800 ms hits the RESUME case, which restores START without a second
                    // startImg call.
                    mHandler.postDelayed(pauseRunnable, 800);
                }
                break;

            case ACTION_RESUME:
                Log.d(TAG, "action = RESUME");
                // cancel the pending countdown; a pause still pending falls straight back to START, otherwise START follows shortly
                mHandler.removeCallbacks(pauseRunnable);
                if (actionStatus == ActionStatus.ACTION_PAUSE) {
                    actionStatus = ActionStatus.ACTION_START;
                    Log.d(TAG, "action = START");
                    return;
                } else {
                    // The runnable reads actionStatus when it runs, so it goes on to START only if
                    // the status is still RESUME at that moment.
                    mHandler.postDelayed(pauseRunnable, 1);
                }
                break;

            case ACTION_START:
                Utility.startImg(SensorService.this);
                break;

            default:
                break;
        }

        actionStatus = action;
    }

    /**
     * Any status other than PAUSE or RESUME at run time makes it do nothing.
     */
    private Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            switch (actionStatus) {
                case ACTION_PAUSE:
                    doAction(ActionStatus.ACTION_STOP);
                    break;

                case ACTION_RESUME:
                    doAction(ActionStatus.ACTION_START);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Reaching STOP only logs here; no image is closed.
     */
    private void stopImg() {
        Log.d(TAG, "STOP IMG");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        // A pause or resume still posted must not run on the destroyed service.
        mHandler.removeCallbacks(pauseRunnable);

        super.onDestroy();
    }


    public enum ActionStatus {
        ACTION_STOP,
        ACTION_PAUSE,
        ACTION_RESUME,
        ACTION_START
    }

}
