/*
 * Receives ShareSDK platform callbacks for a share and only writes a debug log for each outcome
 * under the tag "aaaaaaaaaa"; unlike ShareQqPlatformListener, it shows no toast.
 */
package com.dordevio.jvm.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareSinaPlatformListener implements PlatformActionListener{
	final ShareShopOrGoodsActivity	activity;

	ShareSinaPlatformListener(ShareShopOrGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(Platform arg0, int arg1) {
		// Cancel, completion and error all leave the activity's UI untouched.
		Log.d("aaaaaaaaaa", "取消分享到新浪微博！");
	}

	@Override
	public final void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		Log.d("aaaaaaaaaa", "分享到新浪微博成功！");
	}

	@Override
	public final void onError(Platform arg0, int arg1, Throwable arg2) {
		Log.d("aaaaaaaaaa", "分享到新浪微博失败！");
	}

}
