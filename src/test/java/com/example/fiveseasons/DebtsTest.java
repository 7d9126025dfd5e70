/*
 * Drives the debt and repayment screens end to end under Robolectric against an in-process fake
 * backend. Each test seeds contacts, debts and advance balances straight into the backend object,
 * then opens activities, clicks views, dialogs and popups, and checks both the rendered text and
 * the records the backend stored. setUp must run first: it starts the harness and logs a stall
 * account in, and every contact the tests add is created under that stall's id. Moves between
 * screens are followed by taking the intent an activity started and opening its target with it, or
 * by handing a result back with receiveResult. Harness settle and await let queued work finish
 * before anything is asserted.
 */
package com.example.fiveseasons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.activity.bill.AddRecordActivity;
import com.example.fiveseasons.activity.bill.MainBillNewActivity;
import com.example.fiveseasons.activity.bill.BillRecordHisActivity;
import com.example.fiveseasons.activity.bill.RecordDetailsActivity;
import com.example.fiveseasons.activity.bill.RepaymentDetailsListActivity;
import com.example.fiveseasons.activity.nongpi.RepaymentDetailsActivity;
import com.example.fiveseasons.activity.nongpi.ArrearsDetailsActivity;
import com.example.fiveseasons.activity.nongpi.MainBillActivity;
import com.example.fiveseasons.activity.nongpi.ShareRepaymentActivity;
import com.example.fiveseasons.activity.nongpi_user.MailListActivity;
import com.example.fiveseasons.activity.pay_advance.PayAdvanceActivity;
import com.example.fiveseasons.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

