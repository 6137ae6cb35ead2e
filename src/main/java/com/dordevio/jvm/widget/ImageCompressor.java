/*
 * Reads the image size without decoding pixels, picks a power-of-two sample size, decodes the
 * smaller bitmap and writes it as JPEG to a new file in the temp directory.
 */
package com.dordevio.jvm.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片：按比例缩小到最长边不超过 MAX_SIDE，以 JPEG 写入临时目录，返回新文件路径。
 * 无法解码时返回原路径。
 */
public final class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until the longest side fits: 4000×3000 gives 4000/2 = 2000, then 4000/4 = 1000 ≤
        // 1280, so sample is 4. An unreadable file leaves outWidth at -1, so sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // nanoTime keeps names apart between calls; nothing here ever deletes these files.
        File out = new File(System.getProperty("java.io.tmpdir"),
                "upload_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (Exception e) {
            return path;
        } finally {
            // recycle runs on both paths, after compress has finished writing.
            bitmap.recycle();
        }
        return out.getPath();
    }
}
