/*
 * Embeds a floating video player that fills this frame, and turns short, nearly still touches on
 * the frame into a background-click callback. The listener is kept here for those taps and is also
 * handed to the embedded player. setPlay loads a video and starts preparing it, while onPause and
 * onResume forward to the player's current instance.
 */
package com.ixtania.widgets.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class FloatPlayerView extends FrameLayout {
    FloatingVideo videoPlayer;
    private OnFloatViewClickListener onfloatviewclicklistener;
    private float DownX,DownY;//手指落下点
    private float moveX,moveY;//手指累计移动距离
    /**
     * Time of the last ACTION_DOWN, used to measure how long the touch lasted.
     */
    private long currentMS;

    public FloatPlayerView(Context context) {
        super(context);
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        videoPlayer = new FloatingVideo(getContext());
        LayoutParams playerLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        playerLp.gravity = Gravity.CENTER;
        addView(videoPlayer,playerLp);
        videoPlayer.setIsTouchWiget(false);
    }
    public void addOnFloatViewClickListener(OnFloatViewClickListener onfloatviewclicklistener){
        this.onfloatviewclicklistener=onfloatviewclicklistener;
        videoPlayer.setOnFloatViewClickListener(onfloatviewclicklistener);
    }

    public interface OnFloatViewClickListener{
        void onClickBackground();
        void closeView(View view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //手指按下时记录必要数据,纵坐标的值都是相对于FloatPlayerView的
                DownX = event.getX();
                DownY = event.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                // Returning true claims the gesture, so its MOVE and UP events are delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Distance is summed step by step rather than measured from the start, so moving
                // 15 px right and 15 px back counts as 30 px and no longer qualifies as a tap.
                moveX += Math.abs(event.getX()-DownX);
                moveY += Math.abs(event.getY()-DownY);
                DownX = event.getX();
                DownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, lifting after 150 ms with 12 px of total x movement and 5 px of y
                // movement is a tap. The same touch at 250 ms, or with 20 px or more on either
                // axis, falls through and returns false.
                if(System.currentTimeMillis() - currentMS < 200) {
                    //当从点击到弹起少于0.2秒
                    if(moveX < 20 && moveY < 20) {
                        if(onfloatviewclicklistener!=null){
                            onfloatviewclicklistener.onClickBackground();
                        }
                        return true;
                    }
                }
                break;
        }
        return false;
    }
    /**
     * The third argument is the title given to the player, and preparation starts right after
     * setup.
     */
    public void setPlay( String movie) {
        videoPlayer.setUp(movie,false,"测试视频");
        videoPlayer.startPrepare();
    }

    /**
     * Delegates to whichever player instance the wrapper reports as current.
     */
    public void onPause(){
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    public void onResume(){
        videoPlayer.getCurrentPlayer().onVideoResume();
    }

}
