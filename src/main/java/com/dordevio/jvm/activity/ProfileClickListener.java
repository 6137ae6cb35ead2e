/*
 * Routes taps on the profile screen. Refresh reloads the shop page, and preview and share open
 * their screens with type "shop". Both the edit-shop row and the shop-name row open
 * EditShopActivity for a result with request code 1. Other ids are ignored.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

public final class ProfileClickListener implements View.OnClickListener
{
	final MainProfileActivity activity;

	public ProfileClickListener(MainProfileActivity mainprofileactivity)
	{
		activity = mainprofileactivity;
	}

	@Override
	public final void onClick(View view)
	{
		switch(view.getId())
		{
		default:
			break;

		case R.id.ll_refresh: 
			activity.loadShopPage();
			break;

		case R.id.rl_previewShopProfile: 
			// Intents here take the static MainProfileActivity.instance as their context, so it
			// must be set before these rows can be tapped; the listener's activity field only
			// starts them.
			Intent previewIntent = new Intent(MainProfileActivity.instance, PreviewShopActivity.class);
			previewIntent.putExtra("type", "shop");
			activity.startActivity(previewIntent);
			break;

		case R.id.rl_editShopProfile: 
			Intent editIntent = new Intent(MainProfileActivity.instance, EditShopActivity.class);
			activity.startActivityForResult(editIntent, 1);
			break;

		case R.id.rl_shopNameProfile: 
			Intent intent = new Intent(MainProfileActivity.instance, EditShopActivity.class);
			activity.startActivityForResult(intent, 1);
			break;

		case R.id.rl_ShareShopProfile: 
			Intent shareIntent = new Intent(MainProfileActivity.instance, ShareShopOrGoodsActivity.class);
			shareIntent.putExtra("type", "shop");
			activity.startActivity(shareIntent);
			break;
		}
	}
}
