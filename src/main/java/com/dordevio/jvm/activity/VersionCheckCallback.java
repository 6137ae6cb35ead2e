/*
 * Handles the version-check response. A server versionCode above installedVersionCode stores the
 * release details on the activity and shows the update dialog with the download URL; otherwise
 * VersionInfoActivity opens. The loading dialog is dismissed on every path, including JSON errors,
 * which are shown as a toast, and network failures.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckCallback extends HttpResponseHandler
{
	final MainMoreActivity activity;

	VersionCheckCallback(MainMoreActivity mainmoreactivity)
	{
		activity = mainmoreactivity;
	}

	@Override
	public final void onSuccess(String s)
	{
		super.onSuccess(s);
		try
		{
			JSONObject jsonobject = new JSONObject(s);
			// Example: with 12 installed, a server code of 13 leads to the update dialog, while 11
			// opens VersionInfoActivity.
			int latestVersionCode = jsonobject.getInt("versionCode");
			// installedVersionCode is set by MoreClickListener. Only a
			// strictly higher server code leads to the update prompt; an equal code shows
			// VersionInfoActivity.
			if(latestVersionCode > activity.installedVersionCode)
			{

				// A missing versionName, versionMsg, size, type or download field throws
				// JSONException partway through these steps, so the fields set before it stay set
				// and no update dialog appears.
				activity.dismissLoadingDialog();
				// UpdateConfirmListener hands these server fields on to UpdateActivity.
				activity.versionName = jsonobject.getString("versionName");
				activity.versionMessage = jsonobject.getString("versionMsg");
				activity.updateSize = jsonobject.getString("size");
				activity.updateType = jsonobject.getInt("type");
				activity.showUpdateDialog(jsonobject.getString("download"));
			} else
			{
				Intent intent = new Intent(activity,  VersionInfoActivity.class);
				activity.startActivity(intent);
				activity.dismissLoadingDialog();
			}

		}
		catch(JSONException jsonexception)
		{
			activity.showToast(jsonexception.getMessage());
			activity.dismissLoadingDialog();
			jsonexception.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable throwable)
	{
		activity.dismissLoadingDialog();
		activity.showToast(activity.getString(R.string.net_error));
	}
}
