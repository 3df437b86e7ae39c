/*
 * Base for the game's full-screen activities: on create it removes the title bar, applies the
 * orientation read from the manifest metadata key H5GAME_ORIENTATION, sets full screen and keeps
 * the screen on.
 */
package com.eltator.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.mobile.util.OrientationUtil;

/**
 * 统一设置 游戏画面的各种属性
 */
public class EltatorH5BaseActivity extends Activity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so subclasses call
		// setContentView only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
		//设置游戏横竖屏
		setOrientation();
		//全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	/**
	 * 设置游戏横竖屏
	 */
	private void setOrientation() {
		// 设置游戏横竖屏
		String gameOrientation = TWHttpUtils.getStringFromMateData(this, "H5GAME_ORIENTATION");
		new OrientationUtil().setOrientation(this,gameOrientation);
	}

}
