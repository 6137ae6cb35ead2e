/*
 * Hit-testing and drag-offset maths for a crop window given by its four edges. getPressedHandle
 * maps a touch to the corner, edge or centre handle it grabs, and getOffset gives the gap from the
 * touch to that handle's anchor, so adding the gap to a later touch point keeps the handle the
 * same distance from the finger. Both depend only on their arguments and on the
 * CropOverlayView.showGuidelines() flag read through focusCenter(). Whatever that flag says, an
 * interior touch ends as CENTER; the flag only decides whether edge zones just inside the window
 * beat the centre.
 */
package com.edmodo.cropper.a;

import android.util.Pair;

import com.edmodo.cropper.cropwindow.CropOverlayView;

public final class HandleUtil {
    /**
     * Returns the distance from the touch point to the coordinate the handle drags. Corners use
     * both edges, side handles use one edge with 0 on the other axis, and CENTER uses the
     * rectangle midpoint. A null handle returns null. Example: TOP_LEFT with left 10 and touch x
     * 14 gives an x offset of -4.
     */
    public static Pair<Float, Float> getOffset(com.edmodo.cropper.cropwindow.handle.Handle handle, float x2, float y2, float left, float top, float right, float bottom) {
        float handleOffsetX;
        float handleOffsetY;
        Pair<Float, Float> offset;
        // The check comes before the switch, which would throw on a null enum value.
        if (handle == null) {
            return null;
        }
        switch (handle) {
            case TOP_LEFT:
                handleOffsetX = left - x2;
                handleOffsetY = top - y2;
                break;
            case BOTTOM_LEFT:
                handleOffsetX = left - x2;
                handleOffsetY = bottom - y2;
                break;
            case TOP_RIGHT:
                handleOffsetX = right - x2;
                handleOffsetY = top - y2;
                break;
            case BOTTOM_RIGHT:
                handleOffsetX = right - x2;
                handleOffsetY = bottom - y2;
                break;
            case LEFT:
                handleOffsetX = left - x2;
                // A side handle moves one edge only, so the offset on the other axis is 0.
                handleOffsetY = 0.0f;
                break;
            case RIGHT:
                handleOffsetX = right - x2;
                handleOffsetY = 0.0f;
                break;
            case TOP:
                handleOffsetX = 0.0f;
                handleOffsetY = top - y2;
                break;
            case BOTTOM:
                handleOffsetX = 0.0f;
                handleOffsetY = bottom - y2;
                break;
            case CENTER:
                // Example: left 0, right 100 and touch x 30 give 50 − 30 = 20.
                handleOffsetX = ((left + right) / 2.0f) - x2;
                handleOffsetY = ((top + bottom) / 2.0f) - y2;
                break;
            default:
                handleOffsetX = 0.0f;
                handleOffsetY = 0.0f;
                break;
        }
        // The floats are boxed because Pair holds objects.
        offset = new Pair<>(Float.valueOf(handleOffsetX), Float.valueOf(handleOffsetY));
        return offset;
    }

