/*
 * GridView whose measured height grows to fit every row rather than being limited by the parent's
 * height spec.
 */
package com.dordevio.jvm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NigGridview extends GridView{

	public NigGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NigGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NigGridview(Context context) {
		super(context);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		// AT_MOST with a huge bound lets GridView size itself to all its children; shifting by 2
		// keeps the size inside MeasureSpec's 30 size bits.
		int maxHeight = Integer.MAX_VALUE >> 2;
		int expandSpec =MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		
	}

}
