/*
 * Maps the three ShareSDK outcomes to a toast on the activity and a debug line under a fixed tag.
 * The platform, action code and result map are ignored.
 */
package com.dordevio.jvm.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Shows the result of a WeChat share as a toast plus a debug log. Unlike the QQ Zone listener,
 * errors log no Throwable detail.
 */
final class WechatMomentsShareListener implements PlatformActionListener {
    final ShareShopOrGoodsActivity activity;

    WechatMomentsShareListener(ShareShopOrGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Here the toast comes before the log; onError and onCancel below log first.
        this.activity.showToast("分享到微信成功！");
        Log.d("aaaaaaaaa", "分享到微信成功！");
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        // The throwable argument is not used.
        Log.d("aaaaaaaaa", "分享到微信失败！");
        this.activity.showToast("分享到微信失败！");
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        // All share listeners use the same cancel toast text. Only the log line names WeChat.
        Log.d("aaaaaaaaa", "取消分享到微信！");
        this.activity.showToast("已经取消分享！");
    }
}
