/*
 * Robolectric tests of the farm-circle features: the advert feed, provinces and markets, search, a
 * trader's home page, publishing and editing three kinds of advert, VIP purchase through WeChat
 * Pay, and automatic release times. setUp logs a user in and adds a seller. The user and ad
 * helpers write records straight into the backend, and the app's requests then change those
 * objects in place. Screens are reached through the tab and publications helpers, or by building
 * each activity from the intent the previous one started, popped by next(). wechat() sets WeChat
 * up as an installed package, and payAnswer sends its pay answers.
 */
package com.example.fiveseasons;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.nyq.CustomerHomeActivity;
import com.example.fiveseasons.activity.nyq.MarkesAdverActivity;
import com.example.fiveseasons.activity.nyq.MarkesListActivity;
import com.example.fiveseasons.activity.nyq.NyqSearchActivity;
import com.example.fiveseasons.activity.nyq.NyqSearchResultActivity;
import com.example.fiveseasons.activity.nyq.PublishSureActivity;
import com.example.fiveseasons.activity.nyq.VipPublishSetActivity;
import com.example.fiveseasons.activity.nyq_publish.EditPublishOwnerActivity;
import com.example.fiveseasons.activity.nyq_publish.EditPublishPlaceActivity;
import com.example.fiveseasons.activity.nyq_publish.EditPublishSellActivity;
import com.example.fiveseasons.activity.nyq_publish.PublishOwnerActivity;
import com.example.fiveseasons.activity.nyq_publish.PublishPlaceActivity;
import com.example.fiveseasons.activity.nyq_publish.PublishSellActivity;
import com.example.fiveseasons.activity.user.MyPublishActivity;
import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;
import com.example.fiveseasons.activity.video.videorecord.TCVideoRecordActivity;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentNyq;
import com.example.fiveseasons.fragment.tab_nyq.FragmentNyqOne;
import com.example.fiveseasons.fragment.tab_nyq.FragmentNyqTwo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.ButtonUtils;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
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
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

