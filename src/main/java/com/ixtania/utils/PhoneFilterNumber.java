/*
 * Input filter that keeps an EditText holding only digits that start with 1. It splices the
 * incoming text into the current content to build the would-be result, then accepts or rejects the
 * edit as a whole.
 */
package com.ixtania.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号限制输入Fillter
 * 
 */
public class PhoneFilterNumber implements InputFilter {
	/** 手机号的正则式 */
	private Pattern phonePattern = Pattern.compile("[1][0-9]*");
	private StringBuilder sb = new StringBuilder();

	/**
	 * 系统自动回调的方法
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		// The builder is reused across calls, so it is cleared first.
		sb.delete(0, sb.length());

		String text = source.toString();
		// 获取输入框中的字符
		String oldText = dest.toString();
		// 如果为删除操作，
		if (!TextUtils.isEmpty(oldText) && oldText.length() >= 2
				&& TextUtils.isEmpty(text) && dstart == 0 && dend == 1) {
			// Deleting the first character of "138" would leave "38", which has no leading 1, so
			// the old first character is returned to keep it.
			if (!"1".equals(oldText.substring(1, 2))) {
				return (oldText.substring(0, 1));
			}
		}
		
		// 如果为粘贴重写的edittext
		if (!TextUtils.isEmpty(oldText)) {
			sb.append(oldText);
			// For example, current content "13" with "a" typed at position 2 gives "13a", which
			// fails the pattern.
			sb.replace(dstart, dend, text);
			text = sb.toString();
		}
		Matcher matcher = phonePattern.matcher(text);

		if (!TextUtils.isEmpty(text) && !matcher.matches()) {
			// Returning the replaced part keeps the text as it was; null accepts the input unchanged.
			return dest.subSequence(dstart, dend);
		}

		return null;
	}
}
