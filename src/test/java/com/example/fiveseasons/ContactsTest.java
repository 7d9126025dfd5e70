/*
 * Robolectric tests drive the app's customer, supplier and prepayment screens against the
 * in-process Backend that Harness starts. Each test seeds backend data through the helpers below,
 * opens activities, and clicks or types through Harness. It then calls settle() so pending work
 * completes before asserting on screen text, toasts or backend state. The shared state is the
 * backend, the logged-in owner's id, and a static list of address-book rows that PhoneBook serves
 * to the contacts provider's phone query.
 */
package com.example.fiveseasons;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.activity.nongpi.AddCustomerMailActivity;
import com.example.fiveseasons.activity.nongpi.RepaymentDetailsActivity;
import com.example.fiveseasons.activity.nongpi_user.AddMailActivity;
import com.example.fiveseasons.activity.nongpi_user.AddSupplierActivity;
import com.example.fiveseasons.activity.nongpi_user.AddSupplierOtherActivity;
import com.example.fiveseasons.activity.nongpi_user.EditMailActivity;
import com.example.fiveseasons.activity.nongpi_user.EditSupplierActivity;
import com.example.fiveseasons.activity.nongpi_user.MailListActivity;
import com.example.fiveseasons.activity.nongpi_user.SupplierDetailsActivity;
import com.example.fiveseasons.activity.nongpi_user.SupplierListActivity;
import com.example.fiveseasons.activity.pay_advance.PayAdvanceActivity;
import com.example.fiveseasons.activity.pay_advance.PayAdvanceAddActivity;
import com.example.fiveseasons.activity.pay_advance.PayAdvanceUserActivity;
import com.example.fiveseasons.utils.ButtonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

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

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Replaced before every test by Harness.start(); tests both seed and inspect its accounts and
     * contacts lists directly.
     */
    private Backend backend;
    /**
     * Id of the logged-in account; every customer() row belongs to this owner, and
     * backend.contacts.of(stall) lists them.
     */
    private int stall;

    /** The phone's address book, answering the contacts provider's phone query as a device would. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself; each entry is {name,
         * number}, and setUp clears it so rows never carry over between tests.
         */
        static final List<String[]> contacts = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the phone data URI is answered; any other URI gets null rather than an empty
            // cursor.
            if (!uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                return null;
            }
            // The cursor is built on the caller's own projection, so whatever columns the screen
            // asks for are present.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] c : contacts) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The NUMBER column gets c[1] and every other column gets the name c[0]; e.g.
                    // {"赵六","139 0000 0006"} under a projection of {DISPLAY_NAME, NUMBER} yields
                    // the row {"赵六","139 0000 0006"}, spaces kept as stored.
                    row[i] = projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? c[1] : c[0];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The backend must be running before loggedIn can look up the account.
        backend = Harness.start();
        // The logged-in account's "id" is read as an int and used as the owner for all seeded
        // customers.
        stall = Harness.loggedIn("13800000001").getIntValue("id");
        // Cleared before registration so the new provider starts with an empty address book.
        PhoneBook.contacts.clear();
        // Registered under ContactsContract.AUTHORITY, so resolver queries on Phone.CONTENT_URI
        // reach PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /** Clicks a debounced button (ButtonUtils) as a user who waited between taps. */
    private static void tap(Activity activity, int id) throws Exception {
        // Sets ButtonUtils' private static lastButtonId to -1 by reflection, so a tap on the same
        // button id right after an earlier one is not taken as a repeat.
        Field last = ButtonUtils.class.getDeclaredField("lastButtonId");
        last.setAccessible(true);
        last.set(null, -1);
        click(activity, id);
    }

    private JSONObject appUser(String phone, String name) {
        JSONObject u = new JSONObject();
        // Ids follow list size, and the value is stored as a String; in supplierAddedListedEdited
        // the first appUser gets id 2, so one account is already in the list at that point.
        u.put("id", String.valueOf(backend.accounts.users.size() + 1));
        u.put("usermobli", phone);
        u.put("comname", name);
        u.put("stall_name", name + "的摊位");
        // The stall number is "A" plus the id; e.g. the third account gets "A3", which the remark
        // screen later shows.
        u.put("stall_num", "A" + u.getString("id"));
        backend.accounts.users.add(u);
        return u;
    }

    /**
     * Linear search by real_name that returns the first match or null; callers chain getString on
     * the result, so a missing name fails with a NullPointerException.
     */
    private JSONObject find(String name) {
        for (JSONObject p : backend.contacts.customers) {
            if (p.getString("real_name").equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Extras come as key/value pairs, all Strings, which is why ids are passed as id + ""; an odd
     * count throws at extras[i + 1].
     */
    private static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static Dialog dialog() {
        // The latest dialog shown anywhere in the run, not tied to one activity.
        return ShadowDialog.getLatestDialog();
    }

    private int customer(String name, String phone) {
        // Creates a row owned by the logged-in stall with 0 as the second argument and returns its
        // new id.
        return backend.contacts.add(stall, 0, name, phone).getIntValue("id");
    }

    private void topUp(int customer, String price) {
        // Appends an entry of type 1, which the ledger shows as 充值 (top-up), with 0 as the last
        // argument; tests append type 2 entries directly as deductions.
        backend.contacts.append(customer, 1, new BigDecimal(price), 0);
    }

    private static View row(Activity activity, int index, int id) {
        RecyclerView rv = activity.findViewById(R.id.rv_view);
        // findViewByPosition returns null for a position that is not laid out, so index must be on
        // screen; on the ledger, index 0 is the newest entry.
        View row = rv.getLayoutManager().findViewByPosition(index);
        // An id of 0 returns the whole row view instead of a child.
        return id == 0 ? row : row.findViewById(id);
    }

    private static void confirm() {
        // Presses the confirm button of whichever dialog opened last.
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
    }

    /** Picks a row in the customer picker the screen opened and hands the result back to it. */
    private static void pickCustomer(Activity from, String name) throws Exception {
        // The caller must have just clicked the control that opens the picker, since started()
        // returns the activity's latest started intent.
        Intent intent = started(from);
        assertEquals(MailListActivity.class.getName(), intent.getComponent().getClassName());
        MailListActivity picker = open(MailListActivity.class, intent);
        clickText(picker, name);
        ShadowActivity shadow = shadowOf(picker);
        // The picker reports a chosen row with result code 3; the assertion fails if the click did
        // not select anything.
        assertEquals(3, shadow.getResultCode());
        // Robolectric does not deliver results by itself, so the picker's code and data are handed
        // back to the opener by hand.
        shadowOf(from).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Balances list with their total; a customer picked from the contacts is topped up. */
    @Test
    public void advanceBalancesAndTopUp() throws Exception {
        // 张三 starts at 100 and 李四 at nothing, so only one balance row and a total of 100.00 show
        // at first.
        topUp(customer("张三", "13900000001"), "100");
        customer("李四", "13900000002");
        ActivityController<PayAdvanceActivity> controller = Robolectric.buildActivity(PayAdvanceActivity.class).setup();
        PayAdvanceActivity list = controller.get();
        settle();
        // Total first, then the row's name, balance and latest change.
        assertTrue(text(list).contains("100.00元\n张三\n余额：100.00元\n+100.00"));

        click(list, R.id.add_btn);
        PayAdvanceAddActivity add = open(PayAdvanceAddActivity.class, started(list));
        click(add, R.id.select_layout);
        pickCustomer(add, "李四");
        assertTrue(text(add).contains("李四"));
        type(add, R.id.num_view, "50");
        tap(add, R.id.add_btn);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the list reload; the total becomes 100 + 50 = 150.00, and 李四
        // now has a row.
        controller.pause().resume();
        settle();
        assertTrue(text(list).contains("150.00元"));
        assertTrue(text(list).contains("李四\n余额：50.00元\n+50.00"));
    }

    /** One customer's ledger with running balances; an entry is added and deleted; a deduction opens its bill. */
    @Test
    public void ledgerAddAndDelete() throws Exception {
        int id = customer("张三", "13900000001");
        topUp(id, "100");
        // A type-2 deduction of 30 linked to 7 leaves 100 − 30 = 70.
        backend.contacts.append(id, 2, new BigDecimal("30"), 7);
        PayAdvanceActivity list = open(PayAdvanceActivity.class, null);
        clickText(list, "张三");
        PayAdvanceUserActivity ledger = open(PayAdvanceUserActivity.class, started(list));
        String screen = text(ledger);
        // Entries list newest first, so the deduction comes before the top-up, each with the
        // balance after it.
        assertTrue(screen.startsWith("张三\n预付款余额\n70.00元\n扣款\n"));
        assertTrue(screen.contains("-30.00\n余额：70.00元\n充值\n"));
        assertTrue(screen.contains("+100.00\n余额：100.00元\n"));

        click(ledger, R.id.add_btn);
        ((TextView) dialog().findViewById(R.id.value_view)).setText("50");
        dialog().findViewById(R.id.fix_btn).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(ledger).contains("120.00元\n充值\n"));
        // Row 0 is the new 50 top-up; deleting it brings the balance back to 70 and the ledger
        // back to two entries.
        row(ledger, 0, R.id.delect_layout).performClick();
        confirm();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(ledger).startsWith("张三\n预付款余额\n70.00元\n扣款\n"));
        assertEquals(2, backend.contacts.ledger(id).size());

        // Row 0 is now the deduction; tapping it opens RepaymentDetailsActivity with the linked id
        // 7 passed as the String "7".
        row(ledger, 0, 0).performClick();
        Intent bill = started(ledger);
        assertEquals(RepaymentDetailsActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("7", bill.getStringExtra("link_user_id"));

        // Deleting the only entry shows the emptied balance.
        int li = customer("李四", "13900000002");
        topUp(li, "40");
        // Opened straight from an intent with the id and name extras instead of through the list.
        ledger = open(PayAdvanceUserActivity.class, intent(PayAdvanceUserActivity.class, "id", li + "", "userName", "李四"));
        row(ledger, 0, R.id.delect_layout).performClick();
        confirm();
        settle();
        // With its single top-up removed, the ledger shows 0.00 rather than an empty header.
        assertTrue(text(ledger).startsWith("李四\n预付款余额\n0.00元"));
    }

    /** Balances are top-ups minus deductions; a top-up the balance no longer covers can't be deleted; the top-up form checks. */
    @Test
    public void advanceArithmeticAndChecks() throws Exception {
        int id = customer("张三", "13900000001");
        // Running balances: 100 → 100 − 30.5 = 69.50 → 69.50 + 20 = 89.50.
        topUp(id, "100");
        backend.contacts.append(id, 2, new BigDecimal("30.5"), 7);
        topUp(id, "20");
        PayAdvanceUserActivity ledger = open(PayAdvanceUserActivity.class, intent(PayAdvanceUserActivity.class, "id", id + "", "userName", "张三"));
        String screen = text(ledger);
        assertTrue(screen.startsWith("张三\n预付款余额\n89.50元\n充值\n"));
        assertTrue(screen.contains("+20.00\n余额：89.50元\n删除\n扣款\n"));
        assertTrue(screen.contains("-30.50\n余额：69.50元\n充值\n"));
        assertTrue(screen.contains("+100.00\n余额：100.00元\n添加预付款"));
        // Row 2 is the first top-up of 100; deleting it would take 89.50 below zero, so its delete
        // control is hidden while the newer 20 shows 删除.
        assertEquals(View.GONE, row(ledger, 2, R.id.delect_layout).getVisibility());

        PayAdvanceAddActivity add = open(PayAdvanceAddActivity.class, null);
        // The form's checks run in order: no customer picked, then no amount, then an amount of 0.
        tap(add, R.id.add_btn);
        assertEquals("请选择充值客户", ShadowToast.getTextOfLatestToast());
        click(add, R.id.select_layout);
        pickCustomer(add, "张三");
        tap(add, R.id.add_btn);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.num_view, "0");
        tap(add, R.id.add_btn);
        settle();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // None of the refused submissions changed the stored balance.
        assertEquals(new BigDecimal("89.50"), backend.contacts.balance(id));
    }

    /** A customer is added from the list, edited (earlier names offered) and deleted. */
    @Test
    public void customersAddEditDelete() throws Exception {
        // Built with a controller so the list can later be paused and resumed to reload.
        ActivityController<MailListActivity> controller = Robolectric.buildActivity(MailListActivity.class).setup();
        MailListActivity list = controller.get();
        settle();
        click(list, R.id.sure_btn);
        AddMailActivity add = open(AddMailActivity.class, started(list));
        type(add, R.id.name_view, "王五");
        // The phone number is typed into the field with id company_view.
        type(add, R.id.company_view, "13900000005");
        click(add, R.id.sure_btn);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        controller.pause().resume();
        settle();
        clickText(list, "王五");
        Intent edit = started(list);
        EditMailActivity screen = open(EditMailActivity.class, edit);
        // The edit screen offers earlier names as history, here the current name with a count of
        // 1.
        assertTrue(text(screen).contains("王五\n联系电话\n13900000005\n历史备注\n王五(1)"));
        type(screen, R.id.name_view, "王五哥");
        click(screen, R.id.sure_btn);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Renaming keeps the stored phone.
        assertEquals("13900000005", find("王五哥").getString("phone"));

        // Reopened with the same intent to reach the delete control on a fresh screen.
        screen = open(EditMailActivity.class, edit);
        click(screen, R.id.dele_view);
        confirm();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.contacts.customers.isEmpty());
    }

    /** The list is searched by name or phone and pages in 30s as it is scrolled. */
    @Test
    public void customersSearchAndPage() throws Exception {
        // 69 customers, 客户10 to 客户78, each with an 11-digit phone such as 13900000010; with 张三
        // that makes 70.
        for (int i = 10; i < 79; i++) {
            customer("客户" + i, "139000000" + i);
        }
        customer("张三", "13800009999");
        MailListActivity list = open(MailListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_view);
        assertEquals(30, rv.getAdapter().getItemCount());
        // Each scroll to the end loads another page of 30 until the 70 rows run out: 30 → 60 → 70.
        for (int count : new int[]{60, 70}) {
            rv.scrollBy(0, 100000);
            settle();
            assertEquals(count, rv.getAdapter().getItemCount());
        }

        // "9999" appears only in 张三's phone, so one row remains.
        type(list, R.id.searchView, "9999");
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(text(list).contains("张三\n13800009999"));
    }

    /** Phone contacts not yet customers are listed, ticked ones imported, and one picked into the add form. */
    @Test
    public void phoneContactsImportAndPick() throws Exception {
        customer("张三", "13900000001");
        PhoneBook.contacts.add(new String[]{"赵六", "139 0000 0006"});
        PhoneBook.contacts.add(new String[]{"钱七", "13900000007"});
        // 老张 shares 13900000001 with the existing customer 张三, so it is left out of the import
        // list.
        PhoneBook.contacts.add(new String[]{"老张", "13900000001"});
        MailListActivity list = open(MailListActivity.class, null);
        click(list, R.id.input_btn);
        AddCustomerMailActivity phones = open(AddCustomerMailActivity.class, started(list));
        // Only 赵六 and 钱七 are listed, and 赵六's number is shown without spaces.
        assertTrue(text(phones).contains("赵六\n13900000006\n钱七\n13900000007\n全选"));
        // Ticks row 0, 赵六, so only that contact is imported.
        row(phones, 0, R.id.select_tyle_layout).performClick();
        click(phones, R.id.sure_btn);
        settle();
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000006", find("赵六").getString("phone"));
        // An imported contact drops out of the list of phone contacts not yet customers.
        assertFalse(text(phones).contains("赵六"));

        AddMailActivity add = open(AddMailActivity.class, null);
        click(add, R.id.input_btn);
        Intent pick = started(add);
        AddCustomerMailActivity picker = open(AddCustomerMailActivity.class, pick);
        // Gives the picker a calling activity, as startActivityForResult would, before a row is
        // clicked.
        shadowOf(picker).setCallingActivity(add.getComponentName());
        clickText(picker, "钱七");
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(add, R.id.sure_btn);
        settle();
        assertEquals("13900000007", find("钱七").getString("phone"));
    }

    /** The customer forms: an empty name and a malformed phone are refused, on add and on edit. */
    @Test
    public void customerFormChecks() throws Exception {
        AddMailActivity add = open(AddMailActivity.class, null);
        type(add, R.id.company_view, "13900000005");
        click(add, R.id.sure_btn);
        // The empty-name check fires before any request is made, so no settle() is needed.
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name_view, "王五");
        // Seven digits are refused as a malformed phone.
        type(add, R.id.company_view, "1390000");
        click(add, R.id.sure_btn);
        settle();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.contacts.customers.isEmpty());

        int id = customer("张三", "13900000001");
        EditMailActivity edit = open(EditMailActivity.class, intent(EditMailActivity.class, "id", id + ""));
        // An 11-digit number starting with 2 is also refused, and the stored phone stays as it
        // was.
        type(edit, R.id.company_view, "23900000001");
        click(edit, R.id.sure_btn);
        settle();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", find("张三").getString("phone"));
    }

    /** An app user found by phone is added under a remark name, listed, edited, and its details show. */
    @Test
    public void supplierAddedListedEdited() throws Exception {
        appUser("13900000002", "王老板");
        appUser("13700000003", "李老板");
        SupplierListActivity market = open(SupplierListActivity.class, null);
        type(market, R.id.searchView, "13900000002");
        ((TextView) market.findViewById(R.id.searchView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertFalse(text(market).contains("李老板"));
        clickText(market, "王老板");
        AddSupplierActivity add = open(AddSupplierActivity.class, started(market));
        assertTrue(text(add).contains("微信名：王老板\n电话：13900000002"));
        type(add, R.id.real_name_view, "老王");
        click(add, R.id.sure_btn);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new supplier row records 王老板's account id, 2.
        assertEquals(2, find("老王").getIntValue("user_id"));

        MailListActivity list = open(MailListActivity.class, null);
        clickText(list, "老王");
        EditSupplierActivity edit = open(EditSupplierActivity.class, started(list));
        // The edit screen shows the remark name, the account's name and phone, and the remark
        // history.
        assertTrue(text(edit).contains("老王\n微信名：王老板\n电话：13900000002\n备注名\n老王\n历史备注\n老王(1)"));
        type(edit, R.id.real_name_view, "王总");
        click(edit, R.id.sure_btn);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, find("王总").getIntValue("user_id"));
    }

    /** Other stalls' remark names and those stalls show; the market list adds all ticked users; the details screen. */
    @Test
    public void supplierRemarksBulkAddAndDetails() throws Exception {
        JSONObject other = appUser("13900000002", "王老板");
        int shop = appUser("13700000009", "三号").getIntValue("id");
        // Stall 3 already lists 13900000002 under the remark name 老王, which the add screen offers
        // as 老王(1).
        backend.contacts.add(shop, 2, "老王", "13900000002");
        AddSupplierActivity add = open(AddSupplierActivity.class, intent(AddSupplierActivity.class, "user_id", "2"));
        clickText(add, "老王(1)");
        AddSupplierOtherActivity remark = open(AddSupplierOtherActivity.class, started(add));
        // The remark screen names the remark and the stalls using it, with stall name and number
        // "A3".
        assertTrue(text(remark).contains("备注为 (老王) 商家 (1) \n三号的摊位\nA3"));
        click(remark, R.id.sure_btn);
        settle();
        assertEquals("老王", backend.contacts.of(stall).get(0).getString("real_name"));

        // Emptied so that bulk-adding starts from no suppliers.
        backend.contacts.customers.clear();
        SupplierListActivity market = open(SupplierListActivity.class, null);
        click(market, R.id.select_all_layout);
        click(market, R.id.sure_btn);
        confirm();
        settle();
        assertEquals("已全部添加", ShadowToast.getTextOfLatestToast());
        // Selecting all and confirming adds two suppliers for the logged-in stall.
        assertEquals(2, backend.contacts.of(stall).size());
        // The first added row's nickname is 王老板's company name.
        assertEquals(other.getString("comname"), backend.contacts.row(backend.contacts.of(stall).get(0)).getString("nickname"));

        SupplierDetailsActivity details = open(SupplierDetailsActivity.class, null);
        click(details, R.id.sure_btn);
        assertEquals(EditSupplierActivity.class.getName(), started(details).getComponent().getClassName());
    }
}