import static com.example.fiveseasons.Harness.open;
import static com.example.fiveseasons.Harness.started;
import static com.example.fiveseasons.Harness.text;
import static com.example.fiveseasons.Harness.row;
import static com.example.fiveseasons.Harness.click;
import static com.example.fiveseasons.Harness.clickText;
import static com.example.fiveseasons.Harness.settle;
import static com.example.fiveseasons.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs with a 1200dp-tall screen so more list rows are laid out at once;
 * findViewByPosition returns null for a row that has no view laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DebtsTest {

    /**
     * Fake server started fresh for each test; tests read its stores (debts, repayments, contacts,
     * blobs) and may replace its routes.
     */
    private Backend backend;
    /**
     * Id of the logged-in stall, passed as the owner when contacts are added.
     */
    private int stall;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
        stall = Harness.loggedIn("13800000001").getIntValue("id");
        // Gives the media player shadow empty media info for any source, so a sound a screen plays
        // finds info instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private int customer(String name, String phone) {
        // Adds a contact of type 0 under the stall and returns only its id, for tests that just
        // need a row in the customer picker.
        return backend.contacts.add(stall, 0, name, phone).getIntValue("id");
    }

    private static Dialog dialog() {
        // Returns the most recently shown dialog, so it must be read after the click that shows
        // it; earlier dialogs are no longer reachable through it.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a row in the customer picker the screen opened and hands the result back to it. */
    private static void pickCustomer(Activity from, String name) throws Exception {
        Intent intent = started(from);
        // The form must have started the picker, and in mode 1, before a row can be picked.
        assertEquals(MailListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        MailListActivity picker = open(MailListActivity.class, intent);
        clickText(picker, name);
        ShadowActivity shadow = shadowOf(picker);
        // Hands the picker's result code and intent back to the opening screen as if the picker
        // had finished; without this the form never learns the chosen customer.
        shadowOf(from).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Clicks the view showing exactly this text inside a view tree (a dialog or popup). */
    private static boolean tapText(View view, String text) {
        // Matches only a clickable TextView whose whole text equals the target; a label that
        // merely contains it does not match. The search is depth-first and the first match wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isClickable()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when nothing in this subtree matched, so the caller keeps searching siblings.
        return false;
    }

    /**
     * Extras come as key/value pairs, so intent(X, "id", "9") puts extra "id" with value "9"; the
     * count of extras must be even.
     */
    private static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** The history screen's text; the screen and its debts tab both write the total, with either colon. */
    private static String header(Activity activity) {
        // Turns the full-width colon after the total label into an ASCII one, so assertions use a
        // single form whichever view wrote it.
        return text(activity).replace("总欠款：", "总欠款:");
    }

    /** The view of a pager's page (the fragment at that index). */
    private static View page(FragmentActivity activity, int index) {
        // The index is the fragment's position in the fragment manager's list, so that page must
        // already exist; tests click a tab and settle before reading page 1 or 2.
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Clicks by id within a page or popup, not the activity window, since pages can share ids.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    /**
     * Sets the text directly on the view rather than going through the activity.
     */
    private static void fill(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    private static View row(Activity activity, int list, int index) {
        return row(activity.getWindow().getDecorView(), list, index);
    }

    private static View row(View root, int list, int index) {
        // Runs queued main-thread work first so adapter updates and layout are done before the row
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = root.findViewById(list);
        return rv.getLayoutManager().findViewByPosition(index);
    }

    /** Picks a day in the calendar dialog the screen just showed. */
    private static void pickDate(LocalDate day) {
        // The calendar opens on the current month; the loop taps the previous-month control once
        // per month between now and the target, e.g. today in May and a target in March of the
        // same year gives (0 × 12) + 5 − 3 = 2 taps, then taps the day label.
        View calendar = dialog().findViewById(R.id.calendarView);
        LocalDate now = LocalDate.now();
        for (int i = 0; i < (now.getYear() - day.getYear()) * 12 + now.getMonthValue() - day.getMonthValue(); i++) {
            tapText(calendar, "<");
        }
        tapText(calendar, String.valueOf(day.getDayOfMonth()));
    }

    /** Installs the WeChat app (with its signing certificate) on the device, as a user who has it. */
    private static void installWechat() throws Exception {
        // Reads the SDK class's private signature constant by reflection so the fake package
        // carries the same signature the SDK holds.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mm";
        installed.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the package with the shadow package manager, so the app sees it as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    }

    private static File picture(String name) throws Exception {
        // A few bytes in the cache directory make a real file for the picture picker's result;
        // tests later check the upload by path only.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    /** A debt with amount, date, remark and a proof picture is recorded from today's bill list. */
    @Test
    public void debtRecorded() throws Exception {
        // The customer must exist before the picker opens, or it has no row to click.
        customer("张三", "13900000001");
        MainBillNewActivity bills = open(MainBillNewActivity.class, null);
        click(bills, R.id.add_bill_btn);
        AddRecordActivity add = open(AddRecordActivity.class, started(bills));
        click(add, R.id.user_layout);
        pickCustomer(add, "张三");
        click(add, R.id.select_data_view);
        // pickDate steps back a month first if three days ago falls in the previous month.
        pickDate(LocalDate.now().minusDays(3));
        type(add, R.id.debt_price_view, "120.5");
        type(add, R.id.remark_view, "白菜十筐");
        row(add, R.id.image_rv_view, 0).performClick();
        // Answers the picture picker opened by the first image row, using the "selectItems" key
        // this form reads.
        shadowOf(add).receiveResult(started(add), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(picture("proof.jpg").getPath()))));
        click(add, R.id.save_btn);
        // Saving uploads and posts off the main thread, so this polls until the backend holds the
        // debt.
        Harness.await(() -> !backend.debts.debts.isEmpty());
        JSONObject debt = backend.debts.debts.get(0);
        assertEquals("张三", debt.getString("user_name"));
        assertEquals(LocalDate.now().minusDays(3).toString(), debt.getString("debt_date"));
        // The typed "120.5" is stored with two decimals as "120.50".
        assertEquals("120.50", debt.getString("debt_price"));
        assertEquals("白菜十筐", debt.getString("remark"));
        // Strips scheme and host so the path matches the key under which the backend kept the
        // uploaded picture.
        String path = debt.getString("image_list").replaceFirst("^http://[^/]+", "");
        assertTrue(backend.blobs.containsKey(path));

        // After saving, a summary dialog shows the debt; closing it resets the form, so the
        // customer field returns to its placeholder and the date to today.
        assertTrue(Harness.screenText(dialog().getWindow().getDecorView()).contains("张三\n13900000001\n欠款金额\n120.5元\n欠款日期\n" + LocalDate.now().minusDays(3)));
        dialog().findViewById(R.id.clore_view).performClick();
        assertTrue(text(add).contains("选择客户\n欠款日期\n" + DateUtils.getNowDate2()));
    }

    /** Today's debts with their total; history searched by name, one row per customer with the total owed. */
    @Test
    public void todayAndHistoryLists() throws Exception {
        JSONObject zhang = backend.contacts.add(stall, 0, "张三", "13900000001"), li = backend.contacts.add(stall, 0, "李四", "13900000002");
        // One older debt and two dated today; the first page's total, 50 + 100 + 30.5 = 180.50,
        // and its three rows show all three are listed.
        backend.debts.add(zhang, "张三", "2024-03-01", new BigDecimal("50"), "", "");
        backend.debts.add(zhang, "张三", DateUtils.getNowDate2(), new BigDecimal("100"), "", "");
        backend.debts.add(li, "李四", DateUtils.getNowDate2(), new BigDecimal("30.5"), "", "");
        MainBillNewActivity bills = open(MainBillNewActivity.class, null);
        String today = text(page(bills, 0));
        assertTrue(today.contains("今日欠款合计：\n180.50元\n李四\n"));
        assertTrue(today.contains("欠款：30.50元\n张三\n"));
        assertTrue(today.contains("欠款：100.00元\n"));
        assertEquals(3, ((RecyclerView) page(bills, 0).findViewById(R.id.rv_view)).getAdapter().getItemCount());

        clickText(bills, "历史账单");
        settle();
        fill(page(bills, 1), R.id.searchView, "张三");
        ((TextView) page(bills, 1).findViewById(R.id.searchView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        String history = text(page(bills, 1));
        // History groups by customer: the searched customer's two debts give one row with 50 + 100
        // = 150.00, and the other customer is filtered out.
        assertTrue(history.contains("欠款总计：\n150.00元\n张三\n13900000001\n总欠款：150.00元"));
        assertFalse(history.contains("李四"));
        row(page(bills, 1), R.id.rv_view, 0).performClick();
        // started consumes started intents in order, so the history screen's intent is taken
        // before the input button starts the next one.
        Intent his = started(bills);
        click(bills, R.id.input_btn);
        assertEquals(PayAdvanceActivity.class.getName(), started(bills).getComponent().getClassName());
        assertEquals(BillRecordHisActivity.class.getName(), his.getComponent().getClassName());
        assertEquals(zhang.getString("id"), his.getStringExtra("user_id"));
    }

    /** Arrears filtered by preset and custom date ranges; a record's details open and it is voided. */
    @Test
    public void arrearsFilteredAndVoided() throws Exception {
        JSONObject zhang = backend.contacts.add(stall, 0, "张三", "13900000001");
        LocalDate now = LocalDate.now();
        // Amounts are distinct so each filter's total shows which days it kept: today 100,
        // yesterday 40, and the week 100 + 40 + 25 = 165.
        backend.debts.add(zhang, "张三", now.toString(), new BigDecimal("100"), "", "");
        backend.debts.add(zhang, "张三", now.minusDays(1).toString(), new BigDecimal("40"), "", "");
        backend.debts.add(zhang, "张三", now.minusDays(3).toString(), new BigDecimal("25"), "", "");
        backend.debts.add(zhang, "张三", now.minusDays(20).toString(), new BigDecimal("10"), "", "");
        backend.debts.add(zhang, "张三", now.minusDays(70).toString(), new BigDecimal("7"), "", "");
        MainBillActivity bills = open(MainBillActivity.class, null);
        clickText(bills, "欠款记录");
        settle();
        View arrears = page(bills, 1);
        assertTrue(text(arrears).contains("欠款合计：\n100.00元"));
        tap(arrears, R.id.yesterday_type_view);
        settle();
        assertTrue(text(arrears).contains("欠款合计：\n40.00元\n张三\n" + now.minusDays(1)));
        tap(arrears, R.id.week_type_view);
        settle();
        assertTrue(text(arrears).contains("欠款合计：\n165.00元"));

        // The custom range starts on day 1 of the previous month and keeps the default end; that
        // start lies at least 28 and at most 61 days back, so the 20-day debt is in and the 70-day
        // one out: 165 + 10 = 175.
        tap(arrears, R.id.select_date_layout);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.start_time_view).performClick();
        tapText(popup, "<");
        tapText(popup, "1");
        popup.findViewById(R.id.submit_btn).performClick();
        settle();
        assertTrue(text(arrears).contains("欠款合计：\n175.00元"));

        row(arrears, R.id.rv_view, 0).performClick();
        BillRecordHisActivity his = open(BillRecordHisActivity.class, started(bills));
        // The customer's first history row is a debt dated today, which is opened and voided.
        row(page(his, 0), R.id.rv_view, 0).performClick();
        ArrearsDetailsActivity details = open(ArrearsDetailsActivity.class, started(his));
        assertTrue(text(details).contains("欠款详情\n作废\n张三\n13900000001\n欠款日期\n" + now));
        click(details, R.id.del_view);
        dialog().findViewById(R.id.fix_btn).performClick();
        settle();
        // On success the details screen shows a toast and closes itself.
        assertEquals("已作废", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        assertEquals(1, backend.debts.debts.get(4).getIntValue("invalid"));
        tap(arrears, R.id.today_type_view);
        settle();
        // With the only debt dated today voided, the today filter sums 0.00; voided debts no
        // longer count.
        assertTrue(text(arrears).contains("欠款合计：\n0.00元"));

        // A load-more answered with an error, then one that fails (HTTP 500): each is retried and no page is lost.
        for (int i = 0; i < 12; i++) {
            // Twelve one-unit debts today give the list enough rows to need a second page.
            backend.debts.add(zhang, "张三", now.toString(), BigDecimal.ONE, "", "");
        }
        tap(arrears, R.id.today_type_view);
        settle();
        RecyclerView list = arrears.findViewById(R.id.rv_view);
        // Scrolling to row 9 brings the list's end near enough that the screen requests the next
        // page.
        Harness.row(list, 9);
        // The harness answers that request once with an error body and once with a failed response
        // before letting it through.
        Harness.loadMoreAfterErrorAndFailure(list, "/shopapi/v1.debt/lists");
        // Twelve rows, not thirteen, since the voided debt is excluded, and none repeated or lost
        // across the retries.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** A day's debts are repaid through the keypad, partly from the advance balance; the remaining debt drops. */
    @Test
    public void daysDebtsRepaidPartlyFromAdvance() throws Exception {
        JSONObject zhang = backend.contacts.add(stall, 0, "张三", "13900000001");
        LocalDate day = LocalDate.now().minusDays(2);
        // Two debts on the chosen day (150 together) and one a day earlier, so the day's repayment
        // leaves exactly 30.
        backend.debts.add(zhang, "张三", day.toString(), new BigDecimal("100"), "", "");
        backend.debts.add(zhang, "张三", day.toString(), new BigDecimal("50"), String.join(",", Collections.nCopies(6, "http://127.0.0.1/a.jpg")), "");
        backend.debts.add(zhang, "张三", day.minusDays(1).toString(), new BigDecimal("30"), "", "");
        // Gives the customer an advance balance of 80, which the header then shows.
        backend.contacts.append(zhang.getIntValue("id"), 1, new BigDecimal("80"), 0);
        BillRecordHisActivity his = open(BillRecordHisActivity.class, intent(BillRecordHisActivity.class, "user_id", zhang.getString("id")));
        assertTrue(header(his).contains("总欠款:180.00元\n预付款余额:80.00元"));
        tap(page(his, 0), R.id.select_data_view);
        // Picking a day in the debts tab opens that day's record details.
        pickDate(day);
        RecordDetailsActivity details = open(RecordDetailsActivity.class, started(his));
        assertTrue(text(details).contains(day + "\n50.00元"));
        click(details, R.id.sure_btn);
        settle();
        View keys = dialog().getWindow().getDecorView();
        assertTrue(Harness.screenText(keys).contains("应收金额：150.00元\n"));
        assertTrue(Harness.screenText(keys).contains("使用预付款 (余额80.0)"));
        // Ticking the advance draws on the 80 balance; keys 1, 4, 0 type 140 as the amount.
        dialog().findViewById(R.id.surplus_layout).performClick();
        for (int key : new int[]{R.id.btn_1, R.id.btn_4, R.id.btn_0}) {
            dialog().findViewById(key).performClick();
        }
        dialog().findViewById(R.id.btn_next).performClick();
        settle();
        Intent share = started(details);
        assertEquals(ShareRepaymentActivity.class.getName(), share.getComponent().getClassName());
        // The typed 140 reaches the share screen, while the repayment stores the whole 150
        // receivable with 80 drawn from the advance.
        assertEquals("140", share.getStringExtra("price"));
        assertTrue(details.isFinishing());
        // The whole balance was drawn, so it drops from 80 to 0.
        assertEquals(BigDecimal.ZERO.setScale(2), backend.contacts.balance(zhang.getIntValue("id")).setScale(2));
        JSONObject repayment = backend.debts.repayments.get(0);
        assertEquals("80.00", repayment.getString("advance_price"));
        assertEquals("150.00", repayment.getString("total_price"));
        assertEquals(share.getStringExtra("id"), repayment.getString("id"));

        his = open(BillRecordHisActivity.class, intent(BillRecordHisActivity.class, "user_id", zhang.getString("id")));
        // A fresh history screen reloads from the backend: 180 − 150 = 30 left, and no advance.
        assertTrue(header(his).contains("总欠款:30.00元\n预付款余额:0.00元"));
    }

    /** One customer's history shows debts and repayments in two tabs; a repayment and a day's repayments open. */
    @Test
    public void customerHistoryInTwoTabs() throws Exception {
        JSONObject zhang = backend.contacts.add(stall, 0, "张三", "13900000001");
        JSONObject paid = backend.debts.add(zhang, "张三", "2024-05-02", new BigDecimal("100"), "http://127.0.0.1/a.jpg", "");
        backend.debts.add(zhang, "张三", "2024-05-03", new BigDecimal("50"), "", "");
        backend.contacts.append(zhang.getIntValue("id"), 1, new BigDecimal("30"), 0);
        // Repays the 100 debt with 90 using the advance, so the advance's 30 is drawn and 60 is
        // cash; the 50 debt stays owed.
        JSONObject repayment = backend.debts.repay(Collections.singletonList(paid), new BigDecimal("90"), true);
        BillRecordHisActivity his = open(BillRecordHisActivity.class, intent(BillRecordHisActivity.class, "user_id", zhang.getString("id")));
        assertTrue(header(his).contains("张三\n张三\n13900000001\n总欠款:50.00元\n预付款余额:0.00元\n欠款记录\n收款记录\n"));
        // The debts tab lists newest date first and starts with nothing selected.
        assertTrue(text(page(his, 0)).contains("2024-05-03\n欠款：50.00元\n2024-05-02\n欠款：100.00元\n全选\n已选：0单\n合计0元"));

        clickText(his, "收款记录");
        settle();
        String received = text(page(his, 1));
        assertTrue(received.contains(repayment.getString("create_time") + "\n收款：90.00元"));
        row(page(his, 1), R.id.rv_view, 0).performClick();
        Intent bill = started(his);
        // The receipts row passes the repayment's id under the "link_user_id" extra.
        assertEquals(repayment.getString("id"), bill.getStringExtra("link_user_id"));
        RepaymentDetailsActivity details = open(RepaymentDetailsActivity.class, bill);
        assertTrue(text(details).contains("张三\n13900000001\n100.00元\n预付款30.00元，现金60.00元，共支付90.00元\n" + repayment.getString("create_time") + "\n100.00元\n2024-05-02"));

        tap(page(his, 1), R.id.select_data_view);
        // Picking today in the receipts tab opens the list of repayments made today.
        pickDate(LocalDate.now());
        RepaymentDetailsListActivity day = open(RepaymentDetailsListActivity.class, started(his));
        assertTrue(text(day).contains("张三\n13900000001\n100.00元\n90.00元\n" + DateUtils.getNowDate2() + "\n100.00元\n2024-05-02"));
    }

    /** A repayment receipt is shared as a WeChat mini-program card and the screen closes. */
    @Test
    public void receiptShared() throws Exception {
        JSONObject me = backend.accounts.find("id", String.valueOf(stall));
        // The share screen reads the stall's name and number from the logged-in account, so they
        // are set on the backend's record.
        me.put("stall_name", "老王蔬菜");
        me.put("stall_num", "A12");
        // Without the app installed, the share button would have no target for its intent.
        installWechat();
        ShareRepaymentActivity share = open(ShareRepaymentActivity.class, intent(ShareRepaymentActivity.class, "id", "9", "price", "140",
                "time", "2024-05-02 10:00:00", "username", "张三", "headimg", "", "phone", "13900000001"));
        assertTrue(text(share).contains("老王蔬菜\nA12\n还款成功\n140元\n2024-05-02 10:00:00"));
        assertTrue(Harness.screenText(dialog().getWindow().getDecorView()).contains("张三\n13900000001\n还款金额\n140元\n还款时间\n2024-05-02 10:00:00"));
        dialog().findViewById(R.id.share_btn).performClick();
        Intent wechat = started(share);
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        // The mini-program path carries the repayment id from the intent extras, and the title
        // joins the payer's name with the stall name.
        assertEquals("/pages/repaymentDetail/index?id=9", wechat.getStringExtra("_wxminiprogram_path"));
        assertEquals("张三您在老王蔬菜已还款成功", wechat.getStringExtra("_wxobject_title"));
        assertTrue(share.isFinishing());
    }

    /** Repayment: the keypad refuses an empty or too large amount; the advance is drawn only when ticked; settled debts can't be voided. */
    @Test
    public void repaymentArithmeticAndChecks() throws Exception {
        JSONObject zhang = backend.contacts.add(stall, 0, "张三", "13900000001");
        int id = zhang.getIntValue("id");
        JSONObject cash = backend.debts.add(zhang, "张三", "2024-05-01", new BigDecimal("30"), "", "");
        backend.debts.add(zhang, "张三", "2024-05-02", new BigDecimal("10.10"), "", "");
        backend.debts.add(zhang, "张三", "2024-05-03", new BigDecimal("20.20"), "", "");
        // An advance of 150 exceeds any repayment here, so whether it is drawn shows only in the
        // balance.
        backend.contacts.append(id, 1, new BigDecimal("150"), 0);
        BillRecordHisActivity his = open(BillRecordHisActivity.class, intent(BillRecordHisActivity.class, "user_id", zhang.getString("id")));
        View records = page(his, 0);
        // Rows are newest first, so rows 0 and 1 are the 20.20 and 10.10 debts: 20.20 + 10.10 =
        // 30.30.
        row(records, R.id.rv_view, 0).findViewById(R.id.select_tyle_layout).performClick();
        row(records, R.id.rv_view, 1).findViewById(R.id.select_tyle_layout).performClick();
        assertTrue(text(records).contains("已选：2单\n合计30.30元"));
        tap(records, R.id.save_btn);
        settle();
        assertTrue(Harness.screenText(dialog().getWindow().getDecorView()).contains("应收金额：30.30元\n"));
        dialog().findViewById(R.id.btn_next).performClick();
        // With no amount typed, the keypad refuses to go on.
        assertEquals("请输入实收金额", ShadowToast.getTextOfLatestToast());
        for (int key : new int[]{R.id.btn_1, R.id.btn_0, R.id.btn_1}) {
            dialog().findViewById(key).performClick();
        }
        dialog().findViewById(R.id.btn_next).performClick();
        // 101 exceeds the 30.30 receivable and is refused.
        assertEquals("实收不允许收超出欠款金额", ShadowToast.getTextOfLatestToast());
        dialog().findViewById(R.id.btn_clear).performClick();
        // Keys 3, 0, dot, 3 type 30.3; with the advance ticked, the balance drops 150 − 30.30 =
        // 119.70.
        for (int key : new int[]{R.id.btn_3, R.id.btn_0, R.id.btn_spot, R.id.btn_3}) {
            dialog().findViewById(key).performClick();
        }
        dialog().findViewById(R.id.surplus_layout).performClick();
        dialog().findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals(ShareRepaymentActivity.class.getName(), started(his).getComponent().getClassName());
        assertEquals(new BigDecimal("119.70"), backend.contacts.balance(id));
        assertEquals("30.30", backend.debts.repayments.get(0).getString("advance_price"));
        assertTrue(header(his).contains("总欠款:30.00元\n预付款余额:119.70元"));

        ArrearsDetailsActivity details = open(ArrearsDetailsActivity.class, intent(ArrearsDetailsActivity.class, "id", cash.getString("id")));
        click(details, R.id.save_btn);
        settle();
        // Two taps tick then untick the advance, so this repayment is cash only.
        dialog().findViewById(R.id.surplus_layout).performClick();
        dialog().findViewById(R.id.surplus_layout).performClick();
        for (int key : new int[]{R.id.btn_2, R.id.btn_8}) {
            dialog().findViewById(key).performClick();
        }
        dialog().findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals("0.00", backend.debts.repayments.get(0).getString("advance_price"));
        // A partial amount is accepted: 28 against the 30 debt, with nothing drawn from the
        // advance, so the balance stays 119.70.
        assertEquals("28.00", backend.debts.repayments.get(0).getString("real_repayment_price"));
        assertEquals(new BigDecimal("119.70"), backend.contacts.balance(id));

        details = open(ArrearsDetailsActivity.class, intent(ArrearsDetailsActivity.class, "id", cash.getString("id")));
        // The repaid debt's details now show when it was repaid.
        assertTrue(text(details).contains("还款时间\n" + backend.debts.repayments.get(0).getString("create_time")));
        click(details, R.id.del_view);
        dialog().findViewById(R.id.fix_btn).performClick();
        settle();
        // A debt that has a repayment is refused voiding, and the backend record keeps invalid at
        // 0.
        assertEquals("该欠款已还款或已作废", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cash.getIntValue("invalid"));
    }

    /** Date filters: the week holds the last seven days; repayments filter by their day; a start after the end or a future day is refused. */
    @Test
    public void dateFilters() throws Exception {
        JSONObject zhang = backend.contacts.add(stall, 0, "张三", "13900000001");
        LocalDate now = LocalDate.now();
        // The week filter spans the last seven days counting today: six days ago is in, seven days
        // ago is out.
        backend.debts.add(zhang, "张三", now.minusDays(6).toString(), new BigDecimal("6"), "", "");
        backend.debts.add(zhang, "张三", now.minusDays(7).toString(), new BigDecimal("7"), "", "");
        backend.debts.repay(Collections.singletonList(backend.debts.add(zhang, "张三", now.toString(), new BigDecimal("20"), "", "")),
                new BigDecimal("20"), false);
        MainBillActivity bills = open(MainBillActivity.class, null);
        clickText(bills, "欠款记录");
        settle();
        View arrears = page(bills, 1);
        tap(arrears, R.id.week_type_view);
        settle();
        // Today's 20 debt still counts after being repaid: 20 + 6 = 26.
        assertTrue(text(arrears).contains("欠款合计：\n26.00元"));

        clickText(bills, "还款记录");
        settle();
        View repaid = page(bills, 2);
        assertTrue(text(repaid).contains("还款合计：\n20.00元\n张三\n"));
        tap(repaid, R.id.yesterday_type_view);
        settle();
        // The only repayment was made today, so yesterday's repayment total is 0.00.
        assertTrue(text(repaid).contains("还款合计：\n0.00元"));

        tap(repaid, R.id.select_date_layout);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sets the end to day 1 of the previous month while the start stays at its default, so the
        // start lies after the end and submit is refused.
        popup.findViewById(R.id.end_time_view).performClick();
        tapText(popup, "<");
        tapText(popup, "1");
        popup.findViewById(R.id.submit_btn).performClick();
        assertEquals("起始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.end_time_view).performClick();
        // Two steps forward from the previous month reach next month, so its day 1 is in the
        // future and is refused as soon as it is tapped.
        tapText(popup, ">");
        tapText(popup, ">");
        tapText(popup, "1");
        assertEquals("选择日期不能大于当前日期", ShadowToast.getTextOfLatestToast());
        // Reset restores the default range, which the header shows as today to today with dots
        // between date parts.
        popup.findViewById(R.id.reset_btn).performClick();
        popup.findViewById(R.id.submit_btn).performClick();
        settle();
        String day = now.toString().replace('-', '.');
        assertTrue(text(repaid).contains(day + "至" + day));
        assertTrue(text(repaid).contains("还款合计：\n20.00元"));
    }

    /** The debt forms: no customer, an empty amount or no proof are refused; the stall's form saves through its confirm. */
    @Test
    public void debtFormChecks() throws Exception {
        customer("张三", "13900000001");
        AddRecordActivity add = open(AddRecordActivity.class, null);
        // The form checks in order: customer, then amount, then proof, so each toast appears only
        // once the earlier field is filled.
        click(add, R.id.save_btn);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        click(add, R.id.user_layout);
        pickCustomer(add, "张三");
        click(add, R.id.save_btn);
        assertEquals("请输入欠款金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.debt_price_view, "20");
        click(add, R.id.save_btn);
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        // A proof whose upload can't be signed: the loading dialog closes again.
        row(add, R.id.image_rv_view, 0).performClick();
        shadowOf(add).receiveResult(started(add), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(picture("proof.jpg").getPath()))));
        // Makes the upload-signing route answer with a failure, so saving stops at the upload
        // step.
        backend.routes.put("/chatapi/markes/getImageSign", c -> { throw new Backend.Fail(1, "签名失败"); });
        click(add, R.id.save_btn);
        settle();
        assertEquals("签名失败", ShadowToast.getTextOfLatestToast());
        // The loading dialog shown for the save is dismissed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        MainBillActivity bills = open(MainBillActivity.class, null);
        View form = page(bills, 0);
        tap(form, R.id.user_layout);
        // The stall form lives in a fragment but starts the picker from its activity, so the
        // result is delivered to the activity.
        pickCustomer(bills, "张三");
        assertTrue(text(form).contains("张三"));
        tap(form, R.id.save_btn);
        // This form asks for confirmation first; the amount is checked only after the confirm
        // button.
        dialog().findViewById(R.id.fix_btn).performClick();
        assertEquals("请输入欠款金额", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.debt_price_view, "0");
        row(form, R.id.image_rv_view, 0).performClick();
        ShadowActivity.IntentForResult selector = shadowOf(bills).getNextStartedActivityForResult();
        // This form opens its picture selector with request code 1002 and reads the
        // "select_result" key, unlike the other form's "selectItems".
        assertEquals(1002, selector.requestCode);
        shadowOf(bills).receiveResult(selector.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture("p.jpg").getPath()))));
        settle();
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.image_rv_view)).getAdapter().getItemCount());
        tap(form, R.id.save_btn);
        dialog().findViewById(R.id.fix_btn).performClick();
        settle();
        // An amount of 0 is refused even with a proof attached.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.debt_price_view, "25");
        tap(form, R.id.save_btn);
        dialog().findViewById(R.id.fix_btn).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject debt = backend.debts.debts.get(0);
        // The typed 25 is stored with two decimals, and the picture is uploaded before the debt is
        // saved.
        assertEquals("25.00", debt.getString("debt_price"));
        assertTrue(backend.blobs.containsKey(debt.getString("image_list").replaceFirst("^http://[^/]+", "")));
        // After saving, the form resets and the customer field shows its placeholder again.
        assertTrue(text(form).contains("选择客户"));
    }
}
