/*
 * Robolectric tests of the account flows: SMS login, password login behind the agreement,
 * registration, password reset, WeChat login with phone binding, profile completion, logout and an
 * expired token. setUp starts the backend through Harness before each test. Each test drives the
 * screens with Harness's type, click and settle, then reads the backend's records, the stored
 * token and the next started screen. JSONObjects from the backend are its live records, so
 * assertions made after an action see what the app's requests changed.
 */
package com.example.fiveseasons;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.WebViewActivity;
import com.example.fiveseasons.activity.login.BoundMobliActivity;
import com.example.fiveseasons.activity.login.ForgetPassActivity;
import com.example.fiveseasons.activity.login.LoginNewActivity;
import com.example.fiveseasons.activity.nongpi.PersonalDataActivity;
import com.example.fiveseasons.activity.user.NyqPerfectInfoActivity;
import com.example.fiveseasons.activity.user.SetActivity;
import com.example.fiveseasons.utils.AppSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

import static com.example.fiveseasons.Harness.click;
import static com.example.fiveseasons.Harness.next;
import static com.example.fiveseasons.Harness.settle;
import static com.example.fiveseasons.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Fresh for each test from Harness.start. It holds the accounts, the sent SMS codes keyed by
     * phone, the uploaded blobs and the replaceable routes that the tests read.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
    }

    /**
     * The app's stored session values. getToken is compared with the backend user's token to prove
     * a login.
     */
    private AppSharedPreferences prefs() {
        return AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A new phone gets a code, logs in with it and an invite code, and MainActivity opens. */
    @Test
    public void smsLoginCreatesUserAndOpensMain() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_phone_view, "13800000001");
        click(login, R.id.get_code_btn);
        settle();
        // The code is read from the backend's own record of sent codes, keyed by phone.
        String code = backend.accounts.codes.get("13800000001");
        type(login, R.id.phone_code_edt, code);
        type(login, R.id.invitcode_view, "INV9");
        click(login, R.id.login_btn);
        settle();

        // The new user's record must carry the invite code typed at login.
        JSONObject user = backend.accounts.find("usermobli", "13800000001");
        assertEquals("INV9", user.getString("invitcode"));
        assertEquals(user.getString("token"), prefs().getToken());
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(login.isFinishing());
    }

    /** SMS login error paths: an empty phone sends nothing; a wrong code is refused. */
    @Test
    public void smsLoginChecksPhoneAndCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicked before any phone is typed. The toast is read at once, with no settle.
        click(login, R.id.get_code_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_phone_view, "13800000002");
        click(login, R.id.get_code_btn);
        settle();
        // Prefixing "0000" makes the code certainly wrong: a sent 1234 would become 00001234.
        type(login, R.id.phone_code_edt, "0000" + backend.accounts.codes.get("13800000002"));
        click(login, R.id.login_btn);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code must neither create the user nor store a token.
        assertNull(backend.accounts.find("usermobli", "13800000002"));
        assertNull(prefs().getToken());
    }

    /**
     * Selects a page of LoginNewActivity's pager and returns its fragment; the tests use index 0
     * as the password login page and index 1 as registration. The main looper is idled so the
     * page's fragment is attached before it is fetched. The fragment list is taken to be in page
     * order.
     */
    private Fragment page(LoginNewActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        settle0();
        return activity.getSupportFragmentManager().getFragments().get(index);
    }

    private static void settle0() {
        // Runs the tasks queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Password login needs the agreement (shown in WebViewActivity), then opens MainActivity. */
    @Test
    public void passwordLoginNeedsAgreementThenOpensMain() throws Exception {
        // Creates the account that the test logs in to with "secret1", then empties the stored
        // token so the screen opens logged out.
        Harness.loggedIn("13800000003");
        prefs().set("token", "");
        LoginNewActivity screen = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        View login = page(screen, 0).getView();
        ((TextView) login.findViewById(R.id.user_name_view)).setText("13800000003");
        ((TextView) login.findViewById(R.id.pass_word_view)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        // The agreement is not yet ticked, so the first attempt stops at once with this toast.
        assertEquals("请同意软件许可及服务协议", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.xy_view).performClick();
        // The terms link's intent is built into a real WebViewActivity to check which page its
        // WebView loads.
        Intent terms = shadowOf(screen).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals("http://terms.example/xieyi.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Ticks the agreement once; it stays ticked for both attempts below.
        login.findViewById(R.id.xy_btn).performClick();
        ((TextView) login.findViewById(R.id.pass_word_view)).setText("wrong");
        login.findViewById(R.id.login_btn).performClick();
        settle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.pass_word_view)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        settle();
        assertEquals(backend.accounts.find("usermobli", "13800000003").getString("token"), prefs().getToken());
        assertEquals(MainActivity.class.getName(), next());
    }

    /** Registering stores the password and logs the new user in. */
    @Test
    public void registerStoresPasswordAndLogsIn() throws Exception {
        LoginNewActivity screen = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // Page 1 is registration. Its code field is phone_pass_edt, and the agreement is ticked
        // before submitting.
        View logon = page(screen, 1).getView();
        ((TextView) logon.findViewById(R.id.phone_edt)).setText("13800000004");
        logon.findViewById(R.id.get_code_btn).performClick();
        settle();
        ((TextView) logon.findViewById(R.id.phone_pass_edt)).setText(backend.accounts.codes.get("13800000004"));
        ((TextView) logon.findViewById(R.id.password_edt)).setText("abc123456");
        logon.findViewById(R.id.xy_btn).performClick();
        logon.findViewById(R.id.logon_btn).performClick();
        settle();

        // The backend keeps the password exactly as typed.
        assertEquals("abc123456", backend.accounts.find("usermobli", "13800000004").getString("password"));
        assertEquals(backend.accounts.find("usermobli", "13800000004").getString("token"), prefs().getToken());
        assertEquals(MainActivity.class.getName(), next());
    }

    /** A reset password replaces the old one for the next login. */
    @Test
    public void resetPasswordThenLoginWithNewOne() throws Exception {
        Harness.loggedIn("13800000005");
        LoginNewActivity screen = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The login page is kept so that, after the reset on ForgetPassActivity, its fields can be
        // reused for the next login.
        View login = page(screen, 0).getView();
        login.findViewById(R.id.loss_pass_view).performClick();
        // Built from the intent that the forgot-password link started.
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        type(forget, R.id.phone_edt, "13800000005");
        click(forget, R.id.get_code_btn);
        settle();
        type(forget, R.id.phone_pass_edt, backend.accounts.codes.get("13800000005"));
        type(forget, R.id.password_edt, "newpass99");
        click(forget, R.id.logon_btn);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.user_name_view)).setText("13800000005");
        ((TextView) login.findViewById(R.id.pass_word_view)).setText("newpass99");
        // This screen's agreement has not been ticked yet, so it is ticked before logging in.
        login.findViewById(R.id.xy_btn).performClick();
        login.findViewById(R.id.login_btn).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), next());
    }

    /** The WeChat answer logs a new WeChat user in, who then binds a phone. */
    @Test
    public void wechatAnswerLogsInAndBindsPhone() throws Exception {
        LoginNewActivity screen = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        View login = page(screen, 0).getView();
        // The agreement must be ticked before the WeChat button is pressed.
        login.findViewById(R.id.xy_btn).performClick();
        login.findViewById(R.id.wx_login_view).performClick();
        // Delivers the WeChat answer with code "c0de". The backend's user for it has unionid
        // "union-c0de", as the lookup below shows.
        Harness.wechatAnswers("c0de");
        settle();

        Intent bound = shadowOf(screen).getNextStartedActivity();
        assertEquals(BoundMobliActivity.class.getName(), bound.getComponent().getClassName());
        JSONObject user = backend.accounts.find("unionid", "union-c0de");
        // The binding screen is told which backend user to attach the phone to.
        assertEquals(user.getString("id"), bound.getStringExtra("userId"));

        BoundMobliActivity bind = Robolectric.buildActivity(BoundMobliActivity.class, bound).setup().get();
        type(bind, R.id.phone_edt, "13800000006");
        click(bind, R.id.get_code_btn);
        settle();
        type(bind, R.id.phone_pass_edt, backend.accounts.codes.get("13800000006"));
        click(bind, R.id.logon_btn);
        settle();
        // user was fetched before binding, so its new usermobli shows that the bind request
        // updated that same record.
        assertEquals("13800000006", user.getString("usermobli"));
        assertEquals(user.getString("token"), prefs().getToken());
        assertEquals(MainActivity.class.getName(), next());
    }

    /** Picks a small picture file as the avatar of the profile screen, which uploads it. */
    private static void pickAvatar(NyqPerfectInfoActivity info) throws Exception {
        // A 4-byte file in the app cache serves as the picked picture.
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3, 4});
        click(info, R.id.head_view_layout);
        // Answers the picker that the screen started with RESULT_OK and the file's path as a
        // one-item list under "selectItems".
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(avatar.getPath()))));
    }

    /** The profile is completed with an uploaded avatar, role, province and market; a trader turning supplier drops the market. */
    @Test
    public void profileSavedWithUploadedAvatarProvinceAndMarket() throws Exception {
        JSONObject user = Harness.loggedIn("13800000007");
        NyqPerfectInfoActivity info = Robolectric.buildActivity(NyqPerfectInfoActivity.class).setup().get();
        // Lets the profile load before the form is filled.
        settle();

        pickAvatar(info);
        // The upload finishes later, so the test polls until a blob under the image prefix exists.
        Harness.await(() -> backend.blobs.keySet().stream().anyMatch(k -> k.startsWith("/oss.aliyuncs/image/")));
        assertTrue(backend.blobs.keySet().stream().anyMatch(k -> k.startsWith("/oss.aliyuncs/image/")));

        type(info, R.id.comname_view, "绿源果蔬");
        type(info, R.id.comtel_view, "13800000007");
        // This choice is stored by the backend as markettype1 1.
        click(info, R.id.greens_layout);
        click(info, R.id.comrole_select_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_type_2).performClick();
        click(info, R.id.comprov_view);
        // Choosing 山东 and confirming stores comprov 1. The market 寿光农产品物流园 then stores commarke
        // 11, as asserted below.
        Harness.clickText(info, "山东");
        click(info, R.id.confirm);
        settle();
        click(info, R.id.market_view);
        Harness.clickText(info, "寿光农产品物流园");
        click(info, R.id.confirm);
        click(info, R.id.save_btn);
        settle();

        assertEquals("绿源果蔬", user.getString("comname"));
        assertEquals(2, user.getIntValue("comrole"));
        assertEquals(1, user.getIntValue("markettype1"));
        assertEquals(1, user.getIntValue("comprov"));
        assertEquals(11, user.getIntValue("commarke"));
        // The saved avatar URL points at the uploaded blob under Backend.url's image prefix.
        assertTrue(user.getString("wxheadimgurl").startsWith(Backend.url("/oss.aliyuncs/image/")));
        assertTrue(info.isFinishing());

        // Role 1 is set directly on the backend record, so the reopened screen loads a role-1
        // profile. Switching it to role 2 and saving must set the market to 0.
        user.put("comrole", 1);
        info = Robolectric.buildActivity(NyqPerfectInfoActivity.class).setup().get();
        settle();
        click(info, R.id.comrole_select_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_type_2).performClick();
        click(info, R.id.save_btn);
        settle();
        assertEquals(2, user.getIntValue("comrole"));
        assertEquals(0, user.getIntValue("commarke"));
    }

    /** Profile error paths: saving without an avatar, or (when the profile did not load) without a region, is refused before any request. */
    @Test
    public void profileNeedsAvatar() throws Exception {
        JSONObject user = Harness.loggedIn("13800000008");
        NyqPerfectInfoActivity info = Robolectric.buildActivity(NyqPerfectInfoActivity.class).setup().get();
        settle();
        click(info, R.id.save_btn);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        // From here getUserInfo fails with Backend.Fail, so the reopened screen starts without a
        // loaded profile or region.
        backend.routes.put("/chatapi/user/getUserInfo", c -> { throw new Backend.Fail(1, "x"); });
        info = Robolectric.buildActivity(NyqPerfectInfoActivity.class).setup().get();
        settle();
        pickAvatar(info);
        // Waits for the upload's success toast so that the save below is not refused for a missing
        // avatar.
        Harness.await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        type(info, R.id.comname_view, "绿源果蔬");
        type(info, R.id.comtel_view, "13800000008");
        click(info, R.id.save_btn);
        settle();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // comname stays unset, which shows that no save reached the backend.
        assertNull(user.get("comname"));
    }

    /** Logging out clears the session and opens login; an expired token does the same. */
    @Test
    public void logoutAndExpiredTokenOpenLogin() throws Exception {
        Harness.loggedIn("13800000009");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.login_out_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.fix_btn).performClick();
        // Confirming the dialog empties the token and opens LoginNewActivity.
        assertEquals("", prefs().getToken());
        assertEquals(LoginNewActivity.class.getName(), next());

        // Expired-token case: the ActivityManager shadow reports PersonalDataActivity as the top
        // task before that screen opens, and its request must end in the expiry toast and the
        // login screen.
        prefs().set("token", "expired");
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, PersonalDataActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Robolectric.buildActivity(PersonalDataActivity.class).setup();
        settle();
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginNewActivity.class.getName(), next());
    }
}
