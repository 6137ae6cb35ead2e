/*
 * Answers the two-button dialog shown when a photo is already set. Confirm opens
 * SelectPhotoActivity for a single image under request code 4, the same request the click listener
 * uses when no photo is set. Cancel drops the photo and shows the default avatar.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.common.TwoButtonDialogCallback;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

final class ChangePhotoOptionListener implements TwoButtonDialogCallback{

		ChangePhotoOptionListener(ChangePhotoActivity activity) {
			this.activity = activity;
		}

		/**
		 * @see com.dordevio.jvm.common.TwoButtonDialogCallback#onConfirm()
		 * @Description ://更换图片
		 */
		@Override
		public final void onConfirm() {
			Intent intent = new Intent(this.activity, SelectPhotoActivity.class);
			intent.putExtra("number", 1);
			this.activity.startActivityForResult(intent, 4);
		}

		/**
		 * @see com.dordevio.jvm.common.TwoButtonDialogCallback#onCancel()
		 * @Description : //删除图片
		 */
		@Override
		public final void onCancel() {
			// An empty path makes the next tap on the photo button skip this dialog. It also makes
			// submit report isChange true unless url was empty too.
			this.activity.currentPhotoPath = "";
			Glide.with(this.activity).load(Integer.valueOf(R.drawable.icon_avatar_default_big)).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.activity.photoView);
		}
		
		final ChangePhotoActivity activity;
}
