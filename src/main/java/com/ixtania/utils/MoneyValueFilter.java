package com.ixtania.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {
    private static final String TAG = "MoneyValueFilter";

    // 保留1位小数，则digits = 1
    private int digits = 2;

    public MoneyValueFilter() {
        // No sign is accepted and one decimal point is allowed; the checks below only handle the
        // decimal places.
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // 使用source,dest,dstart,dend，因为下次输入的符号是要在当前文本的光标那里，和原先的文本会组成新的文本
        CharSequence res = super.filter(source, start, end, dest, dstart, dend);
        // The parent returns null when it accepts the input unchanged. Otherwise its filtered text
        // replaces the source range.
        if (res != null) {
            source = res;
            start = 0;
            end = res.length();
        }
        int len = end - start;
        if (0 == len) {
            // 删除字符时
            return source;
        }
        // 在开头输入点时补0
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        //不是"."的话，判断开头位0不能继续输入
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }
        CharSequence result;
        // 小数位数不能超过digits位
        int dlen = dest.length();
        // 只检查光标 dstart 之前的一段
        for (int i = 0; i < dstart; i++) {
            // The fraction length after input is the existing digits after the point plus the new
            // ones, less any replaced ones. For "1.2" with two digits allowed, one more digit gives 3-2+1=2, which is
            // accepted.
            if (dest.charAt(i) == '.') {
                // 光标前已存在"."，判断输入后的小数位数
                return dlen - (i + 1) + len - (dend - dstart) <= digits ?
                    new SpannableStringBuilder(source, start, end) : "";
            }
        }
        // 光标前不存在点，查找现在输入的字符中是否有点
        int dotPos = -1;
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                dotPos = i;
                break;
            }
        }
        if (dotPos >= 0) {
            // 输入字符串中存在点，计算点后面的字符加上 dend 之后原有字符的长度
            if (dlen - dend + (end - (dotPos + 1)) <= digits) {
                // 新输入的字符后小数位数少于或等于digits，插入新字符
                result = new SpannableStringBuilder(source, start, end);
            } else {
                // 新生成的字符串小数位超过了digits，不允许输入
                result = "";
            }
            return result;
        }
        return new SpannableStringBuilder(source, start, end);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }
}
