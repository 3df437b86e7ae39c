/*
 * Starts the X5 browser core and reports the outcome to an X5InitListener. init shows a loading
 * dialog, registers a download listener, arms a 20-second timeout and calls
 * QbSdk.initX5Environment. Whichever of the timeout or onViewInitFinished arrives first sets
 * isInited, sends onInitSuccess or onInitFail and closes the dialog. Whichever comes second does
 * nothing. A separate TbsListener reports onX5InstalledSuccess when the core has been installed.
 */
package com.eltator.x5webview;

import android.app.Activity;
import android.util.Log;

import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.gamesdk.widget.TwLoadingDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public class X5Init {
    private Activity mActivity;
    private boolean isShowDialog;
    private String dialogMsg;
    private boolean isInited;

    public X5Init(X5InitBuilder builder) {
        mActivity = builder.mActivity;
    }

    public void init(final X5InitListener callback) {
        // With no activity the listener hears only onInitFail, with no onInitStart before it;
        // callback itself must be non-null on both branches.
        if (mActivity == null) {
            callback.onInitFail();
        } else {
            callback.onInitStart();
            setX5coreDownloadlistener(callback);
            // The dialog text is the string resource init_X5SDK, resolved through
            // TwUtils.addRInfo; false is passed as the dialog's third argument.
            TwLoadingDialog.showDialogForLoading(mActivity, mActivity.getString(TwUtils.addRInfo(mActivity, "string", "init_X5SDK")), false);
            TimerUtil timerUtil = new TimerUtil();
            timerUtil.startTimer(new Runnable() {
                @Override
                public void run() {
                    // isInited is the one-shot flag shared with onViewInitFinished. If this fires
                    // first, after 20*1000 = 20000 ms, failure is reported and a later core result
                    // is dropped.
                    if (!isInited) {
                        isInited = true;
                        if (callback != null) {
                            //初始化失败
                            Log.i("eltator", "X5初始化失败,调用原生webview");
                            callback.onInitFail();
                        }
                        TwLoadingDialog.cancelDialogForLoading();
                    }
                }
            }, 20*1000);
            //是否允许wifi以外的环境下载x5内核
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean is_sucess) {
                    //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    Log.i("eltator", " onViewInitFinished is " + is_sucess + "  x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核");
                    // After the timeout has already fired this branch is skipped, so a late
                    // success never reaches the listener.
                    if (!isInited) {
                        isInited = true;
                        if (is_sucess) {
                            //初始化成功
                            if (callback != null) {
                                Log.i("eltator", "x5內核初始化成功");
                                callback.onInitSuccess();
                            }
                        } else {
                            //初始化失败
                            if (callback != null) {
                                Log.i("eltator", "x5內核初始化不成功, x5内部自动切换到原生webview");
                                callback.onInitFail();
                            }
                        }
                        TwLoadingDialog.cancelDialogForLoading();
                    }
                }

                @Override
                public void onCoreInitFinished() {
                    Log.i("eltator", "X5 QbSdk onCoreInitFinished");
                }
            };
            QbSdk.initX5Environment(mActivity.getApplicationContext(), cb);
        }

    }

    /**
     * 设置x5内核下载监听器
     */
    private void setX5coreDownloadlistener(final X5InitListener callback) {
        QbSdk.setTbsListener(new TbsListener() {
            // isInstallFinish and downLoadProgress must both be set before onX5InstalledSuccess is
            // sent; hasCallbacked keeps the install path from sending it twice.
            private boolean isInstallFinish = false;
            private int downLoadProgress = 0;
            boolean hasCallbacked = false;

            @Override
            public void onDownloadFinish(int i) {
                Log.i("eltator", "X5 core download onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.i("eltator", "X5 core download onInstallFinish");
                isInstallFinish = true;
                // hasCallbacked is set before the test. The success call is therefore made only
                // when a progress event has already arrived before the install. An install seen
                // first blocks the later report from onDownloadProgress.
                if (hasCallbacked == false) {
                    hasCallbacked = true;
                    if (isInstallFinish && downLoadProgress == 100) {
                        //x5内核安装成功
                        callback.onX5InstalledSuccess();
                    }
                }

            }

            @Override
            public void onDownloadProgress(int progress) {
                Log.i("eltator", "X5 core download onDownloadProgress is " + progress);
                downLoadProgress = 100;
                if (hasCallbacked == false) {
                    if (isInstallFinish && downLoadProgress == 100) {
                        //x5内核安装成功
                        callback.onX5InstalledSuccess();
                    }
                }
            }
        });
    }
}
