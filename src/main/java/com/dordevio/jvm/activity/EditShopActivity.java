/*
 * Shop profile editor. onCreate fills the name, icon, WeChat and contact rows and the level icons
 * from MainProfileActivity.shopInfo, and sends every row, back and save click to
 * EditShopClickListener. Each edit returns through onActivityResult under its request code and
 * updates the matching string field, and mostly its TextView. A picked photo is cropped, saved to
 * external storage and shown, and its local path becomes iconUrl. checkInput and saveShop let
 * other package code validate these fields and post them with uid and token, and confirmExit asks
 * before leaving.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.common.BitmapDecoder;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.TripleTextDialog;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.widget.pictureprocessing.CircularImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class EditShopActivity extends BaseActivity {

	private CircularImage iconView;
	TextView shopNameView;
	TextView contactView;
	TextView wechatView;
	private RelativeLayout iconLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout announceLayout;
	private RelativeLayout wechatLayout;
	private RelativeLayout iconBgLayout;
	private RelativeLayout contactLayout;
	private RelativeLayout wechatRowLayout;
	private LinearLayout backButton;
	private Button saveButton;
	private LinearLayout levelContainer;
	Handler handler;
	int uploadStep = 0;
	String shopName;
	String announcement;
	String iconUrl;
	String iconBg;
	String contact;
	String wechat;
	private String score;
	
	/**
	 * onActivityResult switches on these request codes, so together with cropRequest they must
	 * stay distinct.
	 */
	private final int photoRequest = 0;
	private final int nameRequest = 1;
	private final int announceRequest = 2;
	private final int iconBgRequest = 3;
	private final int contactRequest = 4;
	private final int wechatRequest = 5;
	
	/**
	 * Assigned in onCreate; saveShop reads preferences and posts through it, so onCreate must have
	 * run first.
	 */
	public static EditShopActivity instance = null;
	/**
	 * Holds the picked image path, then the path of the saved crop, which becomes iconUrl.
	 */
	private String photoPath;

	// 请求码
	private final int cropRequest = 6;

	/**
	 * 确认退出
	 */
	final void confirmExit() {
		// Shown on Back: a dialog with the shop_not_saved text and 是/否 choices, where
		// EditShopNavListener acts on the answer.
		TripleTextDialog tripleTextDialog = new TripleTextDialog(
				EditShopActivity.this, getResources().getString(R.string.shop_not_saved),
				"是", "否");
		tripleTextDialog.setCallback(new EditShopNavListener(this));
		tripleTextDialog.show();
	}

	/**
	 * Starts a new ShopImageUploadThread for the given activity and file path; every call starts
	 * another thread.
	 */
	static void startThread(EditShopActivity activity, String path) {
		new ShopImageUploadThread(activity, path).start();
	}

	/**
	 * 检查店名、店铺图标和店招是否已填写
	 */
	static boolean checkInput(EditShopActivity activity) {
		// Checks run in the order name, iconUrl, iconBg, and only the first gap is reported. The
		// result is true only when all three are set. The name is read from the TextView, not from
		// the shopName field.
		boolean valid = false;
		if (activity.shopNameView.getText().toString().trim().isEmpty()) {
			activity.showToast("请输入店名");
		} else if (activity.iconUrl != null && !activity.iconUrl.isEmpty()) {
			if (activity.iconBg != null && !activity.iconBg.isEmpty()) {
				valid = true;
			} else {
				activity.showToast("请添加店铺店招");
			}
		} else {
			activity.showToast("请添加店铺图标");
		}
		return valid;
	}

	static void saveShop(EditShopActivity activity) {
		// Exceptions are only printed, and replies go to EditShopCallback.
		try {
			RequestParams params = new RequestParams();
			String token = SharedPrefsHelper.getString(instance, "tokens", "");
			params.put("uid", SharedPrefsHelper.getString(instance, "user_id", ""));
			params.put("token", token);
			params.put("nc_cancel", "1");
			params.put("icon", activity.iconUrl);
			params.put("shop_name", activity.shopName);
			params.put("iconbg", activity.iconBg);
			params.put("wechat", activity.wechat);
			params.put("shop_ann", activity.announcement);
			params.put("shop_contact", activity.contact);
			new HttpClient().post(instance, "http://api.example/shop/ShopEdit", params, new EditShopCallback(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 */
	private void cropImage(Uri uri) {
		// Launches the system crop action for a square 150 by 150 image returned inline. It comes
		// back as cropRequest with the bitmap in the data extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, cropRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case photoRequest:
			// Result code 2001 carries a list under photos and the first entry is used, while 2002
			// carries a single path string. Only an existing file goes on to cropping.
			if (resultCode == 2001) {
				photoPath = data.getStringArrayListExtra("photos").get(0)
						.toString();
				System.out.println("photoUrl===" + photoPath);
				File file = new File(photoPath);
				if (file.isFile()) {
					cropImage(Uri.fromFile(file));
				}
			}
			if (resultCode == 2002) {
				photoPath = data.getStringExtra("photos");
				File file = new File(photoPath);
				if (file.isFile()) {
					cropImage(Uri.fromFile(file));
				}
			}
			break;
		case nameRequest:
			if (RESULT_OK == resultCode) {
				shopName = data.getStringExtra("content");
				shopNameView.setText(shopName);
			}
			break;
		case announceRequest:
			if (RESULT_OK == resultCode) {
				// Kept only for saveShop; no view shows the announcement on this screen.
				announcement = data.getStringExtra("content");
			}
			break;
		case iconBgRequest:
			// 缓存头像背景
			if (RESULT_OK == resultCode) {
				// iconBg comes from the person_photo extra and has no view here.
				iconBg = data.getStringExtra("person_photo");
			}
			break;
		case wechatRequest:
			if (RESULT_OK == resultCode) {
				wechat = data.getStringExtra("content");
				wechatView.setText(wechat);
			}
			break;
		case contactRequest:
			if (RESULT_OK == resultCode) {
				contact = data.getStringExtra("content");
				contactView.setText(contact);
			}
			break;
		case cropRequest:
			if (RESULT_OK == resultCode && data != null) {
				Bundle extras = data.getExtras();
				if (null != extras) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					// The current time in milliseconds names the file, so each crop writes a new
					// file.
					String fileName = String.valueOf(new Date().getTime());
					try {
						// mkdir creates only the last folder, the jvm directory under external
						// storage.
						File cfile = new File(Environment
								.getExternalStorageDirectory() + "/jvm/");
						if (!cfile.exists()) {
							cfile.mkdir();
						}
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ "/jvm/"
								+ fileName + ".jpg");
						BufferedOutputStream stream = new BufferedOutputStream(
								new FileOutputStream(file));
						// The first write saves the cropped bitmap at JPEG quality 80.
						photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
						photoPath = file.getPath();
						stream.flush();
						stream.close();

						// The saved file is decoded again through BitmapDecoder with 100 by 100.
						// It is then written back over the same path at quality 80, so photoPath
						// does not change.
						Bitmap bitmap = BitmapDecoder.decodeSampledFile(photoPath, 100, 100);

						File cfile1 = new File(Environment
								.getExternalStorageDirectory() + "/jvm/");
						// 如果文件夹不存在
						if (!cfile1.exists()) {
							// 创建文件夹
							cfile1.mkdir();
						}
						File file1 = new File(photoPath);
						BufferedOutputStream stream1 = new BufferedOutputStream(
								new FileOutputStream(file1));
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream1);
						photoPath = file1.getPath();
						stream1.flush();
						stream1.close();
						// Recycled once written, because Glide loads from the path, not from this
						// bitmap.
						bitmap.recycle();

						// The local path is loaded as is, unlike onCreate, which prefixes the
						// server address.
						Glide.with(this)
								.load(photoPath)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.drawable.ic_default_avatar)
								.into(iconView);

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Set even when extras were null or the write failed; in that case iconUrl holds
				// whatever photoPath held before.
				iconUrl = photoPath;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editshop);
		instance=this;
		AppApplication.getInstance().addActivity(this);
		if (handler == null) {
			handler = new EditShopHandler(this);
		}
		saveButton = (Button) findViewById(R.id.save_btn);
		backButton = (LinearLayout) findViewById(R.id.iv_back);
		levelContainer = (LinearLayout) findViewById(R.id.shoplevel_container_ll);
		iconView = (CircularImage) findViewById(R.id.shop_portrait);
		shopNameView = (TextView) findViewById(R.id.shop_name_tv);
		contactView = (TextView) findViewById(R.id.dianpu_contact_tv);
		wechatView = (TextView) findViewById(R.id.wechat_number_tv);
		iconLayout = (RelativeLayout) findViewById(R.id.shop_portrait_rl);
		nameLayout = (RelativeLayout) findViewById(R.id.shop_name_rl);
		announceLayout = (RelativeLayout) findViewById(R.id.shop_advocate_rl);
		wechatLayout = (RelativeLayout) findViewById(R.id.wechat_name_rl);
		iconBgLayout = (RelativeLayout) findViewById(R.id.shop_picture_rl);
		contactLayout = (RelativeLayout) findViewById(R.id.dianpu_contact_rl);
		wechatRowLayout = (RelativeLayout) findViewById(R.id.wechat_number_rl);
		iconLayout.setOnClickListener(new EditShopClickListener(this, (byte) 0));
		nameLayout.setOnClickListener(new EditShopClickListener(this, (byte) 0));
		announceLayout.setOnClickListener(new EditShopClickListener(this, (byte) 0));
		wechatLayout.setOnClickListener(new EditShopClickListener(this, (byte) 0));
		iconBgLayout.setOnClickListener(new EditShopClickListener(this, (byte) 0));
		contactLayout.setOnClickListener(new EditShopClickListener(this, (byte) 0));
		wechatRowLayout.setOnClickListener(new EditShopClickListener(this, (byte) 0));
		backButton.setOnClickListener(new EditShopClickListener(this, (byte) 0));
		saveButton.setOnClickListener(new EditShopClickListener(this, (byte) 0));

		// Without shopInfo every field stays null and no level icons are added.
		if (MainProfileActivity.shopInfo != null) {
			score = (String) MainProfileActivity.shopInfo.get("score");
			// score must parse as an int. Strings longer than 10 characters are cut to 9, so
			// "12345678901" becomes "123456789".
			if (!score.isEmpty()) {
				if (score.length() > 10) {
					score = score.substring(0, 9);
				}
				// Each tier picks an icon and a count from 1 to 5. Scores 3 to 250 use flickr (45
				// gives 3) and 251 to 10000 use star (1500 gives 3). 10001 to 500000 use moon,
				// above 500000 use sun, and 2 or less shows none.
				if (Integer.valueOf(score) <= 250 && Integer.valueOf(score) > 2) {
					addLevelIcons(Integer.valueOf(score) < 11 ? 1 : (Integer
							.valueOf(score) < 31 ? 2 : (Integer.valueOf(score) < 81 ? 3
							: (Integer.valueOf(score) < 151 ? 4 : 5))), getResources().getDrawable(R.drawable.small_flickr_on));
				} else if (Integer.valueOf(score) <= 10000
						&& Integer.valueOf(score) > 250) {
					addLevelIcons(Integer.valueOf(score) < 501 ? 1 : (Integer
							.valueOf(score) < 1001 ? 2 : (Integer
							.valueOf(score) < 2001 ? 3 : (Integer
							.valueOf(score) < 5001 ? 4 : 5))), getResources().getDrawable(R.drawable.small_star_on));
				} else if (Integer.valueOf(score) <= 500000
						&& Integer.valueOf(score) > 10000) {
					addLevelIcons(Integer.valueOf(score) < 20001 ? 1 : (Integer
							.valueOf(score) < 50001 ? 2 : (Integer
							.valueOf(score) < 100001 ? 3 : (Integer
							.valueOf(score) < 200001 ? 4 : 5))), getResources().getDrawable(R.drawable.small_moon_on));
				} else if (Integer.valueOf(score) > 500000) {
					addLevelIcons(Integer.valueOf(score) < 1000001 ? 1
							: (Integer.valueOf(score) < 2000001 ? 2 : (Integer
									.valueOf(score) < 5000001 ? 3 : (Integer
									.valueOf(score) < 10000001 ? 4 : 5))), getResources().getDrawable(R.drawable.small_sun_on));
				}
			}
			// Values are cast to String, and wechat and contact must be non-null because isEmpty
			// is called on them.
			shopName = (String) MainProfileActivity.shopInfo.get("shop_name");
			shopNameView.setText(shopName);
			announcement = (String) MainProfileActivity.shopInfo
					.get("shop_ann");

			iconUrl = (String) MainProfileActivity.shopInfo.get("icon");
			// The stored icon is a server-relative path, shown here with the server address in
			// front. iconUrl keeps the bare path, so saveShop sends it back unchanged unless a
			// crop replaced it with a local path.
			Glide
					.with(this)
					.load("http://203.0.113.10:9999"+iconUrl)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ic_default_avatar)
					.into(iconView);
			iconBg = (String) MainProfileActivity.shopInfo.get("iconbg");
			wechat = (String) MainProfileActivity.shopInfo.get("wechat");
			if (!wechat.isEmpty()) {
				wechatView.setText(wechat);
			}
			contact = (String) MainProfileActivity.shopInfo
					.get("shop_contact");
			if (!contact.isEmpty()) {
				contactView.setText(contact);
			}
		}
	}

	/**
	 * Appends count copies of shop_level_icon to levelContainer, each with shopLevel as its
	 * background; a count of 0 adds none.
	 */
	private void addLevelIcons(int count, Drawable shopLevel) {
		for (int i = 0; i < count; i++) {
			View icons = LayoutInflater.from(EditShopActivity.this).inflate(
					R.layout.shop_level_icon, null);
			ImageView shopLevelIcon = (ImageView) icons
					.findViewById(R.id.shoplevel_icon_iv);
			shopLevelIcon.setBackgroundDrawable(shopLevel);
			levelContainer.addView(icons);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Not calling super stops the default back handling from closing the screen, so the dialog
		// decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
