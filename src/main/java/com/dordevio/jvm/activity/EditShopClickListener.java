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

	EditShopClickListener(EditShopActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {
		case R.id.tv_btn_edit_shop:
			if (EditShopActivity.validateInput(activity)) {
				activity.showLoadingDialog(activity.getResources().getString(R.string.tips_saving));
				if (!activity.iconUrl.equals((String) MainProfileActivity.shopInfo.get("icon"))) {
					activity.level = 1;
					EditShopActivity.uploadImage(activity, activity.iconUrl);
				} else if (!activity.iconBg.equals((String) MainProfileActivity.shopInfo.get("iconbg"))) {
					activity.level = 2;
					EditShopActivity.uploadImage(activity, activity.iconBg);
				} else {
					EditShopActivity.saveShop(activity);
				}
			}

			break;
		case R.id.btn_back:
			activity.confirmExit();
			break;
		case R.id.ll_edit_shop_photo:
			Intent iconintent = new Intent(EditShopActivity.instance, SelectPhotoActivity.class);
			iconintent.putExtra("number", 1);
			activity.startActivityForResult(iconintent, 0);

			break;
		case R.id.ll_edit_shop_photo_bg:

			ChangePhotoActivity.startPhotoEdit(EditShopActivity.instance, activity.iconBg);
			break;
		case R.id.ll_edit_shop_name:
			EditShareActivity.start(EditShopActivity.instance, "shopname", activity.shopNameView.getText().toString(), "请输入您的店铺名称", 1);
			break;
		case R.id.ll_edit_shop_contact:
			EditShareActivity.start(EditShopActivity.instance, "service_phone", activity.contactView.getText().toString(), "请输入客服电话", 4);
			break;
		case R.id.ll_edit_shop_wechat:
			EditShareActivity.start(EditShopActivity.instance, "wechat", activity.wechatView.getText().toString(), "请输入您的微信号", 5);
			break;
		case R.id.ll_edit_shop_notice:

			EsShopNoticeActivity.start(EditShopActivity.instance, activity.announcement);
			break;
		case R.id.ll_edit_shop_ensure:
			Intent intentEnsure = new Intent(EditShopActivity.instance, EnsureActivity.class);
			activity.startActivity(intentEnsure);

			break;

		}

	}

}
