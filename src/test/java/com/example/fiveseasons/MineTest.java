/*
 * Drives the app's "mine" screens and publish tab end to end under Robolectric, against the
 * in-process Backend that Harness.start returns. Each test writes users, ads, likes, follows or
 * calls straight into the backend's lists, then opens real activities or fragments and clicks
 * their views. It checks both what the screen shows (toasts, list rows, visibility) and what the
 * backend stored. Helpers build the logged-in device user, create fake picked pictures and
 * recorded videos, answer the picture picker and dialogs, and find tab fragments inside
 * MainActivity. FragmentHomeOther and MainActivity keep state in static fields, so setUp resets
 * the home filters and tests read MainActivity.mVp directly.
 */
package com.example.fiveseasons;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.activity.EditPublishActivity;
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.PerfectInfoActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.activity.bill.MainBillNewActivity;
import com.example.fiveseasons.activity.nyq.CustomerHomeActivity;
import com.example.fiveseasons.activity.user.GiveUpActivity;
import com.example.fiveseasons.activity.user.LooktelActivity;
import com.example.fiveseasons.activity.user.MyPublishActivity;
import com.example.fiveseasons.activity.user.NyqPerfectInfoActivity;
import com.example.fiveseasons.activity.user.SetActivity;
import com.example.fiveseasons.activity.user.UserOneActivity;
import com.example.fiveseasons.activity.user.UserThreeActivity;
import com.example.fiveseasons.activity.user.UserTwoActivity;
import com.example.fiveseasons.activity.user.WhoAttentionActivity;
import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;
import com.example.fiveseasons.activity.video.videorecord.TCVideoRecordActivity;
import com.example.fiveseasons.fragment.tab_home_field.FragmentSellerNew;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentHomeOther;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentPublish;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentUser;
import com.example.fiveseasons.fragment.tab_user_fragment.FragmentUserOne;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.ButtonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Backend;

