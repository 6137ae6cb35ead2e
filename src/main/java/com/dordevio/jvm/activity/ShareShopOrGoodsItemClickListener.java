/*
 * Shares the current shop or product to the channel at the clicked position, showing a loading
 * dialog first. Positions 0 to 2 check that the target app package is installed and, if it is not,
 * close the dialog and ask the user to install it; 3 and 4 start sharing without a check; 5 opens
 * the system SMS composer.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dordevio.jvm.common.ActivityHelper;

final class ShareShopOrGoodsItemClickListener implements OnItemClickListener{
	final ShareShopOrGoodsActivity	activity;

	ShareShopOrGoodsItemClickListener(ShareShopOrGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is shown before the switch, so each branch that does not go on to share has
		// to dismiss it itself.
		activity.showLoadingDialog("正在分享，请稍后...");
		switch (position) {
			case 0:
				if (ActivityHelper.isAppInstalled(activity.getApplicationContext(), "com.sina.weibo")) {
					activity.shareToWeibo();
				} else {
					activity.dismissLoadingDialog();
					activity.showToast("请安装新浪客户端后，再尝试...");
				}
				break;
			case 1:// 分享到微信
				if (ActivityHelper.isAppInstalled(activity.getApplicationContext(), "com.tencent.mm")) {
					activity.shareToWechat();
				} else {
					activity.dismissLoadingDialog();
					activity.showToast("请安装微信客户端后，再尝试...");
				}
				break;
			case 2:
				// Positions 1 and 2 check the same package.
				if (ActivityHelper.isAppInstalled(activity.getApplicationContext(), "com.tencent.mm")) {
					activity.shareToWechatMoments();
				} else {
					activity.dismissLoadingDialog();
					activity.showToast("请安装微信客户端后，再尝试...");
				}
				break;
			case 3:// 分享到QQ好友
				activity.shareToQQ();
				break;
			case 4:// 分享到QQ空间
				activity.shareToQZone();
				break;
			case 5:
				// 调用系统发送短信
				activity.dismissLoadingDialog();
				// "smsto:" with no number lets the user pick the recipient, and shareContent
				// becomes the message body.
				Uri uri = Uri.parse("smsto:");
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra("sms_body", activity.shareContent);
				activity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
