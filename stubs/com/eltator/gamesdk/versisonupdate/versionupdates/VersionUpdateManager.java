/*
 * Stand-in for the game's update server check, which is not rebuilt here: checkVersion finds no
 * newer version and does nothing.
 */
package com.eltator.gamesdk.versisonupdate.versionupdates;

import android.app.Activity;

public class VersionUpdateManager {
    private static final VersionUpdateManager instance = new VersionUpdateManager();

    public static VersionUpdateManager getDefault() {
        return instance;
    }

    public void checkVersion(Activity activity) {
    }
}
