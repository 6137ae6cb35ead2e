/*
 * Edits a product's content as a list of text-and-image items: a top text box plus one inflated
 * row per item inside contentLayout. onCreate builds the views and popup, then loadContents fills
 * the screen from the "goodsContents" extra. onActivityResult adds new image items or swaps the
 * image of pendingItemView, and collectContents reads the edited text back into the list. contents
 * and itemViews are parallel lists, entry i of one belonging to entry i of the other. The top text
 * box stays out of both until collectContents puts it back at position 0.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.common.TwoButtonDialog;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.parser.StoryContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品内容编辑界面
 *
 */
public class NigAddowngoodsActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView submitButton;
    private LinearLayout addLayout;
    private LinearLayout menuLayout;

    /**
     * 用户编辑商品内容的输入框
     */
    EditText textInput;
    /**
     * 在其中添加图片和文字的内容栏
     */
    LinearLayout contentLayout;

    /**
     * 在添加图片和文字时弹出选择菜单
     */
    PopupWindow menuPopup;

    /**
     * 前一个 intent 内容
     */
    Intent intent;

    /**
     * 图片路径
     */
    private String[] imagePaths;
    /**
     * Rebuilt for every added row as "view" plus the row count, so the third row gives "view2".
     */
    private String tagPrefix = "view";
    /**
     * Counts rows added during this activity; it only ever increments.
     */
    private int itemCount = 0;
    private Dialog dialog = null;

    /**
     * 商品可编辑内容列表
     */
    List<StoryContent> contents;

    /**
     * 正在编辑中的元素
     */
    View pendingItemView;

    /**
     * 可编辑元素列表，可以编辑或者删除
     */
    List<View> itemViews;

    /**
     * 把各元素中输入的文字写回内容列表，输入框中有文字时作为第一项插入
     *
     * @return 商品内容列表
     */
    List<StoryContent> collectContents() {
        // Each row's child at index 1 is its EditText, and row i maps to contents entry i; text is
        // trimmed before it is stored.
        for (int i = 0; i < itemViews.size(); i++) {
            EditText inputText = (EditText) ((LinearLayout) itemViews.get(i)).getChildAt(1);
            contents.get(i).setText(inputText.getText().toString().trim());
        }
        // A non-empty top text becomes a text-only item with empty url and local url, placed
        // first. That is the shape loadContents treats as top text on reopening: "hello" yields
        // [text "hello", image items...].
        if (textInput.getText().toString().trim().length() > 0) {
            StoryContent content = new StoryContent();
            content.setText(textInput.getText().toString().trim());
            content.setUrl("");
            content.setLocalurl("");
            contents.add(0, content);
        }
        return contents;
    }

    /**
     * 增加一个可编辑元素
     *
     * @param content 添加的内容
     */
    private void addContentItem(StoryContent content) {
        tagPrefix = "view" + itemCount;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, then added to contentLayout and itemViews in the same step, so
        // its index matches the contents entry the caller just appended.
        View itemView = inflater.inflate(R.layout.activity_main_nig_addowngood_item, null);
        contentLayout.addView(itemView);
        itemViews.add(itemView);
        EditText inputText = (EditText) itemView.findViewById(R.id.title_text);
        TextView urlView = (TextView) itemView.findViewById(R.id.url_text);

        // A null text leaves the inflated default in place.
        if (content.getText() != null) {
            inputText.setText(content.getText());
        }

        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_view);

        // The image is loaded only when either url is non-empty; the url label always shows the
        // remote url, which stays blank for freshly picked photos.
        if ((content.getUrl() != null && !content.getUrl().isEmpty())
                || (content.getLocalurl() != null && !content.getLocalurl().isEmpty())) {
            urlView.setText(content.getUrl());
            // A local path wins over a remote one; a remote path is relative and gets the image
            // server host prefixed.
            if(content.getLocalurl()!= null && !content.getLocalurl().isEmpty()){
            	//本地
            	Glide.with(this)
                .load(content.getLocalurl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
            }else{
            String urlString = "http://203.0.113.10:9999"
                    + content.getUrl();
            Glide.with(this)
                    .load(urlString)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            }
        }
        
        // Each image gets a listener carrying its own row view.
        imageView.setOnClickListener(new ItemViewClickListener(NigAddowngoodsActivity.this, itemView));
        itemCount++;
    }

    /**
     * 弹出替换或删除图片的选择框
     */
    void showImageActionDialog() {
        // Offers replace and delete; the callback bound to this activity acts on the choice.
        TwoButtonDialog choiceDialog = new TwoButtonDialog(this, "替换图片", "删除图片");
        choiceDialog.setCallback(new GoodsItemCallback(NigAddowngoodsActivity.this));
        choiceDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 appends items: result 2001 carries a list of paths in "photos", result
            // 2002 a single path string. Each path becomes an item with empty text, added to
            // contents before its row so both lists grow together.
            case 0x1:
                if (resultCode == 2001) {
                    ArrayList<String> photos = data.getStringArrayListExtra("photos");
                    for (int i = 0; i < photos.size(); i++) {
                        StoryContent content = new StoryContent();
                        content.setLocalurl(photos.get(i).toString());
                        content.setText("");
                        contents.add(content);
                        addContentItem(content);
                    }
                }
                if (resultCode == 2002) {
                    StoryContent content = new StoryContent();
                    content.setLocalurl(data.getStringExtra("photos"));
                    content.setText("");
                    contents.add(content);
                    addContentItem(content);
                }
                break;
            // Request 2 replaces the image of pendingItemView with the first returned path. The
            // row's child 0 is a RelativeLayout holding the ImageView, and child 2 is the url
            // label. indexOf on itemViews finds the matching contents entry to update.
            case 0x2:
                if (resultCode == 2001) {
                    ArrayList<String> photos = data.getStringArrayListExtra("photos");
                    RelativeLayout layout = (RelativeLayout) ((ViewGroup) pendingItemView)
                            .getChildAt(0);
                    ImageView imageView = (ImageView) layout.getChildAt(0);
                    TextView urlView = (TextView) ((ViewGroup) pendingItemView).getChildAt(2);
                    Glide.with(this)
                    .load(photos.get(0))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
                    urlView.setText(photos.get(0).toString());
                    contents.get(itemViews.indexOf(pendingItemView)).setLocalurl(
                            photos.get(0).toString());
                }
                if (resultCode == 2002) {
                    RelativeLayout layout = (RelativeLayout) ((ViewGroup) pendingItemView)
                            .getChildAt(0);
                    ImageView imageView = (ImageView) layout.getChildAt(0);
                    TextView urlView = (TextView) ((ViewGroup) pendingItemView).getChildAt(2);
                    Glide.with(this)
                    .load(data.getStringExtra("photos"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
                    urlView.setText(data.getStringExtra("photos"));
                    contents.get(itemViews.indexOf(pendingItemView)).setLocalurl(
                            data.getStringExtra("photos"));
                }
                break;
        }

    }

    /**
     * 加载用户输入内容
     */
    private void loadContents() {
        Bundle bundle = intent.getExtras();
        // The extra is cast to a list of content items; an absent or empty list leaves the screen
        // with the empty lists from onCreate.
        if (bundle.get("goodsContents") != null) {
            if (((List<StoryContent>) bundle.get("goodsContents")).size() > 0) {
                contents = (List<StoryContent>) bundle.get("goodsContents");
                StoryContent content = contents.get(0);
                // When the first item has neither a local nor a remote image, its text goes into
                // textInput and rows are made from item 1 on. Item 0 is then removed so contents
                // and itemViews line up. For [text, img1, img2] this gives two rows and contents
                // [img1, img2].
                if ((contents.get(0).getLocalurl() == null || contents.get(0).getLocalurl()
                        .isEmpty())
                        && (contents.get(0).getUrl() == null || contents.get(0).getUrl().isEmpty())) {
                    textInput.setText(content.getText());
                    for (int i = 1; i < contents.size(); i++) {
                    	//第一项为纯文字，放入输入框，其余项逐个加载
                        addContentItem(contents.get(i));
                    }
                    contents.remove(0);
                } else {
                	//第一项带图片，全部逐个加载
                    for (int i = 0; i < contents.size(); i++) {
                        addContentItem(contents.get(i));
                    }

                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_nig_addowngoods);
        AppApplication.getInstance().addActivity(this);
        intent = this.getIntent();
        addLayout = (LinearLayout) findViewById(R.id.nigaddowngoods_add_layout);
        submitButton = (TextView) findViewById(R.id.nigaddowngoods_submit_btn);
        textInput = (EditText) findViewById(R.id.text_input);
        backLayout = (LinearLayout) findViewById(R.id.action_bar_back_btn);
        contentLayout = (LinearLayout) findViewById(R.id.input_scrollview);
        menuLayout = (LinearLayout) findViewById(R.id.activity_main_camera_menu);
        menuPopup = new PopupWindow(menuLayout, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        imagePaths = new String[3];
        itemViews = new ArrayList<View>();
        contents = new ArrayList<StoryContent>();
        // The lists must exist before loadContents, though a non-empty extra replaces contents
        // with the passed list.
        loadContents();

        // register listeners
        backLayout.setOnClickListener(new GoodsDetailClickListener(NigAddowngoodsActivity.this));
        submitButton.setOnClickListener(new GoodsDetailClickListener(NigAddowngoodsActivity.this));
        addLayout.setOnClickListener(new GoodsDetailClickListener(NigAddowngoodsActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity at once and returns false instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
