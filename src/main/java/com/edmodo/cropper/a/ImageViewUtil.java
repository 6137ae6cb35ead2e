/*
 * Computes where an image of a given size lands when shown centred inside a target box, shrinking
 * it to fit but never enlarging it, and returns that placement as an android Rect in target
 * coordinates. The one static method picks a shrink factor per axis, sizes the image by the
 * tighter axis, and then centres it along the axis that has room left over.
 */
package com.edmodo.cropper.a;

import android.graphics.Rect;

public final class ImageViewUtil {
    /**
     * Fits the source into the target box, keeping aspect ratio and centring it. It never scales
     * up: a source that fits both ways keeps its own size. Example: 200x100 into 100x100 gives
     * 100x50 at origin (0, 25), so Rect(0, 25, 100, 75).
     */
    public static Rect getRectCenterInside(int sourceWidth, int sourceHeight, int toWidth, int toHeight) {
        double relativeOriginY;
        double relativeOriginX;
        // Infinity marks an axis that needs no shrinking, so the smaller finite scale picks the
        // axis that is fitted exactly.
        double reductionScaleX = Double.POSITIVE_INFINITY;
        double reductionScaleY = Double.POSITIVE_INFINITY;
        // A factor exists only for an axis where the target is strictly smaller, so an equal size
        // counts as fitting.
        if (toWidth < sourceWidth) {
            reductionScaleX = (double) toWidth / sourceWidth;
        }
        if (toHeight < sourceHeight) {
            reductionScaleY = (double) toHeight / sourceHeight;
        }
        double relativeScaledWidth = 0.0d;
        double relativeScaledHeight = 0.0d;
        if (reductionScaleX == Double.POSITIVE_INFINITY && reductionScaleY == Double.POSITIVE_INFINITY) {
            relativeScaledWidth = sourceWidth;
            relativeScaledHeight = sourceHeight;
        } else if (reductionScaleX <= reductionScaleY) {
            // Width is the tighter axis, and ties land here too, so the width fills the target and
            // the height follows the ratio.
            relativeScaledWidth = toWidth;
            relativeScaledHeight = (sourceHeight * relativeScaledWidth) / sourceWidth;
        } else {
            // Height is the tighter axis. Example: 50x300 into 100x100 gives height 100 and width
            // 50*100/300 ≈ 16.67.
            relativeScaledHeight = toHeight;
            relativeScaledWidth = (sourceWidth * relativeScaledHeight) / sourceHeight;
        }
        // An axis that exactly fills the target gets origin 0 and the other is centred. In the
        // 50x300 example the height fills, so originX = round(41.67) = 42, and with ceil(16.67) =
        // 17 the result is Rect(42, 0, 59, 100).
        if (relativeScaledWidth == toWidth) {
            relativeOriginX = 0.0d;
            relativeOriginY = Math.round((toHeight - relativeScaledHeight) / 2.0d);
        } else if (relativeScaledHeight == toHeight) {
            relativeOriginX = Math.round((toWidth - relativeScaledWidth) / 2.0d);
            relativeOriginY = 0.0d;
        } else {
            relativeOriginX = Math.round((toWidth - relativeScaledWidth) / 2.0d);
            relativeOriginY = Math.round((toHeight - relativeScaledHeight) / 2.0d);
        }
        // Fractional sizes are rounded up and added to the rounded origin.
        return new Rect((int) relativeOriginX, (int) relativeOriginY, ((int) Math.ceil(relativeScaledWidth)) + ((int) relativeOriginX), ((int) Math.ceil(relativeScaledHeight)) + ((int) relativeOriginY));
    }
}
