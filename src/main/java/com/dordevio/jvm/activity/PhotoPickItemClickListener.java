/*
 * Opens the photo picker when the last cell of the goods icon grid is tapped, and caps the total
 * number of photos at six.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

final class PhotoPickItemClickListener implements AdapterView.OnItemClickListener {
    final NewlyincreasedgoodsdistributionActivity activity;

    PhotoPickItemClickListener(NewlyincreasedgoodsdistributionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Only the last position reacts: with three entries in iconList, only position 2 passes,
        // because 3 == 2 + 1. Taps on other cells do nothing.
        if (activity.iconList.size() == position + 1)
            if (activity.iconAdapter.getShopicons().size() < 6) {
                Intent localIntent = new Intent(activity, SelectPhotoActivity.class);
                // number is the remaining room, e.g. 6 - 4 entries = 2 photos. The picker's result
                // comes back under request code 1.
                localIntent.putExtra("number", 6 - activity.iconList.size());
                activity.startActivityForResult(localIntent, 1);
            } else {
                activity.showToast(activity.getString(R.string.tip_pick_photo_not_more_than_five));
            }
    }
}
