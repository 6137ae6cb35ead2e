/*
 * Decodes an image file at reduced resolution in two passes. A bounds-only decode fills the
 * options with the image's size. calculateInSampleSize turns that size and the requested size into
 * a subsampling factor. A second decode on the same options object then returns the bitmap. The
 * order matters, because the factor is read from the first pass's outWidth and outHeight.
 */
package com.dordevio.jvm.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.FloatMath;

public final class BitmapDecoder {

    public static Bitmap decodeSampledFile(String pathName, int reqWidth, int reqHeight) {
        // 首先不加载图片,仅获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
        options.inJustDecodeBounds = true;

        // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
        BitmapFactory.decodeFile(pathName, options);

        // 计算压缩比例，如inSampleSize=4返回的图片宽高仅为原始的1/4
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 当inJustDecodeBounds设为false时,BitmapFactory.decode...就会返回图片对象了
        options.inJustDecodeBounds = false;

        // 利用计算的比例值获取压缩后的图片对象
        return BitmapFactory.decodeFile(pathName, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;// 获取图片高度
        final int width = options.outWidth;// 获取图片宽度
        int inSampleSize = 1;// 默认不压缩

        // The factor changes only when either side exceeds its requested size; otherwise it stays
        // 1.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                // Rounds to the nearest whole number: a 4000x3000 image with an 800x600 request
                // takes this branch and gives floor(3000/600 + 0.5) = 5.
                inSampleSize = (int) FloatMath.floor((float)height / (float)reqHeight + 0.5f);
            } else {
                inSampleSize = (int) FloatMath.floor((float)width / (float)reqWidth + 0.5f);
            }
        }
        return inSampleSize;
    }

}