import static com.example.fiveseasons.Harness.row;
import static com.example.fiveseasons.Harness.clickText;
import static com.example.fiveseasons.Harness.click;
import static com.example.fiveseasons.Harness.settle;
import static com.example.fiveseasons.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    private Backend backend;
    /**
     * me is the logged-in user; seller, in market 11, posts the adverts that the other screens
     * show.
     */
    private JSONObject me, seller;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
        me = Harness.loggedIn("13900000001");
        // The logged-in user's company name, kept in the app's preferences.
        AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).set("comname", "我的商行");
        seller = user("13900000002", "绿源果蔬", 11);
    }

    /** A backend user who publishes adverts, with a phone and a market. */
    private JSONObject user(String phone, String comname, int market) {
        JSONObject u = new JSONObject();
        // Ids follow the list size: with two users already stored, the new one gets "3". They stay
        // distinct only while users are just appended.
        u.put("id", String.valueOf(backend.accounts.users.size() + 1));
        u.put("usermobli", phone);
        u.put("comtel", phone);
        u.put("comname", comname);
        u.put("comrole", 2);
        u.put("commarke", market);
        u.put("markettype1", 1);
        backend.accounts.users.add(u);
        return u;
    }

    private JSONObject ad(JSONObject user, int type, String content, long age) {
        JSONObject ad = new JSONObject();
        ad.put("userid", user.getIntValue("id"));
        ad.put("advertype", type);
        ad.put("advercontent", content);
        ad.put("isimgvod", 0);
        // Upload time in seconds, age seconds ago. Age 100 is older than age 50, so higher ages
        // sort later in a newest-first list.
        ad.put("adveruptime", String.valueOf(System.currentTimeMillis() / 1000 - age));
        // Returns the record the backend stores, whose adid and other fields later assertions
        // read.
        return backend.circle.add(ad);
    }

    /** The farm-circle tab (opened through the main screen's pager) and its page of the given class. */
    private Fragment tab(Class<?> page) throws Exception {
        // MainActivity exposes its pager as the static mVp, which is read right after setup.
        Robolectric.buildActivity(MainActivity.class).setup();
        FragmentNyq nyq = null;
        FragmentPagerAdapter pages = (FragmentPagerAdapter) MainActivity.mVp.getAdapter();
        // Finds the FragmentNyq page among the pager's pages and selects it. The loop has no
        // break, so the last match wins.
        for (int i = 0; i < pages.getCount(); i++) {
            if (pages.getItem(i) instanceof FragmentNyq) {
                nyq = (FragmentNyq) pages.getItem(i);
                MainActivity.mVp.setCurrentItem(i);
            }
        }
        settle();
        // FragmentNyqTwo sits behind the second inner tab, which is clicked to create it.
        if (page == FragmentNyqTwo.class) {
            nyq.getView().findViewById(R.id.tab_text_2).performClick();
            settle();
        }
        for (Fragment f : nyq.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f;
            }
        }
        // Reached when no attached child fragment is of the requested class.
        throw new AssertionError("no " + page);
    }

    private RecyclerView feed() throws Exception {
        return tab(FragmentNyqOne.class).getView().findViewById(R.id.rv_view);
    }

    /** WeChat on the device, as Harness.wechatAnswers installs it; its context sends answers. */
    private static Context wechat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the SDK's expected signature so that the package installed below carries exactly
        // that signature.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mm";
        installed.signatures = new Signature[]{new Signature((String) signature.get(null))};
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.metaData = new Bundle();
        // The package's application metadata names a pay-entry class under this key.
        installed.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(installed);
        // A context that reports WeChat's package name; payAnswer uses it as the sender of
        // answers.
        return new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
    }

    /** The feed lists adverts newest first, ten a page, filters by type; call and follow act. */
    @Test
    public void feedPagesFiltersCallsAndFollows() throws Exception {
        // Eleven type-1 adverts aged 100–110 s plus one type-3 advert aged 50 s: twelve in all,
        // with the type-3 one newest.
        for (int i = 0; i < 11; i++) {
            ad(seller, 1, "大白菜 第" + i + "批", 100 + i);
        }
        ad(seller, 3, "收购西红柿", 50);
        RecyclerView rv = feed();
        // The first page holds ten, led by the newest, type-3 advert.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(Harness.screenText(row(rv, 0)).contains("收购西红柿"));
        // Scrolling far down loads the next page, which brings the remaining two.
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(12, rv.getAdapter().getItemCount());

        row(rv, 0).findViewById(R.id.comtel_layout).performClick();
        settle();
        assertTrue(Harness.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13900000002"));
        // Opening the phone dialog also counts a call on the seller's record.
        assertEquals(1, seller.getIntValue("telnum"));
        row(rv, 0).findViewById(R.id.dz_view).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Following adds one entry in the backend and changes the row's label.
        assertEquals(1, backend.circle.follows.size());
        assertTrue(Harness.screenText(row(rv, 0)).contains("已收藏"));

        // WeChat must be installed before sharing, which opens an activity in its package.
        wechat();
        row(rv, 0).findViewById(R.id.share_view).performClick();
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getComponent().getPackageName());

        // Filtering by the type labelled 有货请找我 leaves only the type-3 advert.
        rv.getRootView().findViewById(R.id.all_view).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "有货请找我");
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(Harness.screenText(row(rv, 0)).contains("有货请找我"));
    }

    /** A province leads to its markets and a market to the adverts of its traders. */
    @Test
    public void provinceMarketsAndMarketAdverts() throws Exception {
        ad(seller, 1, "寿光大白菜", 10);
        // A second trader in market 21 with its own advert. The first province row reads 山东 with a
        // count of 1.
        ad(user("13900000003", "冀北菜行", 21), 1, "河北土豆", 5);
        RecyclerView provinces = tab(FragmentNyqTwo.class).getView().findViewById(R.id.province_view);
        assertEquals("山东\n1\n", Harness.screenText(row(provinces, 0)));
        row(provinces, 0).performClick();

        // Each screen is built from the intent that the previous click started.
        MarkesListActivity markets = Robolectric.buildActivity(MarkesListActivity.class, next()).setup().get();
        settle();
        RecyclerView list = markets.findViewById(R.id.rc_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Harness.screenText(row(list, 0)).contains("寿光农产品物流园"));
        row(list, 0).findViewById(R.id.go_view).performClick();

        MarkesAdverActivity adverts = Robolectric.buildActivity(MarkesAdverActivity.class, next()).setup().get();
        settle();
        RecyclerView rv = adverts.findViewById(R.id.rv_view);
        // Only seller's advert belongs to 寿光农产品物流园, so the list holds one row.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(Harness.screenText(row(rv, 0)).contains("寿光大白菜"));
        assertEquals("寿光农产品物流园", ((TextView) adverts.findViewById(R.id.title_view)).getText().toString());
    }

    /** A keyword search lists matching adverts and the keyword shows in the search history. */
    @Test
    public void searchFindsAdvertsAndKeepsHistory() throws Exception {
        ad(seller, 1, "寿光大白菜", 10);
        ad(seller, 1, "精品西红柿", 5);
        RecyclerView rv = feed();
        rv.getRootView().findViewById(R.id.search_view).performClick();
        NyqSearchActivity search = Robolectric.buildActivity(NyqSearchActivity.class, next()).setup().get();
        settle();
        // An empty keyword is refused with a toast.
        click(search, R.id.search_text);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        type(search, R.id.searchView, "西红柿");
        click(search, R.id.search_text);

        NyqSearchResultActivity result = Robolectric.buildActivity(NyqSearchResultActivity.class, next()).setup().get();
        settle();
        RecyclerView found = result.findViewById(R.id.rv_view);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Harness.screenText(row(found, 0)).contains("精品西红柿"));
        // The backend keeps search history per user id, and this search is recorded once.
        assertEquals("[西红柿]", backend.circle.searches.get(me.getIntValue("id")).toString());

        search = Robolectric.buildActivity(NyqSearchActivity.class).setup().get();
        settle();
        // A new search screen shows 西红柿 in its history, and clicking it starts the results with
        // that keyword.
        Harness.clickText(search, "西红柿");
        assertEquals("西红柿", next().getStringExtra("keywords"));

        // A type extra given to the search screen is passed on to the results.
        search = Robolectric.buildActivity(NyqSearchActivity.class, new Intent().putExtra("type", 3)).setup().get();
        type(search, R.id.searchView, "西红柿");
        click(search, R.id.search_text);
        assertEquals(3, next().getIntExtra("type", -1));

        // A load-more that fails (HTTP 500) is retried by the next scroll and loses no page.
        for (int i = 0; i < 11; i++) {
            ad(seller, 1, "西红柿 第" + i + "批", 20 + i);
        }
        result = Robolectric.buildActivity(NyqSearchResultActivity.class, new Intent().putExtra("keywords", "西红柿")).setup().get();
        settle();
        found = result.findViewById(R.id.rv_view);
        assertEquals(10, found.getAdapter().getItemCount());
        Harness.loadMoreAfterOneFailure(found, "/chatapi/markes/getAdverList");
        assertEquals(12, found.getAdapter().getItemCount());
    }

    /** A trader's home shows the profile, counts and adverts; calling from it is counted. */
    @Test
    public void userHomeShowsProfileAndAdverts() throws Exception {
        // Set straight on seller's live record; the home page shows it as the description.
        seller.put("comcontent", "专营寿光蔬菜");
        ad(seller, 1, "寿光大白菜", 10);
        ad(seller, 1, "寿光黄瓜", 5);
        RecyclerView rv = feed();
        // Row 0 is the newer advert, and its avatar opens the seller's home page.
        row(rv, 0).findViewById(R.id.head_view).performClick();
        CustomerHomeActivity home = Robolectric.buildActivity(CustomerHomeActivity.class, next()).setup().get();
        settle();
        assertEquals("绿源果蔬", text(home, R.id.user_view));
        // fabunum counts seller's two adverts.
        assertEquals("2", text(home, R.id.fabunum));
        assertEquals("1", text(home, R.id.infonum));
        assertEquals("专营寿光蔬菜", text(home, R.id.comcontent_view));
        RecyclerView list = home.findViewById(R.id.rv_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Harness.screenText(row(list, 0)).contains("寿光黄瓜"));

        click(home, R.id.call_btn);
        settle();
        assertEquals(1, seller.getIntValue("telnum"));
        // The call is counted on seller and logged once in backend.market.calls.
        assertEquals(1, backend.market.calls.size());

        // The shop detail fails to load: calling does nothing (and does not crash).
        backend.routes.put("/chatapi/markes/getShopDetail", c -> { throw new RuntimeException("down"); });
        // Built directly with the seller's id as the aduserid extra rather than through the feed.
        home = Robolectric.buildActivity(CustomerHomeActivity.class, new Intent().putExtra("aduserid", seller.getString("id"))).setup().get();
        settle();
        click(home, R.id.call_btn);
        settle();
        // Still one call, because with the failed load the button has no effect.
        assertEquals(1, backend.market.calls.size());
    }

    /** An owner advert is published from a template, shows in the feed and is edited. */
    @Test
    public void ownerAdvertPublishedShownAndEdited() throws Exception {
        // Role 3 gets the owner form from my publications, and mb_view_1 fills in the first
        // template text.
        PublishOwnerActivity owner = Robolectric.buildActivity(PublishOwnerActivity.class, publishScreen(3)).setup().get();
        settle();
        click(owner, R.id.mb_view_1);
        // save clears the double-click guard; settle then lets the publish request finish.
        save(owner);
        settle();
        JSONObject ad = backend.circle.adverts.get(0);
        assertEquals(3, ad.getIntValue("advertype"));
        assertEquals("本人常年收购各类蔬菜，有货请找我，现款结算", ad.getString("advercontent"));
        // The success dialog's close button leads to MyPublishActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.clore_view).performClick();
        assertEquals(MyPublishActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(Harness.screenText(row(feed(), 0)).contains("有货请找我"));

        // The ordinary tab of my publications lists the advert with an edit action.
        RecyclerView mine = publications(0);
        row(mine, 0).findViewById(R.id.edit_layout).performClick();
        EditPublishOwnerActivity edit = Robolectric.buildActivity(EditPublishOwnerActivity.class, next()).setup().get();
        settle();
        assertEquals(ad.getString("advercontent"), text(edit, R.id.edit_view));
        // Switching to select_layout_2 changes the advert type from 3 to 4 on save.
        click(edit, R.id.select_layout_2);
        type(edit, R.id.edit_view, "寻找寿光代卖");
        click(edit, R.id.save_btn);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ad.getIntValue("advertype"));
        assertEquals("寻找寿光代卖", ad.getString("advercontent"));
    }

    /** A place advert with two pictures uploads them, is published and offers VIP. */
    @Test
    public void placeAdvertWithPicturesPublished() throws Exception {
        // Role 2 gets the place form.
        PublishPlaceActivity place = Robolectric.buildActivity(PublishPlaceActivity.class, publishScreen(2)).setup().get();
        type(place, R.id.edit_name_view, "红富士苹果");
        type(place, R.id.advercontent, "产地直供");
        click(place, R.id.address_view);
        // Confirming the address dialog unchanged gives its first choice, 北京市北京市东城区.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", text(place, R.id.address_view));
        click(place, R.id.video_add_view);
        // select_type_2 opens the picture picker, which is answered with two files of 3 and 4
        // bytes.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_type_2).performClick();
        shadowOf(place).receiveResult(shadowOf(place).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(file("a.jpg", 3), file("b.jpg", 4)))));
        save(place);
        // The advert appears only after the uploads, so the test polls for it.
        Harness.await(() -> !backend.circle.adverts.isEmpty());

        JSONObject ad = backend.circle.adverts.get(0);
        // isimgvod 1 marks pictures; the sell test expects 2 for video.
        assertEquals(1, ad.getIntValue("isimgvod"));
        assertEquals("北京市北京市东城区", ad.getString("areaname"));
        String[] pictures = ad.getString("adverimglist").split(",");
        assertEquals(2, pictures.length);
        // Worked: a stored URL is Backend.url("") followed by the blob key. Cutting that prefix
        // from the second URL gives b.jpg's key, whose blob is 4 bytes.
        assertEquals(4, backend.blobs.get(pictures[1].substring(Backend.url("").length())).length);
        // Taking the VIP offer opens PublishSureActivity for this adid.
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        Intent sure = next();
        assertEquals(PublishSureActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals(ad.getString("adid"), sure.getStringExtra("adid"));

        row(publications(0), 0).findViewById(R.id.edit_layout).performClick();
        EditPublishPlaceActivity edit = Robolectric.buildActivity(EditPublishPlaceActivity.class, next()).setup().get();
        settle();
        type(edit, R.id.advercontent, "产地直供，量大从优");
        save(edit);
        Harness.await(() -> "产地直供，量大从优".equals(ad.getString("advercontent")));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Editing only the text leaves the picture list unchanged.
        assertEquals(String.join(",", pictures), ad.getString("adverimglist"));
    }

    /** A sell advert with a recorded video uploads it to the video cloud, is published and edited. */
    @Test
    public void sellAdvertWithVideoPublishedAndEdited() throws Exception {
        // Role 1 gets the sell form.
        PublishSellActivity sell = Robolectric.buildActivity(PublishSellActivity.class, publishScreen(1)).setup().get();
        type(sell, R.id.edit_name_view, "代卖蒜薹");
        recordVideo(sell);
        save(sell);
        settle();
        JSONObject ad = backend.circle.adverts.get(0);
        // isimgvod 2 marks video. Both the 6-byte video and its cover image are stored as blobs.
        assertEquals(2, ad.getIntValue("isimgvod"));
        assertEquals(6, backend.blobs.get(ad.getString("advervodlist").substring(Backend.url("").length())).length);
        assertTrue(backend.blobs.containsKey(ad.getString("advervodimg").substring(Backend.url("").length())));
        ShadowDialog.getLatestDialog().findViewById(R.id.clore_view).performClick();

        row(publications(0), 0).findViewById(R.id.edit_layout).performClick();
        EditPublishSellActivity edit = Robolectric.buildActivity(EditPublishSellActivity.class, next()).setup().get();
        assertEquals("代卖蒜薹", text(edit, R.id.edit_name_view));
        type(edit, R.id.edit_name_view, "代卖蒜薹 大量");
        click(edit, R.id.save_btn);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("代卖蒜薹 大量", ad.getString("goodname"));
        // Renaming keeps the video.
        assertEquals(2, ad.getIntValue("isimgvod"));
    }

    /** Buying VIP sends WeChat Pay's request for the stand-in's order; an unpaid answer leads back. */
    @Test
    public void vipPurchaseSendsPayRequestAndUnpaidAnswerLeadsBack() throws Exception {
        // An advert of me, so it shows in my own publications.
        JSONObject ad = ad(me, 1, "我的苹果", 10);
        row(publications(0), 0).findViewById(R.id.set_view).performClick();
        // The set action on an ordinary advert opens the WeChat Pay screen.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, next()).setup().get();
        Context wechat = wechat();
        // byee_2_view picks the 30-day plan, and the backend records an order with a prepay id.
        click(pay, R.id.byee_2_view);
        settle();
        JSONObject order = backend.circle.orders.get(0);
        assertEquals(ad.getString("adid"), order.getString("adid"));
        assertEquals(30, order.getIntValue("days"));
        Intent request = next();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The pay request sent to WeChat carries that order's prepay id.
        assertEquals(order.getString("prepayid"), request.getStringExtra("_wxapi_payreq_prepayid"));

        // The back button returns to my publications before any pay answer.
        click(pay, R.id.pay_back_view);
        assertEquals(MyPublishActivity.class.getName(), next().getComponent().getClassName());
        // A cancelled answer also leads to my publications with a failure toast, and the advert
        // stays non-VIP.
        payAnswer(wechat, PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(MyPublishActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ad.getIntValue("isvip"));
    }

    /** Auto-release times of a VIP advert are set, the advert is released at them and the log shows it. */
    @Test
    public void autoReleaseTimesSetAndLogged() throws Exception {
        // An hour-old advert of me, made VIP until seven days ahead (7 × 86400 = 604800 s).
        JSONObject ad = ad(me, 1, "我的苹果", 3600);
        ad.put("isvip", 1);
        ad.put("vip_end", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 86400));
        // Tab 1 is the VIP list, and its set action opens the release settings.
        row(publications(1), 0).findViewById(R.id.set_view).performClick();
        VipPublishSetActivity set = Robolectric.buildActivity(VipPublishSetActivity.class, next()).setup().get();
        settle();
        assertTrue(text(set, R.id.start_end_view).endsWith("每天发布时间"));
        click(set, R.id.save_btn);
        // Saving with no time set is refused.
        assertEquals("请至少设置一个自动发布时间", ShadowToast.getTextOfLatestToast());
        click(set, R.id.release_1_view);
        // Confirming the time picker fills the first slot, whose text is kept for the checks
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        String time = text(set, R.id.release_1_view);
        click(set, R.id.save_btn);
        settle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // Three slots are saved, with unset ones as "0": the chosen time, then "0" and "0".
        assertEquals("[\"" + time + "\",\"0\",\"0\"]", ad.getString("release_times"));

        row(publications(1), 0).findViewById(R.id.his_view).performClick();
        settle();
        RecyclerView log = ShadowDialog.getLatestDialog().findViewById(R.id.rv_view);
        // The log row is today's date, a space and that time.
        assertEquals(DateUtils.getNowDate2() + " " + time + "\n", Harness.screenText(row(log, 0)));
    }

    /** My publications lists my ordinary adverts and my VIP adverts in their tabs, and deletes. */
    @Test
    public void myPublicationsListBothTabsAndDelete() throws Exception {
        // plain is ordinary and vip is VIP for a day. seller's advert must show in neither of my
        // tabs.
        JSONObject plain = ad(me, 1, "我的苹果", 20);
        JSONObject vip = ad(me, 2, "代卖香蕉", 10);
        vip.put("isvip", 1);
        vip.put("vip_end", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        ad(seller, 1, "别人的白菜", 5);
        RecyclerView vipList = publications(1);
        assertEquals(1, vipList.getAdapter().getItemCount());
        // The VIP row shows its end time as DateUtils.getStrTime5 formats it.
        assertTrue(Harness.screenText(row(vipList, 0)).contains("自动发布到期时间：" + DateUtils.getStrTime5(vip.getString("vip_end"))));

        RecyclerView list = publications(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Harness.screenText(row(list, 0)).contains("我的苹果"));
        // Deleting needs the confirm dialog. Afterwards the backend no longer holds plain, and the
        // list shows its empty text.
        row(list, 0).findViewById(R.id.delect_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!backend.circle.adverts.contains(plain));
        assertTrue(Harness.screenText(list).contains("暂无"));
    }

    /** The forms refuse adverts without text, place, or pictures and video. */
    @Test
    public void formsRefuseIncompleteAdverts() throws Exception {
        // Forms built without publishScreen's intent still validate on save.
        PublishOwnerActivity owner = Robolectric.buildActivity(PublishOwnerActivity.class).setup().get();
        // saveAndExpect reads the latest toast straight after the click, with no settle.
        saveAndExpect(owner, "请输入内容");

        PublishPlaceActivity place = Robolectric.buildActivity(PublishPlaceActivity.class).setup().get();
        saveAndExpect(place, "请输入供应货品");
        type(place, R.id.edit_name_view, "红富士苹果");
        // Each refusal names the next missing field: goods, then address, then media.
        saveAndExpect(place, "请选择产地地址");
        click(place, R.id.address_view);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        saveAndExpect(place, "请上传图片或视频");

        PublishSellActivity sell = Robolectric.buildActivity(PublishSellActivity.class).setup().get();
        saveAndExpect(sell, "请输入承接货源");
        type(sell, R.id.edit_name_view, "代卖蒜薹");
        saveAndExpect(sell, "请上传图片或视频");
        click(sell, R.id.video_add_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_type_1).performClick();
        // No media row exists here, unlike in recordVideo, so the record screen finds no video.
        Robolectric.buildActivity(TCVideoRecordActivity.class, next()).setup();
        assertEquals("没有可用的视频", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the backend.
        assertTrue(backend.circle.adverts.isEmpty());

        // Editing an advert without media: picking only missing pictures still leaves none.
        JSONObject apples = ad(me, 1, "产地直供", 10);
        // goodname and areaname are filled in so that only the missing media stops the edit.
        apples.put("goodname", "红富士苹果");
        apples.put("areaname", "北京市北京市东城区");
        row(publications(0), 0).findViewById(R.id.edit_layout).performClick();
        EditPublishPlaceActivity edit = Robolectric.buildActivity(EditPublishPlaceActivity.class, next()).setup().get();
        click(edit, R.id.video_add_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_type_2).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList("/no/such.jpg"))));
        save(edit);
        settle();
        // A picked path with no file behind it leaves the advert without media, so the save is
        // refused.
        assertEquals("请上传图片或视频", ShadowToast.getTextOfLatestToast());
    }

    /** A paid answer opens the auto-release settings, but the stand-in was never told of a payment. */
    @Test
    public void paidAnswerOpensSettingsButAdvertStaysUnpaid() throws Exception {
        // Published without going through my publications.
        PublishOwnerActivity owner = Robolectric.buildActivity(PublishOwnerActivity.class).setup().get();
        type(owner, R.id.edit_view, "收购土豆");
        save(owner);
        settle();
        // Taking the VIP offer opens the WeChat Pay screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, next()).setup();
        // The success answer goes only to the app, straight from WeChat's context.
        payAnswer(wechat(), PayResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // A paid answer leads on to the release settings.
        VipPublishSetActivity set = Robolectric.buildActivity(VipPublishSetActivity.class, next()).setup().get();
        settle();
        click(set, R.id.release_1_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        click(set, R.id.save_btn);
        settle();
        // The backend still treats the advert as non-VIP, so saving times is refused and isvip
        // stays "0".
        assertEquals("请先开通VIP自动发布", ShadowToast.getTextOfLatestToast());
        assertEquals("0", backend.circle.adverts.get(0).getString("isvip"));
    }

    /** My publications come ten a page; scrolling to the end loads the rest. */
    @Test
    public void myPublicationsPageByTen() throws Exception {
        // Twelve adverts aged 100–111 s: the first, aged 100 s, is the newest and the last is the
        // oldest.
        for (int i = 0; i < 12; i++) {
            ad(me, 1, "苹果 第" + i + "批", 100 + i);
        }
        RecyclerView list = publications(0);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 11 is the oldest advert, 苹果 第11批.
        assertTrue(Harness.screenText(row(list, 11)).contains("苹果 第11批"));
    }

    /** Clicks a publish form's save button as a first click (after the double-click guard's window). */
    private static void save(android.app.Activity form) throws Exception {
        // Resets ButtonUtils' static last-click time so the guard treats this click as a first
        // click. Without it, a second save within the guard's window would be ignored.
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        click(form, R.id.save_btn);
    }

    private static void saveAndExpect(android.app.Activity form, String message) throws Exception {
        save(form);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** WeChat answers a payment to WXPayEntryActivity, as the WeChat app would. */
    private static void payAnswer(Context wechat, int errCode) {
        // Packs a PayResp with the given error code into a bundle addressed to the app's
        // WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        // Sending starts that activity. The started intent is popped, given the "wx_token_key"
        // extra and built, so the screen handles the answer.
        MMessageActV2.send(wechat, args);
        Robolectric.buildActivity(WXPayEntryActivity.class, next().putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup();
    }

    /** Records a video through the recording and editing screens, and waits until it is uploaded. */
    private void recordVideo(android.app.Activity form) throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "v.mp4");
        // Inserts a MediaStore video row and reads back the file path the provider gave it.
        Cursor stored = media.query(media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        stored.moveToFirst();
        String video = stored.getString(0);
        stored.close();
        new File(video).getParentFile().mkdirs();
        // Writes 6 zero bytes at that path, the size of the blob the sell test later finds.
        Files.write(new File(video).toPath(), new byte[6]);
        // Registers a 15000 ms duration and an 8×8 frame so the metadata retriever shadow answers
        // for this file.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(form, R.id.video_add_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_type_1).performClick();
        // The record screen is built from the intent that the picker choice started, and the
        // editor from the intent the record screen started.
        Robolectric.buildActivity(TCVideoRecordActivity.class, next()).setup();
        Robolectric.buildActivity(TCVideoEditerActivity.class, next()).setup();
        settle();
        // Polls until the form enables its save button.
        Harness.await(() -> form.findViewById(R.id.save_btn).isEnabled());
    }

    /** The publish screen that "my publications" opens for a user of the given role. */
    private Intent publishScreen(int comrole) throws Exception {
        // The stored role picks the form: 3 owner, 2 place, 1 sell, as the tests use it.
        AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).setInt("comrole", comrole);
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        settle();
        // The add button is pressed from the VIP tab, and the started intent is returned unbuilt.
        Harness.clickText(mine, "VIP发布");
        click(mine, R.id.add_ad_view);
        return next();
    }

    /** The list of one tab of "my publications". */
    private RecyclerView publications(int tab) throws Exception {
        // A new MyPublishActivity on each call, so the list reflects the backend's current
        // adverts.
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        settle();
        Harness.clickText(mine, tab == 0 ? "普通发布" : "VIP发布");
        settle();
        ViewPager pager = mine.findViewById(R.id.view_pager);
        // Takes the tab's fragment from the adapter, then its rv_view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_view);
    }

    private static String file(String name, int size) throws Exception {
        // Writes a zero-filled file of size bytes in the cache and returns its path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file.getPath();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        // Pops the next activity started from the application. Each call consumes one intent, so
        // the order of calls matters.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
