/*
 * Gives ViewPager2 pages an overlapping carousel look. Each page is scaled down by its distance
 * from the centre, shifted inward by the size it lost, optionally tilted around the Y axis, and
 * faded. The constructor rejects a minScale or unSelectedItemAlpha outside 0 to 1. transformPage
 * runs for each page, with position 0 for the centred page and ±1 for its neighbours.
 */
package com.ixtania.widgets.bannerview.transform

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 重叠效果的 ViewPager2.PageTransformer
 *
 * @param orientation VERTICAL, HORIZONTAL
 * @param minScale    value should be between 1.0 to 0, 1 represents same size, 0 represents invisible
 * @param unSelectedItemRotation 未被选中item的旋转度数
 * @param unSelectedItemAlpha 未被选中item的透明度
 * @param itemGap     between two items
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class OverlapPageTransformer(
    private val orientation: Int,
    private val minScale: Float = 0f,
    private val unSelectedItemRotation: Float = 0f,
    private val unSelectedItemAlpha: Float = 0f,
    private val itemGap: Float = 0f
) : ViewPager2.PageTransformer {

    private val scalingValue = .2f

    init {
        if (!(minScale >= 0 && minScale <= 1)) {
            throw IllegalArgumentException("minScale value should be between 1.0 to 0.0")
        }
        if (!(unSelectedItemAlpha >= 0 && unSelectedItemAlpha <= 1)) {
            throw IllegalArgumentException("unSelectedItemAlpha value should be between 1.0 to 0.0")
        }
    }

    override fun transformPage(page: View, position: Float) {
        // 实现 view 动画
        page.elevation = -abs(position) // 设置阴影, 基于z轴高度

        // scale drops by 0.5 per unit of distance and is floored at 0.5, so position 0.4 gives
        // 0.8; it only feeds the tilt below.
        val scale = (1 - abs(position) * 0.5f).coerceAtLeast(0.5f)

        // 根据自己喜好调节转场动画一些参数
        if (unSelectedItemRotation != 0f) {
            // //设置旋转角度(绕y轴)
            val rotation = (if (position > 0) unSelectedItemRotation else -unSelectedItemRotation) * (1 - scale) // scale 取值范围0.5-1
            // With unSelectedItemRotation 30 at position 0.4, the tilt is 30 × 0.2 = 6°; pages on
            // the other side get the opposite sign.
            page.setRotationY(rotation)
        }

        // 实现"缩放"
        val scaledValue = (1 - abs(position * scalingValue)).coerceAtLeast(minScale)
        // Shrinks by scalingValue per unit of distance, so pages at ±1 get 0.8, and the scale
        // never goes below minScale.
        page.scaleX = scaledValue
        page.scaleY = scaledValue

        when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                // The size term pulls a side page inward by the width it lost to scaling: width
                // 1000 at position 1 moves 200 px left, overlapping the centre page, plus a gap
                // term proportional to position.
                page.translationX = toPx(itemGap.toInt() / 2) * position + (if (position > 0) -page.width else page.width) * (1 - scaledValue)
            }
            ViewPager2.ORIENTATION_VERTICAL -> {
                page.translationY = toPx(itemGap.toInt()) * position + (if (position > 0) -page.height else page.height) * (1 - scaledValue)
            }
            else -> throw IllegalArgumentException("Gives correct orientation value, ViewPager2.ORIENTATION_HORIZONTAL or ViewPager2.ORIENTATION_VERTICAL")
        }

        // Alpha
        if (unSelectedItemAlpha != 1f) {
            // Beyond ±1, alpha falls with the inverse square of position (0.125 at position 2);
            // within ±1 it runs from 1 at the centre to 0.5 at the edges.
            page.alpha = if (position !in -1f..1f) {
                0.5.toFloat() / abs(position * position)
            } else {
                0.5f + (1 - Math.abs(position)) * 0.5f
            }
        }
    }
}
