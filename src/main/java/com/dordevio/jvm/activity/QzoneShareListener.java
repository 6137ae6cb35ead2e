/*
 * Reports the result of a ShareSDK share to QQ space to the user. Each of the three callbacks
 * shows a toast on ShareShopOrGoodsActivity and writes a debug log line.
 */
package com.dordevio.jvm.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class QzoneShareListener implements PlatformActionListener {
    final ShareShopOrGoodsActivity activity;

    QzoneShareListener(ShareShopOrGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        this.activity.showToast("分享到QQ空间成功！");
        Log.d("aaaaaaa", "分享到QQ空间成功！");
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        this.activity.showToast("分享到QQ空间失败！");
        // If getMessage returns null, string concatenation makes the log line end in the text
        // null.
        Log.d("aaaaaaa", "分享到QQ空间失败！,throable=" + throwable.getMessage());
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        this.activity.showToast("已经取消分享！");
        Log.d("aaaaaaa", "取消分享到QQ空间！");
    }
}
