/*
 * Hosts the app's bottom tabs in an ActivityGroup. Each tab click goes through one shared
 * listener, and showPage embeds the matching child activity's window into the content frame
 * according to currentPage. The starting page comes from the page extra (default 1), and a
 * successful result for request code 1 jumps to page 2. onResume forces a fresh login when the
 * stored token is empty or close to expiry. The back key needs two presses within two seconds to
 * clear the cache and close every registered activity.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.OptionDialog;
import com.dordevio.jvm.common.UserPrefs;

import java.util.Date;

/**
 * MainActivity
 * 
 */
public class MainActivity extends ActivityGroup {

	/**
	 * 首页
	 */
	RadioButton homeTab;
	
	/**
	 * 个人中心
	 */
	RadioButton profileTab;
	
	/**
	 * 店铺
	 */
	RadioButton shopTab;
	
	/**
	 * 消息
	 */
	RadioButton messageTab;
	
	/**
	 * 更多
	 */
	RadioButton moreTab;
	
	private FrameLayout contentLayout;
	
	/**
	 * 上次按下回退键的时间
	 */
	private Date lastBackPressTime = new Date(0);

	/**
	 * 默认加载显示页
	 */
	int currentPage = 1;

	View.OnClickListener tabClickListener = new MainTabClickListener(this);

	/**
	 * 显示Page
	 */
	final void showPage() {
		// Each case clears the frame and adds the decor view of a child activity, started under a
		// fixed id through the LocalActivityManager, so only one tab's content is shown at a time.
		switch (currentPage) {
		case 1:
			homeTab.setTextColor(getResources().getColor(
					R.color.red_alerts));
			setTabIcon(homeTab, R.drawable.tab_home_pressed);
			contentLayout.removeAllViews();
			contentLayout
					.addView(getLocalActivityManager()
							.startActivity(
									"Module1",
									new Intent(MainActivity.this,
											MainHomeActivity.class))
							.getDecorView());
			break;
		case 2:
			setTabIcon(profileTab, R.drawable.tab_profile_pressed);
			contentLayout.removeAllViews();
			contentLayout
					.addView(getLocalActivityManager()
							.startActivity(
									"Module2",
									new Intent(MainActivity.this,
											MainProfileActivity.class))
							.getDecorView());
			break;
		case 3:
			setTabIcon(messageTab, R.drawable.tab_message_pressed);
			contentLayout.removeAllViews();
			contentLayout
					.addView(getLocalActivityManager()
							.startActivity(
									"Module4",
									new Intent(MainActivity.this,
											MainMessagecenterActivity.class))
							.getDecorView());
			break;
		case 4:
			setTabIcon(moreTab, R.drawable.tab_more_pressed);
			contentLayout.removeAllViews();
			contentLayout.addView(getLocalActivityManager()
					.startActivity(
							"Module5",
							new Intent(MainActivity.this,
									MainMoreActivity.class)).getDecorView());
		default:
			break;
		}
	}

	/**
	 * 启动Activity
	 * @param context
	 */
	public static void start(Context context) {
		// Opens the group on the profile page with request code 100; the context must be an
		// Activity for the cast to succeed.
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("page", 2);
		((Activity)context).startActivityForResult(intent, 100);
	}

	static void showToastMessage(MainActivity activity, String text) {
		activity.showToast(text);
	}

	/**
	 * 请求店铺状态
	 */
	static void checkShop(MainActivity activity) {
		try {
			RequestParams params = new RequestParams();
			String uid = SharedPrefsHelper.getString(activity, "user_id", "");
			String token = SharedPrefsHelper.getString(activity, "tokens", "");
			params.put("uid", uid);
			params.put("token", token);
			new HttpClient().post(activity, "https://api.example/shop/isWang", params,
					new MainRequestCallback(activity));
		} catch (Exception e) {
			activity.showToast(e.getMessage());
		}
	}

	static void showPromptDialog(MainActivity activity) {
		activity.getResources().getString(R.string.give_up_change);
		OptionDialog dialog = new OptionDialog(activity);
		dialog.setCallback(new MainGoodsTypeListener(activity));
		dialog.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//token检查
		long now = new Date().getTime() / 1000;
		// The stored expiry must be a decimal string, or Long.parseLong throws
		// NumberFormatException.
		long expireTime = Long.parseLong(UserPrefs.getExpireTime(this));

		if(UserPrefs.getTokens(this).isEmpty() || (expireTime - 1*60*60*4) < now){
			//过期重新登录
			AppApplication.getInstance().closeAllActivities();
			startActivity(new Intent(MainActivity.this,LoginActivity.class));
		}
	}

	/**
	 * 切换图标
	 * @param tab
	 * @param draw
	 */
	@SuppressWarnings("deprecation")
	final void setTabIcon(RadioButton tab, int draw) {
		Drawable d = this.getResources().getDrawable(draw);
		// setCompoundDrawables does not size the drawable itself, so the bounds are set to its
		// minimum size first; without them it would draw with empty bounds.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		tab.setCompoundDrawables(null, d, null, null);
	}
	
	private void showToast(String text) {
		View toastView = LayoutInflater.from(this).inflate(
				R.layout.toast_info_layout, null);
		TextView txt = (TextView) toastView.findViewById(R.id.info_tv);
		txt.setText(text);

		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(toastView);
		toast.show();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-up half of a back press is counted, so each press is counted once.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			// For example, presses at 10,000 ms and 11,500 ms are 1,500 ms apart, which is not
			// above 2,000, so the second press exits; a 2,500 ms gap only shows the hint again and
			// restarts the window.
			if(System.currentTimeMillis() - lastBackPressTime.getTime() > 2000){
				showToast(getString(R.string.press_again_exit));
				lastBackPressTime = new Date(System.currentTimeMillis());
			} else{
				//退出程序
				ActivityHelper.clearCache(this.getCacheDir(),System.currentTimeMillis());
				AppApplication.getInstance().closeAllActivities();
			}
		}
		// Every back event, down or up, is reported as handled, so the default back behaviour
		// never runs; other keys go to the superclass.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (Activity.RESULT_OK == resultCode) {
				//调整到个人中心
				currentPage = 2;
				profileTab.setTextColor(getResources().getColor(R.color.red_alerts));
				showPage();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AppApplication.getInstance().addActivity(this);
		contentLayout = (FrameLayout) findViewById(R.id.tab_content);
		homeTab = (RadioButton) findViewById(R.id.tab_btn_home);
		profileTab = (RadioButton) findViewById(R.id.tab_btn_profile);
		shopTab = (RadioButton) findViewById(R.id.tab_btn_shop);
		messageTab = (RadioButton) findViewById(R.id.tab_btn_message);
		moreTab = (RadioButton) findViewById(R.id.tab_btn_more);
		homeTab.setOnClickListener(tabClickListener);
		profileTab.setOnClickListener(tabClickListener);
		shopTab.setOnClickListener(tabClickListener);
		messageTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);
		// Without a page extra the home page (1) is shown.
		currentPage = getIntent().getIntExtra("page", 1);
		showPage();
	}
}
