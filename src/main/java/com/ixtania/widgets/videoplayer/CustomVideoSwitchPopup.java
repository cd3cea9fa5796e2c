/*
 * Shows a match's live video lines in a list inside a partial-shadow popup, and reports row taps
 * and dismissal to a single listener. The list and the playing index are kept in fields so they
 * can be set before the views exist. onCreate builds the adapter from those fields, and
 * setNewListData later pushes replacement data into that adapter.
 */
package com.ixtania.widgets.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixtania.R;
import com.ixtania.bean.MatchDetailData;

import java.util.List;

/**
 * 视频线路切换的局部阴影弹窗，以列表展示可选线路
 */
@SuppressLint("ViewConstructor")
public class CustomVideoSwitchPopup extends PartShadowPopupView {
    private ListView mListView;
    private List<MatchDetailData.LiveBean> mlist;
    private VideoTypeAdapter videoTypeAdapter;
    private int normalIndex;
    private onVideoTypeItemClickListener onvideotypeitemclicklistener;


    /**
     * Only stores the data, because no views exist yet; the list reaches the adapter when onCreate
     * runs.
     */
    public CustomVideoSwitchPopup(@NonNull Context context, List<MatchDetailData.LiveBean> list, int currentIndex) {
        super(context);
        this.mlist = list;
        this.normalIndex=currentIndex;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_swtichtype_popup_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mListView = findViewById(R.id.video_listview);
        videoTypeAdapter = new VideoTypeAdapter(getContext(),mlist,normalIndex);
        mListView.setAdapter(videoTypeAdapter);
        // The raw list position is passed as the second argument, so a tap on the third row
        // reports 2, an index into the list given to the adapter.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if(onvideotypeitemclicklistener!=null){
                onvideotypeitemclicklistener.oderBtnClick(view,position);
            }

        });

    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(onvideotypeitemclicklistener!=null){
            onvideotypeitemclicklistener.onSwitchDismiss();
        }
    }

    /**
     * Before onCreate, the adapter and list view are still null, so only the fields change and
     * onCreate later builds the adapter from them. After creation, the adapter receives the new
     * data and the rows are redrawn.
     */
    public  void setNewListData(List<MatchDetailData.LiveBean> list,int currentIndex){
        this.mlist=list;
        normalIndex=currentIndex;
        if(null!=videoTypeAdapter&&null!=mListView){
            videoTypeAdapter.setNewData(mlist,normalIndex);
            mListView.invalidateViews();
        }
    }

    /**
     * 视频线路item被点击及弹窗关闭的回调
     */
    public interface onVideoTypeItemClickListener {
        void oderBtnClick(View view, int type);
        void onSwitchDismiss();
    }
    /**
     * Holds one listener only, so a second call replaces the first.
     */
    public void addVideoTypeItemClickListener(onVideoTypeItemClickListener onvideotypeitemclicklistener){
        this.onvideotypeitemclicklistener=onvideotypeitemclicklistener;
    }
}
