/*
 * Robolectric tests drive MainActivity's home and field tabs, and the screens they open, against
 * the in-process Backend, checking lists, filters, searches, likes, calls, copying, sharing and
 * the media viewers. setUp resets the backend, the stored login and the static tab filters before
 * each test. Small helpers put users and ads straight into backend.accounts and backend.market,
 * build activities, and pass a result back to MainActivity. Every step that makes HTTP calls is
 * followed by settle(), so that the OkGo calls and their main-looper callbacks have finished
 * before the assertions run.
 */
package com.example.fiveseasons;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.activity.CollsshowActivity;
import com.example.fiveseasons.activity.FiledSearchActivity;
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.MarketSearchActivity;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.SearchActivity;
import com.example.fiveseasons.activity.SelectProvinceActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.activity.nongpi.ShowImageActivity;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentFieldOther;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentHomeOther;
import com.example.fiveseasons.utils.AppSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import backend.Backend;

import cn.jzvd.JzvdStd;

import static com.example.fiveseasons.Harness.screenText;
import static com.example.fiveseasons.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * The Backend returned by Harness.start(); tests change its lists directly and read them back
     * in assertions.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Must run first: it clears the preference singleton so a login from the previous test is
        // gone, and it returns a reset backend.
        backend = Harness.start();
        // The tabs keep their filters in static fields, which outlive one test.
        FragmentHomeOther.mTradetype = FragmentFieldOther.mTradetype = 1;
        // Zero is the state in which homeListsOffersByMarketAndKeyword expects offers from every
        // market before a province is picked.
        FragmentHomeOther.mMarkid = FragmentHomeOther.mProvid = 0;
        FragmentHomeOther.mSearchkey = FragmentFieldOther.mSearchkey = "";
    }

    /**
     * The id is users.size()+1, taken before the add. After me() has added one user, the first
     * call gets id "2" and comtel "13900000001". Role 1 posts appear on the home tab and role 2
     * posts on the field tab, as the tests check. marketname stays empty for market 0.
     */
    private JSONObject user(String name, int role, int market) {
        JSONObject u = new JSONObject();
        u.put("id", String.valueOf(backend.accounts.users.size() + 1));
        u.put("comname", name);
        u.put("comtel", "1390000000" + backend.accounts.users.size());
        u.put("comrole", role);
        u.put("comindustry", 1);
        u.put("commarke", market);
        u.put("marketname", market == 0 ? "" : "市场" + market);
        backend.accounts.users.add(u);
        return u;
    }

    /**
     * Tests call put on the returned object after adding it, for example areaname or adverimglist,
     * to give a post extra fields.
     */
    private JSONObject ad(JSONObject user, String text) {
        JSONObject ad = new JSONObject();
        ad.put("advercontent", text);
        return backend.market.add(user, ad);
    }

    /** The device user: logged in, with a company name (needed to call). */
    private JSONObject me() {
        // loggedIn stores the id and token. The company name is stored separately, because a
        // logged-in user without one gets PerfectInfoDialog instead of a call.
        JSONObject me = Harness.loggedIn("13800000100");
        AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).set("comname", "我的商行");
        return me;
    }

    private MainActivity main() throws Exception {
        // setup() runs create, start and resume. settle() then waits for the first list loads of
        // the tabs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The list on the current page of the tab at this index of MainActivity (0 home, 1 field). */
    private RecyclerView list(MainActivity main, int tab) {
        // Relies on the fragment manager listing the tab fragments in tab order, 0 for home and 1
        // for field.
        Fragment shell = main.getSupportFragmentManager().getFragments().get(tab);
        ViewPager pager = shell.getView().findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment on the pager's current page.
        Fragment page = shell.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page.getView().findViewById(R.id.rv_view);
    }

    /** What a list holds, all pages loaded so far (only some rows are laid out at a time). */
    private static String rows(RecyclerView rv) {
        // Serialises the adapter's data rather than the laid-out views, so contains() checks see
        // every row loaded so far, including rows that are off screen.
        return JSON.toJSONString(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
    }

    private View tab(MainActivity main, int tab) {
        return main.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** Answers a screen the fragment opened for a result, as that screen would. */
    private void answer(MainActivity main, Intent request, Activity screen) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        // Hands the result code and intent that the screen set to MainActivity, as if that screen
        // had finished. settle() then lets the reload that follows complete.
        shadowOf(main).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }

    private void search(Activity screen, String word) {
        EditText field = screen.findViewById(R.id.searchView);
        field.setText(word);
        // Simulates the keyboard's search key, which is what submits the word.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** WeChat on the device, so a share reaches it (its signature is the one the SDK checks). */
    private static void wechatInstalled() throws Exception {
        // Reads the signature the SDK checks by reflection and installs a com.tencent.mm package
        // carrying it, so the SDK treats WeChat as present.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The home tab lists sellers' offers; a province and market narrow it; a searched keyword filters it and stays in history. */
    @Test
    public void homeListsOffersByMarketAndKeyword() throws Exception {
        JSONObject me = me();
        // Three sellers, two in market 11 and one in market 21, plus a role 2 buyer whose post
        // must not appear on the home tab.
        ad(user("寿光老王", 1, 11), "大白菜上市");
        ad(user("寿光老李", 1, 11), "西红柿到货");
        ad(user("河北老张", 1, 21), "大白菜批发");
        ad(user("产地收购", 2, 0), "收购白菜");
        MainActivity main = main();
        String all = rows(list(main, 0));
        assertTrue(all.contains("大白菜上市") && all.contains("西红柿到货") && all.contains("大白菜批发"));
        assertFalse(all.contains("收购白菜"));

        // dw_layout opens the province picker for a result, so the picker is built by hand from
        // the intent MainActivity started.
        tab(main, 0).findViewById(R.id.dw_layout).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectProvinceActivity select = Robolectric.buildActivity(SelectProvinceActivity.class, pick).setup().get();
        settle();
        // The province row shows its name and then its count, 2, matching the two sellers in
        // market 11.
        assertTrue(screenText(select.findViewById(R.id.province_view)).contains("山东\n2\n"));
        Harness.clickText(select, "山东");
        settle();
        Harness.clickText(select, "寿光农产品物流园");
        // Once the market is chosen, the list reloads with only the market 11 offers.
        answer(main, pick, select);
        assertEquals("山东", ((TextView) tab(main, 0).findViewById(R.id.province_name)).getText().toString());
        String market = rows(list(main, 0));
        assertTrue(market.contains("大白菜上市") && market.contains("西红柿到货"));
        assertFalse(market.contains("大白菜批发"));

        tab(main, 0).findViewById(R.id.search_layout).performClick();
        Intent find = shadowOf(main).getNextStartedActivityForResult().intent;
        MarketSearchActivity searching = Robolectric.buildActivity(MarketSearchActivity.class, find).setup().get();
        search(searching, "白菜");
        answer(main, find, searching);
        String found = rows(list(main, 0));
        assertTrue(found.contains("大白菜上市"));
        assertFalse(found.contains("西红柿到货") || found.contains("大白菜批发"));
        // The search word is also kept on the server, together with the id of the user who
        // searched.
        assertEquals("白菜", backend.market.keys.get(0).getString("keysname"));
        assertEquals(me.getString("id"), backend.market.keys.get(0).getString("userid"));

        // A new search screen shows that history. Clicking a label returns it as the "result"
        // extra without retyping.
        MarketSearchActivity again = Robolectric.buildActivity(MarketSearchActivity.class).setup().get();
        Harness.clickText(again, "白菜");
        assertEquals("白菜", shadowOf(again).getResultIntent().getStringExtra("result"));

        // The server-kept history is shown as labels, and the delete button takes them away.
        SearchActivity history = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        ViewGroup labels = history.findViewById(R.id.container);
        assertEquals(1, labels.getChildCount());
        history.findViewById(R.id.delect_view).performClick();
        // Nothing runs between the click and the assertion, so the labels are removed at once, not
        // after an answer.
        assertEquals(0, labels.getChildCount());
    }

    /** Home tab rules: five offers a page with load-more, hot orders by likes, one like per user, the trade type switch and an empty result. */
    @Test
    public void offersPageOrderAndFilter() throws Exception {
        me();
        JSONObject seller = user("寿光老王", 1, 11);
        // Seven posts, so the first page of five leaves two for load-more.
        for (int i = 1; i <= 7; i++) {
            ad(seller, "第" + i + "条");
        }
        // ads index 2 is "第3条". Giving it 5 likes while the others have none puts it first in the
        // hot order.
        backend.market.ads.get(2).put("adverfabunum", 5);
        MainActivity main = main();
        RecyclerView rv = list(main, 0);
        assertEquals(5, rv.getAdapter().getItemCount());
        // Scrolling far past the end triggers load-more; the second page adds the remaining 2, so
        // 5 + 2 = 7.
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(7, rv.getAdapter().getItemCount());

        tab(main, 0).findViewById(R.id.hot_text_view).performClick();
        settle();
        RecyclerView hot = list(main, 0);
        assertEquals("第3条", JSON.parseArray(rows(hot)).getJSONObject(0).getString("advercontent"));
        hot.getChildAt(0).findViewById(R.id.dz_view).performClick();
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // A like raises the count from 5 to 6, and a second like by the same user is refused with
        // a toast.
        assertEquals(6, backend.market.ads.get(2).getIntValue("adverfabunum"));
        hot.getChildAt(0).findViewById(R.id.dz_view).performClick();
        settle();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());

        // Switching the trade type sets the static filter to 2. No posts of that type exist, so
        // only the empty-list text is visible.
        tab(main, 0).findViewById(R.id.switch_type_layout).performClick();
        settle();
        assertEquals(2, FragmentHomeOther.mTradetype);
        assertEquals("暂无数据\n", screenText(list(main, 0)));
    }

    /** The field tab lists purchase ads and filters them by a searched keyword. */
    @Test
    public void fieldListsPurchaseAdsByKeyword() throws Exception {
        me();
        ad(user("寿光老王", 1, 11), "大白菜上市");
        JSONObject buyer = user("产地收购", 2, 0);
        ad(buyer, "收购白菜");
        // The area name is searchable too: searching "河北" later finds this post but not "收购白菜".
        ad(buyer, "收购土豆").put("areaname", "河北");
        MainActivity main = main();
        // item_bottom_2 is the bottom-bar entry for the field tab, tab index 1.
        main.findViewById(R.id.item_bottom_2).performClick();
        settle();
        String all = rows(list(main, 1));
        assertTrue(all.contains("收购白菜") && all.contains("收购土豆"));
        assertFalse(all.contains("大白菜上市"));

        tab(main, 1).findViewById(R.id.search_layout).performClick();
        Intent find = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FiledSearchActivity.class.getName(), find.getComponent().getClassName());
        FiledSearchActivity searching = Robolectric.buildActivity(FiledSearchActivity.class, find).setup().get();
        search(searching, "河北");
        answer(main, find, searching);
        String found = rows(list(main, 1));
        assertTrue(found.contains("收购土豆"));
        assertFalse(found.contains("收购白菜"));

        // Tapping the field tab again brings back the unfiltered list, including the post the
        // keyword had hidden.
        main.findViewById(R.id.item_bottom_2).performClick();
        settle();
        assertTrue(rows(list(main, 1)).contains("收购白菜"));
    }

    /** A publisher's page shows their profile and posts; call, copy and share act. */
    @Test
    public void publisherPageCallsCopiesAndShares() throws Exception {
        me();
        JSONObject seller = user("寿光老王", 1, 11);
        ad(seller, "大白菜上市");
        // backend.store returns a reference to the stored bytes, which is used as the post's
        // picture list.
        ad(seller, "西红柿到货").put("adverimglist", backend.store(new byte[]{1}));
        MainActivity main = main();
        // The avatar opens the publisher's page and passes the seller id as "aduserid".
        list(main, 0).getChildAt(0).findViewById(R.id.head_view).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(seller.getString("id"), page.getStringExtra("aduserid"));
        LellshowActivity show = Robolectric.buildActivity(LellshowActivity.class, page).setup().get();
        settle();
        assertEquals("寿光老王", ((TextView) show.findViewById(R.id.user_view)).getText().toString());
        // "2" counts the seller's two posts. Opening the page also raised the seller's infonum to
        // 1 on the server.
        assertEquals("2", ((TextView) show.findViewById(R.id.fabunum)).getText().toString());
        assertEquals(1, seller.getIntValue("infonum"));
        RecyclerView posts = show.findViewById(R.id.rv_view);
        assertTrue(screenText(posts).contains("西红柿到货\n"));

        // A call shows a dialog with the seller's phone, records one entry in market.calls and
        // raises telnum to 1.
        posts.getChildAt(0).findViewById(R.id.comtel_layout).performClick();
        settle();
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(seller.getString("comtel")));
        assertEquals(1, backend.market.calls.size());
        assertEquals(1, seller.getIntValue("telnum"));

        // A long press copies the post text to the clipboard.
        posts.getChildAt(0).performLongClick();
        ClipboardManager clip = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("西红柿到货", clip.getPrimaryClip().getItemAt(0).getText().toString());

        wechatInstalled();
        posts.getChildAt(0).findViewById(R.id.share_view).performClick();
        // The share reaches WeChat from work that is not finished when the click returns, so await
        // keeps running the looper until an activity start shows up.
        Harness.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        // The mini program path carries the seller id and industryType=2.
        assertEquals("/pages/detailPage/index?id=" + seller.getString("id") + "&industryType=2", wechat.getStringExtra("_wxminiprogram_path"));

        // A post with more pictures than the nine the row shows.
        ad(seller, "十张图").put("adverimglist", String.join(",", Collections.nCopies(10, backend.store(new byte[]{1}))));
        // The page is rebuilt from the same intent so that it loads the post just added.
        show = Robolectric.buildActivity(LellshowActivity.class, page).setup().get();
        settle();
        assertTrue(screenText(show.findViewById(R.id.rv_view)).contains("十张图\n"));
    }

    /** Rules: searching and calling need a login, calling also a company name; the field tab opens the purchase publisher's page. */
    @Test
    public void searchAndCallNeedLoginAndProfile() throws Exception {
        // No me() here: the device has no login, which is what the first two checks need.
        JSONObject buyer = user("产地收购", 2, 0);
        ad(buyer, "收购白菜");
        MainActivity main = main();
        tab(main, 0).findViewById(R.id.search_layout).performClick();
        // Searching without a login goes to LoginActivity instead of the search screen.
        assertEquals(LoginActivity.class.getName(), Harness.next());

        // The field tab's list is already loaded without switching tabs, so its first row opens
        // the purchase publisher's page.
        list(main, 1).getChildAt(0).findViewById(R.id.head_view).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        CollsshowActivity show = Robolectric.buildActivity(CollsshowActivity.class, page).setup().get();
        settle();
        assertEquals("产地收购", ((TextView) show.findViewById(R.id.user_view)).getText().toString());
        show.findViewById(R.id.call_btn).performClick();
        assertEquals(LoginActivity.class.getName(), Harness.next());

        Harness.loggedIn("13800000101");
        show.findViewById(R.id.call_btn).performClick();
        // Logged in but without a company name, calling shows PerfectInfoDialog and records no
        // call.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.example.fiveseasons.dialog.PerfectInfoDialog);
        assertTrue(backend.market.calls.isEmpty());

        // No page opened before (the info is static) and the first load fails: calling does nothing.
        me();
        CollsshowActivity.mLellshowInfo = null;
        // Every load of the publisher page now answers with an error code, so the rebuilt page
        // never receives any publisher info.
        backend.routes.put("/Collsshow", c -> { throw new Backend.Fail(1, "x"); });
        show = Robolectric.buildActivity(CollsshowActivity.class, page).setup().get();
        settle();
        show.findViewById(R.id.call_btn).performClick();
        settle();
        assertTrue(backend.market.calls.isEmpty());
    }

    /** A picture opens full screen, a video opens the player. */
    @Test
    public void picturesAndVideoOpen() throws Exception {
        // No login is set up: opening pictures and videos is checked without one.
        JSONObject seller = user("寿光老王", 1, 11);
        String one = backend.store(new byte[]{1}), two = backend.store(new byte[]{2});
        ad(seller, "两张图").put("adverimglist", one + "," + two);
        ad(seller, "一段视频").put("advervodlist", Backend.url("/v/1.mp4"));
        MainActivity main = main();
        RecyclerView rv = list(main, 0);
        // The top row holds the video post, and its video area opens the player with that post's
        // URL.
        rv.getChildAt(0).findViewById(R.id.video_layout).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, video).setup().get();
        assertEquals(Backend.url("/v/1.mp4"), ((JzvdStd) player.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());
        // The player's back button finishes the activity.
        player.findViewById(R.id.back_btn).performClick();
        assertTrue(player.isFinishing());

        // Scrolling to position 1 lays out the picture post as the last child of the list.
        rv.scrollToPosition(1);
        settle();
        // Clicking the second picture opens the viewer with both full URLs and currentPosition 1.
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.adver_img_2).performClick();
        Intent photos = shadowOf(main).getNextStartedActivity();
        assertEquals(Arrays.asList(Backend.url(one), Backend.url(two)), photos.getStringArrayListExtra("dataBean"));
        assertEquals(1, photos.getIntExtra("currentPosition", 0));
        Robolectric.buildActivity(PhotoViewActivity.class, photos).setup();

        // The image screen takes a single URL in the "image" extra, and its left button closes it.
        ShowImageActivity image = Robolectric.buildActivity(ShowImageActivity.class, new Intent().putExtra("image", Backend.url(one))).setup().get();
        image.findViewById(R.id.left_view).performClick();
        assertTrue(image.isFinishing());
    }
}