import static com.example.fiveseasons.Harness.row;
import static com.example.fiveseasons.Harness.clickText;
import static com.example.fiveseasons.Harness.screenText;
import static com.example.fiveseasons.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Assigned anew in setUp before every test. Fixtures are added to its lists, and the app's
     * requests are answered from them.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
        // These home-list filters are static on FragmentHomeOther, so a value left by an earlier
        // test could carry over. Each test starts from trade type 1, no market or province, and an
        // empty search key. The offers list checked after publishing loads with these values.
        FragmentHomeOther.mTradetype = 1;
        FragmentHomeOther.mMarkid = FragmentHomeOther.mProvid = 0;
        FragmentHomeOther.mSearchkey = "";
    }

    /**
     * Appends a user record to the backend's accounts. The id is the list size plus one, taken
     * before the add: with two users stored, the new one gets id "3" and phone "13900000002" (size
     * 2 appended). Ids stay distinct only while users are appended and never removed.
     */
    private JSONObject user(String name, int role) {
        JSONObject u = new JSONObject();
        u.put("id", String.valueOf(backend.accounts.users.size() + 1));
        u.put("comname", name);
        u.put("comtel", "1390000000" + backend.accounts.users.size());
        u.put("comrole", role);
        u.put("comindustry", 1);
        backend.accounts.users.add(u);
        return u;
    }

    /** The device user: logged in, with a stall in market 11, a seller (role 1) unless said otherwise. */
    private JSONObject me(int role) {
        // Harness.loggedIn returns the device user's backend record, so these puts change what the
        // backend serves. The two prefs writes copy name and role into local storage. The publish
        // form takes its role from there: publishFormChecks changes the role only in prefs and
        // gets a different required-field message.
        JSONObject me = Harness.loggedIn("13800000200");
        me.put("comname", "我的商行");
        me.put("comrole", role);
        me.put("comindustry", 1);
        me.put("commarke", 11);
        me.put("marketname", "寿光农产品物流园");
        prefs().set("comname", "我的商行");
        prefs().setInt("comrole", role);
        return me;
    }

    private static AppSharedPreferences prefs() {
        // Same preferences singleton the app code gets, bound to the Robolectric application.
        return AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private JSONObject ad(JSONObject user, String text) {
        // backend.market.add returns the stored record itself, with an adid that other fixtures
        // key on. Later puts on it, as in adEdited, change what the screens load.
        JSONObject ad = new JSONObject();
        ad.put("advercontent", text);
        return backend.market.add(user, ad);
    }

    private static String rows(RecyclerView rv) {
        // Serialises the adapter's data list rather than the bound views, so rows that are off
        // screen are included. Tests search this text for ad content or for the empty-string add
        // cell.
        return JSON.toJSONString(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
    }

    private MainActivity main() throws Exception {
        // setup() runs create, start, resume and visible. settle then runs the work the launch
        // queued, so the tabs hold loaded data before the test clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        // Only fragments already added to the manager are seen, and the first of the requested
        // class wins. A tab that is not there fails the test with an AssertionError naming the
        // class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Picture files on the device, as the picker hands them back. */
    private static ArrayList<String> pictures(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // nanoTime keeps file names distinct across calls, so a second pick in one test adds
            // new files instead of overwriting earlier ones. The third byte is the index, so files
            // from one call also differ in content.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".jpg");
            Files.write(f.toPath(), new byte[]{1, 2, (byte) i});
            paths.add(f.getPath());
        }
        return paths;
    }

    /** Answers the picture picker the screen opened with these pictures; the request it got is returned. */
    private static Intent pick(Activity host, ArrayList<String> paths) {
        // Takes the oldest pending start-for-result, so exactly one picker launch must come before
        // each call. RESULT_OK carries the paths under "selectItems". The request is returned so
        // tests can read its "max" extra.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        return request;
    }

    /** Clicks a form's save button as a first click (after the double-click guard's window). */
    private static void save(View form) throws Exception {
        // lastClickTime is a static field of ButtonUtils. Zeroing it by reflection makes the next
        // click look long after any earlier one, so several saves in quick succession are not
        // dropped as double clicks.
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        form.findViewById(R.id.save_btn).performClick();
    }

    private static void clickText(View root, String text) {
        // The matching label is often not the view holding the listener, so the loop climbs to the
        // nearest clickable ancestor. A text that is not on screen makes find return null, and the
        // loop then throws a NullPointerException.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search with children in index order, so when labels repeat, the first one in
        // layout order wins. Only an exact match of the whole text counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View dialog() {
        // Decor view of the most recently shown dialog, so its views can be found by id or text.
        // Call it only after the click that opens the dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Records a video from the publish form (the newest video in the media store) and waits for its signature. */
    private static void record(MainActivity main, View form) throws Exception {
        // The add-video click, then the first choice in the type dialog, starts the recorder from
        // MainActivity. The recorder is built from main's started intent. The editor's intent is
        // taken from the application-wide queue, since main does not start it. Both screens run
        // before settle lets the upload proceed.
        form.findViewById(R.id.video_add_view).performClick();
        dialog().findViewById(R.id.select_type_1).performClick();
        Robolectric.buildActivity(TCVideoRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Robolectric.buildActivity(TCVideoEditerActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle();
    }

    /** WeChat on the device, so a share reaches it (its signature is the one the SDK checks). */
    private static void wechatInstalled() throws Exception {
        // Reads the SDK's own expected signature by reflection and installs a package with that
        // name and signature. The SDK's installed-app check then passes, so a share becomes a
        // started activity the test can inspect.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** An ad with text and two pictures is published from the publish tab and shows in the offers and in my ads. */
    @Test
    public void adWithTwoPicturesPublishedShowsInOffersAndMyAds() throws Exception {
        JSONObject me = me(1);
        MainActivity main = main();
        // The third bottom item moves the main pager to page 2, the publish tab.
        main.findViewById(R.id.item_bottom_3).performClick();
        assertEquals(2, MainActivity.mVp.getCurrentItem());
        View form = tab(main, FragmentPublish.class).getView();
        ((TextView) form.findViewById(R.id.edit_view_3)).setText("大白菜");
        ((TextView) form.findViewById(R.id.advercontent)).setText("新到一车大白菜");
        form.findViewById(R.id.video_add_view).performClick();
        // The second choice in the media type dialog opens the picture picker. pick answers it
        // with two new files.
        dialog().findViewById(R.id.select_type_2).performClick();
        pick(main, pictures(2));
        RecyclerView grid = form.findViewById(R.id.rv_view);
        // While fewer than nine pictures are chosen, the grid keeps an empty-string entry as its
        // add cell. Two pictures therefore give three items.
        assertEquals(3, grid.getAdapter().getItemCount());
        save(form);
        // The save finishes asynchronously, so the test waits until the backend holds the ad
        // before reading toasts or records.
        Harness.await(() -> !backend.market.ads.isEmpty());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A successful publish shows the success toast, switches the pager back to page 0 and
        // clears the form's description.
        assertEquals(0, MainActivity.mVp.getCurrentItem());
        JSONObject ad = backend.market.ads.get(0);
        assertEquals(me.getIntValue("id"), ad.getIntValue("userid"));
        assertEquals("大白菜", ad.getString("goodname"));
        // This is the user's only ad, and it is stored with adverisdefault 1, as the shown one.
        assertEquals(1, ad.getIntValue("adverisdefault"));
        // adverimglist holds comma-separated blob keys. Both keys must exist in backend.blobs,
        // which shows each picture was uploaded before the ad was saved.
        String[] stored = ad.getString("adverimglist").split(",");
        assertEquals(2, stored.length);
        assertTrue(backend.blobs.containsKey(stored[0]) && backend.blobs.containsKey(stored[1]));
        assertEquals("", ((TextView) form.findViewById(R.id.advercontent)).getText().toString());

        // mRefresh is static on FragmentSellerNew. An auto-refresh reloads the offers using the
        // filters reset in setUp.
        FragmentSellerNew.mRefresh.autoRefresh();
        settle();
        // The offers list is in the first child fragment of the home tab.
        RecyclerView offers = tab(main, FragmentHomeOther.class).getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_view);
        assertTrue(rows(offers).contains("新到一车大白菜"));

        // My ads screen: with one ad present, the prompt to publish stays hidden.
        UserOneActivity mine = Robolectric.buildActivity(UserOneActivity.class).setup().get();
        settle();
        RecyclerView list = mine.findViewById(R.id.rv_view);
        assertTrue(screenText(row(list, 0)).contains("新到一车大白菜"));
        assertEquals(View.GONE, mine.findViewById(R.id.publish_layout).getVisibility());
    }

    /** Publishing with a recorded video uploads it and stores the video's and cover's addresses; a failed upload lets the user record again. */
    @Test
    public void adWithRecordedVideoUploadsIt() throws Exception {
        me(1);
        MainActivity main = main();
        main.findViewById(R.id.item_bottom_3).performClick();
        View form = tab(main, FragmentPublish.class).getView();
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "v.mp4");
        // Inserting a row into the video media store yields a DATA path. A six-byte file is
        // written there and registered with Robolectric's retriever: 15000 ms duration and one 8x8
        // frame. Reading length and a frame from this path then succeeds.
        Cursor stored = media.query(media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        stored.moveToFirst();
        String video = stored.getString(0);
        stored.close();
        new File(video).getParentFile().mkdirs();
        Files.write(new File(video).toPath(), new byte[6]);
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Keeps the real upload route so it can be restored. The replacement fails with code 1 and
        // a message. The form must show that message and leave the save button enabled and
        // labelled for publishing, so the user can record again.
        Backend.Route upload = backend.routes.get("/vod/upload");
        backend.routes.put("/vod/upload", c -> { throw new Backend.Fail(1, "上传失败"); });
        record(main, form);
        Harness.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.findViewById(R.id.save_btn).isEnabled());
        assertEquals("发布", ((TextView) form.findViewById(R.id.save_btn)).getText().toString());
        // With the real route back, the second recording uploads, and the save button re-enables
        // when the upload ends.
        backend.routes.put("/vod/upload", upload);
        record(main, form);
        Harness.await(() -> form.findViewById(R.id.save_btn).isEnabled());
        ((TextView) form.findViewById(R.id.edit_view_3)).setText("西红柿");
        save(form);
        settle();
        JSONObject ad = backend.market.ads.get(0);
        // isimgvod 2 marks a video ad (adEdited reads 1 for a picture ad). The two address fields
        // are full URLs, so Backend.url("") is stripped off to get each blob key.
        assertEquals(2, ad.getIntValue("isimgvod"));
        assertTrue(backend.blobs.containsKey(ad.getString("advervodlist").replace(Backend.url(""), "")));
        assertTrue(backend.blobs.containsKey(ad.getString("advervodimg").replace(Backend.url(""), "")));
    }

    /** Publish rules: the role's texts, the origin and a picture or video are needed; templates fill the text; at most nine pictures. */
    @Test
    public void publishFormChecks() throws Exception {
        me(2);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        settle();
        main.findViewById(R.id.item_bottom_3).performClick();
        View form = tab(main, FragmentPublish.class).getView();
        // Each save with a missing field shows one toast, in the form's check order: origin first,
        // then goods name, then picture or video. The ad list stays empty throughout.
        save(form);
        assertEquals("请选择产地地址", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.edit_view_2).performClick();
        // Confirming the region dialog unchanged fills the origin with its default first entries,
        // as the expected text shows.
        clickText(dialog(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.edit_view_2)).getText().toString());
        save(form);
        assertEquals("请输入供应货品名称", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.edit_view_1)).setText("苹果");
        save(form);
        assertEquals("请选择广告图片或者视频", ShadowToast.getTextOfLatestToast());
        // mb_view_2 is a template button. It writes its fixed sentence into the description.
        form.findViewById(R.id.mb_view_2).performClick();
        settle();
        assertEquals("基地大量供货，欢迎市场客商来电", ((TextView) form.findViewById(R.id.advercontent)).getText().toString());

        form.findViewById(R.id.video_add_view).performClick();
        dialog().findViewById(R.id.select_type_2).performClick();
        // The first picker launch allows nine. After three are chosen, tapping the add cell at
        // index 3 asks for six (9 − 3). Filling those removes the add cell, so the grid holds nine
        // pictures and no empty entry.
        assertEquals(9, pick(main, pictures(3)).getIntExtra("max", 0));
        RecyclerView grid = form.findViewById(R.id.rv_view);
        row(grid, 3).performClick();
        assertEquals(6, pick(main, pictures(6)).getIntExtra("max", 0));
        settle();
        assertEquals(9, grid.getAdapter().getItemCount());
        assertFalse(rows(grid).contains("\"\""));
        // Removing one picture brings the empty add cell back at the end: eight pictures plus the
        // add cell, still nine items.
        row(grid, 0).findViewById(R.id.video_cloer_view).performClick();
        settle();
        assertEquals(9, grid.getAdapter().getItemCount());
        assertTrue(rows(grid).endsWith(",\"\"]"));
        assertTrue(backend.market.ads.isEmpty());

        // Only the stored role changes. Pause and resume make the form reread it. Role 1 then asks
        // for its own text field, even though role 2's fields are already filled.
        prefs().setInt("comrole", 1);
        screen.pause().resume();
        save(form);
        assertEquals("请输入承接货源", ShadowToast.getTextOfLatestToast());
    }

    /** My ad is edited: new text, one picture removed and one added; my ads show the change; a video swapped for a picture is saved as a picture ad. */
    @Test
    public void adEdited() throws Exception {
        JSONObject me = me(1);
        JSONObject ad = ad(me, "旧的说明");
        ad.put("goodname", "白菜");
        // Two stored blobs become the ad's pictures. The second key is kept to check that the edit
        // leaves it in place.
        ad.put("adverimglist", backend.store(new byte[]{1}) + "," + backend.store(new byte[]{2}));
        String kept = ad.getString("adverimglist").split(",")[1];
        ActivityController<UserOneActivity> screen = Robolectric.buildActivity(UserOneActivity.class).setup();
        UserOneActivity mine = screen.get();
        settle();
        RecyclerView list = mine.findViewById(R.id.rv_view);
        row(list, 0).findViewById(R.id.edit_view).performClick();
        // The edit button starts EditPublishActivity. Building it from that intent loads the ad's
        // goods name and description.
        EditPublishActivity edit = Robolectric.buildActivity(EditPublishActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("白菜", ((TextView) edit.findViewById(R.id.edit_view_3)).getText().toString());
        assertEquals("旧的说明", ((TextView) edit.findViewById(R.id.advercontent)).getText().toString());
        ((TextView) edit.findViewById(R.id.advercontent)).setText("新的说明");
        RecyclerView grid = edit.findViewById(R.id.rv_view);
        // Removing the first picture leaves the kept one at index 0 and the add cell at 1. Tapping
        // the add cell picks one new picture, giving two pictures plus the add cell.
        row(grid, 0).findViewById(R.id.video_cloer_view).performClick();
        settle();
        row(grid, 1).performClick();
        pick(edit, pictures(1));
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        save(edit.getWindow().getDecorView());
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // The save writes into the backend's record. The kept key stays first and the newly
        // uploaded blob comes second.
        assertEquals("新的说明", ad.getString("advercontent"));
        String[] pictures = ad.getString("adverimglist").split(",");
        assertEquals(kept, pictures[0]);
        assertTrue(backend.blobs.containsKey(pictures[1]) && !pictures[1].equals(kept));

        // The ad is turned into a video ad directly in the backend. Pause and resume make my ads
        // reload, and the changed text shows.
        ad.put("advervodlist", Backend.url("/v/1.mp4"));
        ad.put("isimgvod", 2);
        screen.pause().resume();
        settle();
        assertTrue(screenText(row(list, 0)).contains("新的说明"));

        row(list, 0).findViewById(R.id.edit_view).performClick();
        edit = Robolectric.buildActivity(EditPublishActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The edit screen shows the video. Clearing it and choosing a picture instead must save
        // isimgvod 1 and an empty advervodlist.
        edit.findViewById(R.id.video_cloer_view).performClick();
        edit.findViewById(R.id.video_add_view).performClick();
        dialog().findViewById(R.id.select_type_2).performClick();
        pick(edit, pictures(1));
        settle();
        save(edit.getWindow().getDecorView());
        settle();
        assertTrue(edit.isFinishing());
        assertEquals(1, ad.getIntValue("isimgvod"));
        assertEquals("", ad.getString("advervodlist"));
    }

    /** My ads: shown/hidden switch (one stays shown), share, delete; copy in the ads page; publish when there are none. */
    @Test
    public void myAdsDefaultShareDeleteCopy() throws Exception {
        JSONObject me = me(1);
        JSONObject first = ad(me, "第一条");
        // The first ad is the shown one and has a picture. The second is a video ad. My ads lists
        // the second ad at row 0 and the first at row 1.
        first.put("adverisdefault", 1);
        first.put("adverimglist", backend.store(new byte[]{1}));
        JSONObject second = ad(me, "第二条");
        second.put("advervodlist", Backend.url("/v/1.mp4"));
        UserOneActivity mine = Robolectric.buildActivity(UserOneActivity.class).setup().get();
        settle();
        RecyclerView list = mine.findViewById(R.id.rv_view);
        assertTrue(screenText(row(list, 0)).contains("第二条"));
        // Switching off row 1, the only shown ad, is refused with a toast. Switching on row 0
        // moves the shown flag to it and clears the first ad's flag.
        row(list, 1).findViewById(R.id.switch_view).performClick();
        assertEquals("必须显示一个广告信息", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.switch_view).performClick();
        settle();
        assertEquals(1, second.getIntValue("adverisdefault"));
        assertEquals(0, first.getIntValue("adverisdefault"));

        wechatInstalled();
        // Sharing row 1 starts the mini program on the installed package. The path carries the
        // user's id.
        row(list, 1).findViewById(R.id.share_layout).performClick();
        Harness.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertEquals("/pages/detailPage/index?id=" + me.getString("id") + "&industryType=2", wechat.getStringExtra("_wxminiprogram_path"));

        // The delete button asks for confirmation. Deleting the shown ad makes the remaining one
        // shown again and leaves one row.
        row(list, 0).findViewById(R.id.delect_view).performClick();
        dialog().findViewById(R.id.fix_btn).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.market.ads.contains(second));
        assertEquals(1, first.getIntValue("adverisdefault"));
        assertEquals(1, list.getAdapter().getItemCount());

        // FragmentUserOne is hosted in a bare FragmentActivity. A long click on a row copies that
        // ad's text to the clipboard.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentUserOne()).commitNow();
        settle();
        RecyclerView page = host.findViewById(R.id.rv_view);
        row(page, 0).performLongClick();
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting the last ad shows the publish prompt. A MainActivity is built first so the
        // static MainActivity.mVp the assertion reads is set. The button then moves that pager to
        // the publish tab and closes my ads.
        row(list, 0).findViewById(R.id.delect_view).performClick();
        dialog().findViewById(R.id.fix_btn).performClick();
        settle();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.publish_layout).getVisibility());
        Robolectric.buildActivity(MainActivity.class).setup();
        mine.findViewById(R.id.publish_btn).performClick();
        assertEquals(2, MainActivity.mVp.getCurrentItem());
        assertTrue(mine.isFinishing());
    }

    /** The liked offers and purchase ads list page by page (a page that failed to load is asked again); a video opens the player, a row the publisher. */
    @Test
    public void likedAdsPageAndOpenVideos() throws Exception {
        JSONObject me = Harness.loggedIn("13800000200");
        JSONObject seller = user("寿光老王", 1), buyer = user("产地老张", 2);
        for (int i = 1; i <= 7; i++) {
            // Likes are stored as "userId:adId" strings. Seven of the seller's ads are liked, one
            // is not, and one video ad by the role-2 user is liked.
            backend.market.likes.add(me.getString("id") + ":" + ad(seller, "代卖" + i).getString("adid"));
        }
        ad(seller, "没点赞");
        JSONObject video = ad(buyer, "收购视频");
        video.put("advervodlist", Backend.url("/v/1.mp4"));
        backend.market.likes.add(me.getString("id") + ":" + video.getString("adid"));

        UserTwoActivity two = Robolectric.buildActivity(UserTwoActivity.class).setup().get();
        settle();
        RecyclerView rv = two.findViewById(R.id.rv_view);
        // The first page holds five rows, newest first. Loading more, with one failed attempt that
        // is asked again, brings the other two.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertTrue(rows(rv).startsWith("[{\"advercontent\":\"代卖7\""));
        Harness.loadMoreAfterOneFailure(rv, "/Userfabu");
        assertEquals(7, rv.getAdapter().getItemCount());
        // This list leaves out both the unliked ad and the liked role-2 video. That video appears
        // on UserThreeActivity below.
        assertFalse(rows(rv).contains("没点赞") || rows(rv).contains("收购视频"));
        rv.scrollToPosition(0);
        settle();
        // Tapping a row opens the publisher's page, passing the publisher's user id as aduserid.
        row(rv, 0).performClick();
        Intent publisher = shadowOf(two).getNextStartedActivity();
        assertEquals(LellshowActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals(seller.getString("id"), publisher.getStringExtra("aduserid"));

        UserThreeActivity three = Robolectric.buildActivity(UserThreeActivity.class).setup().get();
        settle();
        RecyclerView rv3 = three.findViewById(R.id.rv_view);
        assertEquals(1, rv3.getAdapter().getItemCount());
        // The video area of the row opens the player with the ad's video URL.
        row(rv3, 0).findViewById(R.id.video_layout).performClick();
        Intent play = shadowOf(three).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.url("/v/1.mp4"), play.getStringExtra("videoUrl"));
    }

    /** Saved adverts, who viewed my phone and who saved mine list what the store holds; unsaving removes the row. */
    @Test
    public void savedViewersAndFollowers() throws Exception {
        JSONObject me = me(1), seller = user("绿源果蔬", 2), caller = user("来电老李", 1);
        JSONObject advert = new JSONObject();
        advert.put("userid", seller.getIntValue("id"));
        advert.put("advertype", 1);
        advert.put("advercontent", "红富士苹果");
        advert.put("isimgvod", 0);
        backend.circle.add(advert);
        JSONObject mineAdvert = new JSONObject();
        mineAdvert.put("userid", me.getIntValue("id"));
        mineAdvert.put("advertype", 2);
        mineAdvert.put("advercontent", "承接蔬菜");
        backend.circle.add(mineAdvert);
        // Two follows: the device user saved the seller's advert, and the caller saved the device
        // user's advert. Each follow points at an advert by its adid.
        for (Object[] f : new Object[][]{{me, advert}, {caller, mineAdvert}}) {
            JSONObject follow = new JSONObject();
            follow.put("userid", ((JSONObject) f[0]).getIntValue("id"));
            follow.put("adid", ((JSONObject) f[1]).getString("adid"));
            follow.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            backend.circle.follows.add(follow);
        }
        JSONObject call = new JSONObject();
        call.put("userid", caller.getIntValue("id"));
        call.put("aduserid", me.getIntValue("id"));
        call.put("time", System.currentTimeMillis() / 1000);
        backend.market.calls.add(call);

        // GiveUpActivity lists adverts the device user saved. Cancelling removes that follow after
        // confirmation and leaves the caller's follow, so one remains.
        GiveUpActivity saved = Robolectric.buildActivity(GiveUpActivity.class).setup().get();
        settle();
        RecyclerView rv = saved.findViewById(R.id.rv_view);
        assertTrue(screenText(row(rv, 0)).contains("红富士苹果"));
        row(rv, 0).findViewById(R.id.delect_view).performClick();
        dialog().findViewById(R.id.fix_btn).performClick();
        settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(1, backend.circle.follows.size());

        // LooktelActivity lists who looked at the device user's phone, from the call record: the
        // caller's name and phone. Tapping opens their page by aduserid.
        LooktelActivity viewers = Robolectric.buildActivity(LooktelActivity.class).setup().get();
        settle();
        RecyclerView rv2 = viewers.findViewById(R.id.rv_view);
        assertTrue(screenText(row(rv2, 0)).contains("来电老李\n"));
        assertTrue(screenText(row(rv2, 0)).contains("电话：" + caller.getString("comtel")));
        row(rv2, 0).performClick();
        assertEquals(caller.getString("id"), shadowOf(viewers).getNextStartedActivity().getStringExtra("aduserid"));

        // WhoAttentionActivity lists who saved the device user's adverts, here only the caller.
        // Tapping opens CustomerHomeActivity for them.
        WhoAttentionActivity followers = Robolectric.buildActivity(WhoAttentionActivity.class).setup().get();
        settle();
        RecyclerView rv3 = followers.findViewById(R.id.rv_view);
        assertEquals(1, rv3.getAdapter().getItemCount());
        assertTrue(screenText(row(rv3, 0)).contains("来电老李"));
        row(rv3, 0).performClick();
        Intent home = shadowOf(followers).getNextStartedActivity();
        assertEquals(CustomerHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(caller.getString("id"), home.getStringExtra("aduserid"));

        // A load-more answered with an error, then one that fails (HTTP 500): each is retried and no page is lost.
        for (int i = 0; i < 11; i++) {
            // Eleven more followers of the same advert make twelve in all, more than the first
            // page holds.
            JSONObject follow = new JSONObject();
            follow.put("userid", user("关注" + i, 1).getIntValue("id"));
            follow.put("adid", mineAdvert.getString("adid"));
            follow.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            backend.circle.follows.add(follow);
        }
        followers = Robolectric.buildActivity(WhoAttentionActivity.class).setup().get();
        settle();
        rv3 = followers.findViewById(R.id.rv_view);
        row(rv3, 9);
        Harness.loadMoreAfterErrorAndFailure(rv3, "/chatapi/user/getWhoAttention");
        assertEquals(12, rv3.getAdapter().getItemCount());
        // A refresh answered with an error keeps the shown rows.
        backend.routes.put("/chatapi/user/getWhoAttention", c -> { throw new Backend.Fail(1, "x"); });
        ((SmartRefreshLayout) followers.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertEquals(12, rv3.getAdapter().getItemCount());
    }

    /** The mine tab opens login when logged out; logged in it shows the stored profile and each row opens its screen. */
    @Test
    public void mineTabShowsProfileAndOpensScreens() throws Exception {
        // Before me() runs, nobody is logged in, so the mine tab starts LoginActivity instead of
        // showing the profile.
        main().findViewById(R.id.item_bottom_5).performClick();
        assertEquals(LoginActivity.class.getName(), Harness.next());

        JSONObject me = me(1);
        // infonum and telnum fill the view and phone-view counters. The one ad makes the publish
        // counter 1.
        me.put("infonum", 3);
        me.put("telnum", 2);
        ad(me, "一条");
        MainActivity main = main();
        main.findViewById(R.id.item_bottom_5).performClick();
        settle();
        assertEquals(4, MainActivity.mVp.getCurrentItem());
        View mine = tab(main, FragmentUser.class).getView();
        String shown = screenText(mine);
        assertTrue(shown.startsWith("我的商行\n寿光农产品物流园\n"));
        assertTrue(shown.contains("3\n浏览\n2\n看过电话\n1\n发布\n"));
        // The tools area is visible for this role-1 user.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tools_layout).getVisibility());

        Object[][] rows = {{R.id.telnum_layout, LooktelActivity.class}, {R.id.who_attention_layout, WhoAttentionActivity.class},
                {R.id.edit_info_view, PerfectInfoActivity.class}, {R.id.set_view, SetActivity.class},
                {R.id.layout_1, NyqPerfectInfoActivity.class}, {R.id.layout_2, MyPublishActivity.class},
                {R.id.layout_3, GiveUpActivity.class}, {R.id.layout_4, UserThreeActivity.class},
                {R.id.qkbf_layout, MainBillNewActivity.class}, {R.id.head_layout, CustomerHomeActivity.class}};
        // Clears starts queued earlier, such as the login above, so each click's activity is the
        // next one in the queue.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Object[] row : rows) {
            mine.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), Harness.next());
        }
        // layout_6 starts a dial intent instead of opening a screen.
        mine.findViewById(R.id.layout_6).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
