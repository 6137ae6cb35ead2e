/*
 * Draws a line or curve chart: horizontal grid lines with a value scale, category labels along the
 * bottom, a ring at each data point, and a bubble bitmap showing the selected point's value.
 * Callers must set labels, values and the scale before the first draw. Each values entry i is
 * looked up by labels.get(i), so the two lists must line up. onDraw recomputes points on every
 * pass and keeps them for onTouchEvent, which selects a tapped point or opens
 * PaymentDetailsActivity when a tap hits no point.
 */
package com.dordevio.jvm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dordevio.jvm.activity.PaymentDetailsActivity;
import com.dordevio.jvm.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 线图
 */
@SuppressLint("ViewConstructor")
public class LineChartView extends View {

	Context context;
	/**
	 * Set by setChartData so that the next draw selects the last point; cleared once that draw has
	 * used it.
	 */
	private boolean dataChanged = false;
	private int selectedX = 0;
	private int selectedY = 0;
	private int selectedIndex = 0;
	private ChartType chartType = ChartType.Line;

	ArrayList<String> labels;
	ArrayList<HashMap<String, Double>> values;

	/**
	 * Starts empty so that touches before the first draw match nothing.
	 */
	private Point[] points = new Point[0];

	/**
	 * Plot height in pixels, computed only on a draw where it is still 0.
	 */
	int plotBottom = 0;

	double maxValue = 30;
	double step = 5;
	Boolean showGrid;
	String valueSuffix = "";
	String labelSuffix;

	int topMargin = 15;
	int bottomMargin = 40;

	int backgroundColor = 0;
	int backgroundResource = 0;

	// 按下时未命中任何数据点
	private boolean emptyTap = true;

	public LineChartView(Context context) {
		super(context);
		this.context = context;
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * 设置图表的顶部位置和底部位置（setTopMargin\setBottomMargin)
	 */
	public final void setTopMargin() {
		// Takes no argument and always sets a fixed 20 px.
		topMargin = 20;
	}

	public final void setBottomMargin() {
		// Takes effect on the plot only before the first draw, because plotBottom is derived from
		// it once.
		bottomMargin = 50;
	}

	/**
	 * 设置图表数据（setChartData\setLabels\setValues\setChartType)
	 */
	public final void setChartData(double maxValue, double step, String labelSuffix, String valueSuffix, Boolean showGrid) {
		this.maxValue = maxValue;
		this.step = step;
		this.labelSuffix = labelSuffix;
		this.valueSuffix = valueSuffix;
		this.showGrid = showGrid;
		this.dataChanged = true;
	}

	public final void setLabels(ArrayList<String> labels) {
		this.labels = labels;
	}

	public final void setValues(ArrayList<HashMap<String, Double>> values) {
		this.values = values;
	}
	
	public final void setChartType(ChartType chartType) {
		this.chartType = chartType;
	}
	
	/**
	 * 绘制折线图
	 */
	@SuppressLint({ "DrawAllocation", "ResourceAsColor" })
	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("onDraw");
		super.onDraw(canvas);

		if (backgroundColor != 0) {
			setBackgroundColor(backgroundColor);
		}
		if (backgroundResource != 0) {
			setBackgroundResource(backgroundResource);
		}
		int height = getHeight();

		if (plotBottom == 0) {
			plotBottom = height - bottomMargin;
		}

