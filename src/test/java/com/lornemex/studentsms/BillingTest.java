/*
 * Robolectric tests of the billing screen: its three tabs of dues, receipts and advance, the fee
 * statement and receipt links that open WebViewActivity, and a dues fragment whose host is
 * destroyed before its answer arrives. The tab helper selects a tab, then waits until the pager's
 * fragment for it exists, has a view and lists the expected number of rows. The recycler helper
 * lays the list out so rows can be read.
 */
package com.lornemex.studentsms;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lornemex.studentsms.ui.billing.BillingActivity;
import com.lornemex.studentsms.ui.billing.BillingFragment;
import com.lornemex.studentsms.ui.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** The tab's page (0 dues, 1 receipts, 2 advance), once its rows are in. */
    private static View tab(BillingActivity billing, int position, int rows) {
        ((TabLayout) billing.findViewById(R.id.tabs)).getTabAt(position).select();
        // A one-element array lets the waiting lambda keep the fragment it found, since a lambda
        // cannot assign a local variable.
        Fragment[] page = new Fragment[1];
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives each page.
        // The row count check waits for the tab's data to arrive, not just its view.
        Host.waitUntil(() -> (page[0] = billing.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position)) != null
                && page[0].getView() != null && recycler(page[0].getView()).getAdapter().getItemCount() == rows);
        return page[0].getView();
    }

    private static RecyclerView recycler(View page) {
        RecyclerView rv = page.findViewById(R.id.activity_billing_recycler_view);
        Host.layout(rv, 1920);
        return rv;
    }

    private static String token() {
        // The token stored under UserID, or empty if none, which the expected URLs embed.
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "");
    }

    @Test
    public void billingShowsDuesWithTheirTotalReceiptsAndAdvance() {
        BillingActivity billing = Host.open(Host.home(), R.id.billingCardView, BillingActivity.class);

        View dues = tab(billing, 0, 2);
        View first = recycler(dues).getChildAt(0);
        assertEquals("Tuition fee", text(first, R.id.title));
        assertEquals("Bill No.B-501", text(first, R.id.bill_no));
        assertEquals("Rs.1500", text(first, R.id.amount));
        assertEquals("Rs.250", text(recycler(dues).getChildAt(1), R.id.amount));
        // The total adds the dues shown above, 1500 + 250 = 1750, printed with two decimals unlike
        // the row amounts.
        assertEquals("Total: Rs.1750.00", text(dues, R.id.activity_billing_amount_text_view));

        View receipts = tab(billing, 1, 1);
        assertEquals("Receipt No.R-301", text(recycler(receipts).getChildAt(0), R.id.description));

        View advance = tab(billing, 2, 2);
        assertEquals("Advance deposit", text(recycler(advance).getChildAt(0), R.id.title));
        assertEquals("Remaining: Rs.1400", text(advance, R.id.activity_billing_amount_text_view));
    }

    /** A billing tab left before its answer arrives takes the answer without a crash. */
    @Test
    public void leavingBeforeTheAnswerArrives() {
        Host.home();
        // A bare FragmentActivity hosts the fragment so its life cycle can be ended on its own.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        BillingFragment dues = BillingFragment.newInstance(0);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, dues).commitNow();
        assertNotNull(dues.getView());
        // The host is destroyed while the request is still pending. The wait passes once the
        // answer is stored in getDueBillList, so a crash in that callback would fail here.
        host.pause().stop().destroy();
        Host.waitUntil(() -> dues.getDueBillList().size() == 2);
    }

    @Test
    public void feeStatementAndReceiptOpenInTheWebView() {
        BillingActivity billing = Host.open(Host.home(), R.id.billingCardView, BillingActivity.class);

        WebViewActivity statement = Host.open(billing, R.id.activity_billing_fee_statement_text_view, WebViewActivity.class);
        assertEquals("Fee Statement", statement.getTitle().toString());
        // The statement loads through a document viewer URL that wraps the fee-statement address
        // and the token.
        assertEquals("https://docs.google.com/gview?embedded=true&url="
                        + "https://portal.example/api/report/student/fee-statement-pdf?token=" + token(),
                shadowOf((WebView) statement.findViewById(R.id.web_view)).getLastLoadedUrl());

        View link = recycler(tab(billing, 1, 1)).getChildAt(0).findViewById(R.id.link);
        assertEquals(View.VISIBLE, link.getVisibility());
        // The receipt row's visible link opens the details page for receipt id 1 with the token.
        link.performClick();
        WebViewActivity receipt = Host.next(billing, WebViewActivity.class);
        assertEquals("All Receipts", receipt.getTitle().toString());
        assertEquals("https://portal.example/api/receipt/details?token=" + token() + "&id=1",
                shadowOf((WebView) receipt.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
