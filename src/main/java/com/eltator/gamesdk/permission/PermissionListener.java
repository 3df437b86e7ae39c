package com.eltator.gamesdk.permission;

public interface PermissionListener {
    void onAllPermissionGranted();
}
