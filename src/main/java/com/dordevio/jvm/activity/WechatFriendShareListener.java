/*
 * Reports each outcome of a ShareSDK share through the activity's toast and a debug log line under
 * a fixed tag. The platform, action code and result map are never read.
 */
package com.dordevio.jvm.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Same toasts and log lines as WechatMomentsShareListener, with the toast shown before logging. Change
 * both classes together or the two WeChat paths report differently.
 */
final class WechatFriendShareListener implements PlatformActionListener {
    final ShareShopOrGoodsActivity activity;

    WechatFriendShareListener(ShareShopOrGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        this.activity.showToast("分享到微信成功！");
        Log.d("aaaaaaaaa", "分享到微信成功！");
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        // The throwable is neither logged nor shown, so the cause of the failure is lost here.
        this.activity.showToast("分享到微信失败！");
        Log.d("aaaaaaaaa", "分享到微信失败！");
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        // The toast text is the shared, generic cancel message, while the log line names WeChat.
        this.activity.showToast("已经取消分享！");
        Log.d("aaaaaaaaa", "取消分享到微信！");
    }
}
