/*
 * Asks the user, one at a time, for five fixed runtime permissions and reports when all are
 * granted. init fills unGrantedPermissionList with the ones not yet granted, and
 * isNeedrequestPermissons then asks for the list head with request code 1. The host activity must
 * forward its permission results to onRequestPermissionsResult, which drops the head on a grant
 * and asks for the next. A denial shows a dialog that either closes the activity or asks again,
 * and after repeated denials it opens the system settings page instead; the activity must forward
 * that page's return to onActivityForResult. All state lives in one shared instance until
 * onDestroy clears it.
 */
package com.eltator.gamesdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.eltator.gamesdk.dialog.TwCommomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:  动态权限管理类
 * 申请的权限包括SD存储读写，手机信息，短信读写
 */
public class PermissionManager {
    /**
     * Request code for the app settings screen opened by toSetPermission; onActivityForResult acts
     * only on this code.
     */
    public static final int PERMISSIONREQUEST = 10086;
    private static PermissionManager instance = null;
    private int mRejectTime = 0;//用户拒绝的次数，>2之后再次点击需要跳到设置里授权
    /**
     * The order here sets the order of the prompts, since init keeps it and only the list head is
     * ever requested.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_SMS,
            Manifest.permission.SEND_SMS};

    /**
     * 初始化时保存的权限,当用户进行同意和拒绝时会将该集合进行改变
     */
    private List<String> unGrantedPermissionList = new ArrayList<>();

