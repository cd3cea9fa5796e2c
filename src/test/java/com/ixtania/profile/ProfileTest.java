/*
 * Checks editing the profile from the mine tab's header, under Robolectric against a local
 * backend: nickname, avatar, delivery address and phone number, plus the customer service and
 * about pages. Each test starts logged in as a fresh account and walks pages through helpers that
 * tap and follow. Results are checked both on screen and in server state: ProfileRoutes for
 * nickname, address and uploaded files, the account object for avatar and phone, and backend.calls
 * for which paths were requested at all. The helper tap ignores disabled or non-clickable views,
 * so a confirm button the page has disabled takes no tap, as on a device.
 */
package com.ixtania.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.backend.ProfileRoutes;
import com.ixtania.bean.ClientInfo;
import com.ixtania.games.DZGameTestViews;
import com.ixtania.ui.activity.AboutActivity;
import com.ixtania.ui.activity.AddAddressActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MemberUpdateActivity;
import com.ixtania.ui.activity.ServiceActivity;
import com.ixtania.ui.activity.SetNickNameActivity;
import com.ixtania.ui.activity.UserInfoActivity;
import com.ixtania.widgets.MainHomeBottomTab;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The profile, from the mine tab's header: the nickname, the avatar, the delivery address and the
 * phone number set from the user info page, and the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Backend backend;
    private final AppRun run = new AppRun();
    /**
     * The server's own account object; the avatar and phone tests read its fields after the app's
     * requests.
     */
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
        // Unlike performClick, this ignores a disabled button. A test therefore shows that the
        // page kept the action off, not only that the handler refused it.
        if (v.isClickable() && v.isEnabled()) {
            v.performClick();
        }
    }

    /** The main screen on its mine tab. */
    static MainActivity openMine(AppRun run) throws Exception {
        MainActivity main = run.startToMain();
        ViewGroup bar = DZGameTestViews.find(main.getWindow().getDecorView(), MainHomeBottomTab.class);
        bar.getChildAt(MainActivity.TAB_MINE).performClick();
        run.follow();
        return main;
    }

    /** The user info page: the mine tab's header. */
    private UserInfoActivity openUserInfo() throws Exception {
        // The header row of the mine tab opens the user info page.
        openMine(run).findViewById(R.id.ll_mine_user).performClick();
        return run.follow(UserInfoActivity.class);
    }

    private SetNickNameActivity openNickname() throws Exception {
        openUserInfo().findViewById(R.id.ll_click_nickname).performClick();
        return run.follow(SetNickNameActivity.class);
    }

    @Test
    public void aNewNicknameIsSaved() throws Exception {
        SetNickNameActivity page = openNickname();
        EditText field = page.findViewById(R.id.et_nickname);
        // With no nickname set on the server, the field starts with the account name.
        assertEquals("member01", field.getText().toString());

        field.setText("星河玩家_01");
        // follow runs after setText so the field's input filters and watchers have acted before
        // the confirm tap.
        run.follow();
        tap(page.findViewById(R.id.sl_confirm_nickname));
        run.follow();

        assertEquals(page.getString(R.string.setnicknameactivity_NicknameModifiedSuccess), DZGameTestViews.toast());
        assertTrue(page.isFinishing());
        // The server's profile now holds the new nickname, not only the screen.
        assertEquals("星河玩家_01", ProfileRoutes.of(backend).profile("member01").nickname);
        // Back on the user info page (which reloads the member), then back on the mine tab.
        UserInfoActivity info = run.follow(UserInfoActivity.class);
        assertEquals("星河玩家_01", ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());
        // Going back from the user info page must land on the mine tab showing the new name.
        info.findViewById(R.id.iv_title_back).performClick();
        MainActivity main = run.follow(MainActivity.class);
        assertEquals("星河玩家_01", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void aNicknameTheFiltersRefuseNeverReachesTheServer() throws Exception {
        SetNickNameActivity page = openNickname();
        EditText field = page.findViewById(R.id.et_nickname);

        // The input filters drop the symbols as they are typed, leaving only "ab".
        field.setText("ab!@#$");
        run.follow();
        tap(page.findViewById(R.id.sl_confirm_nickname));
        run.follow();

        assertEquals("ab", field.getText().toString());
        assertFalse(page.isFinishing());
        // backend.calls lists the paths the app requested, so this shows the request was never
        // sent.
        assertFalse(backend.calls.contains("/mapi/member/change/nickname"));
        // The nickname stays null, as it has never been set.
        assertNull(ProfileRoutes.of(backend).profile("member01").nickname);
    }

    private AddAddressActivity openAddress() throws Exception {
        openUserInfo().findViewById(R.id.ll_click_address).performClick();
        return run.follow(AddAddressActivity.class);
    }

    @Test
    public void aDeliveryAddressPickedAndTypedIsSaved() throws Exception {
        AddAddressActivity page = openAddress();
        // The region picker's OK hands its choice to the page. (The picker reads its regions from
        // assets/json/province.json, and the test build packs no assets: its answer is given here.)
        page.onCallBack(new String[]{"北京市", "北京市", "东城区"});
        run.follow();
        // The three picked names are joined with no separator: province, city, area.
        assertEquals("北京市北京市东城区", ((TextView) page.findViewById(R.id.tv_address)).getText().toString());

        ((EditText) page.findViewById(R.id.et_input_address)).setText("长安街1号");
        tap(page.findViewById(R.id.sl_confirm));
        run.follow();

        assertTrue(page.isFinishing());
        // The server stores the address as a map. Province, area and the typed detail are checked.
        // The city's key is not checked.
        Map<String, String> saved = ProfileRoutes.of(backend).profile("member01").address;
        assertEquals("北京市", saved.get("province"));
        assertEquals("东城区", saved.get("area"));
        assertEquals("长安街1号", saved.get("detailedAddress"));
        UserInfoActivity info = run.follow(UserInfoActivity.class);
        assertEquals("北京市北京市东城区", ((TextView) info.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void anAddressWithoutARegionCantBeSaved() throws Exception {
        AddAddressActivity page = openAddress();

        ((EditText) page.findViewById(R.id.et_input_address)).setText("长安街1号");
        // With no region picked, the confirm does nothing, even though the detail is typed.
        tap(page.findViewById(R.id.sl_confirm));
        run.follow();

        assertFalse(page.isFinishing());
        assertFalse(backend.calls.contains("/mapi/member/addDeliveryAddress"));
        assertNull(ProfileRoutes.of(backend).profile("member01").address);
    }

    @Test
    public void anEmptyAddressFormCantBeSaved() throws Exception {
        AddAddressActivity page = openAddress();

        tap(page.findViewById(R.id.sl_confirm));
        run.follow();

        assertFalse(page.isFinishing());
        // An empty form sends nothing as well.
        assertFalse(backend.calls.contains("/mapi/member/addDeliveryAddress"));
    }

    /** Taps the portrait and answers the picker as PictureSelector does: the picked picture, cropped or not. */
    private UserInfoActivity pickPortrait(boolean cropped) throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.ll_click_portrait).performClick();
        // The picker's start intent is kept so the result below can be routed back to it.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File picture = new File(info.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // setCut and setCutPath mark the pick as cropped, and the page uploads only a cropped
        // pick, as the next tests show.
        if (cropped) {
            media.setCut(true);
            media.setCutPath(picture.getPath());
        }
        // putIntentResult packs the media list into a result intent the way the library does, and
        // receiveResult hands it to the page as RESULT_OK.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        run.follow();
        return info;
    }

    @Test
    public void aCroppedPortraitIsUploadedAndShown() throws Exception {
        UserInfoActivity info = pickPortrait(true);

        assertEquals("/upload/avatar/member01-1.png", account.avatar);
        // The stored byte count matches the local file's length, so the whole file arrived.
        assertEquals(new File(info.getCacheDir(), "picked.png").length(), ProfileRoutes.of(backend).files.get(account.avatar).length);
        assertNotNull(((ImageView) info.findViewById(R.id.iv_user_portrait)).getDrawable());
        // Back on the page (the host resumes it), the portrait is loaded from the server.
        run.controllers.stream().filter(c -> c.get() == info).findFirst().get().pause().resume();
        run.follow();
        assertNotNull(((ImageView) info.findViewById(R.id.iv_user_portrait)).getDrawable());
    }

    @Test
    public void aPictureLeftUncroppedIsNotUploaded() throws Exception {
        UserInfoActivity info = pickPortrait(false);

        assertFalse(backend.calls.contains("/mapi/member/uploadAvatar"));
        assertNull(account.avatar);
        // An uncropped pick sets no local portrait either.
        assertNull(((ImageView) info.findViewById(R.id.iv_user_portrait)).getDrawable());
    }

    /** The phone row of the user info page, a phone number typed and a code asked for it. */
    private MemberUpdateActivity askPhoneCode(UserInfoActivity info, String phone) throws Exception {
        info.findViewById(R.id.ll_click_phone).performClick();
        MemberUpdateActivity page = run.follow(MemberUpdateActivity.class);
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        page.findViewById(R.id.btn_send_auth_code).performClick();
        run.follow();
        // The user reads the code off the phone: the page's short delays pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    @Test
    public void aPhoneIsBoundWithTheCodeSentToIt() throws Exception {
        UserInfoActivity info = openUserInfo();
        MemberUpdateActivity page = askPhoneCode(info, "13812345678");
        ((EditText) page.findViewById(R.id.et_code)).setText(AccountRoutes.lastCode(backend, "13812345678"));
        tap(page.findViewById(R.id.sl_confirm_phone));
        run.follow();

        assertEquals("手机号设置成功", DZGameTestViews.toast());
        assertTrue(page.isFinishing());
        assertEquals("13812345678", account.phone);
        // Back on the user info page, which reloads the member.
        assertEquals("138****5678", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aWrongCodeDoesntBindThePhone() throws Exception {
        MemberUpdateActivity page = askPhoneCode(openUserInfo(), "13812345678");
        String sent = AccountRoutes.lastCode(backend, "13812345678");
        ((EditText) page.findViewById(R.id.et_code)).setText(sent.substring(1) + (sent.charAt(0) == '9' ? '0' : '9'));
        tap(page.findViewById(R.id.sl_confirm_phone));
        run.follow();

        assertEquals("验证码错误", DZGameTestViews.toast());
        assertFalse(page.isFinishing());
        // A rejected code leaves the account without a phone.
        assertNull(account.phone);
    }

    @Test
    public void theUserInfoPagesServiceLinkOpensCustomerService() throws Exception {
        openUserInfo().findViewById(R.id.tv_service).performClick();
        Activity service = run.follow();
        // The service page loads its entries after its fragment is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        run.follow();

        assertEquals(ServiceActivity.class, service.getClass());
        assertEquals(View.VISIBLE, service.findViewById(R.id.iv_main_service).getVisibility());
        // The service page fetched its entries from the server, shown by the path in
        // backend.calls.
        assertTrue(backend.calls.contains("/mapi/config/customerService"));
    }

    @Test
    public void theMineTabsAboutEntryShowsTheVersion() throws Exception {
        openMine(run).findViewById(R.id.tv_mine_about).performClick();
        Activity about = run.follow();

        assertEquals(AboutActivity.class, about.getClass());
        // findText searches the page's views for a text that reads "v" followed by ClientInfo.VER,
        // and returns null if there is none.
        TextView version = DZGameTestViews.findText(about.getWindow().getDecorView(), "v" + ClientInfo.VER);
        assertTrue(version != null);
    }
}
