/*
 * Shows an available update's version, size and message from intent extras and keeps a connection
 * to DownloadService. While shouldBind is true, onResume and onNewIntent start and bind the
 * service, and UpdateServiceConnection receives the binding. onDestroy unbinds, and it stops the
 * service once the binder reports the download finished.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.service.DownloadBinder;
import com.dordevio.jvm.service.DownloadService;

public class UpdateActivity extends BaseActivity {
	private final String tag = "UpdateActivity";
	private AppApplication application;
	DownloadBinder downloadBinder;
	private ImageView backImage;
	private TextView versionNameText;
	private TextView sizeText;
	private TextView messageText;
	boolean serviceBound;
	/**
	 * Cleared in onStop and never set back, so the service is started and bound only until the
	 * activity is first stopped; later resumes do not rebind.
	 */
	private boolean shouldBind = true;
	ServiceConnection serviceConnection = new UpdateServiceConnection(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_version);
		AppApplication.getInstance().addActivity(this);
		application = (AppApplication) getApplication();
		backImage = (ImageView) findViewById(R.id.iv_top_back);
		backImage.setOnClickListener(new UpdateCloseListener(this));
		versionNameText = (TextView) findViewById(R.id.tv_update_version);
		sizeText = (TextView) findViewById(R.id.tv_update_size);
		messageText = (TextView) findViewById(R.id.tv_update_message);
		versionNameText.setText(getIntent().getStringExtra("versionName"));
		sizeText.setText(getIntent().getStringExtra("size"));
		messageText.setText(getIntent().getStringExtra("versionMsg"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds only while serviceBound is true, because unbinding a connection that is not
		// bound throws.
		if (serviceBound) {
			unbindService(serviceConnection);
		}
		// The service was also started, so unbinding alone does not end it. It is stopped here
		// only when a binder exists and reports the download finished; otherwise it keeps running
		// after this screen closes.
		if (downloadBinder != null && downloadBinder.isFinished()) {
			stopService(new Intent(this, DownloadService.class));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (shouldBind) {
			Intent serviceIntent = new Intent(this, DownloadService.class);
			// Starting the service before binding keeps it alive on its own, independent of this
			// binding.
			startService(serviceIntent);
			bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldBind) {
			Intent serviceIntent = new Intent(this, DownloadService.class);
			startService(serviceIntent);
			bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		shouldBind = false;
	}
}