    /**
     * Returns the handle under the touch point, or null. Corners are tested first, so a touch
     * within targetRadius of a corner wins over a nearby edge or the interior.
     */
    public static com.edmodo.cropper.cropwindow.handle.Handle getPressedHandle(float x2, float y2, float left, float top, float right, float bottom, float targetRadius) {
        com.edmodo.cropper.cropwindow.handle.Handle cropWindowHandle;
        com.edmodo.cropper.cropwindow.handle.Handle cropWindowHandle2;
        com.edmodo.cropper.cropwindow.handle.Handle cropWindowHandle3;
        com.edmodo.cropper.cropwindow.handle.Handle cropWindowHandle4;
        com.edmodo.cropper.cropwindow.handle.Handle touchedHandle;
        // Each corner zone is a square of side 2·targetRadius around its corner: with radius 20
        // and left and top at 100, a touch at (115, 88) is TOP_LEFT since 15 and 12 are both
        // within 20.
        if (isInCornerTargetZone(x2, y2, left, top, targetRadius)) {
            return com.edmodo.cropper.cropwindow.handle.Handle.TOP_LEFT;
        }
        // In a window narrower or shorter than 2·targetRadius the corner zones overlap, and the
        // earlier test wins in the order top-left, top-right, bottom-left, bottom-right.
        if (isInCornerTargetZone(x2, y2, right, top, targetRadius)) {
            return com.edmodo.cropper.cropwindow.handle.Handle.TOP_RIGHT;
        }
        if (isInCornerTargetZone(x2, y2, left, bottom, targetRadius)) {
            return com.edmodo.cropper.cropwindow.handle.Handle.BOTTOM_LEFT;
        }
        if (isInCornerTargetZone(x2, y2, right, bottom, targetRadius)) {
            return com.edmodo.cropper.cropwindow.handle.Handle.BOTTOM_RIGHT;
        }
        // An interior touch resolves to CENTER here only when focusCenter() holds; otherwise the edge tests
        // get their turn first.
        if (isWithinBounds(x2, y2, left, top, right, bottom)) {
            if (focusCenter()) {
                touchedHandle = com.edmodo.cropper.cropwindow.handle.Handle.CENTER;
            } else {
                touchedHandle = null;
            }
            cropWindowHandle = touchedHandle;
        } else {
            cropWindowHandle = null;
        }
        // cropWindowHandle is non-null only when the step above chose CENTER; otherwise the edges
        // are tried top, bottom, left, then right. Edge zones reach targetRadius inside the
        // window, so near an edge they beat the centre unless focusCenter() held.
        if (cropWindowHandle != null) {
            cropWindowHandle2 = cropWindowHandle;
        } else if (isInHorizontalTargetZone(x2, y2, left, right, top, targetRadius)) {
            cropWindowHandle2 = com.edmodo.cropper.cropwindow.handle.Handle.TOP;
        } else if (isInHorizontalTargetZone(x2, y2, left, right, bottom, targetRadius)) {
            cropWindowHandle2 = com.edmodo.cropper.cropwindow.handle.Handle.BOTTOM;
        } else if (isInVerticalTargetZone(x2, y2, left, top, bottom, targetRadius)) {
            cropWindowHandle2 = com.edmodo.cropper.cropwindow.handle.Handle.LEFT;
        } else if (isInVerticalTargetZone(x2, y2, right, top, bottom, targetRadius)) {
            cropWindowHandle2 = com.edmodo.cropper.cropwindow.handle.Handle.RIGHT;
        } else {
            // cropWindowHandle is null on this path, so the result is null too.
            cropWindowHandle2 = cropWindowHandle;
        }
        if (cropWindowHandle2 != null) {
            cropWindowHandle3 = cropWindowHandle2;
        } else if (!isWithinBounds(x2, y2, left, top, right, bottom) || focusCenter()) {
            cropWindowHandle3 = null;
        } else {
            cropWindowHandle3 = com.edmodo.cropper.cropwindow.handle.Handle.CENTER;
        }
        if (cropWindowHandle3 != null) {
            cropWindowHandle4 = cropWindowHandle3;
        } else {
            // Null here means the touch lies outside the window and every zone.
            cropWindowHandle4 = null;
        }
        return cropWindowHandle4;
    }

    // True when the overlay does not report CropOverlayView.showGuidelines(); the center then wins over the edges.
    private static boolean focusCenter() {
        return !CropOverlayView.showGuidelines();
    }

    // Whether (x2, y2) lies within targetRadius of the point (pointX, pointY) on both axes.
    private static boolean isInCornerTargetZone(float x2, float y2, float pointX, float pointY, float targetRadius) {
        return Math.abs(x2 - pointX) <= targetRadius && Math.abs(y2 - pointY) <= targetRadius;
    }

    // Whether (x2, y2) is near the horizontal edge at edgeY between left and right.
    private static boolean isInHorizontalTargetZone(float x2, float y2, float left, float right, float edgeY, float targetRadius) {
        // x must lie strictly between left and right, so a touch level with an edge but beyond the
        // window's width is never an edge hit.
        return x2 > left && x2 < right && Math.abs(y2 - edgeY) <= targetRadius;
    }

    // Whether (x2, y2) is near the vertical edge at edgeX between top and bottom.
    private static boolean isInVerticalTargetZone(float x2, float y2, float edgeX, float top, float bottom, float targetRadius) {
        return Math.abs(x2 - edgeX) <= targetRadius && y2 > top && y2 < bottom;
    }

    // Whether (x2, y2) lies strictly inside the rectangle.
    private static boolean isWithinBounds(float x2, float y2, float left, float top, float right, float bottom) {
        return x2 > left && x2 < right && y2 > top && y2 < bottom;
    }
}
