/*
 * Hosts a new CutPhotoFragment as the one fragment of a SingleFragmentActivity, through the final
 * createFragment override.
 */
package com.dordevio.jvm.activity;

import android.support.v4.app.Fragment;

import com.dordevio.jvm.fragment.CutPhotoFragment;

/**
 * 剪切头像Activity
 */
public class CutPhotoActivity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		return new CutPhotoFragment();
	}
}
