/*
 * Drives the stall side of the app end to end under Robolectric, against an in-process backend.
 * Most tests build each activity from the intent the app started, tap its views, and let pending
 * work finish with settle or await. They then check both the screen and the JSON records the
 * backend holds. setUp logs a stall in, and tests seed that stall's goods, cart lines, orders and
 * contacts directly before opening screens. openShell must run before backToShell or any tab
 * helper. Receipts are read back from a shadow Bluetooth device, and the static double-click guard
 * is reset before taps that follow other taps closely.
 */
package com.example.fiveseasons;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.PiMainActivity;
import com.example.fiveseasons.activity.SplashActivity;
import com.example.fiveseasons.activity.nongpi.AddGoodsActivity;
import com.example.fiveseasons.activity.nongpi.DistributionActivity;
import com.example.fiveseasons.activity.nongpi.EditGoodsActivity;
import com.example.fiveseasons.activity.nongpi.GoodsHistoryActivity;
import com.example.fiveseasons.activity.nongpi.NewOrderDetailsActivity;
import com.example.fiveseasons.activity.nongpi.NowOrderDetailsActivity;
import com.example.fiveseasons.activity.nongpi.ReserveActivity;
import com.example.fiveseasons.activity.nongpi_user.MailListActivity;
import com.example.fiveseasons.activity.nongpi.SetPrinterActivity;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.ButtonUtils;
import com.example.fiveseasons.utils.ThermalPrintUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

