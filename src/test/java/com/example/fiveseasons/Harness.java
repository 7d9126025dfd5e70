package com.example.fiveseasons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.wxapi.WXEntryActivity;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the backend stand-in, a clean preference singleton, waiting for HTTP answers, and
 * the text a screen shows.
 */
public class Harness {

    /**
     * Starts the backend stand-in (once) with empty state, forgets the stored login and grants the
     * runtime permissions as the device's user would.
     */
    public static Backend start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Field instance = AppSharedPreferences.class.getDeclaredField("appSharedPreferences");
        instance.setAccessible(true);
        instance.set(null, null);
        return Backend.reset();
    }

    /** A user of the backend stand-in, logged in on this device (token and id stored). */
    public static JSONObject loggedIn(String phone) {
        Backend backend = Backend.get();
        JSONObject user = new JSONObject();
        user.put("id", String.valueOf(backend.accounts.users.size() + 1));
        user.put("usermobli", phone);
        user.put("password", "secret1");
        user.put("comrole", 1);
        user.put("token", "token-" + phone);
        backend.accounts.users.add(user);
        backend.sessions.put(user.getString("token"), user.getIntValue("id"));
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.set("id", user.getString("id"));
        prefs.set("token", user.getString("token"));
        prefs.set("usermobli", phone);
        return user;
    }

    /**
     * Delivers a WeChat sign-in answer to the app's entry activity, as the WeChat app installed on
     * the device would.
     */
    public static void wechatAnswers(String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mm";
        installed.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(installed);
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(wechat, args);
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** Clicks a view of the activity by id. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Types into a text field of the activity. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The class name of the next activity the app started, or null. */
    public static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Scrolls list to its end while path answers HTTP 500, then puts path back, scrolls up a little
     * and to the end again, so the failed page is asked for once more.
     */
    public static void loadMoreAfterOneFailure(RecyclerView list, String path) throws InterruptedException {
        Backend backend = Backend.get();
        Backend.Route route = backend.routes.get(path);
        backend.routes.put(path, c -> { throw new RuntimeException("down"); });
        list.scrollBy(0, 100000);
        settle();
        backend.routes.put(path, route);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        settle();
    }

    /** As loadMoreAfterOneFailure, after a first load-more that path answers with an error code. */
    public static void loadMoreAfterErrorAndFailure(RecyclerView list, String path) throws InterruptedException {
        Backend backend = Backend.get();
        Backend.Route route = backend.routes.put(path, c -> { throw new Backend.Fail(1, "x"); });
        list.scrollBy(0, 100000);
        settle();
        backend.routes.put(path, route);
        loadMoreAfterOneFailure(list, path);
    }

    /** Runs the main looper until every HTTP call has been answered and its callback has run. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    /** Waits (running the main looper) until work on other threads makes the condition true. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        settle();
    }

    /** Clicks the view showing exactly this text (or its clickable parent) in the activity. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing exactly this text (or its clickable parent) below root. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a screen with the intent the app started, and waits for its first answers. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity this one started. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** What the activity shows now. */
    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** What the view shows now. */
    public static String text(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        return screenText(view);
    }

    /** The row at this position, laid out on a phone-sized screen. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible texts of a view tree, one per line. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
