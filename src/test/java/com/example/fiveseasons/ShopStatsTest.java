/*
 * Tests the stall owner's side of the app: order statistics, the share poster and published
 * videos. Each test reaches PiMainActivity from the splash screen, or builds single screens
 * directly, against the Harness backend. setUp logs in a stall with a name and number and sets
 * isordersys to 1 in preferences. Goods, customers, orders, cart lines and videos are then written
 * straight into the backend's lists. nextId is one counter shared by goods ids, order ids,
 * customer phone suffixes and order minutes. Local helpers lay RecyclerViews out at a fixed size
 * so rows exist to read, and walk the nested view pagers to reach the statistics lists.
 */
package com.example.fiveseasons;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.PiMainActivity;
import com.example.fiveseasons.activity.SplashActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.activity.nongpi.AddVideoActivity;
import com.example.fiveseasons.activity.nongpi.GoodsPublishListActivity;
import com.example.fiveseasons.activity.nongpi.MyVideoActivity;
import com.example.fiveseasons.activity.nongpi.SharePosterActivity;
import com.example.fiveseasons.activity.nongpi.StatisticsDetailsActivity;
import com.example.fiveseasons.activity.nongpi.TodayStatisticsDetailsActivity;
import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;
import com.example.fiveseasons.activity.video.videorecord.TCVideoRecordActivity;
import com.example.fiveseasons.utils.AppSharedPreferences;

