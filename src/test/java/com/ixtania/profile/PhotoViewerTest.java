/*
 * Checks the photo viewer reached from two places, under Robolectric against a local backend: a
 * deposit order's payment proof from the order page, and a withdrawal money code's picture from
 * the wallet. setUp logs in an account and puts one unpaid bank order, with a proof path, in
 * PayRoutes. Tests walk the pages with tapThenFollow, which waits past the double-tap guard after
 * each tap. Some tests feed a real PNG through the picture library's result listener, and the
 * error or photo view shows depending on whether a file is present.
 */
package com.ixtania.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.PayRoutes;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.PhotoDetailActivity;
import com.ixtania.ui.fragmnet.WalletMoneyCodeFragment;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The photo viewer: a deposit order's payment proof seen from the order page (one the server
 * lacks, one uploaded there), and a withdrawal money code's picture previewed from the wallet's list.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    private Backend backend;
    private final AppRun run = new AppRun();
    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        // The account is kept so tests can attach server records, such as money codes, to it.
        account = backend.addAccount("viewer01", "abc12345", 100);
        AppRun.savedLogin(backend, account);
        // A bank deposit still to be paid, whose proof picture was uploaded before.
        PayRoutes.Order order = new PayRoutes.Order();
        order.orderNo = "D200";
        order.account = account;
        order.channelTypeCode = "BANK";
        order.paymentChannelId = 11;
        order.channelName = "中国工商银行";
        order.amount = 500;
        order.mark = "000200";
        // Locale.US keeps the formatted date in ASCII digits, whatever the device locale is.
        order.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The deadline is 600_000 ms, ten minutes ahead, so the order is still open for payment
        // when viewed.
        order.deadline = System.currentTimeMillis() + 600_000;
        // A proof path is set, but no file is stored under it on the server.
        order.payProof = "/upload/proof/D200.png";
        // Orders are keyed by orderNo, so the order page finds this order as D200.
        PayRoutes.of(backend).orders.put(order.orderNo, order);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Taps the view, follows to whatever page results, then idles the main looper one second so
     * the next tap is not swallowed as a double tap.
     */
    private Activity tapThenFollow(Activity page, int id) throws Exception {
        page.findViewById(id).performClick();
        Activity next = run.follow();
        // The next tap comes after the double-tap guard's interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next;
    }

    @Test
    public void anOrdersProofOpensInThePhotoViewer() throws Exception {
        // The path runs mine tab, then deposit page, then this order's page via the right-hand
        // title action, then the viewer.
        Activity deposit = tapThenFollow(ProfileTest.openMine(run), R.id.tv_mine_deposit);
        Activity order = tapThenFollow(deposit, R.id.tv_onclick_right);
        PhotoDetailActivity viewer = (PhotoDetailActivity) tapThenFollow(order, R.id.sl_see);
        // A second follow lets the viewer's fragment finish loading its picture.
        run.follow();

        assertEquals(viewer.getString(R.string.Order_detail_photo_detail_title),
                ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        // One proof gives a pager with one page.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
        View page = viewer.fragments.get(0).getView();
        // From an order the viewer only shows, so the delete button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.delete_Btn).getVisibility());
        // The stand-in holds no file for this proof: the error picture shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_photo).getVisibility());
    }

    @Test
    public void aProofUploadedFromTheOrderPageIsShownInThePhotoViewer() throws Exception {
        Activity deposit = tapThenFollow(ProfileTest.openMine(run), R.id.tv_mine_deposit);
        Activity order = tapThenFollow(deposit, R.id.tv_onclick_right);
        order.findViewById(R.id.sl_upload).performClick();
        // The gallery's start is taken off the started-activity queue. The picked file comes back
        // through the listener below instead.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The gallery hands the picture picked to the listener the app gave forResult.
        File picture = new File(order.getCacheDir(), "proof.png");
        // A real 8x8 PNG is written to disk, so the upload and the later decode have actual image
        // bytes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // The static listener is the one the order page registered when it opened the picker.
        // Calling it delivers the pick as the gallery would.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        run.follow();
        // The next tap comes after the double-tap guard's interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PhotoDetailActivity viewer = (PhotoDetailActivity) tapThenFollow(order, R.id.sl_see);
        run.follow();

        View page = viewer.fragments.get(0).getView();
        // Now the server holds the uploaded file, so the photo shows instead of the error picture.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_photo).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_error).getVisibility());
    }

    @Test
    public void aMoneyCodesPictureIsPreviewedAndAFailedOneClosesOnATap() throws Exception {
        WalletRoutes.MoneyCode code = new WalletRoutes.MoneyCode();
        code.id = "1";
        code.qrCodeTypeId = "1";
        code.qrCode = "/upload/qrcode/1.png";
        // The code is attached to this account's wallet on the server, so the money code list
        // shows one row.
        WalletRoutes.of(backend, account).codes.add(code);
        Activity wallet = tapThenFollow(ProfileTest.openMine(run), R.id.tv_mine_wallet);
        FragmentActivity manage = (FragmentActivity) tapThenFollow(wallet, R.id.ll_manage);
        ((ViewPager) manage.findViewById(R.id.view_page)).setCurrentItem(2, false);
        run.follow();
        // list stays null if no WalletMoneyCodeFragment is attached, and the measure call then
        // throws.
        RecyclerView list = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletMoneyCodeFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // An AT_MOST height lets the list take only the height its rows need. The layout then uses
        // that height, which creates the row views getChildAt returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).findViewById(R.id.iv_mc_qrcode).performClick();
        run.follow();

        // The preview opens as a PopupWindow, found as the latest one the application shadow
        // recorded.
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        // The picture's relative path with no picture domain set can't be fetched: the error picture shows.
        View content = preview.getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.iv_error).getVisibility());
        // A tap on the preview's outer frame closes it.
        content.findViewById(R.id.fl_parent_view).performClick();
        assertFalse(preview.isShowing());
    }
}
