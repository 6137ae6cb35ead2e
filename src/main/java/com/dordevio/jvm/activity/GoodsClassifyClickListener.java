/*
 * Confirms the current defaultText for NiggoodsClassifyActivity. It writes the text into slot 0 of
 * the launching intent's "nigaddowngoods" array, returns the extras as RESULT_OK and finishes.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GoodsClassifyClickListener implements View.OnClickListener {
    final NiggoodsClassifyActivity activity;

    GoodsClassifyClickListener(NiggoodsClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        Bundle bu = activity.intent.getExtras();
        String[] shopcatinfo;
        // Expects the launching intent to carry this array; slot 2 keeps whatever value it already
        // had.
        shopcatinfo = bu.getStringArray("nigaddowngoods");
        shopcatinfo[0] = activity.defaultText;
        bu.putStringArray("nigaddowngoods", shopcatinfo);
        intent.putExtras(bu);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
