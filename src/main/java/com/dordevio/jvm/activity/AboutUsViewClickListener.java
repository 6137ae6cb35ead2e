/*
 * Routes clicks on the about-us screen by view id. Back finishes the activity, the phone row opens
 * the phone dialog, and three rows each open TermsActivity for a different terms page.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

final class AboutUsViewClickListener implements View.OnClickListener {

	final AboutUsActivity activity;

	private AboutUsViewClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored. This constructor only forwards to the private one.
	 */
	AboutUsViewClickListener(AboutUsActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {

		// Ids not listed here fall through with no effect.
		switch (view.getId()) {
		case R.id.header_return_ll:
			activity.finish();
			break;
		case R.id.about_us_phone_rl:
			activity.showPhoneDialog();
			break;
		case R.id.about_us_help_rl:
			Intent systemIntent = new Intent(activity, TermsActivity.class);
			// Each terms row sends its own termsType (1, 2 or 3) along with the url of the page it
			// opens.
			systemIntent.putExtra("termsType", 1);
			systemIntent.putExtra("url", "http://app.example/htmls/system.html");
			activity.startActivity(systemIntent);
			break;
		case R.id.about_us_feedback_rl:
			Intent protocolIntent = new Intent(activity, TermsActivity.class);
			protocolIntent.putExtra("termsType", 2);
			protocolIntent.putExtra("url", "http://app.example/htmls/promanagement.html");
			activity.startActivity(protocolIntent);
			break;
		case R.id.about_us_about_rl:
			Intent statementIntent = new Intent(activity, TermsActivity.class);
			statementIntent.putExtra("termsType", 3);
			statementIntent.putExtra("url", "http://app.example/htmls/privacy.html");
			activity.startActivity(statementIntent);
			break;

		}
	}
}
