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
import com.example.fiveseasons.activity.nongpi.EditGoodsActivity;
import com.example.fiveseasons.activity.nongpi.GoodsHistoryActivity;
import com.example.fiveseasons.activity.nongpi.SetPrinterActivity;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.ButtonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private Backend backend;
    private JSONObject stall;
    private ActivityController<PiMainActivity> shell;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
        stall = Harness.loggedIn("13900000001");
        stall.put("stall_name", "老王蔬菜");
        stall.put("stall_num", "A12");
        prefs().setInt("isordersys", 1);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // A fresh app process: no click of an earlier test counts as a double click.
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    private static AppSharedPreferences prefs() {
        return AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app from its start: splash, then MainActivity, which opens the stall shell. */
    private PiMainActivity openShell() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Robolectric.buildActivity(MainActivity.class, nextIntent()).setup();
        Intent intent = nextIntent();
        assertEquals(PiMainActivity.class.getName(), intent.getComponent().getClassName());
        shell = Robolectric.buildActivity(PiMainActivity.class, intent).setup();
        settle();
        return shell.get();
    }

    /** Back on the shell after another screen: it resumes and reloads. */
    private void backToShell() throws Exception {
        shell.pause().resume();
        settle();
    }

    private <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static View tab(PiMainActivity pi, int index) {
        ViewPager pager = pi.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Row position of a list, laid out so that its views exist. */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static void confirm() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        settle();
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cabbage.jpg");
        Files.write(file.toPath(), new byte[]{7, 7, 7});
        return file;
    }

    /** A goods record of the stall, as addGoods keeps it. */
    private JSONObject goods(int id, String name, String units) {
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

    /** A2: a stall user starts the app and gets the stall shell titled with the stall name. */
    @Test
    public void stallShellOpensFromStart() throws Exception {
        PiMainActivity pi = openShell();
        assertEquals("老王蔬菜", ((TextView) pi.findViewById(R.id.title_view)).getText().toString());
        assertEquals(View.GONE, pi.findViewById(R.id.order_total_view).getVisibility());
        assertEquals("老王蔬菜", prefs().getStallName());
    }

    /** F1: goods are added with a picture, edited, marked sold out and taken off sale. */
    @Test
    public void goodsAddedWithPictureEditedAndTakenOff() throws Exception {
        PiMainActivity pi = openShell();
        tab(pi, 0).findViewById(R.id.add_goods_layout).performClick();
        AddGoodsActivity add = open(AddGoodsActivity.class);
        type(add, R.id.name_view, "白菜");
        type(add, R.id.weight_view, "20");
        row(add.findViewById(R.id.image_rv_view), 0).performClick();
        shadowOf(add).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(Collections.singletonList(picture().getPath()))));
        click(add, R.id.sure_btn);
        await(() -> !backend.shop.goods.isEmpty());
        JSONObject g = backend.shop.goods.get(0);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertEquals("白菜", g.getString("goods_name"));
        assertEquals("fixed", g.getString("pack_type"));
        assertTrue(g.getString("image").startsWith(Backend.url("/uploads/")));

        backToShell();
        View list = tab(pi, 0).findViewById(R.id.rv_view);
        assertEquals(1, rows(list));
        assertTrue(screenText(row(list, 0)).contains("20斤/件"));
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
        row(list, 0).findViewById(R.id.sale_view).performClick();
        confirm();
        assertFalse(g.getBooleanValue("shelf"));
        assertTrue(screenText(list).contains("暂无数据"));
    }

    /** F1: a past listing is picked from history into a new one; a listing is deleted. */
    @Test
    public void goodsPickedFromHistoryAndDeleted() throws Exception {
        String image = Backend.url(backend.store(new byte[]{1}));
        goods(100, "土豆", "斤").put("shelf", false);
        backend.shop.goods.get(0).put("image_list", image);
        PiMainActivity pi = openShell();
        tab(pi, 0).findViewById(R.id.add_goods_layout).performClick();
        AddGoodsActivity add = open(AddGoodsActivity.class);
        type(add, R.id.name_view, "土");
        click(add, R.id.his_layout);
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        GoodsHistoryActivity history = open(GoodsHistoryActivity.class);
        row(history.findViewById(R.id.rv_view), 0).performClick();
        shadowOf(add).receiveResult(request, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertEquals("土豆", ((TextView) add.findViewById(R.id.name_view)).getText().toString());
        click(add, R.id.sure_btn);
        settle();
        assertEquals(2, backend.shop.goods.size());
        JSONObject copy = backend.shop.goods.get(1);
        assertEquals("土豆", copy.getString("goods_name"));
        assertEquals("scattered", copy.getString("pack_type"));
        assertEquals(image, copy.getString("image_list"));

        backToShell();
        row(tab(pi, 0).findViewById(R.id.rv_view), 0).findViewById(R.id.edit_view).performClick();
        EditGoodsActivity edit = open(EditGoodsActivity.class);
        click(edit, R.id.del_view);
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.shop.goods.size());
    }

    /** Keys on the cart dialog's keypad, by text. */
    private static void keys(Dialog dialog, String keys) {
        for (char k : keys.toCharArray()) {
            int id = k == '>' ? R.id.btn_next : RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier("btn_" + k, "id", RuntimeEnvironment.getApplication().getPackageName());
            dialog.findViewById(id).performClick();
        }
    }

    /** F2: goods go into the cart, change quantity and unit, leave it, and the cart is cleared. */
    @Test
    public void cartFilledEditedAndCleared() throws Exception {
        goods(100, "白菜", "件,斤");
        goods(101, "土豆", "斤");
        PiMainActivity pi = openShell();
        View home = tab(pi, 0), list = home.findViewById(R.id.rv_view), cart = home.findViewById(R.id.cart_rv_view);
        row(list, 0).findViewById(R.id.zero_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.unit_btn_2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.unit_btn_3).getVisibility());
        dialog.findViewById(R.id.unit_btn_2).performClick();
        keys(dialog, "12>");
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("1", ((TextView) home.findViewById(R.id.cart_num_view)).getText().toString());
        JSONObject line = backend.shop.cart.get(0);
        assertEquals("12", line.getString("num"));
        assertEquals("斤", line.getString("unit"));

        home.findViewById(R.id.open_cart_view).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.cart_view_layout).getVisibility());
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
        for (int i = 0; i < 2; i++) {
            row(list, i).findViewById(R.id.zero_layout).performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.unit_btn_2).performClick();
            keys(dialog, "5>");
            settle();
        }
        settle();
        assertEquals("2", ((TextView) home.findViewById(R.id.cart_num_view)).getText().toString());
        home.findViewById(R.id.clear_view).performClick();
        settle();
        assertTrue(backend.shop.cart.isEmpty());
        assertEquals("0", ((TextView) home.findViewById(R.id.cart_num_view)).getText().toString());
    }

    /** F6: the account tab shows the stall and each row opens its screen. */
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
        int[] rows = {R.id.personal_layout, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_6, R.id.layout_7};
        String[] screens = {"nongpi.PersonalDataActivity", "nongpi.GoodsPublishListActivity", "nongpi_user.MailListActivity",
                "nongpi.SetPrinterActivity", "nongpi.MainBillActivity", "nongpi_user.SupplierListActivity"};
        for (int i = 0; i < rows.length; i++) {
            user.findViewById(rows[i]).performClick();
            assertEquals("com.example.fiveseasons.activity." + screens[i], next());
        }
        user.findViewById(R.id.layout_4).performClick();
        assertEquals(Intent.ACTION_DIAL, nextIntent().getAction());
    }

    private static BluetoothDevice device(String address, int deviceClass) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName("GP-" + address.substring(15));
        shadowOf(device).setBluetoothClass(new BluetoothClass(deviceClass));
        return device;
    }

    private static void found(BluetoothDevice device) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /** F8: a printer is found by the scan, paired, and saved with the receipt footer lines. */
    @Test
    public void printerFoundPairedAndSaved() throws Exception {
        stall.put("message1", "谢谢惠顾");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice printer = device("00:11:22:33:44:58", 0x0680);
        PiMainActivity pi = openShell();
        pi.findViewById(R.id.item_bottom_5).performClick();
        tab(pi, 4).findViewById(R.id.layout_3).performClick();
        SetPrinterActivity set = open(SetPrinterActivity.class);
        assertEquals("谢谢惠顾", ((TextView) set.findViewById(R.id.row_desc_1_view)).getText().toString());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        found(printer);
        found(device("00:11:22:33:44:99", BluetoothClass.Device.PHONE_SMART));
        settle();
        ListView list = set.findViewById(R.id.rv_view);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(printer).setCreatedBond(true);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, printer.getBondState());
        assertEquals("00:11:22:33:44:58", prefs().getPrintAddress());
        assertTrue(screenText(list.getAdapter().getView(0, null, list)).contains("当前打印机"));

        type(set, R.id.row_desc_2_view, "欢迎再来");
        click(set, R.id.submit_btn);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("谢谢惠顾", stall.getString("message1"));
        assertEquals("欢迎再来", stall.getString("message2"));
    }
}
