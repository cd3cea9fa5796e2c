package com.ixtania.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入框文字监听
 */
public class TextChangedListener {

    private static final Pattern CHINESE = Pattern.compile("[\u4E00-\u9FA5\u3000-\u303F\uFF00-\uFFEF]");

    /**
     * 限制输入框不能输入中文（含全角标点），输入后立即删掉
     */
    public static void StringWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (i < s.length() && CHINESE.matcher(String.valueOf(s.charAt(i))).matches()) {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }
}
