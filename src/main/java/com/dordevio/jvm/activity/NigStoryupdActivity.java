/*
 * Edits a story made of a title, a cover picture, an optional text description and a list of
 * paragraph rows, each row holding text and an optional picture. onCreate binds the views and
 * sizes the cover, then populateFromIntent fills everything from the launching intent's extras.
 * Picture results in onActivityResult either replace the single cover entry or append and update
 * paragraph rows. storyContents and contentViews are kept index-aligned, one model per row, and
 * collectStoryContents depends on that alignment to copy row text back into the models. The fields
 * are package-visible, and the listener classes are constructed with this activity.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.TwoButtonDialog;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.parser.ImageUrl;
import com.dordevio.jvm.parser.StoryContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NigStoryupdActivity extends BaseActivity {
    private String viewTag = "view";
    private int paragraphCount = 0;
    private Dialog dialog = null;
    /**
     * Path of the picture currently being processed, shared across requests: cases 2 and 4 of
     * onActivityResult read the value stored before that request was started, and crop results
     * overwrite it.
     */
    private String photoPath = "";
    /**
     * 故事封面
     */
    ArrayList<ImageUrl> coverImages = new ArrayList<ImageUrl>();
    /**
     * 0=添加封面 1=添加故事内容图
     */
    int pickMode = 0;

    /**
     * 头部返回按钮
     */
    private LinearLayout headerLayout;

    Intent intent;
    /**
     * 传过来的故事内容数据
     */
    String[] storyInfo;
    /**
     * Paragraph models in display order, where entry i backs row i of contentViews; every path
     * that adds a row adds its model first.
     */
    List<StoryContent> storyContents;

    /**
     * 封面
     */
    ImageView coverImage;
    private ImageView pickButton;
    /**
     * 故事内容
     */
    LinearLayout contentContainer;
    List<View> contentViews;
    /**
     * Row whose picture request 6 replaces; it must be an element of contentViews so that indexOf
     * finds its model.
     */
    View currentView;

    /**
     * 事件处理
     */
    View.OnClickListener clickListener = new StoryClickListener(this);

    LinearLayout storyInfoLayout;
    View photoSection;
    private TextView submitButton;
    EditText titleInput;
    EditText descriptionInput;

    private void setFocusListener(View view) {
        view.setOnFocusChangeListener(new StoryFocusChangeListener(this));
    }

    /**
     * Static and given the activity explicitly, so callers that hold only the activity reference
     * can open the dialog; its callback is a StoryPhotoCallback for that activity.
     */
    static void showConfirmDialog(NigStoryupdActivity activity, String title, String message) {
        TwoButtonDialog confirmDialog = new TwoButtonDialog(activity, title, message);
        confirmDialog.setCallback(new StoryPhotoCallback(activity));
        confirmDialog.show();
    }

    /**
     * Inflates one paragraph row, appends it to both the container and contentViews, and fills its
     * text and thumbnail from the model; it never adds the model to storyContents, so callers must
     * do that.
     */
    private void addContentView(StoryContent content) {
        viewTag = "view" + paragraphCount;
        View view = LayoutInflater.from(this).inflate(R.layout.dnig_storyupd_view_flowcontent, null);
        contentContainer.addView(view);
        contentViews.add(view);
        EditText input = (EditText) view.findViewById(R.id.et_storycontent);
        setFocusListener(input);
        TextView imgUrlText = (TextView) view.findViewById(R.id.text_dnig_storyupd_thumburl);
        if (content.getText() != null) {
            input.setText(content.getText());
        }

        ImageView thumbImage = (ImageView) view.findViewById(R.id.image_dnig_storyupd_thumbimage);
        // A thumbnail loads when either address is non-empty; the local path wins, and only
        // otherwise is the server path loaded with the server base prefixed.
        if ((content.getUrl() != null && !content.getUrl().isEmpty()) ||
                (content.getLocalurl() != null && !content.getLocalurl().isEmpty())) {
            // The label always receives the server path, so for a picture that has only a local
            // path it stays empty.
            imgUrlText.setText(content.getUrl());
            if (content.getLocalurl() != null && !content.getLocalurl().isEmpty()) {
                Glide.with(this).load(content.getLocalurl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbImage);
            } else {
                Glide.with(this).load("http://203.0.113.10:9999" + content.getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbImage);
            }
        }
        thumbImage.setOnClickListener(new StoryPhotoClickListener(this, view));
        paragraphCount++;
    }


    /**
     * Expects the intent to carry extras; the content and cover extras are read only when the
     * nigstoryupd string array, title first, is present.
     */
    private void populateFromIntent() {
        Bundle bundle = intent.getExtras();
        if (bundle.getStringArray("nigstoryupd") != null) {
            storyInfo = bundle.getStringArray("nigstoryupd");
            if (!"".equals(storyInfo[0])) {
                titleInput.setText(storyInfo[0]);
            }
            "".equals(storyInfo[1]);
            if (bundle.get("storyContents") != null && ((List<StoryContent>) bundle.get("storyContents")).size() > 0) {
                storyContents = ((List<StoryContent>) bundle.get("storyContents"));
                StoryContent descriptionContent = storyContents.get(0);
                // A first entry with neither a local nor a server picture is treated as the
                // description: its text goes to descriptionInput, rows are built from entry 1
                // onward, and then it is removed so that storyContents index i matches
                // contentViews index i. Example: [text, img1, img2] gives two rows and
                // storyContents [img1, img2].
                if ((storyContents.get(0).getLocalurl() == null || storyContents.get(0).getLocalurl().isEmpty()) &&
                        (storyContents.get(0).getUrl() == null || storyContents.get(0).getUrl().isEmpty())) {
                    descriptionInput.setText(descriptionContent.getText());
                    for (int i = 1; i < storyContents.size(); i++) {
                        addContentView(storyContents.get(i));
                    }
                    storyContents.remove(0);
                } else {
                    // When the first entry has a picture, every entry becomes a row and the
                    // description field stays empty.
                    for (int i = 0; i < storyContents.size(); i++) {
                        addContentView(storyContents.get(i));
                    }
                }
                photoSection.setVisibility(View.VISIBLE);
                storyInfoLayout.setVisibility(View.VISIBLE);
            }
            // The cover list is replaced by the extra, and only its first entry is displayed,
            // local path preferred.
            if (bundle.get("nigstoryupdphotos") != null) {
                coverImages = ((ArrayList<ImageUrl>) bundle.get("nigstoryupdphotos"));
                if (coverImages.size() > 0) {
                    if (coverImages.get(0).getLocalurl() != null && !coverImages.get(0).getLocalurl().isEmpty()) {
                        Glide.with(this).load(coverImages.get(0).getLocalurl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(coverImage);
                    } else {
                        Glide.with(this).load("http://203.0.113.10:9999" + coverImages.get(0).getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(coverImage);
                    }
                }
            }
        }
    }

    /**
     * 检查封面和标题是否已填写
     */
    static boolean checkStoryInputs(NigStoryupdActivity activity) {
        // Both checks always run, so a missing cover and a blank title produce two toasts. The
        // result is true only when the trimmed title is non-empty and coverImages is non-empty.
        // Example: cover set, title "  " gives false with one toast.
        boolean valid = false;
        boolean coverSet = true;
        if (activity.coverImages.size() == 0) {
            activity.showToast("故事封面不能为空");
            coverSet = false;
        }
        if (activity.titleInput.getText().toString().trim().isEmpty()) {
            activity.showToast("故事标题不能为空");
        } else {
            valid = coverSet;
        }
        return valid;
    }

    /**
     * 收集各段落文字，描述不为空时插入到最前
     */
    static List<StoryContent> collectStoryContents(NigStoryupdActivity activity) {
        // Child 1 of each row must be its EditText; the trimmed text goes into the model at the
        // same index.
        for (int i = 0; i < activity.contentViews.size(); i++) {
            LinearLayout layout = (LinearLayout) activity.contentViews.get(i);
            EditText input = (EditText) layout.getChildAt(1);
            layout.getChildAt(2);
            activity.storyContents.get(i).setText(input.getText().toString().trim());
        }
        // A non-empty description is prepended as a text-only entry with empty urls, the same
        // shape populateFromIntent treats as a description. The activity's own list is modified
        // and returned.
        if (activity.descriptionInput.getText().toString().trim().length() > 0) {
            StoryContent descriptionContent = new StoryContent();
            descriptionContent.setText(activity.descriptionInput.getText().toString().trim());
            descriptionContent.setUrl("");
            descriptionContent.setLocalurl("");
            activity.storyContents.add(0, descriptionContent);
        }
        return activity.storyContents;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dnig_storyupd);
        AppApplication.getInstance().addActivity(this);

        intent = getIntent();
        // storyInfo is null on a new instance, so this two-slot array always exists before
        // populateFromIntent may replace it.
        if (storyInfo == null) {
            storyInfo = new String[2];
        }
        contentViews = new ArrayList<View>();
        storyContents = new ArrayList<StoryContent>();
        contentContainer = (LinearLayout) findViewById(R.id.layout_dnig_storyupd_contentcontainer);
        photoSection = findViewById(R.id.scroll_dnig_storyupd_photoinpust);
        storyInfoLayout = (LinearLayout) findViewById(R.id.layout_dnig_storyupd_storyinfoinputs);
        headerLayout = (LinearLayout) findViewById(R.id.action_bar_back_btn);
        submitButton = (TextView) findViewById(R.id.nigstoryupd_submit_btn);
        titleInput = (EditText) findViewById(R.id.nigstoryupd_title_input);
        coverImage = (ImageView) findViewById(R.id.caver_image);
        pickButton = (ImageView) findViewById(R.id.nigstoryupd_add_layout);
        descriptionInput = (EditText) findViewById(R.id.nigstoryupd_description_input);
        coverImage.setOnClickListener(clickListener);
        setFocusListener(descriptionInput);
        setFocusListener(titleInput);
        ActivityHelper.limitTextInput(titleInput);
        // The cover width is the screen width minus the edge margin on both sides, and its height
        // is 9/16 of the full screen width. Example: 1080 px gives 1080 * 9 / 16 = 607 after
        // integer division.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        int nScreenWidth = ActivityHelper.getScreenWidth(this);
        layoutParams.width = nScreenWidth - (int) getResources().getDimension(R.dimen.dp_dnig_storyupd_edgemargin) * 2;
        layoutParams.height = nScreenWidth * 9 / 16;
        submitButton.setOnClickListener(clickListener);
        headerLayout.setOnClickListener(clickListener);
        pickButton.setOnClickListener(clickListener);
        descriptionInput.setOnClickListener(clickListener);
        populateFromIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requests 3, 5 and 6 check the result code. Every accepted cover picture goes
        // through CutPhotoActivity as request 3, and only that crop result changes coverImages.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The content Uri is resolved to a file path through the media store DATA
                    // column of the first row.
                    Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(column_index);
                    Intent intent = new Intent(this, CutPhotoActivity.class);
                    intent.putExtra("photo", photoPath);
                    startActivityForResult(intent, 3);
                }
                break;
            case 2:
                // Request 2 uses photoPath as stored before the request and continues only if that
                // file exists.
                photoPath = new File(photoPath).getPath();
                File file = new File(photoPath);
                if (file.isFile()) {
                    Intent intent = new Intent(this, CutPhotoActivity.class);
                    intent.putExtra("photo", photoPath);
                    startActivityForResult(intent, 3);
                }
                break;
            case 3:
                // Result 3 carries the cropped path in the "photo" extra; the cover list is
                // cleared so it holds just this one local entry.
                if (resultCode == 3) {
                    photoPath = data.getStringExtra("photo");
                    Glide.with(this).load(photoPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(coverImage);
                    coverImages.clear();
                    ImageUrl localurl = new ImageUrl();
                    localurl.setLocalurl(photoPath);
                    coverImages.add(localurl);
                }
                break;
            case 4: {
                // Request 4 appends one image-only paragraph from photoPath when the file exists,
                // adding the model before its row.
                File f = new File(photoPath);
                if (f.isFile()) {
                    photoPath = f.getPath();
                    StoryContent localurl = new StoryContent();
                    localurl.setLocalurl(photoPath);
                    localurl.setText("");
                    storyContents.add(localurl);
                    addContentView(localurl);
                }
                break;
            }
            case 5:
                // Result 2001 returns a list of paths under "photos", and result 2002 a single
                // path under the same key. In cover mode only the first path is sent to cropping;
                // in content mode each path becomes a new image-only paragraph, so three paths add
                // three rows and three models.
                if (resultCode == 2001) {
                    ArrayList<String> files = data.getStringArrayListExtra("photos");
                    if (pickMode == 0) {
                        photoPath = files.get(0).toString();
                        Intent intent = new Intent(this, CutPhotoActivity.class);
                        intent.putExtra("photo", photoPath);
                        startActivityForResult(intent, 3);
                    }
                    if (pickMode == 1) {
                        for (int i = 0; i < files.size(); i++) {
                            StoryContent localurl = new StoryContent();
                            localurl.setLocalurl(files.get(i).toString());
                            localurl.setText("");
                            storyContents.add(localurl);
                            addContentView(localurl);
                        }
                    }
                }
                if (resultCode == 2002) {
                    if (pickMode == 0) {
                        photoPath = data.getStringExtra("photos");
                        Intent intent = new Intent(this, CutPhotoActivity.class);
                        intent.putExtra("photo", photoPath);
                        startActivityForResult(intent, 3);
                    }
                    if (pickMode == 1) {
                        StoryContent localurl = new StoryContent();
                        localurl.setLocalurl(data.getStringExtra("photos"));
                        localurl.setText("");
                        storyContents.add(localurl);
                        addContentView(localurl);
                    }
                }
                break;
            // Request 6 replaces currentView's picture instead of adding a row. Child 0 of the row
            // is a RelativeLayout whose first child is the thumbnail, child 2 is the label, and
            // the model is found by the row's index in contentViews.
            case 6:
                if (resultCode == 2001) {
                    ArrayList<String> files = data.getStringArrayListExtra("photos");
                    if (pickMode == 0) {
                        photoPath = files.get(0).toString();
                        Intent intent = new Intent(this, CutPhotoActivity.class);
                        intent.putExtra("photo", photoPath);
                        startActivityForResult(intent, 3);
                    }
                    if (pickMode == 1) {
                        ImageView imageView = (ImageView) ((RelativeLayout) ((ViewGroup) currentView).getChildAt(0)).getChildAt(0);
                        TextView textView = (TextView) ((ViewGroup) currentView).getChildAt(2);
                        Glide.with(this).load(files.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        textView.setText(files.get(0).toString());
                        StoryContent localurl = storyContents.get(contentViews.indexOf(currentView));
                        localurl.setLocalurl(files.get(0).toString());
                    }
                }
                if (resultCode == 2002) {
                    if (pickMode == 0) {
                        photoPath = data.getStringExtra("photos");
                        Intent intent = new Intent(this, CutPhotoActivity.class);
                        intent.putExtra("photo", photoPath);
                        startActivityForResult(intent, 3);
                    }
                    if (pickMode == 1) {
                        ImageView imageView = (ImageView) ((RelativeLayout) ((ViewGroup) currentView).getChildAt(0)).getChildAt(0);
                        TextView textView = (TextView) ((ViewGroup) currentView).getChildAt(2);
                        Glide.with(this).load(data.getStringExtra("photos")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        textView.setText(data.getStringExtra("photos"));
                        StoryContent localurl = storyContents.get(contentViews.indexOf(currentView));
                        localurl.setLocalurl(data.getStringExtra("photos"));
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and returns false instead of passing the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
