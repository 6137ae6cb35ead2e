/*
 * Keeps an EditText's text in a money format by rewriting it inside onTextChanged; the other two
 * callbacks do nothing. Each rule writes the corrected text back with setText and moves the
 * cursor. It also reassigns s, so the later rules check the already corrected text.
 */
package com.dordevio.jvm.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * EditText： 金额输入规则约束类<br>
 * 输入第二个'.' 时去掉最后一个字符<br>
 * 小数过多 丢弃<br>
 * 首位为0的时候 后面只能是小数点
 */
final class DecimalInputWatcher implements TextWatcher {

    private final EditText editText;

    DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 判断小数点后只能输入两位
        if (s.toString().contains(".")) {
            // 输入了两个.
            if (s.toString().indexOf(".") != s.toString().lastIndexOf(".")) {
                // A second dot is taken to be the last character typed, so only that last
                // character is dropped.
                s = s.toString().subSequence(0, s.toString().length() - 1);

                editText.setText(s);
                editText.setSelection(s.length());// 保持光标只能在最后一位
            }

            // Counts the digits after the dot: "12.345" gives 6 - 1 - 2 = 3, which is over 2, so
            // it is cut to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);

                editText.setText(s);
                editText.setSelection(s.length());// 保持光标只能在最后一位
            }
        }
        // 如果只输入了"."则前面加个"0"
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone "." becomes "0.", and the cursor goes after the dot at index 2.
            s = "0" + s;

            editText.setText(s);
            editText.setSelection(2);
        }
        // 判断第一个为0 后面必须为小数点
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // A lone "0" passes because the length must exceed 1; "05" is cut back to "0".
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

}
