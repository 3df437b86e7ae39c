/*
 * Hosts the H5 game: it inflates an X5 or a standard cache WebView layout, chosen by the
 * WEBVIEW_TYPE intent extra, and keeps the ready page over it until the page-load callback fires.
 * SDK init starts at once, or from the permission result when permissions still need requesting.
 * The SDK callbacks drive login, load the game URL built from the logged-in user, reset to the
 * ready page on logout, and show pay and exit prompts. Lifecycle, result, configuration and focus
 * events are each forwarded to TwAPI, and the back key hands off to TwAPI exit instead of
 * finishing.
 */
package com.eltator.mobile.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltator.game.sdk.TWConfig;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TwSDKCallBack;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.permission.PermissionListener;
import com.eltator.gamesdk.permission.PermissionManager;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.versisonupdate.versionupdates.VersionUpdateManager;
import com.eltator.gamesdk.webview.inter.IWebview;
import com.eltator.gamesdk.webview.inter.WebViewLoadProcess;
import com.eltator.gamesdk.webview.webview.H5CacheWebview;
import com.eltator.h5.klqy.R;
import com.eltator.logreport.LogReportUtils;
import com.eltator.mobile.util.ScreenUtil;
import com.eltator.mobile.util.UrlUtil;
import com.eltator.x5webview.H5X5CacheWebview;

/**
 *g2 登陆界面
 */
