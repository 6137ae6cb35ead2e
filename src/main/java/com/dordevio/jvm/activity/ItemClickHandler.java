/*
 * Grid item listener for NewlyincreasedgoodsselfsupportActivity in which only the final cell
 * reacts. It launches the picker under request code 1, sized to the slots still free.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

/**
 * Opens the photo picker when the last icon cell is tapped, up to six icons.
 */
final class ItemClickHandler implements AdapterView.OnItemClickListener {
    final NewlyincreasedgoodsselfsupportActivity activity;

    ItemClickHandler(NewlyincreasedgoodsselfsupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell is the one where position + 1 equals icons.size(), for example position 3
        // with 4 icons.
        if (activity.icons.size() == (position + 1)) {
            // The limit test reads the adapter's getShopicons list, while the requested count uses
            // activity.icons; with 2 icons the picker is asked for 6 - 2 = 4 photos.
            if (activity.iconAdapter.getShopicons().size() < 6) {
                Intent intent = new Intent(activity, SelectPhotoActivity.class);
                intent.putExtra("number", 6 - activity.icons.size());
                activity.startActivityForResult(intent, 1);
            } else {
                activity.showToast(activity.getString(R.string.icons_max_num));
            }
        }
    }
}
