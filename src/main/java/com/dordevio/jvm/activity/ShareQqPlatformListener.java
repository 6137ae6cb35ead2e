/*
 * Reports the outcome of a share through ShareSDK's callbacks: each outcome shows a toast on
 * ShareShopOrGoodsActivity and writes a debug log under the tag "aaaaaaaaaa".
 */
package com.dordevio.jvm.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareQqPlatformListener implements PlatformActionListener{
	final ShareShopOrGoodsActivity	activity;

	ShareQqPlatformListener(ShareShopOrGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(Platform arg0, int arg1) {
		activity.showToast("已经取消分享！");
		Log.d("aaaaaaaaaa", "取消QQ！");
	}

	@Override
	public final void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		activity.showToast("分享到qq成功！");
		Log.d("aaaaaaaaaa", "分享到qq成功！");
	}

	@Override
	public final void onError(Platform arg0, int arg1, Throwable arg2) {
		activity.showToast("分享到qq失败！");
		Log.d("aaaaaaaaaa", "分享到qq失败！");
	}
}
