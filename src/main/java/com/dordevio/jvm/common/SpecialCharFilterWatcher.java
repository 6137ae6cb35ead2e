/*
 * Strips disallowed characters from an EditText as the user types. A character stays if it is in
 * the Han range the first regex names, an ASCII letter or digit, or one of allowedChars. Every
 * other character, spaces included, is removed everywhere it occurs, and the field is reset with
 * the cursor at the end.
 */
package com.dordevio.jvm.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class SpecialCharFilterWatcher implements TextWatcher {

    private final EditText editText;

    SpecialCharFilterWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        //得到输入字符
        String allString = s.toString();
        char[] chars = allString.toCharArray();
        //允许的特殊字符数组
        char[] allowedChars = new char[] {'-','【','】','[', ']', '（', '）', '《', '》', '<', '>', '{','｝'};
        CharSequence enterString = s;
        // The loop walks the original characters, but removal works on enterString, so each
        // removal builds on the earlier ones.
        for (int i = 0; i < chars.length; i++) {
            boolean shouldRemove = true;
            //不含中文
            if (!String.valueOf(chars[i]).matches("[\\u4e00-\\u9fa5]")) {
                //不含字母数字
                if (!String.valueOf(chars[i]).matches("^[A-Za-z0-9]")) {
                    //检查是否为允许的特殊字符
                    for (int j = 0; j < allowedChars.length; j++) {
                        // Characters match only exactly, so a full-width bracket and an ASCII
                        // bracket count as different characters.
                        if (String.valueOf(allowedChars[j]).equals(String.valueOf(chars[i]))) {
                            shouldRemove = false;
                        }
                    }
                    //将该特殊字符去除
                    if (shouldRemove) {
                        // replace drops every copy at once: for "a@b@", the first '@' turns the
                        // text into "ab", and the second '@' finds nothing left to remove.
                        enterString = enterString.toString().replace(String.valueOf(chars[i]), "");
                        //将新字符重置到文本框内
                        editText.setText(enterString);
                        //将光标移动到尾部
                        editText.setSelection(editText.getText().length());
                    }
                }
            }
        }
    }
}
