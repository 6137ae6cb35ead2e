/*
 * Edits distribution model rows, each holding a model name, a selling price, a commission and a
 * stock count. onCreate always creates one empty row; when a goodsmodelnums list of maps arrives,
 * it adds rows until there is one per map and fills them through fillModelViews. addModelView
 * keeps modelViews in step with the container and refreshes the add button, which is disabled once
 * ten rows exist. checkModelInputs walks the same row layout to validate entries, using
 * isInvalidPrice for the numeric fields.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.config.AppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiggoodsdistributionModelnumActivity extends BaseActivity {
    private int modelCount = 0;
    private String viewTag = "view";
    /**
     * 头部返回按钮
     */
    private LinearLayout headerLayout;
    LinearLayout modelContainer;
    private Button addButton;
    private TextView saveButton;

    /**
     * 分销型号
     */
    List<View> modelViews;
    /**
     * One map per row, with keys model, market_price, price and instock; map i fills row i.
     */
    List<Map<String, String>> modelMaps;
    private List<Integer> selectedIds;

    Intent intent;

    View.OnClickListener clickListener = new DistributionModelnumClickListener(this);


    /**
     * 填充数据
     */
    private void fillModelViews() {
        // Rows are reached by position. The row root's child 0 holds sections 1 to 4 (model,
        // price, commission, stock), each with its EditText at child 1; reordering the row layout
        // breaks both this method and checkModelInputs.
        for (int i = 0; i < modelViews.size(); i++) {
            Map<String, String> modelInfoMap = new HashMap<String, String>();
            LinearLayout contentLayout = (LinearLayout) modelViews.get(i);
            LinearLayout layout = (LinearLayout) contentLayout.getChildAt(0);
            LinearLayout modelHeadLayout = (LinearLayout) layout.getChildAt(1);
            LinearLayout prospectLayout = (LinearLayout) layout.getChildAt(2);
            LinearLayout marginLayout = (LinearLayout) layout.getChildAt(3);
            LinearLayout inStockLayout = (LinearLayout) layout.getChildAt(4);
            EditText modelText = (EditText) modelHeadLayout.getChildAt(1);
            EditText prospectText = (EditText) prospectLayout.getChildAt(1);
            EditText marginText = (EditText) marginLayout.getChildAt(1);
            EditText inStockText = (EditText) inStockLayout.getChildAt(1);
            modelText.setText(modelMaps.get(i).get("model"));
            prospectText.setText(modelMaps.get(i).get("market_price"));
            // The commission shown is market_price minus price as floats, appended to an empty
            // string, so 100 and 85 display as "15.0"; a missing or non-numeric value throws.
            marginText.setText(Float.valueOf(modelMaps.get(i).get("market_price")) - Float.valueOf(modelMaps.get(i).get("price")) + "");
            inStockText.setText(modelMaps.get(i).get("instock"));
        }

    }

    /**
     * 添加型号输入行
     */
    final void addModelView() {
        viewTag = "view" + modelCount;
        View view = LayoutInflater.from(this).inflate(R.layout.dnig_goodsdistribution_view_modelcontents, null);
        modelContainer.addView(view);
        modelViews.add(view);
        // The button is refreshed after the row is added, so adding the tenth row disables it.
        updateAddButton();
        ImageView deleteImage = (ImageView) view.findViewById(R.id.image_dnig_goodsdistribution_deletemodel);
        EditText prospectText = (EditText) view.findViewById(R.id.text_dnig_goodsdistribution_prospect);
        EditText marginText = (EditText) view.findViewById(R.id.text_dnig_goodsdistribution_margin);
        LinearLayout marginLayout = (LinearLayout) view.findViewById(R.id.layout_dnig_goodsdistribution_marginvalue);
        marginLayout.setVisibility(View.VISIBLE);
        ActivityHelper.limitPriceInput(prospectText);
        ActivityHelper.limitPriceInput(marginText);
        deleteImage.setOnClickListener(new DistributionRemoveRowListener(this, view));
        modelCount++;
    }

    /**
     * 检查每一行的规格、售价、佣金和库存
     */
    static boolean checkModelInputs(NiggoodsdistributionModelnumActivity activity) {
        // Rows are checked in order, and the first failing field stops the check with one toast.
        // Per row the order is: model text, then price present and valid, commission present and
        // valid, price strictly above commission, and stock present and valid. Example: price 10
        // with commission 10 fails with the commission message.
        for (int i = 0; i < activity.modelViews.size(); i++) {
            new HashMap<String, String>();
            LinearLayout contentLayout = (LinearLayout) activity.modelViews.get(i);
            LinearLayout layout = (LinearLayout) contentLayout.getChildAt(0);
            LinearLayout modelHeadLayout = (LinearLayout) layout.getChildAt(1);
            LinearLayout prospectLayout = (LinearLayout) layout.getChildAt(2);
            LinearLayout marginLayout = (LinearLayout) layout.getChildAt(3);
            LinearLayout inStockLayout = (LinearLayout) layout.getChildAt(4);
            EditText modelText = (EditText) modelHeadLayout.getChildAt(1);
            EditText prospectText = (EditText) prospectLayout.getChildAt(1);
            EditText marginText = (EditText) marginLayout.getChildAt(1);
            EditText inStockText = (EditText) inStockLayout.getChildAt(1);
            if (modelText.getText().toString().trim().isEmpty()) {
                activity.showToast("请填写规格");
                return false;
            }
            if (prospectText.getText().toString().trim().isEmpty()) {
                activity.showToast("请填写产品售价");
                return false;
            }
            if (isInvalidPrice(prospectText.getText().toString().trim())) {
                activity.showToast("产品售价不能为0");
                return false;
            }
            if (marginText.getText().toString().trim().isEmpty()) {
                activity.showToast("请填写佣金");
                return false;
            }
            if (isInvalidPrice(marginText.getText().toString().trim())) {
                activity.showToast("佣金不能为0");
                return false;
            }
            if (Float.valueOf(prospectText.getText().toString().trim())
                    <= Float.valueOf(marginText.getText().toString().trim())) {
                activity.showToast("佣金应小于产品售价");
                return false;
            }
            if (inStockText.getText().toString().trim().isEmpty()) {
                activity.showToast("请填写库存值");
                return false;
            }
            // Stock uses the same rule as prices, so 1.5 passes while 0 or 01 fails.
            if (isInvalidPrice(inStockText.getText().toString().trim())) {
                activity.showToast("库存值不能为0");
                return false;
            }
        }
        return true;
    }

    static boolean isInvalidPrice(String price) {
        // True for more than one dot, more than two digits after the dot, a value of zero or less,
        // two characters starting with 0, or three or more characters starting with 0 not followed
        // by a dot. "12.50" and "0.5" pass; "1.234", "05" and "012" fail. A string that passes the
        // dot checks but cannot be parsed by Float.valueOf throws NumberFormatException.
        if ((price.contains(".") && (price.indexOf(".") != price.lastIndexOf(".") || price.indexOf(".") + 3 < price.length()))
                || Float.valueOf(price) <= 0f || (price.length() == 2 && "0".equals(String.valueOf(price.charAt(0)))) ||
                (price.length() > 2 && "0".equals(String.valueOf(price.charAt(0))) && !".".equals(String.valueOf(price.charAt(1))))) {
            return true;
        }
        return false;
    }

    final void updateAddButton() {
        // Below ten rows the add button is enabled; at ten or more it gets the disabled background
        // and stops taking clicks.
        if (modelViews.size() < 10) {
            addButton.setBackground(getResources().getDrawable(R.drawable.btn_dnig_goodsclassify_addad));
            addButton.setEnabled(true);
        } else {
            addButton.setBackground(getResources().getDrawable(R.drawable.btn_dnig_goodsclassify_addad_disable));
            addButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dnig_goodsdistribution_modelnum);
        AppApplication.getInstance().addActivity(this);

        intent = getIntent();
        modelViews = new ArrayList<View>();
        modelMaps = new ArrayList<Map<String, String>>();
        selectedIds = new ArrayList<Integer>();
        headerLayout = (LinearLayout) findViewById(R.id.btn_title_back);
        modelContainer = (LinearLayout) findViewById(R.id.goodsdistribution_modelnum_containner);
        addButton = (Button) findViewById(R.id.btn_title_other);
        saveButton = (TextView) findViewById(R.id.btn_title_text);
        // The first row exists before the extras are read, so the screen always shows at least one
        // row.
        addModelView();
        addButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        headerLayout.setOnClickListener(clickListener);

        if (intent.getExtras().get("goodsmodelnums") != null) {
            modelMaps = (List<Map<String, String>>) intent.getExtras().get("goodsmodelnums");
            if (modelMaps.size() > 0) {
                // Runs size minus one times because one row already exists: three maps add two
                // rows, and then all three rows are filled.
                for (int i = 0; i < modelMaps.size() - 1; i++) {
                    addModelView();
                }
                fillModelViews();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and returns false without passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
