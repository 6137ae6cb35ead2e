/*
 * Two constants only; their declaration order fixes their ordinal values.
 */
package com.dordevio.jvm.widget;

/** How LineChartView joins its points: straight lines or curves. */
public enum ChartType {
	Line, Curve
}