    /**
     * 获取单例
     *
     * @return
     */
    public static PermissionManager getDefault() {
        // Lazily creates the shared instance on first use; onDestroy resets it, so the next call
        // builds a fresh one with an empty list and a zero reject count.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                instance = new PermissionManager();
            }
        }
        return instance;
    }

    /**
     * 初始化动态权限类
     *
     * @param context
     */
    public void init(Context context) {
        // Clearing first lets init run again without duplicating entries; it must run before
        // isNeedrequestPermissons, which otherwise sees an empty list and asks for nothing.
        unGrantedPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissionList.add(permissions[i]);
            }
        }
    }

    /**
     * 判断当前权限是否需要申请
     *
     * @param activity
     */
    public boolean isNeedrequestPermissons(Activity activity) {
        boolean isNeedRequestPermission = false;
        // Below Android 6.0 no prompt is issued and false is returned, even if the list is
        // non-empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("eltator", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.M");
            if (unGrantedPermissionList.size() != 0) {
                // Only the head is requested, with code 1; the rest are asked for one by one from
                // onRequestPermissionsResult as each grant comes back.
                String permission = unGrantedPermissionList.get(0);
                Log.i("eltator", "requestPermissions is " + permission);
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
                isNeedRequestPermission = true;
            }
        }
        return isNeedRequestPermission;
    }

    /**
     * 判断所有需要的权限是否已经授予
     *
     * @param activity
     * @return
     */
    public boolean isPermissionResultByGranted(Activity activity) {
        // Queries the system directly for all five permissions rather than consulting
        // unGrantedPermissionList, so it also reflects grants made in the settings screen.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 核实所有权限都已经拿到
     *
     * @param activity
     */
    private void checkAllpermission(Activity activity) {
        // 检查该权限是否已经获取
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
        if (result == PackageManager.PERMISSION_GRANTED) {
            Log.i("eltator", "READ_EXTERNAL_STORAGE is GRANTED");
        } else {
            Log.i("eltator", "READ_EXTERNAL_STORAGE is denied");
        }
        result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
        if (result == PackageManager.PERMISSION_GRANTED) {
            Log.i("eltator", "WRITE_EXTERNAL_STORAGE is GRANTED");
        } else {
            Log.i("eltator", "WRITE_EXTERNAL_STORAGE is denied");
        }
        result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
        if (result == PackageManager.PERMISSION_GRANTED) {
            Log.i("eltator", "READ_PHONE_STATE is GRANTED");
        } else {
            Log.i("eltator", "READ_PHONE_STATE is denied");
        }
        result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS);
        // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
        if (result == PackageManager.PERMISSION_GRANTED) {
            Log.i("eltator", "READ_SMS is GRANTED");
        } else {
            Log.i("eltator", "READ_SMS is denied");
        }
        result = ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS);
        // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
        if (result == PackageManager.PERMISSION_GRANTED) {
            Log.i("eltator", "SEND_SMS is GRANTED");
        } else {
            Log.i("eltator", "SEND_SMS is denied");
        }
    }

    /**
     * 权限请求回调
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @param callback
     */
    public void onRequestPermissionsResult(Activity activity, int
            requestCode, String[] permissions, int[] grantResults, PermissionListener callback) {

        // Each request here carries one permission, but a prompt that was cut short (by a rotation,
        // say) comes back with empty arrays.
        Log.i("eltator", "onRequestPermissionsResult,permissions is " + Arrays.toString(permissions) + ", grantResults = " + Arrays.toString(grantResults));
        // Only results for code 1, the code every requestPermissions call here uses, are handled;
        // with a null callback the whole result is ignored.
        if (requestCode == 1) {
            if (callback != null) {
                // An empty list means nothing was outstanding, so success is reported straight
                // away.
                if (unGrantedPermissionList.size() == 0) {
                    callback.onAllPermissionGranted();
                } else {
                    // An empty answer is taken as a denial of the permission at the list head.
                    String askedPermission = permissions.length > 0 ? permissions[0] : unGrantedPermissionList.get(0);
                    if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) { // Permission request was denied.
                        // Both branches show the same dialog, so a denial with "don't ask again"
                        // is handled like a plain one.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, askedPermission)) {
                            //提示用户需要重新允许权限申请
                            showRequestDialog(activity, askedPermission);
                        } else {
                            //用户拒绝且不再提醒时同样弹框提示
                            showRequestDialog(activity, askedPermission);
                        }
                    } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Drops the head on the assumption that it is the permission just granted,
                        // which holds because only the head is ever requested. For example, with
                        // READ_SMS and SEND_SMS outstanding, a grant of READ_SMS leaves SEND_SMS,
                        // which is requested next.
                        unGrantedPermissionList.remove(0);
                        if (unGrantedPermissionList.size() == 0) {
                            callback.onAllPermissionGranted();
                            // Runs after the callback and only logs the final state of each
                            // permission.
                            checkAllpermission(activity);
                        } else {
                            String permission = unGrantedPermissionList.get(0);
                            Log.i("eltator", "requestPermissions is " + permission);
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
                        }
                    }
                }
            }
        }
    }


    /***
     * 展示对话框提醒用户开启权限
     * 提示信息汉字根据不同的权限做不同的显示
     * @param activity
     * @param permission
     */
    private void showRequestDialog(final Activity activity, String permission) {
        String msg = seletPermissionMsg(permission);
        // The left button dismisses the dialog and finishes the activity; the right one asks again
        // or opens settings.
        TwCommomDialog.getDefault().setContent(msg).setTitle("权限设置").setTextSize(16).setDiaCancelable(false).setLiftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TwCommomDialog.getDefault().dismiss();
                activity.finish();
            }
        }).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwCommomDialog.getDefault().dismiss();

                //判断申请权限拒绝几次了，拒绝多次后跳到设置中手动打开权限，否则再次申请权限
                if (mRejectTime >= 3) {
                    toSetPermission(activity);
                } else {
                    // Re-requests with code 1, so the answer returns to onRequestPermissionsResult
                    // and the list head is asked for again.
                    isNeedrequestPermissons(activity);
                }
                mRejectTime++;
            }
        }).
                show(activity.getFragmentManager(), "showRequestDialog");
    }

    /**
     * 跳转到应用设置界面手动授权
     */
    private void toSetPermission(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI for this app makes the settings page open on its own details screen.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Started for a result so that returning from settings reaches onActivityForResult with
        // PERMISSIONREQUEST, if the host activity forwards it.
        activity.startActivityForResult(intent, PERMISSIONREQUEST);
    }

    /**
     * 提示信息
     *
     * @param permission
     * @return
     */
    private String seletPermissionMsg(String permission) {
        // An unknown permission falls to the default case and yields the prefix and suffix with
        // nothing between them.
        String msg = "当前游戏缺少必要的";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                msg += "读取储存卡权限";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                msg += "写入储存卡权限";
                break;
            case Manifest.permission.READ_PHONE_STATE:
                msg += "获取手机信息权限";
                break;
            case Manifest.permission.READ_SMS:
                msg += "读取手机短信权限";
                break;
            case Manifest.permission.SEND_SMS:
                msg += "发送手机短信权限";
                break;
            default:
                break;
        }
        msg += ",请您允许所需要的权限才能正常游戏，请点击【确定】按钮进行权限授权";
        return msg;
    }

    /**
     * 在onActivityForResult里进行再次check是否拿到了权限
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityForResult(Activity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PERMISSIONREQUEST:
                // Coming back from settings re-prompts for the list head; if the user granted it
                // there, the system answers with a grant and the chain continues through
                // onRequestPermissionsResult.
                isNeedrequestPermissons(activity);
        }
    }

    /**
     * 对象真正销毁的时候进行调用
     */
    public void onDestroy() {
        // Only drops the static reference; a caller still holding the old instance keeps its list
        // and counter.
        instance = null;
    }

}
