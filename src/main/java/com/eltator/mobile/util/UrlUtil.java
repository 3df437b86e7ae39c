/*
 * Builds the launch URL for the in-game H5 page. A query string of app id, user identity, session
 * token and device details is appended to the in-game endpoint. The endpoint is also written into
 * the shared BaseService.INGAME field on every call.
 */
package com.eltator.mobile.util;

import android.util.Log;

import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.statistics.util.Util;
import com.eltator.gamesdk.utils.SystemUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtil {

	public static String getUrl(TwUser user){
		// Only the user name and the device brand pass through encode; the other values are
		// inserted exactly as returned, without escaping.
		String params = "appid="+TwBaseInfo.gAppId
				+"&uname="+encode(user.getUsername())
				+"&uid="+user.getUserID()
				+"&sessionid="+user.getToken()
				+"&version="+CommonFunctionUtils.getVersionName(TwBaseInfo.gContext)
				+"&kdVersion="+CommonFunctionUtils.getVersionName(TwBaseInfo.gContext)
				+"&os="+"android"
				+"&imei="+ Util.getDeviceParams(TwBaseInfo.gContext)
				+"&devicebrand="+ encode(SystemUtil.getDeviceBrand())
				+"&system_version="+SystemUtil.getSystemVersion()
				+"&mnos="+SystemUtil.getNetwordType(TwBaseInfo.gContext)
				+"&agent_id="+CommonFunctionUtils.getAgentId(TwBaseInfo.gContext)
				+"&site_id="+CommonFunctionUtils.getSiteId(TwBaseInfo.gContext);
		BaseService.INGAME = BaseService.www+"/api/h5/inGame.php?";
		String model="";
		try {
			// The model is encoded separately and appended last; if encoding fails it stays empty,
			// so the URL ends with "&model=" and no value.
			model = URLEncoder.encode(SystemUtil.getSystemModel(),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.i("eltator", "gameUrl编码异常");
		}
		String gameUrl = BaseService.INGAME+params+"&model="+model;
		// the session id is masked so it does not end up in the log
		Log.i("eltator", "the gameUrl is "+ gameUrl.replace("&sessionid="+user.getToken(), "&sessionid=***"));
		return gameUrl;
	}

	/** A value made safe to stand in the query, so that a space, '&' or '=' in it stays part of it. */
	private static String encode(String value){
		try {
			// String.valueOf turns a null into the text "null" instead of throwing, so a missing
			// name still yields a uname parameter.
			return URLEncoder.encode(String.valueOf(value),"utf-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	
}