		int width = getWidth();
		// Converts 40 dp to pixels with rounding; at density 2 this gives 80 px, whose tenth (8)
		// is the grid's left edge and whose third (26) is the scale text's center.
		int xAxisMarign = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
		// Integer count of value bands, e.g. 30 / 5 = 6. It must be at least 1, because plotBottom
		// is divided by it below.
		int stepCount = (int) (maxValue / step);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(context.getResources().getColor(R.color.gray_f1f1f));
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);

		// 画线和Y轴刻度
		for (int i = 0; i < stepCount + 1; i++) {
			canvas.drawLine(xAxisMarign / 10, plotBottom - (plotBottom / stepCount) * i + topMargin, width, plotBottom - (plotBottom / stepCount) * i + topMargin, paint);
			drawText(Float.valueOf(String.valueOf(step * i)) + valueSuffix, xAxisMarign / 3, plotBottom - (plotBottom / stepCount) * i + topMargin - 5, canvas, 20, Color.BLACK);
		}

		ArrayList<Integer> pointXPosition = new ArrayList<Integer>();
		for (int i = 0; i < labels.size(); i++) {
			// Labels share the width after the margin equally; width 1080, margin 80 and 5 labels
			// give x values of 80, 280, 480, 680 and 880.
			pointXPosition.add(((width - xAxisMarign) / labels.size()) * i + xAxisMarign);
			if (showGrid) {
				canvas.drawLine(xAxisMarign/10, 0, xAxisMarign/10, plotBottom + topMargin, paint);
				canvas.drawLine(((width - xAxisMarign) / labels.size()) * i + xAxisMarign, 0, ((width - xAxisMarign) / labels.size()) * i + xAxisMarign, plotBottom + topMargin, paint);
			}
			drawText(labels.get(i) + labelSuffix, ((width - xAxisMarign) / labels.size() * i) + xAxisMarign, plotBottom + 50, canvas, 20, Color.BLACK);
		}

		points = computePoints(labels, values, pointXPosition, maxValue, plotBottom);

		// 绘制折线图
		paint.setColor(context.getResources().getColor(R.color.green_6dc547));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		if (chartType == ChartType.Curve) {
			drawCurve(points, canvas, paint);
		} else {
			drawLines(points, canvas, paint);
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.green_6dc547));
		// Needs at least one label, since it reads the last point.
		if (dataChanged) {
			selectedX = points[points.length - 1].x;
			selectedY = points[points.length - 1].y;
			selectedIndex = points.length - 1;
			dataChanged = false;
		}
		
		for(int i = 0; i < points.length; i++)
		{
			canvas.drawCircle(points[i].x, points[i].y, 6, paint);
		}
		
		// White discs of radius 4 drawn over the radius-6 circles leave rings.
		for(int i = 0; i < points.length; i++)
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(points[i].x, points[i].y, 4, paint);
		}
		
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
		// The bubble is 25 px wide per character of the value's Double text, so "12.5" gives 100
		// px.
		int length = values.get(selectedIndex).get(labels.get(selectedIndex)).toString().length();
		
		int bitmapW = length * 25;
		// Keeps the scale from being exactly 1 on both axes. With an identity matrix,
		// Bitmap.createBitmap may return the source bitmap itself, and that bitmap is recycled
		// just below.
		if (bitmapW == bitmap.getWidth()) {
			bitmapW = bitmap.getWidth() + 1;
		} else {
			bitmapW = length * 25;
		}
		int bitmapH = bitmap.getHeight();
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		
		float zoomScaleW = (float)bitmapW / w;
		float zoomScaleH = (float)bitmapH / h;
		matrix.postScale(zoomScaleW, zoomScaleH);
		
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		bitmap.recycle();
		// The bubble's right edge sits 10 px right of the point and its bottom 20 px above it; the
		// value text is centered inside it.
		canvas.drawBitmap(resizeBmp, selectedX - resizeBmp.getWidth()+10, selectedY - resizeBmp.getHeight() - 20, paint);
		drawText(values.get(selectedIndex).get(labels.get(selectedIndex)).toString(), selectedX - resizeBmp.getWidth() / 2 + 10,selectedY-resizeBmp.getHeight()/2-15, canvas, 30, Color.WHITE);		
	}

	/**
	 * 绘制文本
	 */
	private static void drawText(String text, int x, int y, Canvas canvas, float textSize, int color) {

		Paint textPaint = new Paint();
		textPaint.setAlpha(255);
		textPaint.setTextSize(textSize);
		textPaint.setColor(color);
		// Setup some typeface
		Typeface myFont = Typeface.create("宋体",Typeface.BOLD);
		textPaint.setTypeface(myFont);
		textPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, x, y, textPaint);
	}

	/**
	 * 绘制曲线
	 */
	private static void drawCurve(Point[] points, Canvas canvas, Paint paint) {
		// Each segment is a cubic Bézier with both control points at the horizontal midpoint, one
		// at the start's height and one at the end's. For example, (80,500) to (280,300) uses
		// controls (180,500) and (180,300).
		Point startp = new Point();
		Point endp = new Point();

		for (int i = 0; i < points.length - 1; i++) {
			startp = points[i];
			endp = points[i + 1];

			int midX = (startp.x + endp.x) / 2;
			Point p3 = new Point();
			Point p4 = new Point();
			p3.y = startp.y;
			p3.x = midX;
			p4.y = endp.y;
			p4.x = midX;

			Path path = new Path();
			path.moveTo(startp.x, startp.y);
			path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * 计算出用户点击数据点
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			emptyTap = true;

			// A hit is a touch inside the 80 px square around a point. The loop does not stop at
			// the first hit, so when squares overlap the highest index wins.
			for (int i = 0; i < points.length; i++) {
				if ((points[i].x - 40 <= event.getX() && event.getX() <= points[i].x + 40) && (event.getY() <= points[i].y + 40 && event.getY() >= points[i].y - 40)) {
					// Redraw circle on coordinates X - Y
					System.out.println("ACTION_DOWN");
					selectedX = points[i].x;
					selectedY = points[i].y;
					selectedIndex = i;

					postInvalidate();
					emptyTap = false;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (emptyTap) {
				Intent intent = new Intent(context, PaymentDetailsActivity.class);
				context.startActivity(intent);
				break;
			}
		}
		// Consuming every event keeps the gesture coming here, so ACTION_UP follows ACTION_DOWN.
		return true;
	}

	/**
	 * 计算折线各数据点的坐标
	 */
	private Point[] computePoints(ArrayList<String> labels, ArrayList<HashMap<String, Double>> values, ArrayList<Integer> xPosition, double max, int height) {

		Point[] points = new Point[labels.size()];
		for (int i = 0; i < labels.size(); i++) {
			// Value 15 with max 30 and height 600 gives 600 − 300 = 300, then topMargin is added;
			// values above max land above the plot.
			int y = height - (int) (height * (values.get(i).get(labels.get(i)) / max));
			points[i] = new Point(xPosition.get(i), y + topMargin);
		}
		return points;
	}
	
	/**
	 * 绘制普通折线
	 */
	private static void drawLines(Point[] points, Canvas canvas, Paint paint) {

		Point startp = new Point();
		Point endp = new Point();

		// Fewer than two points draws nothing.
		for (int i = 0; i < points.length - 1; i++) {

			startp = points[i];
			endp = points[i + 1];
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, paint);
		}
	}
}
