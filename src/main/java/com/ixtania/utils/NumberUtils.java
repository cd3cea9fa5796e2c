/*
 * Static helpers that format doubles with fixed patterns, test whether a string is a signed
 * integer, and parse strings into numbers. Each parser returns 0 for blank or unparsable input, so
 * callers cannot tell that apart from a real zero. The public pattern strings are plain mutable
 * fields for callers to pass to DecimalFormat or getDecimalFormat.
 */
package com.ixtania.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

/** 数字处理工具类 */
public class NumberUtils {
	public static String DF_1 = "#0.0";
	public static String DF_13 = "0.##";
	public static String DF_12 = "0.##";
	public static String DF_11 = "0.#";
	public static String DF_2 = "0.00";
	public static String DF_3 = ",##0.00";
	public static String DF_4 = "0";
	public static String DF_5 = "####";
	public static String DF_6 = "0.##";
	public static String DF_7 = "######0.00";
	public static String DF_8 = "#.00";
	public static String DF_9 = "0.0";
	public static String DF_10 = "###.#";


	public static String formatToTwoDecimal(double d) {

		// Uses default-locale symbols, so the decimal separator can differ from the '.' forced by
		// getDecimalFormat.
		return new DecimalFormat("0.00").format(d);
	}

	public static int CreatureSwap(float f) {
		// The cast truncates toward zero, so -2.7f gives -2 and NaN gives 0.
		return (int) f;
	}

	public static boolean isNumeric(String str) {
		if (CommonUtils.StringNotNull(str)) {
			try {
				// Optional sign then digits only, so "+12" passes and "1.5" or " 1" fail. Length
				// is unbounded, so a digit string too long for an int passes here while
				// stringToInt turns it into 0.
				Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
				return pattern.matcher(str).matches();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public static double stringToDouble(String str) {
		if (CommonUtils.StringNotNull(str)) {
			try {
				return Double.parseDouble(str);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public static int stringToInt(String str) {
		if (CommonUtils.StringNotNull(str)) {
			try {
				return Integer.parseInt(str);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public static long stringToLong(String str) {
		if (CommonUtils.StringNotNull(str)) {
			try {
				return Long.parseLong(str);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public static DecimalFormat getDecimalFormat(String pattern) {
		DecimalFormat decimalFormat = new DecimalFormat(pattern);
		DecimalFormatSymbols decimalFormatSymbol = new DecimalFormatSymbols();
		decimalFormatSymbol.setDecimalSeparator('.');
		// Swaps a '.' grouping separator for ',' so grouping can never clash with the forced '.'
		// decimal separator.
		if (decimalFormatSymbol.getGroupingSeparator() == '.') {
			decimalFormatSymbol.setGroupingSeparator(',');
		}
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbol);
		return decimalFormat;
	}

}