import static com.example.fiveseasons.Harness.await;
import static com.example.fiveseasons.Harness.click;
import static com.example.fiveseasons.Harness.next;
import static com.example.fiveseasons.Harness.screenText;
import static com.example.fiveseasons.Harness.settle;
import static com.example.fiveseasons.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the framework, main looper, toasts, dialogs and Bluetooth as shadows inside the
 * JVM. setUp runs before each test and calls Harness.start again, so seeded records are set up per
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Returned by Harness.start. Tests add records to its shop and contacts lists and replace
     * handlers in its routes map to make requests fail.
     */
    private Backend backend;
    /**
     * Stall record of the logged-in user. Tests read is_open, message1 and message2 from this same
     * object after UI actions, so they expect the app's changes to land on it.
     */
    private JSONObject stall;
    /**
     * Set only by openShell and resumed by backToShell; it stays null in tests that never open the
     * shell.
     */
    private ActivityController<PiMainActivity> shell;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
        // Logs in by phone. The name and stall number put next are checked in the shell title and
        // on printed receipts.
        stall = Harness.loggedIn("13900000001");
        stall.put("stall_name", "老王蔬菜");
        stall.put("stall_num", "A12");
        // Sets isordersys to 1 before any activity reads preferences.
        prefs().setInt("isordersys", 1);
        // Robolectric's ShadowMediaPlayer needs media info for each data source. This provider
        // gives every source a 100 ms duration and no preparation delay, so any sound the app
        // plays does not error.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Clears the guard so the first tap of a test is not dropped.
        slowClicks();
    }

    /** The user waits between taps: no tap counts as a double click of the one before. */
    private static void slowClicks() throws Exception {
        // ButtonUtils keeps the last click time in a static field, so it carries over between taps
        // and even between tests. Setting it to 0 makes the next tap look long after the previous
        // one.
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    private static AppSharedPreferences prefs() {
        // Same preferences the app uses. Tests seed the print address here and read back the stall
        // name and print address the app saved.
        return AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Intent nextIntent() {
        // Pops the next intent any activity started through the application, or returns null when
        // none is queued. Tests use the null case to prove a tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app from its start: splash, then MainActivity, which opens the stall shell. */
    private PiMainActivity openShell() throws Exception {
        // The splash is set up first. Idling the main looper for three seconds runs its delayed
        // step, which starts MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // MainActivity is built from the intent the splash started, and its setup starts the stall
        // shell.
        Robolectric.buildActivity(MainActivity.class, nextIntent()).setup();
        Intent intent = nextIntent();
        assertEquals(PiMainActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so backToShell can pause and resume this same activity.
        shell = Robolectric.buildActivity(PiMainActivity.class, intent).setup();
        // Lets the shell's start-up requests finish before tests read its views.
        settle();
        return shell.get();
    }

    /** Back on the shell after another screen: it resumes and reloads. */
    private void backToShell() throws Exception {
        // Pausing and resuming the stored controller mimics coming back from another screen. The
        // reload on resume is what updates the badge and lists, so tests call this after changes
        // made elsewhere.
        shell.pause().resume();
        settle();
    }

    private <T extends Activity> T open(Class<T> type) throws Exception {
        // Consumes the next started intent, so a test must peek any intent it still needs before
        // calling this. The assertion fails if the app started a different screen.
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static View tab(PiMainActivity pi, int index) {
        ViewPager pager = pi.findViewById(R.id.view_pager);
        // Returns the root view of the fragment the adapter gives for index. The tests use 0 as
        // the home goods tab, 1 as orders and 4 as the account tab.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView layout(View list, int height) {
        // Measures with an exact 1080 px width and the given height, then lays out. A RecyclerView
        // only binds view holders for rows inside its laid-out area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return (RecyclerView) list;
    }

    /** Row position of a list, laid out so that its views exist. */
    private static View row(View list, int position) {
        // 4000 px holds every row the tests look up. A position outside the laid-out rows has no
        // view holder, so this call would throw a NullPointerException.
        return layout(list, 4000).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View list) {
        // Counts adapter items rather than bound rows, so rows not yet laid out are included.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static void confirm() throws Exception {
        // Taps fix_btn, the confirm button of the app's yes/no dialogs, on the most recent dialog,
        // then waits for the request it sends.
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        settle();
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cabbage.jpg");
        // The upload only needs an existing file at the path the picker result hands back, so
        // three arbitrary bytes are enough.
        Files.write(file.toPath(), new byte[]{7, 7, 7});
        return file;
    }

    /** A goods record of the stall, as addGoods keeps it. */
    private JSONObject goods(int id, String name, String units) {
        // The field values are set as follows. shelf true keeps the goods in the on-sale list.
        // is_saled 1 is the value sold-out marking turns to 0. unit_list is comma-separated: "件,斤"
        // gives the cart dialog a visible second unit button and a hidden third.
        JSONObject g = new JSONObject();
        g.put("id", id);
        g.put("shop_user_id", stall.getIntValue("id"));
        g.put("shelf", true);
        g.put("is_saled", 1);
        g.put("goods_name", name);
        g.put("descript", "");
        g.put("pack_type", "scattered");
        g.put("unit_list", units);
        g.put("image", "");
        g.put("image_list", "");
        backend.shop.goods.add(g);
        return g;
    }

    /** A cart line of the stall. */
    private JSONObject cartLine(int id, int goodsId, String num, String unit) {
        // Tied to the stall by shop_user_id and to a goods record by goods_id. num is a string, as
        // the app stores it.
        JSONObject line = new JSONObject();
        line.put("id", id);
        line.put("shop_user_id", stall.getIntValue("id"));
        line.put("goods_id", goodsId);
        line.put("num", num);
        line.put("unit", unit);
        backend.shop.cart.add(line);
        return line;
    }

    /** An order a customer placed with the stall (status 0: new), as the order endpoint keeps it. */
    private JSONObject order(int id, JSONObject customer, String goodsName, String num, int status) {
        // Starts from the backend's contacts row for the customer. The order keeps the phone under
        // link_phone, so the key is renamed.
        JSONObject order = new JSONObject(), line = new JSONObject(), user = backend.contacts.row(customer);
        user.put("link_phone", user.remove("phone"));
        line.put("goods_name", goodsName);
        line.put("descript", "");
        line.put("num", num);
        line.put("unit", "斤");
        order.put("id", id);
        order.put("shop_user_id", stall.getIntValue("id"));
        // The order number ends with the id, and the create time's minute is the id padded to two
        // digits, so id 2 shows minute 02. The tests use ids up to 15, which keeps the minute
        // valid.
        order.put("order_sn", "2024060100000" + id);
        order.put("create_time", String.format("2024-06-01 08:%02d:00", id));
        order.put("remark", "");
        // 0 means new. The tests see accepting set this to 1 and rejecting set it to 2.
        order.put("status", status);
        order.put("link_user", user);
        order.put("goods", Collections.singletonList(line));
        backend.shop.orders.add(order);
        return order;
    }

    private JSONObject customer(String name, String phone) {
        // Adds a contact of the stall and returns its row. The row's id is what the customer
        // picker result carries.
        return backend.contacts.add(stall.getIntValue("id"), 0, name, phone);
    }

    /** The paired printer saved in the printer settings. */
    private BluetoothDevice pairedPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Turns the shadow adapter on and makes the printer its one bonded device. Saving its
        // address under print_address lets printing find it without using the settings screen.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = device("00:11:22:33:44:58", 0x0680);
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        prefs().set("print_address", printer.getAddress());
        return printer;
    }

    /** What the printer received, up to the last paper cut, as GBK text; the next print gets a fresh socket. */
    private static String receipt(BluetoothDevice printer) throws Exception {
        // The app opens its socket with ThermalPrintUtils.SPP. Asking the shadow device for the
        // same UUID returns that one socket, whose sink yields the bytes written to its output
        // stream.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(ThermalPrintUtils.SPP)).getOutputStreamSink();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // Polls until the bytes read so far end with the paper cut. The third- and second-last
        // bytes must be 0x1D and 0x56 with one byte after, so in a 10-byte buffer indexes 7 and 8
        // are checked.
        await(() -> {
            try {
                while (sink.available() > 0) {
                    got.write(sink.read());
                }
            } catch (IOException e) {
                // The await condition cannot throw the checked IOException, so it is wrapped.
                throw new UncheckedIOException(e);
            }
            byte[] b = got.toByteArray();
            return b.length > 3 && b[b.length - 3] == 0x1D && b[b.length - 2] == 0x56;
        });
        ShadowBluetoothDevice.reset(); // Robolectric keeps one socket per device, and the print closed it
        byte[] bytes = got.toByteArray();
        // Every receipt must start with the bytes 0x1B and 0x40.
        assertEquals(0x1B, bytes[0]);
        assertEquals(0x40, bytes[1]);
        // GBK decoding turns the printed Chinese text back into strings that tests search line by
        // line.
        return new String(bytes, "GBK");
    }

    /** The pages of the orders tab: 0 new orders, 1 current orders. */
    private static View orders(PiMainActivity pi, int page) {
        // The orders tab holds its own ViewPager. Its page 0 lists new orders and page 1 current
        // ones, each in an rv_view list.
        ViewPager pager = tab(pi, 1).findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_view);
    }

    private static String badge(PiMainActivity pi) {
        TextView badge = pi.findViewById(R.id.order_total_view);
        // A hidden badge reads as an empty string, so tests assert "" when no new orders remain.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** A stall user starts the app and gets the stall shell titled with the stall name. */
    @Test
    public void stallShellOpensFromStart() throws Exception {
        PiMainActivity pi = openShell();
        assertEquals("老王蔬菜", ((TextView) pi.findViewById(R.id.title_view)).getText().toString());
        assertEquals("老王蔬菜", prefs().getStallName());
        // With no orders the badge is hidden.
        assertEquals("", badge(pi));
        // An order added after start-up shows on the badge only once the shell resumes and
        // reloads.
        order(1, customer("张三", "13700000001"), "白菜", "12", 0);
        backToShell();
        assertEquals("1", badge(pi));

        // The getMessage handler now always fails. The shell is opened again to check tab
        // switching still works in that case.
        backend.routes.put("/shopapi/v1.shop/getMessage", c -> { throw new Backend.Fail(1, "失败"); });
        pi = openShell();
        // Tapping the second bottom item and then the first must bring the pager back to page 0.
        pi.findViewById(R.id.item_bottom_2).performClick();
        pi.findViewById(R.id.item_bottom_1).performClick();
        assertEquals(0, ((ViewPager) pi.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Goods are added with a picture, edited, marked sold out and taken off sale. */
    @Test
    public void goodsAddedWithPictureEditedAndTakenOff() throws Exception {
        PiMainActivity pi = openShell();
        TextView state = tab(pi, 0).findViewById(R.id.state_view);
        assertEquals("接单中", state.getText().toString());
        // The state view opens a dialog whose second text option stops taking orders. The backend
        // records this as is_open 0, and the home tab shows the stop hint.
        state.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_2).performClick();
        settle();
        assertEquals(0, stall.getIntValue("is_open"));
        assertEquals("停止接单", state.getText().toString());
        assertEquals(View.VISIBLE, tab(pi, 0).findViewById(R.id.stop_hint_view).getVisibility());
        tab(pi, 0).findViewById(R.id.add_goods_layout).performClick();
        AddGoodsActivity add = open(AddGoodsActivity.class);
        type(add, R.id.name_view, "白菜");
        type(add, R.id.weight_view, "20");
        // Tapping the first image slot starts the picture picker. The result then hands back the
        // chosen path list under selectItems.
        row(add.findViewById(R.id.image_rv_view), 0).performClick();
        shadowOf(add).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(Collections.singletonList(picture().getPath()))));
        click(add, R.id.sure_btn);
        // The goods record appears only after the request chain finishes, so the test awaits it
        // instead of relying on settle alone.
        await(() -> !backend.shop.goods.isEmpty());
        JSONObject g = backend.shop.goods.get(0);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertEquals("白菜", g.getString("goods_name"));
        // A single weight gives a fixed pack, which the list shows as 20 斤 per 件.
        assertEquals("fixed", g.getString("pack_type"));
        assertTrue(g.getString("image").startsWith(Backend.url("/uploads/")));

        backToShell();
        View list = tab(pi, 0).findViewById(R.id.rv_view);
        assertEquals(1, rows(list));
        assertTrue(screenText(row(list, 0)).contains("20斤/件"));
        // switch_view marks the goods sold out, turning is_saled to 0.
        row(list, 0).findViewById(R.id.switch_view).performClick();
        settle();
        assertEquals(0, g.getIntValue("is_saled"));

        row(list, 0).findViewById(R.id.edit_view).performClick();
        EditGoodsActivity edit = open(EditGoodsActivity.class);
        type(edit, R.id.name_view, "大白菜");
        click(edit, R.id.sure_btn);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("大白菜", g.getString("goods_name"));

        backToShell();
        // sale_view takes the goods off sale after confirmation, leaving the list with no rows and
        // its empty text.
        row(list, 0).findViewById(R.id.sale_view).performClick();
        confirm();
        assertFalse(g.getBooleanValue("shelf"));
        assertTrue(screenText(list).contains("暂无数据"));
    }

    /** A past listing is picked from history into a new one; a listing is deleted. */
    @Test
    public void goodsPickedFromHistoryAndDeleted() throws Exception {
        // Stores one byte in the backend and turns the returned path into a URL, so the copied
        // listing's image_list can be compared with it.
        String image = Backend.url(backend.store(new byte[]{1}));
        // The record is off shelf, so the home list later shows only the copy, while history still
        // offers the original.
        goods(100, "土豆", "斤").put("shelf", false);
        backend.shop.goods.get(0).put("image_list", image);
        PiMainActivity pi = openShell();
        tab(pi, 0).findViewById(R.id.add_goods_layout).performClick();
        AddGoodsActivity add = open(AddGoodsActivity.class);
        // A partial name is typed first; picking from history must replace it with the full name.
        type(add, R.id.name_view, "土");
        click(add, R.id.his_layout);
        // Peeked rather than popped, so open can still take it. It is kept as the request the
        // history result answers.
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        GoodsHistoryActivity history = open(GoodsHistoryActivity.class);
        row(history.findViewById(R.id.rv_view), 0).performClick();
        // Forwards the history screen's result code and intent to the add form, as the framework
        // would on return.
        shadowOf(add).receiveResult(request, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertEquals("土豆", ((TextView) add.findViewById(R.id.name_view)).getText().toString());
        click(add, R.id.sure_btn);
        settle();
        // The pick makes a second record that keeps pack_type and image_list from the old one.
        assertEquals(2, backend.shop.goods.size());
        JSONObject copy = backend.shop.goods.get(1);
        assertEquals("土豆", copy.getString("goods_name"));
        assertEquals("scattered", copy.getString("pack_type"));
        assertEquals(image, copy.getString("image_list"));

        backToShell();
        // Row 0 is the copy, the only goods on shelf. Deleting it through the edit screen leaves
        // one record.
        row(tab(pi, 0).findViewById(R.id.rv_view), 0).findViewById(R.id.edit_view).performClick();
        EditGoodsActivity edit = open(EditGoodsActivity.class);
        click(edit, R.id.del_view);
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.shop.goods.size());
    }

    /** Keys on the cart dialog's keypad, by text. */
    private static void keys(Dialog dialog, String keys) {
        // '>' stands for the next key; any other character c maps to the view id named btn_c, so
        // "12>" taps btn_1, btn_2 and btn_next. A character with no such id makes getIdentifier
        // return 0, and the lookup fails.
        for (char k : keys.toCharArray()) {
            int id = k == '>' ? R.id.btn_next : RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier("btn_" + k, "id", RuntimeEnvironment.getApplication().getPackageName());
            dialog.findViewById(id).performClick();
        }
    }

    /** Goods go into the cart, change quantity and unit, leave it, and the cart is cleared. */
    @Test
    public void cartFilledEditedAndCleared() throws Exception {
        goods(100, "白菜", "件,斤");
        goods(101, "土豆", "斤");
        PiMainActivity pi = openShell();
        View home = tab(pi, 0), list = home.findViewById(R.id.rv_view), cart = home.findViewById(R.id.cart_rv_view);
        // zero_layout on a goods row opens the quantity dialog. With units 件,斤 the second unit
        // button shows and the third stays hidden.
        row(list, 0).findViewById(R.id.zero_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.unit_btn_2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.unit_btn_3).getVisibility());
        dialog.findViewById(R.id.unit_btn_2).performClick();
        // The next key both saves the line and closes the dialog.
        keys(dialog, "12>");
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("1", ((TextView) home.findViewById(R.id.cart_num_view)).getText().toString());
        JSONObject line = backend.shop.cart.get(0);
        assertEquals("12", line.getString("num"));
        assertEquals("斤", line.getString("unit"));

        home.findViewById(R.id.open_cart_view).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.cart_view_layout).getVisibility());
        // num_layout on a cart row reopens the dialog for that line. The first unit button picks
        // 件, and the row then shows the new quantity above its unit.
        row(cart, 0).findViewById(R.id.num_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.unit_btn_1).performClick();
        keys(dialog, "3>");
        settle();
        assertEquals("3", line.getString("num"));
        assertEquals("件", line.getString("unit"));
        assertTrue(screenText(row(cart, 0)).contains("3\n件"));

        row(cart, 0).findViewById(R.id.del_view).performClick();
        settle();
        assertTrue(backend.shop.cart.isEmpty());
        // Adds 5 of each of the two listed goods, giving two cart lines.
        for (int i = 0; i < 2; i++) {
            row(list, i).findViewById(R.id.zero_layout).performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.unit_btn_2).performClick();
            keys(dialog, "5>");
            settle();
        }
        settle();
        assertEquals("2", ((TextView) home.findViewById(R.id.cart_num_view)).getText().toString());
        // clear_view empties the cart in the backend and resets the shown count to 0.
        home.findViewById(R.id.clear_view).performClick();
        settle();
        assertTrue(backend.shop.cart.isEmpty());
        assertEquals("0", ((TextView) home.findViewById(R.id.cart_num_view)).getText().toString());

        home.findViewById(R.id.open_cart_view).performClick();
        // delete_all_view with confirmation takes the listed goods off shelf, as seen on the first
        // record.
        home.findViewById(R.id.delete_all_view).performClick();
        confirm();
        assertFalse(backend.shop.goods.get(0).getBooleanValue("shelf"));
        // The cart panel must still open after that.
        home.findViewById(R.id.open_cart_view).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.cart_view_layout).getVisibility());
    }

    /** The account tab shows the stall and each row opens its screen. */
    @Test
    public void accountTabShowsStallAndOpensEachRow() throws Exception {
        stall.put("phone", "13900000001");
        stall.put("is_show", 1);
        PiMainActivity pi = openShell();
        pi.findViewById(R.id.item_bottom_5).performClick();
        settle();
        View user = tab(pi, 4);
        assertEquals("管理", ((TextView) pi.findViewById(R.id.title_view)).getText().toString());
        assertTrue(screenText(user).startsWith("老王蔬菜\n13900000001\n"));
        // rows and screens pair by index: tapping rows[i] must start the activity named screens[i]
        // under the activity package.
        int[] rows = {R.id.personal_layout, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_6, R.id.layout_7};
        String[] screens = {"nongpi.PersonalDataActivity", "nongpi.GoodsPublishListActivity", "nongpi_user.MailListActivity",
                "nongpi.SetPrinterActivity", "nongpi.MainBillActivity", "nongpi_user.SupplierListActivity"};
        for (int i = 0; i < rows.length; i++) {
            user.findViewById(rows[i]).performClick();
            assertEquals("com.example.fiveseasons.activity." + screens[i], next());
        }
        // layout_4 starts a dial intent rather than one of the app's screens.
        user.findViewById(R.id.layout_4).performClick();
        assertEquals(Intent.ACTION_DIAL, nextIntent().getAction());
    }

    private static BluetoothDevice device(String address, int deviceClass) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // Names the device GP- followed by the address from index 15, its last two hex digits. For
        // example, 00:11:22:33:44:58 gives GP-58.
        shadowOf(device).setName("GP-" + address.substring(15));
        // Sets the device class from the given int. The scan list later keeps the printer and
        // drops the smartphone.
        shadowOf(device).setBluetoothClass(new BluetoothClass(deviceClass));
        return device;
    }

    private static void found(BluetoothDevice device) {
        // Sends the broadcast a discovery sends when it finds a device, reaching any receiver the
        // settings screen registered.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /** A printer is found by the scan, paired, and saved with the receipt footer lines. */
    @Test
    public void printerFoundPairedAndSaved() throws Exception {
        stall.put("message1", "谢谢惠顾");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice printer = device("00:11:22:33:44:58", 0x0680);
        PiMainActivity pi = openShell();
        pi.findViewById(R.id.item_bottom_5).performClick();
        tab(pi, 4).findViewById(R.id.layout_3).performClick();
        SetPrinterActivity set = open(SetPrinterActivity.class);
        // The first footer field is filled from the stall's message1.
        assertEquals("谢谢惠顾", ((TextView) set.findViewById(R.id.row_desc_1_view)).getText().toString());
        // Opening the settings screen starts discovery.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        found(printer);
        found(device("00:11:22:33:44:99", BluetoothClass.Device.PHONE_SMART));
        settle();
        ListView list = set.findViewById(R.id.rv_view);
        // Only one of the two found devices is listed.
        assertEquals(1, list.getAdapter().getCount());
        // Makes createBond succeed, so tapping the row bonds the device and saves its address as
        // the current printer.
        shadowOf(printer).setCreatedBond(true);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, printer.getBondState());
        assertEquals("00:11:22:33:44:58", prefs().getPrintAddress());
        assertTrue(screenText(list.getAdapter().getView(0, null, list)).contains("当前打印机"));

        type(set, R.id.row_desc_2_view, "欢迎再来");
        // Saving sends both footer lines: message1 keeps its loaded value and message2 takes the
        // typed one.
        click(set, R.id.submit_btn);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("谢谢惠顾", stall.getString("message1"));
        assertEquals("欢迎再来", stall.getString("message2"));

        // A closed settings screen leaves no scan receiver behind.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        // Builds a second settings screen with no intent and destroys it. The receiver count must
        // equal the one taken before, so destroy has to unregister what start-up registered.
        ActivityController<SetPrinterActivity> again = Robolectric.buildActivity(SetPrinterActivity.class).setup();
        settle();
        again.destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    /** The cart becomes an order for a picked customer with a remark, and its receipt prints; so does a delivery order's. */
    @Test
    public void cartBecomesOrderAndReceiptPrints() throws Exception {
        JSONObject customer = customer("张三", "13700000001");
        stall.put("message1", "谢谢惠顾");
        goods(100, "白菜", "斤");
        // A cart line of 12 斤 of the listed goods, which the reserve screen shows as its first
        // row.
        cartLine(200, 100, "12", "斤");
        // Paired before the shell opens, so the print address is already saved when printing is
        // asked for.
        BluetoothDevice printer = pairedPrinter();
        PiMainActivity pi = openShell();
        tab(pi, 0).findViewById(R.id.reserve_btn).performClick();
        ReserveActivity reserve = open(ReserveActivity.class);
        assertEquals("白菜\n数量：12斤\n", screenText(row(reserve.findViewById(R.id.rv_view), 0)));
        click(reserve, R.id.selected_user_layout);
        Intent pick = nextIntent();
        assertEquals(MailListActivity.class.getName(), pick.getComponent().getClassName());
        // Result code 3 carrying id, name and phone is what the customer list returns. The screen
        // then shows the name with the phone in brackets.
        shadowOf(reserve).receiveResult(pick, 3, new Intent().putExtra("id", customer.getIntValue("id"))
                .putExtra("name", "张三").putExtra("phone", "13700000001"));
        assertEquals("张三(13700000001)", ((TextView) reserve.findViewById(R.id.mail_name_view)).getText().toString());
        type(reserve, R.id.remark_view, "早上送到");
        click(reserve, R.id.sure_btn);
        // The order is stored with the remark and the customer's real_name, and the cart is
        // emptied.
        settle();
        JSONObject order = backend.shop.orders.get(0);
        assertEquals("早上送到", order.getString("remark"));
        assertEquals("张三", order.getJSONObject("link_user").getString("real_name"));
        assertEquals("12", order.getJSONArray("goods").getJSONObject(0).getString("num"));
        assertTrue(backend.shop.cart.isEmpty());

        // The dialog shown after the order offers printing through fix_btn_1, and receipt then
        // reads the bytes.
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn_1).performClick();
        String text = receipt(printer);
        for (String line : new String[]{"老王蔬菜", "档口号：A12", "客户：张三", "电话：13700000001", "单号：" + order.getString("order_sn"),
                "白菜  12斤", "备注：早上送到", "谢谢惠顾"}) {
            // Each expected text must be a whole line, so it is checked with its trailing newline.
            assertTrue(line, text.contains(line + "\n"));
        }
        // Closing that dialog finishes the reserve screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        assertTrue(reserve.isFinishing());

        cartLine(201, 100, "3", "斤");
        tab(pi, 0).findViewById(R.id.distribution_btn).performClick();
        Activity delivery = open(DistributionActivity.class);
        click(delivery, R.id.selected_user_layout);
        // Here the result carries only the customer id.
        shadowOf(delivery).receiveResult(nextIntent(), 3, new Intent().putExtra("id", customer.getIntValue("id")));
        // The reserve screen's sure tap set the static click time moments ago. Without this reset,
        // the next tap could count as a double click and be dropped.
        slowClicks();
        click(delivery, R.id.sure_btn);
        settle();
        // For the delivery order, confirm on the dialog after saving starts the print.
        confirm();
        text = receipt(printer);
        assertTrue(text, text.contains("老王蔬菜\n") && text.contains("档口号：A12\n"));
    }

    /** New orders are accepted or rejected and counted on the badge; a current order prints. */
    @Test
    public void newOrdersAcceptedOrRejectedAndCurrentOrderPrints() throws Exception {
        JSONObject zhang = customer("张三", "13700000001");
        JSONObject first = order(1, zhang, "白菜", "12", 0), second = order(2, customer("李四", "13700000002"), "土豆", "5", 0);
        BluetoothDevice printer = pairedPrinter();
        PiMainActivity pi = openShell();
        // Two new orders put 2 on the badge.
        assertEquals("2", badge(pi));
        pi.findViewById(R.id.item_bottom_2).performClick();
        settle();
        assertEquals("今日订单", ((TextView) pi.findViewById(R.id.title_view)).getText().toString());
        View fresh = orders(pi, 0);
        assertEquals(2, rows(fresh));
        // Newest first: the order with id 2 heads the list. Its row shows the customer, the goods
        // with quantity and unit, and the time.
        assertTrue(screenText(row(fresh, 0)).startsWith("李四\n土豆*5斤 \n06-01 08:02"));

        // put returns the previous handler, kept so it can be restored. While the detail request
        // fails, the call button starts nothing.
        Backend.Route detail = backend.routes.put("/shopapi/v1.order/orderDetail", c -> { throw new Backend.Fail(1, "失败"); });
        row(fresh, 0).performClick();
        click(open(NewOrderDetailsActivity.class), R.id.call_view);
        assertNull(nextIntent());
        backend.routes.put("/shopapi/v1.order/orderDetail", detail);
        row(fresh, 0).performClick();
        NewOrderDetailsActivity details = open(NewOrderDetailsActivity.class);
        // do_btn accepts after confirmation. The dialog shown next is closed with close_btn, which
        // finishes the screen.
        click(details, R.id.do_btn);
        confirm();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        assertTrue(details.isFinishing());
        assertEquals(1, second.getIntValue("status"));
        backToShell();
        // Accepting leaves one new order on the badge, and the title stays on the orders tab.
        assertEquals("1", badge(pi));
        assertEquals("今日订单", ((TextView) pi.findViewById(R.id.title_view)).getText().toString());

        // Row 0 is now the first order, since the accepted one moved to the current list.
        row(fresh, 0).performClick();
        details = open(NewOrderDetailsActivity.class);
        click(details, R.id.no_do_btn);
        confirm();
        assertEquals("已拒接", ShadowToast.getTextOfLatestToast());
        // Rejecting sets status 2. The rejected order stays in the new list, marked rejected, but
        // no longer counts on the badge.
        assertEquals(2, first.getIntValue("status"));
        backToShell();
        assertEquals("", badge(pi));
        assertTrue(screenText(row(fresh, 0)).contains("已拒接"));
        row(fresh, 0).findViewById(R.id.del_view).performClick();
        confirm();
        // Deleting a rejected order sets hidden on the record rather than removing it.
        assertTrue(first.getBooleanValue("hidden"));

        View now = orders(pi, 1);
        // Only the accepted order is current.
        assertEquals(1, rows(now));
        row(now, 0).performClick();
        NowOrderDetailsActivity current = open(NowOrderDetailsActivity.class);
        // The detail screen shows the order number of id 2 after its fixed label.
        assertTrue(screenText(current.getWindow().getDecorView()).contains("订单号 　　    2024060100000" + 2));
        click(current, R.id.print_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn_1).performClick();
        // The current order's receipt names its customer on its own line.
        assertTrue(receipt(printer).contains("客户：李四\n"));
    }

    /** The goods form refuses a missing name, weight or picture before any request. */
    @Test
    public void goodsFormRefusesEmptyInput() throws Exception {
        // Built directly, without the shell, because only the form's local checks run here.
        AddGoodsActivity add = Robolectric.buildActivity(AddGoodsActivity.class).setup().get();
        // Each pass fills one more field, so the toast moves on to the next missing value: name,
        // single weight, the second weight after switching to the range pack, then the picture.
        String[] expected = {"请输入货品名称", "请输入均重", "请输入货品均重", "请选择图片"};
        for (int i = 0; i < expected.length; i++) {
            if (i == 1) {
                type(add, R.id.name_view, "白菜");
            } else if (i == 2) {
                click(add, R.id.pack_btn_2);
                type(add, R.id.weight_min, "20");
            } else if (i == 3) {
                type(add, R.id.weight_max, "25");
            }
            // Resetting the guard before each tap keeps four quick taps from being treated as
            // double clicks.
            slowClicks();
            click(add, R.id.sure_btn);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
        }
        settle();
        // None of the refused attempts created goods.
        assertTrue(backend.shop.goods.isEmpty());
    }

    /** Cart and order checks: a unit, a quantity above 0, a non-empty cart, a customer and a paired printer are needed. */
    @Test
    public void cartAndOrderRefuseMissingUnitQuantityCustomerAndPrinter() throws Exception {
        JSONObject customer = customer("张三", "13700000001");
        // Fixed pack with two units, so a unit must be chosen before a quantity is accepted.
        goods(100, "白菜", "件,斤").put("pack_type", "fixed");
        PiMainActivity pi = openShell();
        View home = tab(pi, 0);
        home.findViewById(R.id.reserve_btn).performClick();
        // With an empty cart, the reserve button starts no screen.
        assertNull(nextIntent());
        row(home.findViewById(R.id.rv_view), 0).findViewById(R.id.zero_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        keys(dialog, "3>");
        // Pressing next before any unit is chosen is refused with a toast.
        assertEquals("请选择预订单位", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.unit_btn_1).performClick();
        // Clearing the typed 3 and pressing next tests the empty-quantity case.
        dialog.findViewById(R.id.btn_clear).performClick();
        keys(dialog, ">");
        settle();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.shop.cart.isEmpty());
        // With a unit and quantity 4, the line is saved.
        keys(dialog, "4>");
        settle();
        assertEquals("4", backend.shop.cart.get(0).getString("num"));

        home.findViewById(R.id.distribution_btn).performClick();
        Activity order = open(DistributionActivity.class);
        click(order, R.id.sure_btn);
        settle();
        // Without a customer, the delivery order is refused and nothing is stored.
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.shop.orders.isEmpty());
        click(order, R.id.selected_user_layout);
        shadowOf(order).receiveResult(nextIntent(), 3, new Intent().putExtra("id", customer.getIntValue("id")));
        click(order, R.id.sure_btn);
        settle();
        // With a customer, the order is stored before any print is tried.
        assertEquals(1, backend.shop.orders.size());
        confirm();
        // This test saved no print address, so the print that confirm asks for is refused with a
        // toast.
        assertEquals("请先在打印机设置中连接打印机", ShadowToast.getTextOfLatestToast());
    }

    /** Totals: goods on sale, cart lines and new orders are counted; order lists come in pages of 10. */
    @Test
    public void totalsCountGoodsCartLinesAndNewOrders() throws Exception {
        goods(100, "白菜", "斤");
        goods(101, "土豆", "斤");
        // The third goods is off shelf, so today's supply counts 2.
        goods(102, "萝卜", "斤").put("shelf", false);
        cartLine(200, 100, "12", "斤");
        cartLine(201, 101, "3", "斤");
        JSONObject zhang = customer("张三", "13700000001");
        for (int i = 1; i <= 12; i++) {
            order(i, zhang, "白菜", "1", 0);
        }
        order(13, zhang, "白菜", "1", 1);
        order(14, zhang, "白菜", "1", 2);
        order(15, zhang, "白菜", "1", 0).put("hidden", true);
        PiMainActivity pi = openShell();
        View home = tab(pi, 0);
        assertEquals("今日供应(2)", ((TextView) home.findViewById(R.id.today_count_view)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.cart_num_view)).getText().toString());
        // The first goods row shows its cart quantity 12 above its unit.
        assertTrue(screenText(row(home.findViewById(R.id.rv_view), 0)).contains("12\n斤"));
        // The 12 orders with status 0 count. The hidden status 0 order, the accepted order and the
        // rejected order do not, giving 12.
        assertEquals("12", badge(pi));

        pi.findViewById(R.id.item_bottom_2).performClick();
        settle();
        View fresh = orders(pi, 0);
        // The first page loads 10 rows.
        assertEquals(10, rows(fresh));
        // A 300 px list shows only a few rows, so scrolling far down reaches its end and loads the
        // next page.
        layout(fresh, 300).scrollBy(0, 10000);
        settle();
        // The new list then holds 13: the 12 new orders plus the rejected one, with the hidden
        // order left out.
        assertEquals(13, rows(fresh));
        // The current list holds only the accepted order.
        assertEquals(1, rows(orders(pi, 1)));
    }
}
