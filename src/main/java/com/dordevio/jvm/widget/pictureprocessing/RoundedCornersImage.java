/*
 * Reads corner radius, border width, border colour and the oval flag from XML once, then on every
 * draw builds one path, clips the image to it and strokes the same path as the border. The two
 * shorter constructors chain into the three-argument one, so the attributes are read whichever is
 * used.
 */
package com.dordevio.jvm.widget.pictureprocessing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dordevio.jvm.R;

/**
 * 圆角图片：按 riv_corner_radius 裁成圆角（riv_oval 时为椭圆），并画 riv_border_width 宽的边框
 */
public class RoundedCornersImage extends ImageView {

	private float cornerRadius;
	private float borderWidth;
	private boolean oval;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final RectF rect = new RectF();

	public RoundedCornersImage(Context context) {
		this(context, null);
	}

	public RoundedCornersImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedCornersImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersImage, defStyle, 0);
		cornerRadius = a.getDimension(R.styleable.RoundedCornersImage_riv_corner_radius, 0);
		borderWidth = a.getDimension(R.styleable.RoundedCornersImage_riv_border_width, 0);
		// The border is black unless riv_border_color is given.
		borderPaint.setColor(a.getColor(R.styleable.RoundedCornersImage_riv_border_color, 0xFF000000));
		oval = a.getBoolean(R.styleable.RoundedCornersImage_riv_oval, false);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Inset by half the border width because a stroke is centred on its path: with a 4px
		// border the path sits 2px in, so the stroke's outer edge meets the view's edge.
		rect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
		path.reset();
		if (oval) {
			path.addOval(rect, Path.Direction.CW);
		} else {
			path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
		}
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
		// The border is stroked after restore, outside the clip, so its outer half is not cut off;
		// a width of 0 draws no border.
		if (borderWidth > 0) {
			canvas.drawPath(path, borderPaint);
		}
	}
}
