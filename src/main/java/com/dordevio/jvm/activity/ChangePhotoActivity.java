/*
 * Lets the user replace a person or shop photo, starting from the url extra. A new picture comes
 * from the camera, the album or a multi-photo picker. Every source goes to CutPhotoActivity under
 * request code 3, and the cropped file is then shown with Glide. On back, an unchanged photo
 * returns the original url with isChange false; otherwise ImageUploader.upload receives this
 * screen and url.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.TwoButtonDialog;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.ImageUploader;

import java.io.File;
import java.util.ArrayList;

public class ChangePhotoActivity extends BaseActivity {
	/**
	 * Set in onCreate to the most recently created screen and handed to ImageUploader on back.
	 */
	public static ChangePhotoActivity instance = null;

	/**
	 * Boxed Boolean starting at false; in this class it is only read in onKeyDown, to choose
	 * between uploading and returning the old url.
	 */
	Boolean changed = false;
	private int screenWidth;
	private Float ratio;
	private Button cameraButton;
	private Button albumButton;
	private Button multiPhotoButton;
	private Button submitButton;
	private LinearLayout backLayout;
	String currentPhotoPath;
	/**
	 * For request 0 this must already hold the file the camera wrote to, since the camera result
	 * intent is not read.
	 */
	String tempPhotoPath = "";

	ImageView photoView;
	String url;

	/**
	 * Starts this screen for a shop photo with request code 3, so the caller's onActivityResult
	 * sees it under that code; context must be an Activity for the cast to succeed.
	 */
	public static void startPhotoEdit(Context context,String imgUrl){
		Intent intent = new Intent(context, ChangePhotoActivity.class);
		intent.putExtra("activity_from", "shop_photo");
		intent.putExtra("url", imgUrl);
		((Activity)context).startActivityForResult(intent, 3);
	}

	void showOptionDialog(String firstOption, String secondOption) {
		TwoButtonDialog optionDialog = new TwoButtonDialog(this, firstOption, secondOption);
		optionDialog.setCallback(new ChangePhotoOptionListener(this));
		optionDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:// 相机上传
			// The camera result is taken from the file at tempPhotoPath rather than from data, and
			// only an existing file moves on to cropping.
			File cameraFile = new File(tempPhotoPath);
			tempPhotoPath = cameraFile.getPath();
			if(cameraFile.isFile()){
				Intent intent = new Intent(ChangePhotoActivity.this, CutPhotoActivity.class);
				intent.putExtra("photo",tempPhotoPath);
				startActivityForResult(intent, 3);
			}
			break;
		case 1:// 相册
			if(data!=null){
				Uri uri = data.getData();
				String[] projection = {Images.Media.DATA}; 
				// The album Uri is turned into a file path through the media DATA column of the
				// first row.
				Cursor cursor =  managedQuery(uri, projection, null, null, null); 
				int column_index = cursor.getColumnIndexOrThrow(Images.Media.DATA); 
				cursor.moveToFirst(); 
				tempPhotoPath = cursor.getString(column_index);
				Intent cutIntent = new Intent(ChangePhotoActivity.this,CutPhotoActivity.class);
				cutIntent.putExtra("photo",tempPhotoPath);
				startActivityForResult(cutIntent,3);
			}
			break;
		case 4:// 多相片选择
			// Result 2001 carries a list of paths and only the first one is used; result 2002
			// carries a single path string.
			if (resultCode == 2001)
			{
				// Get the result list of select image paths
				ArrayList<String> selectPaths = data.getStringArrayListExtra("photos");
				tempPhotoPath = selectPaths.get(0).toString();
				Intent intent = new Intent(this,CutPhotoActivity.class);
				intent.putExtra("photo",tempPhotoPath);
				startActivityForResult(intent, 3);
			}
			if(resultCode == 2002){
				tempPhotoPath = data.getStringExtra("photos");
				Intent intent = new Intent(this,CutPhotoActivity.class);
				intent.putExtra("photo",tempPhotoPath);
				startActivityForResult(intent, 3);
			}
			break;
		case 3:// 照片剪切返回
			// The crop screen answers with result code 3 and the cropped path under photo; only
			// then are the view and currentPhotoPath updated.
			if (resultCode == 3){
				tempPhotoPath = data.getStringExtra("photo");
				Glide.with(this).load(tempPhotoPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
				currentPhotoPath = tempPhotoPath;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_photo);
		AppApplication.getInstance().addActivity(this);

		DisplayMetrics dMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		screenWidth = dMetrics.widthPixels;

		Float ratioShop = 300 / screenWidth * 1.0f;
		instance = this;

		submitButton = (Button)findViewById(R.id.change_photo_bt_submit);
		submitButton.setOnClickListener(new ChangePhotoClickListener(this, (byte) 0));
		backLayout = (LinearLayout)findViewById(R.id.header_return_ll);
		backLayout.setOnClickListener(new ChangePhotoClickListener(this, (byte) 0));
		cameraButton = (Button)findViewById(R.id.change_photo_bt_camera);
		cameraButton.setOnClickListener(new ChangePhotoClickListener(this, (byte) 0));
		albumButton = (Button)findViewById(R.id.change_photo_bt_album);
		albumButton.setOnClickListener(new ChangePhotoClickListener(this, (byte) 0));
		multiPhotoButton = (Button)findViewById(R.id.change_photo_bt_multi_photo);
		multiPhotoButton.setOnClickListener(new ChangePhotoClickListener(this, (byte) 0));
		photoView = (ImageView)findViewById(R.id.change_photo_iv);
		photoView.setOnClickListener(new ChangePhotoClickListener(this, (byte) 0));

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)photoView.getLayoutParams();
		int screenWidth = ActivityHelper.getScreenWidth(this);
		// The view spans the screen width minus one indent on each side, and its height is 9/16 of
		// the full width: on a 1080 px screen that gives 1080 * 9 / 16 = 607 px.
		layoutParams.width = screenWidth - (int)getResources().getDimension(R.dimen.imgIndent) * 2;
		layoutParams.height = screenWidth * 9 / 16;

		Intent intent = getIntent();
		String activityFrom = intent.getStringExtra("activity_from");
		
		url= intent.getStringExtra("url");
		
		currentPhotoPath = url;
		// A url containing jvm is loaded as given; any other value is prefixed with a fixed host
		// and port.
		if(url!=null && url.contains("jvm")){
			Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ic_stub).into(photoView);
		}else{
			
			Glide.with(this).load("http://203.0.113.10:9999"+url).diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ic_stub).into(photoView);
		}
		
		
		if(activityFrom.equals("person_photo")){
			submitButton.setText(getString(R.string.chengphotoactivity_button1));
			ratio = 1.0f;
		}else if(activityFrom.equals("shop_photo")){
			submitButton.setText(getString(R.string.chengphotoactivity_button2));
			ratio = ratioShop;
		}
	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = false;
		// For back, super.onKeyDown is never called, so the default back handling does not run;
		// the screen either uploads, or returns the old url and finishes.
		if ((keyCode == KeyEvent.KEYCODE_BACK)){ // 表示按返回键
			Intent backIntent = new Intent();

			if(changed){
				ImageUploader.upload(instance,url);
			}else{
				backIntent.putExtra("person_photo", url);
				backIntent.putExtra("isChange", false);
				setResult(RESULT_OK, backIntent);
				finish();
			}
		}else{
			status = super.onKeyDown(keyCode, event);
		}
		return status;
	}
}