import cn.jzvd.JzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static com.example.fiveseasons.Harness.click;
import static com.example.fiveseasons.Harness.clickText;
import static com.example.fiveseasons.Harness.screenText;
import static com.example.fiveseasons.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopStatsTest {

    private Backend backend;
    private JSONObject stall;
    /**
     * Starts at 1 in each test, because JUnit creates a new instance for every test method.
     */
    private int nextId = 1;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
        stall = Harness.loggedIn("13900000001");
        // The poster shows these two stall fields.
        stall.put("stall_name", "老王蔬菜");
        stall.put("stall_num", "A12");
        AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).setInt("isordersys", 1);
    }

    private static Intent nextIntent() {
        // Pops the next activity started anywhere in the application, in start order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app from its start: splash, MainActivity, then the stall shell it opens. */
    private PiMainActivity openShell() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the main looper three seconds runs what the splash posts with a delay, which
        // starts MainActivity. MainActivity then starts PiMainActivity. Each is built from the
        // intent the previous screen started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Robolectric.buildActivity(MainActivity.class, nextIntent()).setup();
        PiMainActivity pi = Robolectric.buildActivity(PiMainActivity.class, nextIntent()).setup().get();
        settle();
        return pi;
    }

    private <T extends Activity> T open(Class<T> type) throws Exception {
        // Checks the started activity's class before building it from that intent, so a wrong
        // navigation fails here rather than later.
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
        // Bottom item 3 selects shell page 2. That page holds an inner pager, and the list sits in
        // the requested page's fragment view.
        ViewPager pager = ((FragmentPagerAdapter) shell.getAdapter()).getItem(2).getView().findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_view);
    }

    private static RecyclerView layout(View list, int height) {
        // A RecyclerView binds rows only when laid out. A fixed 1080-wide layout at the given
        // height binds the rows that fit. row uses 4000 to expose many rows, and a 300-high layout
        // lets scrollBy reach the end of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return (RecyclerView) list;
    }

    private static View row(View list, int position) {
        // A position not bound within 4000 px has no view holder, and the call throws.
        return layout(list, 4000).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private JSONObject goods(String name, String descript) {
        // Each goods gets the next id and belongs to the stall. It is on the shelf, and one stored
        // blob serves as both its main image and its image list.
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
        // Adds a contact of the stall and renames its phone field to link_phone, the name an
        // order's embedded customer carries. The phone suffix comes from nextId, so customers
        // differ.
        JSONObject user = backend.contacts.row(backend.contacts.add(stall.getIntValue("id"), 0, name, "1370000000" + nextId++));
        user.put("link_phone", user.remove("phone"));
        return user;
    }

    private static String day(int daysAgo) {
        // ISO yyyy-MM-dd date, matching the date part of create_time and the dates the statistics
        // show.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /** An order of the stall, as the order endpoint keeps it; lines are goods, num, unit triples. */
    private JSONObject order(JSONObject customer, int daysAgo, int status, Object... lines) {
        JSONObject order = new JSONObject();
        JSONArray goods = new JSONArray();
        // lines is read in steps of three, so its length must be a multiple of three: goods
        // record, quantity string, unit.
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
        // The minute is nextId after the id's increment, mod 60. If nextId was 6, the order gets
        // id 6 and time 08:07:00. Orders on one day thus get increasing times while ids stay below
        // 60.
        order.put("create_time", day(daysAgo) + String.format(" 08:%02d:00", nextId % 60));
        order.put("status", status);
        order.put("link_user", customer);
        order.put("goods", goods);
        backend.shop.orders.add(order);
        return order;
    }

    /** Today's and history statistics total each goods; a row shows who ordered how much. */
    @Test
    public void statisticsTotalGoodsAndShowWhoOrdered() throws Exception {
        JSONObject cabbage = goods("白菜", "大棵"), potato = goods("土豆", "");
        JSONObject zhang = customer("张三"), li = customer("李四");
        // Today's orders have statuses 0 and 1, and both count: cabbage 12 + 3.5 = 15.5 斤, potato
        // 5 件. Yesterday's potato orders give 2 + 4 = 6 件 across two orders.
        order(zhang, 0, 0, cabbage, "12", "斤");
        order(li, 0, 1, cabbage, "3.5", "斤", potato, "5", "件");
        order(zhang, 1, 1, potato, "2", "件");
        order(li, 1, 1, potato, "4", "件");
        PiMainActivity pi = openShell();
        RecyclerView today = stats(pi, 0);
        assertEquals("菜品统计", ((TextView) pi.findViewById(R.id.title_view)).getText().toString());
        assertEquals(2, rows(today));
        // A goods with a description shows as name(description). Potato's empty description adds
        // nothing.
        assertEquals("白菜(大棵)\n订单：15.5斤\n", screenText(row(today, 0)));
        assertEquals("土豆\n订单：5件\n", screenText(row(today, 1)));
        row(today, 0).performClick();
        TodayStatisticsDetailsActivity details = open(TodayStatisticsDetailsActivity.class);
        assertEquals("白菜(大棵)", ((TextView) details.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("共计：15.5斤", ((TextView) details.findViewById(R.id.total_num_view)).getText().toString());
        // The details list one row per customer order with that order's quantity, in the order
        // they were placed.
        assertTrue(screenText(row(details.findViewById(R.id.rv_view), 0)).startsWith("张三\n12斤\n" + day(0)));
        assertTrue(screenText(row(details.findViewById(R.id.rv_view), 1)).startsWith("李四\n3.5斤\n"));

        // History covers only days before today: one row for yesterday, with two orders.
        clickText(pi, "历史统计");
        RecyclerView history = stats(pi, 1);
        assertEquals(1, rows(history));
        assertEquals(day(1) + "\n订单数：2笔\n", screenText(row(history, 0)));
        // Tapping a day expands its goods list. A goods row there opens the per-customer details
        // for that day.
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

    /** The poster shows the stall, its QR code and goods pictures, shares to WeChat and is saved. */
    @Test
    public void posterSharedToWechatAndSaved() throws Exception {
        goods("白菜", "");
        // The off-shelf goods are left out of the poster, so one row remains.
        goods("土豆", "").put("shelf", false);
        PiMainActivity pi = openShell();
        pi.findViewById(R.id.share_btn).performClick();
        SharePosterActivity poster = open(SharePosterActivity.class);
        assertEquals("老王蔬菜", ((TextView) poster.findViewById(R.id.shop_name_view)).getText().toString());
        assertEquals("A12", ((TextView) poster.findViewById(R.id.shop_num_view)).getText().toString());
        assertEquals(1, rows(poster.findViewById(R.id.rv_view)));
        ImageView code = poster.findViewById(R.id.wx_code_view);
        // The QR image is drawn asynchronously, so the test waits for the drawable. It then checks
        // a black corner pixel and a white pixel a short step inside it.
        Harness.await(() -> code.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(Color.BLACK, qr.getPixel(0, 0));
        assertEquals(Color.WHITE, qr.getPixel(qr.getWidth() / 21 + 2, qr.getWidth() / 21 + 2));

        wechatInstalled();
        click(poster, R.id.share_wx_1_layout);
        Intent wechat = nextIntent();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        // The mini program path carries the stall's user id.
        assertEquals("/pages/index/index?shop_user_id=" + stall.getString("id"), wechat.getStringExtra("_wxminiprogram_path"));
        click(poster, R.id.share_wx_2_layout);
        assertEquals("com.tencent.mm", nextIntent().getComponent().getPackageName());
        // Saving writes QrtQr.png to external storage and toasts.
        click(poster, R.id.share_down_layout);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "QrtQr.png");
        assertTrue(saved.length() > 0);
    }

    /** Statistics rules: today counts today's new and accepted orders per goods and unit; history is earlier days, newest first, 10 a page. */
    @Test
    public void statisticsKeepDaysUnitsAndStatusesApart() throws Exception {
        JSONObject cabbage = goods("白菜", ""), zhang = customer("张三");
        PiMainActivity pi = openShell();
        // With no orders, the today list shows the empty placeholder.
        assertTrue(screenText(stats(pi, 0)).contains("暂无数据"));
        // Only the status-0 order counts here; statuses 2 and 4 do not. Its two units stay
        // separate rows: 2 斤 and 1 件.
        order(zhang, 0, 0, cabbage, "2", "斤", cabbage, "1", "件");
        order(zhang, 0, 2, cabbage, "7", "斤");
        order(zhang, 0, 4, cabbage, "9", "斤");
        // One accepted order on each of eleven earlier days. Day 3 also gets a status-0 and a
        // status-2 order, so it counts two orders and 3 + 1 = 4 斤.
        for (int d = 1; d <= 11; d++) {
            order(zhang, d, 1, cabbage, String.valueOf(d), "斤");
        }
        order(zhang, 3, 0, cabbage, "1", "斤");
        order(zhang, 3, 2, cabbage, "5", "斤");
        // The shell is reopened so the statistics load the orders just added.
        pi = openShell();
        RecyclerView today = stats(pi, 0);
        assertEquals(2, rows(today));
        assertEquals("白菜\n订单：2斤\n", screenText(row(today, 0)));
        assertEquals("白菜\n订单：1件\n", screenText(row(today, 1)));

        clickText(pi, "历史统计");
        RecyclerView history = stats(pi, 1);
        // History shows ten days a page, newest first: day 1 at row 0, day 3 at row 2.
        assertEquals(10, rows(history));
        assertEquals(day(1) + "\n订单数：1笔\n", screenText(row(history, 0)));
        assertEquals(day(3) + "\n订单数：2笔\n", screenText(row(history, 2)));
        row(history, 2).performClick();
        assertEquals("白菜\n订单：4斤\n", screenText(row(history, 2).findViewById(R.id.goods_layout)));
        // A 300-high layout scrolled far down reaches the end of the list. That loads the next
        // page, whose only day is day 11.
        layout(history, 300).scrollBy(0, 10000);
        settle();
        assertEquals(11, rows(history));
        assertTrue(screenText(row(history, 10)).startsWith(day(11)));
    }

    private static void confirm() throws Exception {
        // Confirms the latest dialog, then lets the resulting requests settle.
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        settle();
    }

    /** Records a video on the add-video screen through the recording and editing screens, and waits for its upload. */
    private static void recordVideo(AddVideoActivity add) throws Exception {
        startRecording(add);
        // The button turns enabled and reads as publish only once the upload has finished.
        Harness.await(() -> add.findViewById(R.id.sure_btn).isEnabled() && ((Button) add.findViewById(R.id.sure_btn)).getText().toString().equals("发布"));
    }

    /** Records a video on the add-video screen through the recording and editing screens, without waiting for its upload. */
    private static void startRecording(AddVideoActivity add) throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "v.mp4");
        // Creates the media store entry and file the record and edit screens pick up. It registers
        // a 15000 ms duration and one frame with the retriever.
        Cursor stored = media.query(media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        stored.moveToFirst();
        File video = new File(stored.getString(0));
        stored.close();
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[6]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(add, R.id.video_add_view);
        // Recorder, then editor, each built from the next started intent. No wait follows, so the
        // upload may still be running.
        Robolectric.buildActivity(TCVideoRecordActivity.class, nextIntent()).setup();
        Robolectric.buildActivity(TCVideoEditerActivity.class, nextIntent()).setup();
    }

    private static String played(Intent intent) {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // Builds the player from the intent and returns the URL its JzvdStd view was given.
        return ((JzvdStd) player.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString();
    }

    /** A recorded video is published, listed with the day's goods and in my videos, played and deleted. */
    @Test
    public void videoPublishedListedPlayedAndDeleted() throws Exception {
        // Two image URLs on one goods make the day's row show 2图.
        goods("白菜", "").put("image_list", Backend.url("/uploads/1.jpg") + "," + Backend.url("/uploads/2.jpg"));
        PiMainActivity pi = openShell();
        ViewPager pager = pi.findViewById(R.id.view_pager);
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.add_video_layout).performClick();
        AddVideoActivity add = open(AddVideoActivity.class);
        recordVideo(add);
        Harness.type(add, R.id.descript_view, "今天的白菜");
        // synchro_layout turns on the option stored as isTb 1.
        click(add, R.id.synchro_layout);
        click(add, R.id.sure_btn);
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONObject video = backend.shopStats.videos.get(0);
        assertEquals("今天的白菜", video.getString("descript"));
        assertEquals(1, video.getIntValue("isTb"));
        // The stored URL minus the backend base is the blob key. Its six bytes match the recorded
        // file.
        assertEquals(6, backend.blobs.get(video.getString("url").substring(Backend.url("").length())).length);

        // Bottom item 5 selects shell page 4, whose layout_1 opens the publish list.
        pi.findViewById(R.id.item_bottom_5).performClick();
        settle();
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.layout_1).performClick();
        GoodsPublishListActivity list = open(GoodsPublishListActivity.class);
        View day = row(list.findViewById(R.id.rv_view), 0);
        // Today's row shows the date, the video's text, a delete label, the day's goods count and
        // each goods' image count.
        assertEquals(day(0) + " 发布\n今天的白菜\n删除\n当日供应(1)\n2图\n", screenText(day));
        day.findViewById(R.id.head_image_view).performClick();
        assertEquals(video.getString("url"), played(nextIntent()));

        // MyVideoActivity lists the same video. Tapping it plays the stored URL. Deleting it after
        // confirmation empties both the store and the list.
        MyVideoActivity mine = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        settle();
        View first = row(mine.findViewById(R.id.rv_view), 0);
        assertEquals("今天的白菜\n" + video.getString("create_time") + "\n删除\n", screenText(first));
        first.performClick();
        assertEquals(video.getString("url"), played(nextIntent()));
        first.findViewById(R.id.delect_view).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.shopStats.videos.isEmpty());
        assertTrue(screenText(mine.findViewById(R.id.rv_view)).contains("暂无数据"));
    }

    /** Video rules: publishing needs an uploaded video (not one cleared while uploading); the publish list has a row per day, newest first; goods in the cart are deleted only once confirmed. */
    @Test
    public void videoNeedsUploadAndPublishListDeletesVideosAndGoods() throws Exception {
        // Potato sits in the cart. A video from two days ago already exists.
        JSONObject cabbage = goods("白菜", ""), potato = goods("土豆", ""), line = new JSONObject(), old = new JSONObject();
        line.put("shop_user_id", stall.getIntValue("id"));
        line.put("goods_id", potato.getIntValue("id"));
        backend.shop.cart.add(line);
        old.put("id", 50);
        old.put("shop_user_id", stall.getIntValue("id"));
        old.put("descript", "前天的视频");
        old.put("create_time", day(2) + " 09:00:00");
        backend.shopStats.videos.add(old);
        AddVideoActivity add = Robolectric.buildActivity(AddVideoActivity.class).setup().get();
        // Without a video, publishing is refused and nothing is stored.
        click(add, R.id.sure_btn);
        settle();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.shopStats.videos.size());
        Backend.Route upload = backend.routes.get("/vod/upload");
        CountDownLatch cleared = new CountDownLatch(1);
        // The wrapped upload blocks until the latch opens, for at most 10 s. That lets the test
        // clear the video while its upload is still running.
        backend.routes.put("/vod/upload", c -> { cleared.await(10, TimeUnit.SECONDS); return upload.handle(c); });
        startRecording(add);
        settle();
        // The video is cleared first and the upload released after. Once the progress bar hides,
        // publishing is still refused: a video cleared mid-upload does not count.
        click(add, R.id.video_cloer_view);
        cleared.countDown();
        Harness.await(() -> add.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        click(add, R.id.sure_btn);
        settle();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.shopStats.videos.size());

        GoodsPublishListActivity list = Robolectric.buildActivity(GoodsPublishListActivity.class).setup().get();
        settle();
        RecyclerView rv = list.findViewById(R.id.rv_view);
        // Two day rows. Today comes from the two goods and has no video. Two days ago has the old
        // video and no goods.
        assertEquals(2, rows(rv));
        assertEquals(day(0) + " 发布\n当日供应(2)\n1图\n1图\n", screenText(row(rv, 0)));
        assertEquals(day(2) + " 发布\n前天的视频\n删除\n当日供应(0)\n", screenText(row(rv, 1)));
        // Deleting potato asks twice: first the delete prompt, then, because it is in the cart, a
        // warning. Only after the second confirmation does it leave the shelf and the cart become
        // empty.
        row(row(rv, 0).findViewById(R.id.goods_rv_view), 1).findViewById(R.id.video_cloer_view).performClick();
        confirm();
        assertEquals("该货品已加入购物车，确定删除？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertTrue(potato.getBooleanValue("shelf"));
        confirm();
        assertFalse(potato.getBooleanValue("shelf"));
        assertTrue(backend.shop.cart.isEmpty());
        // Cabbage needs one confirmation. With no goods left today, today's row goes, leaving one
        // row.
        row(row(rv, 0).findViewById(R.id.goods_rv_view), 0).findViewById(R.id.video_cloer_view).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cabbage.getBooleanValue("shelf"));
        assertEquals(1, rows(rv));
        // Deleting the old video empties both the store and the list.
        row(rv, 0).findViewById(R.id.delect_view).performClick();
        confirm();
        assertTrue(backend.shopStats.videos.isEmpty());
        assertTrue(screenText(rv).contains("暂无数据"));
    }
}
