package com.example.fiveseasons;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.activity.user.UserThreeActivity;
import com.example.fiveseasons.activity.user.UserTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.example.fiveseasons.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Harness.start();
    }

    private JSONObject user(String name, int role) {
        JSONObject u = new JSONObject();
        u.put("id", String.valueOf(backend.accounts.users.size() + 1));
        u.put("comname", name);
        u.put("comrole", role);
        u.put("comindustry", 1);
        backend.accounts.users.add(u);
        return u;
    }

    private JSONObject ad(JSONObject user, String text) {
        JSONObject ad = new JSONObject();
        ad.put("advercontent", text);
        return backend.market.add(user, ad);
    }

    private static String rows(RecyclerView rv) {
        return JSON.toJSONString(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
    }

    /** D4: the liked offers and purchase ads list page by page; a video opens the player, a row the publisher. */
    @Test
    public void likedAdsPageAndOpenVideos() throws Exception {
        JSONObject me = Harness.loggedIn("13800000200");
        JSONObject seller = user("寿光老王", 1), buyer = user("产地老张", 2);
        for (int i = 1; i <= 7; i++) {
            backend.market.likes.add(me.getString("id") + ":" + ad(seller, "代卖" + i).getString("adid"));
        }
        ad(seller, "没点赞");
        JSONObject video = ad(buyer, "收购视频");
        video.put("advervodlist", Backend.url("/v/1.mp4"));
        backend.market.likes.add(me.getString("id") + ":" + video.getString("adid"));

        UserTwoActivity two = Robolectric.buildActivity(UserTwoActivity.class).setup().get();
        settle();
        RecyclerView rv = two.findViewById(R.id.rv_view);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertTrue(rows(rv).startsWith("[{\"advercontent\":\"代卖7\""));
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(7, rv.getAdapter().getItemCount());
        assertFalse(rows(rv).contains("没点赞") || rows(rv).contains("收购视频"));
        rv.scrollToPosition(0);
        settle();
        rv.getChildAt(0).performClick();
        Intent publisher = shadowOf(two).getNextStartedActivity();
        assertEquals(LellshowActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals(seller.getString("id"), publisher.getStringExtra("aduserid"));

        UserThreeActivity three = Robolectric.buildActivity(UserThreeActivity.class).setup().get();
        settle();
        RecyclerView rv3 = three.findViewById(R.id.rv_view);
        assertEquals(1, rv3.getAdapter().getItemCount());
        rv3.getChildAt(0).findViewById(R.id.video_layout).performClick();
        Intent play = shadowOf(three).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.url("/v/1.mp4"), play.getStringExtra("videoUrl"));
    }
}
