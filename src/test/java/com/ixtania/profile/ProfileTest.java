package com.ixtania.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.ProfileRoutes;
import com.ixtania.bean.ClientInfo;
import com.ixtania.games.DZGameTestViews;
import com.ixtania.ui.activity.AboutActivity;
import com.ixtania.ui.activity.AddAddressActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.SetNickNameActivity;
import com.ixtania.ui.activity.UserInfoActivity;
import com.ixtania.widgets.MainHomeBottomTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The profile: the nickname and the delivery address set from the user info page, and the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Backend backend;
    private final AppRun run = new AppRun();
    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("member01", "abc12345", 100);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A tap: a view that isn't clickable doesn't take it. */
    private static void tap(View v) {
        if (v.isClickable() && v.isEnabled()) {
            v.performClick();
        }
    }

    /** The user info page (no screen of the app leads there yet: it is opened as the host would). */
    private UserInfoActivity openUserInfo() throws Exception {
        run.startToMain();
        UserInfoActivity info = run.launch(UserInfoActivity.class, null);
        run.follow(500);
        return info;
    }

    private SetNickNameActivity openNickname() throws Exception {
        openUserInfo().findViewById(R.id.ll_click_nickname).performClick();
        return (SetNickNameActivity) run.follow(1000);
    }

    @Test
    public void aNewNicknameIsSaved() throws Exception {
        SetNickNameActivity page = openNickname();
        EditText field = page.findViewById(R.id.et_nickname);
        assertEquals("member01", field.getText().toString());

        field.setText("星河玩家_01");
        run.follow(600);
        tap(page.findViewById(R.id.sl_confirm_nickname));
        run.follow(1000);

        assertEquals(page.getString(R.string.setnicknameactivity_NicknameModifiedSuccess), DZGameTestViews.toast());
        assertTrue(page.isFinishing());
        assertEquals("星河玩家_01", ProfileRoutes.of(backend).profile("member01").nickname);
    }

    @Test
    public void aNicknameTheFiltersRefuseNeverReachesTheServer() throws Exception {
        SetNickNameActivity page = openNickname();
        EditText field = page.findViewById(R.id.et_nickname);

        field.setText("ab!@#$");
        run.follow(600);
        tap(page.findViewById(R.id.sl_confirm_nickname));
        run.follow(1000);

        assertEquals("ab", field.getText().toString());
        assertFalse(page.isFinishing());
        assertFalse(backend.calls.contains("/mapi/member/change/nickname"));
        assertNull(ProfileRoutes.of(backend).profile("member01").nickname);
    }

    private AddAddressActivity openAddress() throws Exception {
        openUserInfo().findViewById(R.id.ll_click_address).performClick();
        return (AddAddressActivity) run.follow(1000);
    }

    @Test
    public void aDeliveryAddressPickedAndTypedIsSaved() throws Exception {
        AddAddressActivity page = openAddress();
        // The region picker's OK hands its choice to the page. (The picker reads its regions from
        // assets/json/province.json, and the test build packs no assets: its answer is given here.)
        page.onCallBack(new String[]{"北京市", "北京市", "东城区"});
        run.follow(100);
        assertEquals("北京市北京市东城区", ((TextView) page.findViewById(R.id.tv_address)).getText().toString());

        ((EditText) page.findViewById(R.id.et_input_address)).setText("长安街1号");
        tap(page.findViewById(R.id.sl_confirm));
        run.follow(1000);

        assertTrue(page.isFinishing());
        Map<String, String> saved = ProfileRoutes.of(backend).profile("member01").address;
        assertEquals("北京市", saved.get("province"));
        assertEquals("东城区", saved.get("area"));
        assertEquals("长安街1号", saved.get("detailedAddress"));
    }

    @Test
    public void anAddressWithoutARegionCantBeSaved() throws Exception {
        AddAddressActivity page = openAddress();

        ((EditText) page.findViewById(R.id.et_input_address)).setText("长安街1号");
        tap(page.findViewById(R.id.sl_confirm));
        run.follow(1000);

        assertFalse(page.isFinishing());
        assertFalse(backend.calls.contains("/mapi/member/addDeliveryAddress"));
        assertNull(ProfileRoutes.of(backend).profile("member01").address);
    }

    @Test
    public void theMineTabsAboutEntryShowsTheVersion() throws Exception {
        MainActivity main = run.startToMain();
        ViewGroup bar = DZGameTestViews.find(main.getWindow().getDecorView(), MainHomeBottomTab.class);
        bar.getChildAt(MainActivity.TAB_MINE).performClick();
        run.follow(500);
        main.findViewById(R.id.tv_mine_about).performClick();
        Activity about = run.follow(1000);

        assertEquals(AboutActivity.class, about.getClass());
        TextView version = DZGameTestViews.findText(about.getWindow().getDecorView(), "v" + ClientInfo.VER);
        assertTrue(version != null);
    }
}
