/*
 * Answers the two-button dialog for the detail item held in activity.pendingItemView. Confirm
 * opens the picker for exactly one replacement photo under request code 2. Cancel deletes the
 * item: it removes the view from the layout, moves the item's text into the field above it, and
 * drops the item from both contents and itemViews.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordevio.jvm.common.TwoButtonDialogCallback;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

final class GoodsItemCallback implements TwoButtonDialogCallback {
    final NigAddowngoodsActivity activity;

    GoodsItemCallback(NigAddowngoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra("number", 1);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public final void onCancel() {
        activity.contentLayout.removeView(activity.pendingItemView);
        // the removed item's text is appended to the preceding text field
        if (activity.itemViews.indexOf(activity.pendingItemView) == 0) {
            // Each item layout is expected to hold its EditText at child index 1.
            EditText contentInput = (EditText) ((ViewGroup) activity.pendingItemView).getChildAt(1);
            activity.textInput.setText(activity.textInput.getText().toString().trim() + contentInput.getText().toString().trim());
        } else {
            EditText contentInput = (EditText) ((ViewGroup) activity.pendingItemView).getChildAt(1);
            LinearLayout linearLayout = (LinearLayout) activity.itemViews
                    .get(activity.itemViews.indexOf(activity.pendingItemView) - 1);
            EditText preContentInput = (EditText) linearLayout.getChildAt(1);
            preContentInput.setText(preContentInput.getText().toString().trim() + contentInput.getText().toString().trim());
        }
        // The index must be read while the view is still in itemViews, so contents is trimmed
        // first; this keeps both lists aligned by position.
        activity.contents.remove(activity.itemViews.indexOf(activity.pendingItemView));
        activity.itemViews.remove(activity.pendingItemView);
    }
}
