/*
 * Routes clicks on the shop editing screen to saving, leaving, or a sub-editor for one shop field.
 * Saving is chained through EditShopActivity.uploadStep: this listener sets it before calling
 * startThread, and EditShopHandler reads it when the upload reply arrives to decide what runs
 * next. Field editors are started from the static EditShopActivity.instance and get the current
 * text of the matching view.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

/**
 * 修改商店项控件点击事件
 */
final class EditShopClickListener implements View.OnClickListener {

	final EditShopActivity activity;

	private EditShopClickListener(EditShopActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only gives this constructor a signature distinct from the
	 * private one.
	 */
	EditShopClickListener(EditShopActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {
		case R.id.save_btn:
			// Nothing is shown or sent unless checkInput accepts the form.
			if (EditShopActivity.checkInput(activity)) {
				activity.showLoadingDialog(activity.getResources().getString(R.string.tips_saving));
				// The icon is compared with the value in MainProfileActivity.shopInfo first, so a
				// changed icon uploads as step 1. If only the background changed, it uploads as
				// step 2. If neither changed, saveShop runs at once with no upload.
				if (!activity.iconUrl.equals((String) MainProfileActivity.shopInfo.get("icon"))) {
					activity.uploadStep = 1;
					EditShopActivity.startThread(activity, activity.iconUrl);
				} else if (!activity.iconBg.equals((String) MainProfileActivity.shopInfo.get("iconbg"))) {
					activity.uploadStep = 2;
					EditShopActivity.startThread(activity, activity.iconBg);
				} else {
					EditShopActivity.saveShop(activity);
				}
			}

			break;
		case R.id.iv_back:
			activity.confirmExit();
			break;
		case R.id.shop_portrait_rl:
			Intent iconintent = new Intent(EditShopActivity.instance, SelectPhotoActivity.class);
			iconintent.putExtra("number", 1);
			// The picked photo comes back to the activity under request code 0.
			activity.startActivityForResult(iconintent, 0);

			break;
		case R.id.shop_picture_rl:

			ChangePhotoActivity.startPhotoEdit(EditShopActivity.instance, activity.iconBg);
			break;
		case R.id.shop_name_rl:
			// The key names the field, and the last argument differs per field: 1 for shop name, 4
			// for service phone, 5 for WeChat.
			EditShareActivity.start(EditShopActivity.instance, "shopname", activity.shopNameView.getText().toString(), "请输入您的店铺名称", 1);
			break;
		case R.id.dianpu_contact_rl:
			EditShareActivity.start(EditShopActivity.instance, "service_phone", activity.contactView.getText().toString(), "请输入客服电话", 4);
			break;
		case R.id.wechat_number_rl:
			EditShareActivity.start(EditShopActivity.instance, "wechat", activity.wechatView.getText().toString(), "请输入您的微信号", 5);
			break;
		case R.id.shop_advocate_rl:

			EsShopNoticeActivity.start(EditShopActivity.instance, activity.announcement);
			break;
		case R.id.wechat_name_rl:
			Intent intentEnsure = new Intent(EditShopActivity.instance, EnsureActivity.class);
			activity.startActivity(intentEnsure);

			break;

		}

	}

}
