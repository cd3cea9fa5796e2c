package contract;

import com.ixtania.bean.AdGuideData;
import com.ixtania.interfaces.ActivityHost;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 启动引导页：AdGuidePresenter 通过它显示引导图、广告与倒计时
 */
public interface GuideView extends ActivityHost {

    /** 当前显示的广告页位置 */
    int getCurrentIndex();

    void setCurrentIndex(int index);

    /**
     * 倒计时文字。type 为 1 时显示在“跳过”按钮上，否则显示在倒计时位置
     */
    void setSkipText(int type, String text);

    /** 页面是否在前台 */
    boolean isForeground();

    /**
     * 显示已下载的广告
     *
     * @param overStatus 广告结束后的行为
     * @param map        累计秒数 -> 切换到的页面位置
     * @param totalTime  总显示秒数
     * @param adBeans    已有本地图片的广告
     */
    void showAds(int overStatus, LinkedHashMap<Integer, Integer> map, int totalTime, List<AdGuideData.ListBean> adBeans);

    /** 首次安装或升级后显示固定的用户引导页 */
    void showGuide(List<AdGuideData.ListBean> list);
}
