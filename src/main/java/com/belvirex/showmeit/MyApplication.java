package com.belvirex.showmeit;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formUri = "http://reports.example/crash_showmeit_mobile.php")
public class MyApplication extends Application {
    /**
     * ACRA is started when the app process starts, so later crashes get reported.
     */
    @Override
    public void onCreate() {
        // The following line triggers the initialization of ACRA
        ACRA.init(this);
    }
}
