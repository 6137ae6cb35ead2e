/*
 * Handles a tap on a row in NiggoodsClassifyActivity. The tapped entry's name goes into slot 0 and
 * its category id into slot 2 of the launching intent's "nigaddowngoods" array. The array is
 * returned as RESULT_OK and the activity finishes.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class GoodsClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final NiggoodsClassifyActivity activity;

    GoodsClassifyItemClickListener(NiggoodsClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The long id is converted to a string and parsed to an Integer, so id 4 reads entry 4 of
        // productCates.
        activity.defaultText = activity.productCates.get(Integer.valueOf(id + "")).getCategory_name();
        Intent intent = new Intent();
        Bundle extras = activity.intent.getExtras();
        // Expects the launching intent to carry this array.
        String[] nigaddowngoods = extras.getStringArray("nigaddowngoods");
        nigaddowngoods[0] = activity.defaultText;
        nigaddowngoods[2] = activity.productCates.get(Integer.valueOf(id + "")).getCategory_id();
        extras.putStringArray("nigaddowngoods", nigaddowngoods);
        intent.putExtras(extras);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
