/*
 * Fills the About screen: a title, a version line, two text paragraphs that carry a brand name,
 * and a floating activity banner. initView builds the version text and, in debug builds, appends
 * the environment mode and a release-time meta-data value. It picks the brand name from the
 * home_isApp_type string resource, then asks loadIndexActInfo whether to show the float view.
 * onResume and onPause report page start and end under pageName, which initView sets.
 */
package com.ixtania.ui.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.ClientInfo;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.WorldCupFloatView;

public class AboutActivity extends ZZActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.content1)
    TextView tvContent1;
    @BindView(R.id.content2)
    TextView tvContent2;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * This stays empty until initView runs. It is the key passed to onPageStart and onPageEnd, so
     * both calls use the same localized title.
     */
    public String pageName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        pageName = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.settingactivity_aboutUs);
        commTitle.init(pageName);
        commTitle.setViewLine(true);

        // If the label resolves to "Current version" and VER is "1.2.3", the result is "Current
        // version v1.2.3".
        String currentVersion = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.aboutactivity_CurrentVersion) + " " + "v" + ClientInfo.VER;
        if (IxtaNiaApplicationLike.isDebug){
            try {
                ApplicationInfo appInfo = getPackageManager()
                        .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // This reads the "releaseTime" entry from the manifest meta-data Bundle fetched
                // with GET_META_DATA.
                String releaseTime = appInfo.metaData.getString("releaseTime");
                int envMode = CommonUtils.getEnvMode();
                // envMode 0 maps to "test", 1 to "prd", and any other value to "release". With
                // envMode 1 and releaseTime "R", the text gains the suffix "_prd_R".
                String model = envMode == 0 ? "test" : envMode == 1 ? "prd" : "release";
                currentVersion += "_" + model + "_" + releaseTime;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the version line is shown without the debug suffix.
                e.printStackTrace();
            }
        }
        tvVersion.setText(currentVersion);

        // Each branch reads the resource again and compares it with "0" through "6" to choose a
        // brand name. For any other value, both content views keep their layout text. The c1
        // string is formatted with the name once and c2 with it three times.
        if(IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type).equals("0")){
            tvContent1.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c1), "星河竞技"));
            tvContent2.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c2), "星河竞技","星河竞技","星河竞技"));
        } else if(IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type).equals("1")){
            tvContent1.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c1), "云帆竞技"));
            tvContent2.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c2), "云帆竞技","云帆竞技","云帆竞技"));
        }else if(IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type).equals("2")){
            tvContent1.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c1), "北辰竞技"));
            tvContent2.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c2), "北辰竞技","北辰竞技","北辰竞技"));
        }else if(IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type).equals("3")){
            tvContent1.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c1), "青松竞技"));
            tvContent2.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c2), "青松竞技","青松竞技","青松竞技"));
        }else if(IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type).equals("4")){
            tvContent1.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c1), "DemoSports"));
            tvContent2.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c2),"DemoSports", "DemoSports", "DemoSports"));
        }else if(IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type).equals("5")){
            tvContent1.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c1), "远山竞技"));
            tvContent2.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c2), "远山竞技", "远山竞技", "远山竞技"));
        }else if(IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type).equals("6")){
            tvContent1.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c1), "白鹭竞技"));
            tvContent2.setText(String.format(IxtaNiaApplicationLike.getLanguageString(this, R.string.settingactivity_aboutUs_c2), "白鹭竞技", "白鹭竞技", "白鹭竞技"));
        }

        // The result arrives through a callback, after initView has returned.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo info) {
                // The banner is shown only when info is present and getShowFormAct() returns 0.
                // The view null check matters because unbind sets this field to null, so a
                // callback that arrives late does nothing.
                if(worldCupFloatView != null && info != null && info.getShowFormAct() == 0){
                    worldCupFloatView.setUrl(info.getGoLeagueId(),info.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo info) {
                // On failure the banner is hidden completely rather than left in place.
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onPageStart in onResume, so each visible period is reported under the
        // same pageName.
        onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(pageName);
    }
}
