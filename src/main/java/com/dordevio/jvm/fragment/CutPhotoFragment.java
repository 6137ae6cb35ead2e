/*
 * Screen that decodes the photo named by the host intent's "photo" extra, turns it upright from
 * its EXIF orientation and shows it in a crop view. Confirming crops it, writes the crop as a
 * numbered JPEG under external storage and returns that path as the "photo" extra with result code
 * 3. Back just finishes, and a photo that fails to decode closes the screen at once.
 */
package com.dordevio.jvm.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.dordevio.jvm.R;
import com.dordevio.jvm.activity.CutPhotoActivity;
import com.dordevio.jvm.common.BitmapDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CutPhotoFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout backButton;
    private TextView titleView;
    private TextView confirmButton;

    private CropImageView cropView;

    private Bitmap sourceBitmap;
    private Bitmap rotatedBitmap;
    private Bitmap croppedBitmap;

    /**
     * Maps the EXIF orientation tag to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180
     * and 270. A missing tag reads as NORMAL and, like every other value, gives 0.
     */
    private static int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            // We only recognize a subset of orientation tag values
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when the EXIF data could not be read, which counts as no rotation.
        return 0;
    }



    /**
     * Names the output after the source photo from the intent and writes it into a jvm folder at
     * the external storage root. Returns the absolute path, or "" when the file cannot be opened.
     */
    private String saveBitmap(Bitmap bitmap) {
        File file = new File(getActivity().getIntent().getStringExtra("photo"));
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jvm/";
        File dirs = new File(path);
        dirs.mkdir();
        // The name without its extension, e.g. IMG_7.jpg gives IMG_7. A name with no dot is kept
        // whole.
        String prefix = file.getName().replaceFirst("\\.[^.]*$", "");
        String postfix = ".jpeg";
        String name = prefix + "_";
        int count = 0;
        // Builds the pattern "%03d", so the counter is padded to three digits: 1 gives 001, 12
        // gives 012, 1000 stays 1000.
        String file_format = String.format("%%0%dd", 3);
        File f;
        // first free numbered name, e.g. prefix_001.jpeg
        do {
            // The count restarts at 1 on every call. With IMG_7_001.jpeg and IMG_7_002.jpeg
            // present, three names are checked and IMG_7_003.jpeg is used.
            count++;
            String fileName = name + String.format(file_format, count) + postfix;
            f = new File(dirs, fileName);
        } while (f.exists());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // 100 is the highest JPEG quality. The finally block flushes and closes the stream
            // before the path reaches the caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return f.getAbsolutePath();
        } catch (FileNotFoundException e) {
            return "";
        } finally {
            // Errors while flushing or closing are ignored, so the path chosen above is still
            // returned.
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {

                }

            }

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_text:
                // The bitmap from cropView.getCroppedImage() is saved and then recycled. Only its saved path is
                // passed back.
                croppedBitmap = cropView.getCroppedImage();
                String path = saveBitmap(croppedBitmap);
                croppedBitmap.recycle();
                croppedBitmap=null;
                System.gc();
                Intent intent = new Intent(getActivity(),CutPhotoActivity.class);
                intent.putExtra("photo", path);
                // The caller gets result code 3 with the saved path, or "" if saving failed, under
                // the "photo" extra.
                getActivity().setResult(3, intent);
                getActivity().finish();
                break;
            case R.id.general_text_back_click:
                getActivity().finish();
                break;

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cut_photo_activity, container,
                false);

        backButton = (LinearLayout) view
                .findViewById(R.id.general_text_back_click);
        backButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.general_text_title);
        titleView.setText("编辑图片");
        confirmButton = (TextView) view.findViewById(R.id.complete_text);

        confirmButton.setOnClickListener(this);
        cropView = (CropImageView) view.findViewById(R.id.cropImageView);
        getResources().getDisplayMetrics();
        // Recycles a bitmap left by an earlier onCreateView before decoding again, so two source
        // images are not held at once.
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
        }
        // Asks BitmapDecoder for the photo with a requested size of 360 by 640; a null result
        // closes the screen below.
        this.sourceBitmap = BitmapDecoder.decodeSampledFile(getActivity().getIntent().getStringExtra("photo"), 360, 640);
        // Read from the file, because a decoded Bitmap carries no EXIF data.
        int exRotation = getExifRotation(getActivity().getIntent().getStringExtra("photo"));


        if (this.sourceBitmap != null) {
            if (exRotation == 0) {
                cropView.setImageBitmap(this.sourceBitmap);
            } else {

                Bitmap source = this.sourceBitmap;
                Matrix matrix = new Matrix();
                matrix.postRotate(exRotation);
                // Copies the pixels through the rotation, so for 90 and 270 width and height swap:
                // a 360×480 source becomes 480×360. The source is recycled once the copy exists.
                this.rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
                source.recycle();
                cropView.setImageBitmap(this.rotatedBitmap);
            }

        } else {
            // Without a decoded bitmap there is nothing to crop, so the activity finishes; the
            // inflated view is still returned.
            getActivity().finish();
        }

        return view;
    }

}
