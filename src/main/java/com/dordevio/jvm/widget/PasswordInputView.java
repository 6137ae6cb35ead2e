/*
 * EditText that draws a rounded box split into passwordLength equal cells and places each typed
 * character centered in its own cell. onDraw never calls the EditText drawing, so only this box
 * and its characters appear. The two-argument constructor reads styling from the PasswordInputView
 * attributes, falling back to resource defaults, and zeroes the native text size. The one-argument
 * constructor skips that, leaving colors, widths and radius at zero. onTextChanged mirrors the
 * text and its length into fields and requests a redraw.
 */
package com.dordevio.jvm.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dordevio.jvm.R;

@SuppressWarnings("deprecation")
public class PasswordInputView extends EditText {
	private final int minLength = 2;
	private final int maxLength = 2;

	private int borderColor;
	private float borderWidth;
	private float cornerRadius;
	/**
	 * Read at field initialization so it has a value in every constructor. It is a divisor in
	 * onDraw, so it must be at least 1.
	 */
	private int passwordLength = getResources().getInteger(R.integer.password_length);
	private int fillColor;
	private float dotStrokeWidth;
	private float textSize;

	private Paint textPaint;
	private Paint borderPaint;

	private String text = "";
	private int textLength;

	public PasswordInputView(Context context) {
		super(context);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTextSize(0);
		this.setOnLongClickListener(new PasswordLongClickListener(this));
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Resources resources = getResources();

		// Needed for the preview
		if (isInEditMode()) {
			return;
		}

		int defaultBorderColor = resources
				.getColor(R.color.light_base_grey_100);
		float defaultBorderWidth = resources
				.getDimension(R.dimen.password_border_width);
		float defaultCornerRadius = resources
				.getDimension(R.dimen.password_corner_radius);
		int defaultPasswordLength = resources
				.getInteger(R.integer.password_length);
		int defaultFillColor = resources.getColor(R.color.text);
		float defaultDotStrokeWidth = resources
				.getDimension(R.dimen.password_dot_stroke_width);
		float defaultTextSize = resources.getDimension(R.dimen.text_size);

		// Attribute values override the resource defaults, and recycling in finally releases the
		// TypedArray even if a lookup throws.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.PasswordInputView, 0, 0);
		try {
			borderColor = typedArray.getColor(
					R.styleable.PasswordInputView_pivBorderColor,
					defaultBorderColor);
			borderWidth = typedArray.getDimension(
					R.styleable.PasswordInputView_pivBorderWidth,
					defaultBorderWidth);
			cornerRadius = typedArray.getDimension(
					R.styleable.PasswordInputView_pivBorderRadius,
					defaultCornerRadius);
			passwordLength = typedArray.getInt(
					R.styleable.PasswordInputView_pivPasswordLength,
					defaultPasswordLength);
			fillColor = typedArray.getColor(
					R.styleable.PasswordInputView_pivFillColor,
					defaultFillColor);
			dotStrokeWidth = typedArray.getDimension(
					R.styleable.PasswordInputView_pivDotStrokeWidth,
					defaultDotStrokeWidth);
			textSize = typedArray.getDimension(
					R.styleable.PasswordInputView_pivTextSize, defaultTextSize);
		} finally {
			typedArray.recycle();
		}
		this.borderPaint.setStrokeWidth(borderWidth);
		this.borderPaint.setColor(borderColor);

		this.textPaint.setStrokeWidth(dotStrokeWidth);
		this.textPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setColor(fillColor);
		// Characters are drawn at a fixed 70 px.
		this.textPaint.setTextSize(70);
		this.textPaint.setAntiAlias(true);
		

		// An empty BitmapDrawable replaces the EditText's default background.
		this.setBackgroundDrawable(new BitmapDrawable());
	}

	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		width = width - this.getPaddingLeft() - this.getPaddingRight();
		// The box is as tall as one cell is wide, so the cells are square; a 600 px inner width
		// with 6 cells gives 100 px.
		int height = width / passwordLength;

		// 绘制灰边框
		RectF rect = new RectF(//
				0,// x轴左边点
				0,// y轴上边点
				width,// x轴右边点
				height// y轴下边点
		);
		// borderPaint keeps Paint's default FILL style, so this fills the whole box with
		// borderColor; the white box inset by 2 px drawn next covers everything except a 2 px rim.
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(2);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);

		// 绘制白边框
		RectF rectOut = new RectF(//
				rect.left + 2,// x轴左边点
				rect.top + 2,// y轴上边点
				rect.right - 2,// x轴右边点
				rect.bottom - 2// y轴下边点
		);
		borderPaint.setColor(Color.WHITE);
		canvas.drawRoundRect(rectOut, cornerRadius, cornerRadius, borderPaint);

		// 画框内分类线
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(2);
		// Draws passwordLength − 1 dividers, multiplying before dividing, so 600 and 6 give x
		// values of 100, 200, … 500.
		for (int i = 1; i < passwordLength; i++) {
			canvas.drawLine(width * i / passwordLength, 0, width * i
					/ passwordLength, height, borderPaint);
		}

		textPaint.getFontMetrics();
		// All integer arithmetic before widening to float: a width of 605 with 6 cells gives 100,
		// then 50.
		float cellHalfWidth = (width / passwordLength) / 2;
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Uses the same cell start as the dividers plus half a cell. The baseline is fixed at
		// height / 2 + 30, and characters past passwordLength fall beyond the right edge.
		for (int i = 0; i < textLength; i++) {
			float centerX = (width * i / passwordLength) + cellHalfWidth;
			canvas.drawText(String.valueOf(text.charAt(i)), centerX,
					((height / 2) + 30), this.textPaint);
		}
	}

	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// onDraw reads these cached values; invalidate schedules the redraw.
		textLength = text.toString().length();
		this.text = text.toString();
		invalidate();
	}
}
