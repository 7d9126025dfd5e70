package com.example.fiveseasons;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.PiMainActivity;
import com.example.fiveseasons.activity.SplashActivity;
import com.example.fiveseasons.activity.nongpi.StatisticsDetailsActivity;
import com.example.fiveseasons.activity.nongpi.TodayStatisticsDetailsActivity;
import com.example.fiveseasons.utils.AppSharedPreferences;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.example.fiveseasons.activity.nongpi.SharePosterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Backend;

import static com.example.fiveseasons.Harness.click;
import static com.example.fiveseasons.Harness.clickText;
import static com.example.fiveseasons.Harness.screenText;
import static com.example.fiveseasons.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopStatsTest {

    private Backend backend;
    private JSONObject stall;
    private int nextId = 1;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
        stall = Harness.loggedIn("13900000001");
        stall.put("stall_name", "老王蔬菜");
        stall.put("stall_num", "A12");
        AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).setInt("isordersys", 1);
    }

    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app from its start: splash, MainActivity, then the stall shell it opens. */
    private PiMainActivity openShell() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Robolectric.buildActivity(MainActivity.class, nextIntent()).setup();
        PiMainActivity pi = Robolectric.buildActivity(PiMainActivity.class, nextIntent()).setup().get();
        settle();
        return pi;
    }

    private <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The statistics tab of the shell, opened from the bottom bar; page 0 today, 1 history. */
    private static RecyclerView stats(PiMainActivity pi, int page) throws Exception {
        pi.findViewById(R.id.item_bottom_3).performClick();
        settle();
        ViewPager shell = pi.findViewById(R.id.view_pager);
        ViewPager pager = ((FragmentPagerAdapter) shell.getAdapter()).getItem(2).getView().findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_view);
    }

    private static RecyclerView layout(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return (RecyclerView) list;
    }

    private static View row(View list, int position) {
        return layout(list, 4000).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private JSONObject goods(String name, String descript) {
        JSONObject g = new JSONObject();
        g.put("id", nextId++);
        g.put("shop_user_id", stall.getIntValue("id"));
        g.put("shelf", true);
        g.put("goods_name", name);
        g.put("descript", descript);
        g.put("image", Backend.url(backend.store(new byte[]{1})));
        g.put("image_list", g.getString("image"));
        backend.shop.goods.add(g);
        return g;
    }

    private JSONObject customer(String name) {
        JSONObject user = backend.contacts.row(backend.contacts.add(stall.getIntValue("id"), 0, name, "1370000000" + nextId++));
        user.put("link_phone", user.remove("phone"));
        return user;
    }

    private static String day(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** An order of the stall, as the order endpoint keeps it; lines are goods, num, unit triples. */
    private JSONObject order(JSONObject customer, int daysAgo, int status, Object... lines) {
        JSONObject order = new JSONObject();
        JSONArray goods = new JSONArray();
        for (int i = 0; i < lines.length; i += 3) {
            JSONObject g = (JSONObject) lines[i], line = new JSONObject();
            line.put("goods_id", g.getIntValue("id"));
            line.put("goods_name", g.getString("goods_name"));
            line.put("descript", g.getString("descript"));
            line.put("num", lines[i + 1]);
            line.put("unit", lines[i + 2]);
            goods.add(line);
        }
        order.put("id", nextId++);
        order.put("shop_user_id", stall.getIntValue("id"));
        order.put("create_time", day(daysAgo) + String.format(" 08:%02d:00", nextId % 60));
        order.put("status", status);
        order.put("link_user", customer);
        order.put("goods", goods);
        backend.shop.orders.add(order);
        return order;
    }

    /** F5: today's and history statistics total each goods; a row shows who ordered how much. */
    @Test
    public void statisticsTotalGoodsAndShowWhoOrdered() throws Exception {
        JSONObject cabbage = goods("白菜", "大棵"), potato = goods("土豆", "");
        JSONObject zhang = customer("张三"), li = customer("李四");
        order(zhang, 0, 0, cabbage, "12", "斤");
        order(li, 0, 1, cabbage, "3.5", "斤", potato, "5", "件");
        order(zhang, 1, 1, potato, "2", "件");
        order(li, 1, 1, potato, "4", "件");
        PiMainActivity pi = openShell();
        RecyclerView today = stats(pi, 0);
        assertEquals("菜品统计", ((TextView) pi.findViewById(R.id.title_view)).getText().toString());
        assertEquals(2, rows(today));
        assertEquals("白菜(大棵)\n订单：15.5斤\n", screenText(row(today, 0)));
        assertEquals("土豆\n订单：5件\n", screenText(row(today, 1)));
        row(today, 0).performClick();
        TodayStatisticsDetailsActivity details = open(TodayStatisticsDetailsActivity.class);
        assertEquals("白菜(大棵)", ((TextView) details.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("共计：15.5斤", ((TextView) details.findViewById(R.id.total_num_view)).getText().toString());
        assertTrue(screenText(row(details.findViewById(R.id.rv_view), 0)).startsWith("张三\n12斤\n" + day(0)));
        assertTrue(screenText(row(details.findViewById(R.id.rv_view), 1)).startsWith("李四\n3.5斤\n"));

        clickText(pi, "历史统计");
        RecyclerView history = stats(pi, 1);
        assertEquals(1, rows(history));
        assertEquals(day(1) + "\n订单数：2笔\n", screenText(row(history, 0)));
        row(history, 0).performClick();
        ViewGroup goodsLayout = row(history, 0).findViewById(R.id.goods_layout);
        assertEquals(View.VISIBLE, goodsLayout.getVisibility());
        assertEquals("土豆\n订单：6件\n", screenText(goodsLayout.getChildAt(0)));
        goodsLayout.getChildAt(0).performClick();
        StatisticsDetailsActivity users = open(StatisticsDetailsActivity.class);
        assertEquals("共计：6件", ((TextView) users.findViewById(R.id.total_num_view)).getText().toString());
        assertEquals(2, rows(users.findViewById(R.id.rv_view)));
        assertTrue(screenText(row(users.findViewById(R.id.rv_view), 0)).startsWith("张三\n2件\n" + day(1)));
        assertTrue(screenText(row(users.findViewById(R.id.rv_view), 1)).startsWith("李四\n4件\n"));
    }

    /** WeChat on the device, so a share reaches it (its signature is the one the SDK checks). */
    private static void wechatInstalled() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** F7: the poster shows the stall, its QR code and goods pictures, shares to WeChat and is saved. */
    @Test
    public void posterSharedToWechatAndSaved() throws Exception {
        goods("白菜", "");
        goods("土豆", "").put("shelf", false);
        PiMainActivity pi = openShell();
        pi.findViewById(R.id.share_btn).performClick();
        SharePosterActivity poster = open(SharePosterActivity.class);
        assertEquals("老王蔬菜", ((TextView) poster.findViewById(R.id.shop_name_view)).getText().toString());
        assertEquals("A12", ((TextView) poster.findViewById(R.id.shop_num_view)).getText().toString());
        assertEquals(1, rows(poster.findViewById(R.id.rv_view)));
        ImageView code = poster.findViewById(R.id.wx_code_view);
        Harness.await(() -> code.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(Color.BLACK, qr.getPixel(0, 0));
        assertEquals(Color.WHITE, qr.getPixel(qr.getWidth() / 21 + 2, qr.getWidth() / 21 + 2));

        wechatInstalled();
        click(poster, R.id.share_wx_1_layout);
        Intent wechat = nextIntent();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertEquals("/pages/index/index?shop_user_id=" + stall.getString("id"), wechat.getStringExtra("_wxminiprogram_path"));
        click(poster, R.id.share_wx_2_layout);
        assertEquals("com.tencent.mm", nextIntent().getComponent().getPackageName());
        click(poster, R.id.share_down_layout);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "QrtQr.png");
        assertTrue(saved.length() > 0);
    }

    /** F5 rules: today counts today's new and accepted orders per goods and unit; history is earlier days, newest first, 10 a page. */
    @Test
    public void statisticsKeepDaysUnitsAndStatusesApart() throws Exception {
        JSONObject cabbage = goods("白菜", ""), zhang = customer("张三");
        PiMainActivity pi = openShell();
        assertTrue(screenText(stats(pi, 0)).contains("暂无数据"));
        order(zhang, 0, 0, cabbage, "2", "斤", cabbage, "1", "件");
        order(zhang, 0, 2, cabbage, "7", "斤");
        order(zhang, 0, 4, cabbage, "9", "斤");
        for (int d = 1; d <= 11; d++) {
            order(zhang, d, 1, cabbage, String.valueOf(d), "斤");
        }
        order(zhang, 3, 0, cabbage, "1", "斤");
        order(zhang, 3, 2, cabbage, "5", "斤");
        pi = openShell();
        RecyclerView today = stats(pi, 0);
        assertEquals(2, rows(today));
        assertEquals("白菜\n订单：2斤\n", screenText(row(today, 0)));
        assertEquals("白菜\n订单：1件\n", screenText(row(today, 1)));

        clickText(pi, "历史统计");
        RecyclerView history = stats(pi, 1);
        assertEquals(10, rows(history));
        assertEquals(day(1) + "\n订单数：1笔\n", screenText(row(history, 0)));
        assertEquals(day(3) + "\n订单数：2笔\n", screenText(row(history, 2)));
        row(history, 2).performClick();
        assertEquals("白菜\n订单：4斤\n", screenText(row(history, 2).findViewById(R.id.goods_layout)));
        layout(history, 300).scrollBy(0, 10000);
        settle();
        assertEquals(11, rows(history));
        assertTrue(screenText(row(history, 10)).startsWith(day(11)));
    }
}
