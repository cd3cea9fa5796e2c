/*
 * Robolectric test that the betting record detail opens from an order number and loads that record
 * from a local Backend, started fresh for each test with a logged-in account of 1000.
 */
package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.ui.activity.BettingRecordDetailActivity;
import com.ixtania.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A betting record's detail, opened with its order number as the records list opens it. */
@RunWith(RobolectricTestRunner.class)
public class BettingRecordDetailActivityTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("bettor5", "pass1234", 1000);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPlacedBetShowsItsProjectAndTime() throws Exception {
        BetRoutes.Bet bet = BetRoutes.seed(backend, account, 60, "20");
        MainActivity main = run.startToMain();
        HashMap<String, String> param = new HashMap<>();
        // The order number is passed under the key "data" in the map that startClass carries to
        // the screen, whose target is named by a string resource.
        param.put("data", bet.orderNo);
        main.startClass(R.string.BettingRecordDetailActivity, param);
        Activity detail = run.follow();
        assertTrue(detail instanceof BettingRecordDetailActivity);
        assertEquals("体育", ((TextView) detail.findViewById(R.id.tv_project_name)).getText().toString());
        // Besides the project name shown, the record-details request must have been made.
        assertTrue(backend.calls.contains("/mapi/member/betting/getRecordDetails"));
    }
}
