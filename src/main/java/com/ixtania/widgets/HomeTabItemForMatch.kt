/*
 * Inflates a bottom-tab item that, when selected, hides the normal icon, shows the selected view
 * and spins the selected icon endlessly. setSelected swaps the views and starts or cancels the
 * single shared rotation animator. onAttachedToWindow resumes the spin for a selected item, and
 * onDetachedFromWindow stops it and resets the angle. setup fills in the title and the normal
 * icon.
 */
package com.ixtania.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixtania.R

/**
 * 首页底部 Tab item
 */
class HomeTabItemForMatch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewSelected: View
    private val tvTab: TextView
    private val ivTabNormal: ImageView
    private val ivTabSelected: ImageView
    private val rotationAnimator: ObjectAnimator

    init {
        // Attaching to this at inflate time lets the findViewById calls below resolve ids inside
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.item_home_tab_for_match, this, true)
        viewSelected = findViewById(R.id.homeTabItemSelectedView)
        tvTab = findViewById(R.id.tvHomeTab)
        ivTabNormal = findViewById(R.id.ivHomeTabNormal)
        ivTabSelected = findViewById(R.id.ivHomeTabSelected)
        rotationAnimator =
            ObjectAnimator.ofFloat(
                ivTabSelected,
                "rotation",
                0f,
                360f
            ) // "rotation": 表示要旋转属性, 0f: 动画执行开始的角度
        rotationAnimator.duration = 2500 // 持续时间 2500 ms
        rotationAnimator.interpolator = LinearInterpolator() // 匀速
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE // 无限循环
        rotationAnimator.repeatMode = ObjectAnimator.RESTART // 当动画再次播放时，它会从头开始重(复重新播放)
    }

    override fun setSelected(selected: Boolean) {
        // Returning on an unchanged state keeps repeated setSelected(true) calls from restarting
        // the spin from 0°.
        if (selected == isSelected) {
            return
        }
        super.setSelected(selected)
        ivTabNormal.visibility = if (selected) GONE else VISIBLE
        viewSelected.visibility = if (selected) VISIBLE else GONE
        if (selected) {
            rotationAnimator.start()
        } else {
            ivTabSelected.rotation = 0f // 动画结束,回到初始位置
            rotationAnimator.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isStarted check skips a restart when setSelected(true) already started the animator
        // while the view was detached.
        if (isSelected && !rotationAnimator.isStarted) {
            rotationAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the infinite animator from running while the view is off screen; the
        // reset angle means a reattach starts from 0°.
        rotationAnimator.cancel()
        ivTabSelected.rotation = 0f
        super.onDetachedFromWindow()
    }

    /**
     * 设置首页底部tab item
     *
     * @param tabContent      tab title
     * @param resourceIdNormal tab normal icon resource id
     */
    fun setup(
        tabContent: String,
        resourceIdNormal: Int
    ) {
        tvTab.text = tabContent
        ivTabNormal.setImageResource(resourceIdNormal)
    }
}
