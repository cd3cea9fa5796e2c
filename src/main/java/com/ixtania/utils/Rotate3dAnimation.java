/*
 * Plays a card-flip transition between two views: one turns in about the Y axis while the other
 * turns out, and each switches visibility at the halfway point. Both animator sets are built once
 * with no target and receive their views on every start call.
 */
package com.ixtania.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public class Rotate3dAnimation {
    private AnimatorSet inSet; //入场动画
    private AnimatorSet outSet; //出场动画

    public Rotate3dAnimation() {
        initAnimatorSet();
    }

    /******************************初始化动画组合(旋转&透明度变化)*********************************/
    private void initAnimatorSet() {

        /*****************************入场属性动画******************************/
        inSet = new AnimatorSet();
        ObjectAnimator rotateIn = ObjectAnimator.ofFloat(null, "rotationY", new float[]{-180, 0});
        rotateIn.setDuration(500);
        rotateIn.setStartDelay(0);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(null, "alpha", new float[]{0, 1});
        // With zero duration the alpha jumps from 0 to 1 at 250 ms. At that moment the 500 ms turn
        // is at -90 degrees and the view is edge-on.
        alphaIn.setStartDelay(250);
        alphaIn.setDuration(0);
        inSet.playTogether(rotateIn, alphaIn);

        /*****************************出场属性动画******************************/
        outSet = new AnimatorSet();
        ObjectAnimator rotateOut = ObjectAnimator.ofFloat(null, "rotationY", new float[]{0, 180});
        rotateOut.setDuration(500);
        rotateOut.setStartDelay(0);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(null, "alpha", new float[]{1, 0});
        alphaOut.setStartDelay(250);
        alphaOut.setDuration(0);
        outSet.playTogether(rotateOut, alphaOut);
    }

    /******************************开始动画*********************************/
    public void start(Context context, View inView, View outView) {
        if (context == null || inView == null || outView == null) {
            return;
        }
        // Camera distance scales with screen density, so it works in dp rather than pixels; a
        // density of 3 gives 48000.
        float scale = context.getResources().getDisplayMetrics().density;
        int distance = 16000;
        inView.setCameraDistance(scale * distance);
        outView.setCameraDistance(scale * distance);
        inSet.setTarget(inView);
        outSet.setTarget(outView);
        inSet.start();
        outSet.start();
    }
}
