/*
 * Shows the about-us screen: it puts the fixed service number into its text view and sends clicks
 * on the back, help, feedback, about and phone rows to AboutUsViewClickListener. showPhoneDialog
 * builds the two-choice dialog, and AboutUsPhoneDialogListener receives the choice. onCreate
 * registers the screen with AppApplication so that the app-wide activity list can close it later.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.TwoButtonDialog;
import com.dordevio.jvm.config.AppApplication;

public class AboutUsActivity extends BaseActivity {
	private RelativeLayout	feedbackLayout, aboutLayout, helpLayout, phoneLayout;
	private LinearLayout	backLayout;
	private TextView		phoneNumberText;
	private Dialog			callDialog	= null;

	// Offers to call or to copy the service number
	void showPhoneDialog() {
		new TwoButtonDialog(this, "\u62e8\u6253\u7535\u8bdd", "\u590d\u5236\u53f7\u7801").setCallback(new AboutUsPhoneDialogListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Registering lets the application singleton track this screen, which BaseFragmentActivity
		// relies on when it calls closeAllActivities.
		AppApplication.getInstance().addActivity(this);

		phoneNumberText = (TextView)findViewById(R.id.about_us_tv_phone_number);

		backLayout = (LinearLayout)findViewById(R.id.header_return_ll);

		helpLayout = (RelativeLayout)findViewById(R.id.about_us_help_rl);
		feedbackLayout = (RelativeLayout)findViewById(R.id.about_us_feedback_rl);
		aboutLayout = (RelativeLayout)findViewById(R.id.about_us_about_rl);
		phoneLayout = (RelativeLayout)findViewById(R.id.about_us_phone_rl);

		// Every row gets its own listener built from identical arguments, so nothing in the
		// constructor tells the rows apart.
		backLayout.setOnClickListener(new AboutUsViewClickListener(this, (byte) 0));
		helpLayout.setOnClickListener(new AboutUsViewClickListener(this, (byte) 0));
		feedbackLayout.setOnClickListener(new AboutUsViewClickListener(this, (byte) 0));
		aboutLayout.setOnClickListener(new AboutUsViewClickListener(this, (byte) 0));
		phoneLayout.setOnClickListener(new AboutUsViewClickListener(this, (byte) 0));

		phoneNumberText.setText("400-555-0100");
	}

}
