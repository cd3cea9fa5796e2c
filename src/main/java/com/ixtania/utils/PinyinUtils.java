/*
 * Turns a string into uppercase pinyin without tones, one syllable per CJK character. Whitespace
 * is dropped and other characters are copied unchanged. A null source throws when it is split into
 * characters.
 */
package com.ixtania.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉转拼音工具类
 *
 */
public class PinyinUtils {
	public static String getPinyin(String src) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		char[] t1 = null;
		t1 = src.toCharArray();
		String[] t2;
		StringBuilder t4 = new StringBuilder();
		String sc = "#";
		for (int i = 0; i < t1.length; i++) {
			// 判断是否为汉字字符
			char myChar = src.charAt(i);
			// 判断是否为空格
			if (Character.isWhitespace(myChar)) {
				continue;
			}

			// Only characters in U+4E00 to U+9FA5 are converted, and everything else is copied as
			// it is.
			if (myChar < (char) 0x80 || myChar < (char) 0x4e00
					|| myChar > (char) 0x9fa5) {
				t4.append(myChar);
			} else {
				try {

					t2 = PinyinHelper.toHanyuPinyinStringArray(t1[i], format);
					// For characters with several readings, only the first one is kept.
					t4.append(t2[0]);
				} catch (Exception e) {
					e.printStackTrace();
					// A failed conversion is written as "#".
					t4.append(sc);
				}
			}
		}
		String pp = t4.toString();
		if (!TextUtils.isEmpty(pp)){
			// An empty result, such as from all-whitespace input, returns "#" instead of "".
			sc = pp;
		} 
		return sc;
	}
}
