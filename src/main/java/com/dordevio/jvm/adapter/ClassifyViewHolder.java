/*
 * Caches the icon and label views of one ClassifyAdapter row, so getView looks them up once per
 * inflated view.
 */
package com.dordevio.jvm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ClassifyViewHolder {
    final ClassifyAdapter adapter;
    ImageView icon;
    TextView label;

    ClassifyViewHolder(ClassifyAdapter adapter) {
        this.adapter = adapter;
    }
}
