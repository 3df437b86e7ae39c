/*
 * Stand-in for the maker's log-report server client, which is not rebuilt here: it reports
 * nothing.
 */
package com.eltator.logreport;

import android.app.Activity;
import android.os.Bundle;

public class LogReportUtils {
    private static final LogReportUtils instance = new LogReportUtils();

    public static LogReportUtils getDefault() {
        return instance;
    }

    public void initLogReport(Activity activity, Bundle savedInstanceState) {
    }
}
