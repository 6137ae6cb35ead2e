/*
 * Loads every image path MediaStore reports once in onCreate and shows them in a grid whose
 * checkboxes mirror the selected list. A tap toggles one path in or out of that list, capped at
 * the requested count, and then redraws the grid and the done counter. The done button turns the
 * selection into result extras and closes the screen.
 */
package com.dordevio.jvm.widget.selectPhoto.imageloader;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordevio.jvm.R;
import com.dordevio.jvm.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 从系统相册（MediaStore）中选择图片，最多选 extra "number" 张。
 * 完成时返回 2001 + ArrayList "photos"；只选一张（number == 1）时返回 2002 + String "photos"。
 * 未选任何图片时直接关闭，不返回结果。
 */
public class SelectPhotoActivity extends BaseActivity {
    /**
     * All image paths in grid order; a grid position indexes this list.
     */
    private final ArrayList<String> paths = new ArrayList<String>();
    /**
     * Chosen paths in tap order; the returned list keeps that order.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private int number;
    private PhotoAdapter adapter;
    private TextView doneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_photo);
        // Without the extra the cap is 1, which also picks the single-String result.
        number = getIntent().getIntExtra("number", 1);
        // Paths are loaded before the adapter exists, so its first count is already complete; the
        // query runs on the main thread.
        loadPaths();
        GridView grid = (GridView) findViewById(R.id.select_photo_grid);
        doneText = (TextView) findViewById(R.id.select_photo_done);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });
        findViewById(R.id.select_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        updateDoneText();
    }

    // 读取相册中所有图片的文件路径，最新的在前
    private void loadPaths() {
        // Only the DATA column is requested, so it is read below as column 0.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A failed query leaves the grid empty instead of throwing.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(String path) {
        // contains and remove compare strings by equality, so tapping a chosen path removes it.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < number) {
            selected.add(path);
        } else {
            showToast("最多只能选择" + number + "张图片");
        }
        // Redrawing the whole grid is what updates the checkboxes, since getView reads selected.
        adapter.notifyDataSetChanged();
        updateDoneText();
    }

    private void updateDoneText() {
        doneText.setText("完成(" + selected.size() + "/" + number + ")");
    }

    private void done() {
        if (selected.size() > 0) {
            Intent data = new Intent();
            // The cap decides the result type, not how many were picked: number 1 returns 2002
            // with one String, while number 3 with a single pick still returns 2001 with a
            // one-item list.
            if (number == 1) {
                data.putExtra("photos", selected.get(0));
                setResult(2002, data);
            } else {
                data.putStringArrayListExtra("photos", selected);
                setResult(2001, data);
            }
        }
        // With nothing picked, finish() runs without setResult, so the caller sees
        // RESULT_CANCELED.
        finish();
    }

    private final class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the image and checkbox are set on every call; a check state
            // lives in selected, never in the view.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectPhotoActivity.this).inflate(R.layout.select_photo_item, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.select_photo_image);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.select_photo_check);
            // Glide loads the file path off the main thread and crops the picture to fill the
            // ImageView.
            Glide.with(SelectPhotoActivity.this).load(paths.get(position)).centerCrop().into(image);
            check.setChecked(selected.contains(paths.get(position)));
            return convertView;
        }
    }
}
