package com.ixtania.widgets.bannerview.transform

import android.content.res.Resources

/**
 * dp 转 px（按屏幕密度）
 */
fun toPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