public class EltatorH5GameActivity extends EltatorH5BaseActivity {
	private IWebview mWebView;
	// 准备页面 需要在图片加载完成且游戏接口初始化后去掉该layout
	private RelativeLayout mReadyPage;
	//权限运行需要获取到实例状态
	private Bundle mSavedInstanceState;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Kept before anything else so initSDK can get the same bundle when it runs later from
		// onRequestPermissionsResult.
		mSavedInstanceState =savedInstanceState;
		super.onCreate(savedInstanceState);
		/********  如果游戏的横竖屏有自转,下面的setRequestedOrientation不要设置 *********/
		if(!ScreenUtil.isScreenChangeOpen(this)){
			// Forces portrait over the orientation the base class applied from metadata, unless
			// ScreenUtil reports screen rotation as open.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		TWConfig.setAppInfo(this);
		/********  设置游戏界面区域  *********/
		setContentView();

		// Both game layouts must contain tw_homepage_readypage and tw_game_webview, or the lookups
		// here and in setContentView fail.
		mReadyPage = findViewById(R.id.tw_homepage_readypage);
		// 未登录时点击准备页面重新弹出登录
		mReadyPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			   // Login re-opens only while no user exists or the last login was not successful;
			   // after a successful login, taps on the ready page do nothing.
			   if(TWSDK.getInstance().getUser()==null||!TWSDK.getInstance().getUser().isSuc()){
			       TwAPI.getInstance().login(EltatorH5GameActivity.this);
				}
			}
		});

		// mWebView is assigned by setContentView() above, so this call must stay after it.
		mWebView.setCallback(new WebViewLoadProcess() {
			@Override
			public void onLoadFinish() {
				Log.i("eltator","onLoadedFinish");
				// Load finish reveals the game and hides the ready page; onLogoutResult reverses
				// this.
				mWebView.setVisibility(View.VISIBLE);
				mReadyPage.setVisibility(View.GONE);
			}
		});

		/********  H5游戏初始化  *********/
        LogReportUtils.getDefault().initLogReport(this,savedInstanceState);
        PermissionManager.getDefault().init(this);
		// When permissions are still needed, init is deferred until onRequestPermissionsResult
		// reports all of them granted.
		if(!PermissionManager.getDefault().isNeedrequestPermissons(this)){
			initSDK(savedInstanceState);
		}
	}
     /**初始化游戏*/
	private void initSDK(Bundle savedInstanceState){
		TwAPI.getInstance().setScreenOrientation(1);
		TwAPI.getInstance().initSDK(this,savedInstanceState, new TwSDKCallBack() {
			// Login is requested for any init code; the code is not checked.
			@Override
			public void onInitResult(int code) {
					//弹出登录界面
					TwAPI.getInstance().login(EltatorH5GameActivity.this);
			}
			@Override
			public void onLoginResult(TwUser user, boolean isSuccess) {
				// 登陆成功
				if (isSuccess) {
					// UrlUtil builds the URL from the returned user; a failed login instead leaves
					// the ready page up, so a tap on it retries.
					String gameUrl = UrlUtil.getUrl(user);
					//登陆成功后无需游戏重复登陆 就直接加载游戏界面
					mWebView.loadwebUrl(gameUrl);
					// 登录成功后进行游戏版本更新
					VersionUpdateManager.getDefault().checkVersion(EltatorH5GameActivity.this);
				} else {
					Toast.makeText(EltatorH5GameActivity.this, "登录失败，请点击再次登陆", Toast.LENGTH_LONG)
							.show();
				}
			}

			@Override
			public void onLogoutResult(int code) {
				// Only code 8 blanks the page, restores the ready page and re-opens login; other
				// codes are ignored.
				if (code == 8) {
					mWebView.loadBlank();
					mReadyPage.setVisibility(View.VISIBLE);
					// 登出直接进行游戏登陆操作
					TwAPI.getInstance().login(EltatorH5GameActivity.this);
				}
			}

			@Override
			public void onPayResult(int code) {
				// Codes other than 10, 11 and 33 show nothing.
				if (code == 10) {
					ToastUtils.toastShow(EltatorH5GameActivity.this, "支付成功");
				} else if (code == 11) {
					ToastUtils.toastShow(EltatorH5GameActivity.this, "支付失败");
				} else if (code == 33) {
					ToastUtils.toastShow(EltatorH5GameActivity.this, "支付取消");
				}
			}

			@Override
			public void onExitResult(boolean isExit) {
                //游戏退出提示框，可修改
				AlertDialog.Builder builder = new AlertDialog.Builder(EltatorH5GameActivity.this);
				builder.setTitle("退出游戏?");
				// Cancelable, so the back key dismisses the dialog and play continues, the same as
				// the positive button's empty handler.
				builder.setCancelable(true);
				builder.setPositiveButton("继续游戏",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
							}
						});
				builder.setNeutralButton("退出游戏",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								EltatorH5GameActivity.this.finish();
								// finish() only closes this activity; System.exit(0) then ends the
								// whole process.
								System.exit(0);
							}
						}
				);
				builder.show();
			}

		}
		);
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// Only request code 1 is passed to PermissionManager; its listener starts initSDK with
			// the bundle saved in onCreate.
			case 1:
				PermissionManager.getDefault().onRequestPermissionsResult(this, requestCode, permissions,grantResults, new PermissionListener() {
					@Override
					public void onAllPermissionGranted() {
						initSDK(mSavedInstanceState);
					}
				});
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TwAPI.getInstance().exit(this);
			// Returning true consumes the back key, so it goes to TwAPI exit instead of the
			// default finish.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// super would finish the activity before the exit dialog lets the player stay.
		TwAPI.getInstance().exit(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TwAPI.getInstance().onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TwAPI.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TwAPI.getInstance().onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		TwAPI.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TwAPI.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.onDestroy();
		PermissionManager.getDefault().onDestroy();
		TwAPI.getInstance().onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		TwAPI.getInstance().onRestart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reads the resource configuration after super has applied newConfig; any other
		// orientation value leaves the backgrounds unchanged.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			mReadyPage.setBackgroundResource(R.drawable.h5background_land);
			mWebView.setBackgroundResource(R.drawable.h5background_land);
		}else if(getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
			mReadyPage.setBackgroundResource(R.drawable.h5background);
			mWebView.setBackgroundResource(R.drawable.h5background);
		}

		TwAPI.getInstance().onConfigurationChanged(newConfig);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TwAPI.getInstance().onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to both PermissionManager and the SDK, permissions first.
		PermissionManager.getDefault().onActivityForResult(this,requestCode,resultCode,data);
		TwAPI.getInstance().onActivityResult(requestCode, resultCode, data);
	}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TwAPI.getInstance().onWindowFocusChanged(hasFocus);
    }

	/**根据webView的类型加载对应游戏界面*/
	private void setContentView(){
		// Only the exact value X5_WEBVIEW selects the X5 layout; a missing or empty value, or any
		// other value such as NORMAL_WEBVIEW, uses game_cache with H5CacheWebview.
		String webviewType=getIntent().getStringExtra("WEBVIEW_TYPE");
		if(!TextUtils.isEmpty(webviewType)){
			 if(webviewType.equals("X5_WEBVIEW")){
				 setContentView(R.layout.game_x5_cache);
				 // The cast needs this layout's tw_game_webview to be of this type, or it throws
				 // ClassCastException.
				 mWebView = (H5X5CacheWebview) findViewById(R.id.tw_game_webview);
				 Log.i("eltator","webviewType = "+webviewType);
			 }else {
				 setContentView(R.layout.game_cache);
				 mWebView = (H5CacheWebview) findViewById(R.id.tw_game_webview);
				 Log.i("eltator","webviewType = "+webviewType);
			 }

		 }else {
		   setContentView(R.layout.game_cache);
		   mWebView = (H5CacheWebview) findViewById(R.id.tw_game_webview);
			 Log.i("eltator","webviewType = "+webviewType);
			}
	}
}
