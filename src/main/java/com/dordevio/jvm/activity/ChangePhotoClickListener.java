/*
 * Routes clicks on the photo-change screen to ChangePhotoActivity. The back button either uploads
 * a changed photo or returns the current url. Submit returns currentPhotoPath with an isChange
 * flag. The remaining buttons open the photo picker, the gallery or the camera, using request
 * codes 4, 1 and 0 so the activity can tell the results apart. The listener keeps no state of its
 * own: it reads and writes the activity's url, currentPhotoPath, changed and tempPhotoPath.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.http.ImageUploader;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

import java.io.File;
import java.util.Date;

final class ChangePhotoClickListener implements View.OnClickListener{
		
		/**
		 * The activity whose fields every branch reads or writes.
		 */
		final ChangePhotoActivity activity;
		
		private ChangePhotoClickListener(ChangePhotoActivity activity) {
			this.activity = activity;
		}

		// Package-level entry point; the byte argument is not used.
		ChangePhotoClickListener(ChangePhotoActivity activity, byte ignored) {
			this(activity);
		}

		/**
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public final void onClick(View view) {
			Intent intent = new Intent();
			switch(view.getId()) {
				case R.id.header_return_ll: {
					// When changed is set, back passes the url to ImageUploader and does not
					// finish here. Otherwise it returns url with isChange true and closes.
					if(this.activity.changed) {
						ImageUploader.upload(this.activity.instance, this.activity.url);
					} else {
						intent.putExtra("person_photo", this.activity.url);
						intent.putExtra("isChange", true);
						this.activity.setResult(Activity.RESULT_OK, intent);
						this.activity.finish();
					}
					break;
				}
				case R.id.change_photo_bt_submit: {
					intent.putExtra("person_photo", this.activity.currentPhotoPath);
					// isChange is false only when the chosen path still equals the url the screen
					// started with.
					if(this.activity.url.equals(this.activity.currentPhotoPath)) {
						intent.putExtra("isChange", false);
					} else {
						intent.putExtra("isChange", true);
					}
					this.activity.setResult(Activity.RESULT_OK, intent);
					this.activity.finish();
					break;
				}
				case R.id.change_photo_bt_multi_photo: {
					// A non-empty path opens the two-option dialog. An empty path, for example
					// after the delete option cleared it, goes straight to the picker for one
					// photo.
					if(this.activity.currentPhotoPath.length() > 0) {
						this.activity.showOptionDialog("替换图片", "删除图片");
					} else {
						Intent changeIntent = new Intent(this.activity, SelectPhotoActivity.class);
						changeIntent.putExtra("number", 1);
						this.activity.startActivityForResult(changeIntent, 4);
					}
					break;
				}
				case R.id.change_photo_bt_album: {
					// ACTION_PICK over external images. The chosen image comes back under request
					// code 1.
					intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					this.activity.startActivityForResult(intent, 1);
					break;
				}
				case R.id.change_photo_bt_camera: {
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if(ActivityHelper.isSdCardAvailable()) {
						// The millisecond timestamp names the file, so each capture gets a new
						// path of the form /jvm/<millis>.jpg under external storage. tempPhotoPath
						// keeps that path because EXTRA_OUTPUT makes the camera write the image
						// there and not into the result intent.
						String time = String.valueOf(new Date().getTime());
						this.activity.tempPhotoPath = Environment.getExternalStorageDirectory() + "/jvm/" + time + ".jpg";
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.activity.tempPhotoPath)));
						this.activity.startActivityForResult(intent, 0);
					} else {
						// Without an SD card no camera intent is started.
						this.activity.showToast("don't have SDcard");
					}
					break;
				}
			}
		}
}
