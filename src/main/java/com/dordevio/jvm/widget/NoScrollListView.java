/*
 * ListView that measures tall enough to show every row instead of scrolling.
 */
package com.dordevio.jvm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView{

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context) {
		super(context);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Shifting by 2 keeps the bound within MeasureSpec's size bits, while AT_MOST lets the
		// list take its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
