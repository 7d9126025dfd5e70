/*
 * Builds the buyer shell: init lays out a five-page pager fed by FragmentAdapter, links it both
 * ways with the bottom navigation, and starts location updates whose successful fixes land in the
 * static mTencentLocation. A tab tap moves the pager by index, and any page change, whether from a
 * tap or from code through the static mVp, checks the matching menu item, so menu order and
 * fragment order must agree. Fragments talk back through static callback fields filled by the
 * static setters; the reselect listener and onActivityResult call them only when non-null.
 */
package com.example.fiveseasons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentFieldOther;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentHomeOther;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentNyq;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentPublish;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentUser;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.view.NoScrollViewPager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The buyer's main screen: a bottom tab bar over a five-page pager (home, field, publish, farm
 * circle, mine). Tab fragments, the pager and the last location are static so that other screens
 * can reach them.
 */
public class MainActivity extends AppActivity {

    /**
     * Static so other screens can switch pages with mVp.setCurrentItem; it holds the pager of the
     * most recently created MainActivity.
     */
    public static NoScrollViewPager mVp;
    /**
     * Null until the first update with error 0 arrives; a failed update leaves the previous fix in
     * place.
     */
    public static TencentLocation mTencentLocation;
    /**
     * The order-notification socket, closed on logout; nothing here opens one, so it stays null.
     */
    public static SocketService jWebSClientService;
    private BottomNavigationView navView;
    private List<Fragment> fragments;
    /**
     * Five empty titles, one per fragment, handed to FragmentAdapter with the fragment list.
     */
    private String[] titles = {"", "", "", "", ""};

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views come first, so the pager and tabs exist even when the ordering shell is started;
        // this activity does not finish itself here.
        initView();
        // A stall with the ordering system (isordersys 1, stored at login) works in its own shell.
        if (AppSharedPreferences.getInstance(this).getInt("isordersys") == 1) {
            goActivity(PiMainActivity.class);
        }
        TencentLocationManager.getInstance(this).requestLocationUpdates(TencentLocationRequest.create(),
                new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation location, int error, String reason) {
                        if (error == 0) {
                            mTencentLocation = location;
                        }
                    }
                });
    }

    private void initView() {
        mVp = findView(R.id.view_pager);
        navView = findView(R.id.nav_view);
        fragments = new ArrayList<>();
        fragments.add(new FragmentHomeOther());
        fragments.add(new FragmentFieldOther());
        fragments.add(new FragmentPublish());
        fragments.add(new FragmentNyq());
        fragments.add(new FragmentUser());
        // Titles and fragments are paired by index, so both lists need five entries in the same
        // order as the menu items.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragments);
        mVp.setAdapter(adapter);

        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Menu items 1 to 5 map to pages 0 to 4; returning true lets the tapped item show
                // as selected, even for an id not listed here.
                switch (item.getItemId()) {
                    case R.id.item_bottom_1:
                        mVp.setCurrentItem(0);
                        break;
                    case R.id.item_bottom_2:
                        mVp.setCurrentItem(1);
                        break;
                    case R.id.item_bottom_3:
                        mVp.setCurrentItem(2);
                        break;
                    case R.id.item_bottom_4:
                        mVp.setCurrentItem(3);
                        break;
                    case R.id.item_bottom_5:
                        mVp.setCurrentItem(4);
                        break;
                }
                return true;
            }
        });
        // Tapping the current home or field tab again clears its search keyword.
        navView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
                if (item.getItemId() == R.id.item_bottom_1 && cleankeyInterface1 != null) {
                    // Runs only for a tap on the tab already shown; a first tap goes to the
                    // selected listener instead.
                    cleankeyInterface1.cleanKey();
                } else if (item.getItemId() == R.id.item_bottom_2 && cleankeyInterface2 != null) {
                    cleankeyInterface2.cleanKey();
                }
            }
        });
        // Pages moved by code (publishing, "publish" buttons) check their tab too.
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Menu items are looked up by position, so page 3 checks the fourth item; a page
                // with no menu item at that index would throw.
                navView.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    /** Pictures picked for the publish tab (request 8) go to the tab's registered callback. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 with data is forwarded: the "selectItems" string list goes to the
        // publish tab's callback, and a cancelled pick with null data is dropped.
        if (requestCode == 8 && data != null && imagesBackInterface != null) {
            imagesBackInterface.imagesBack(data.getStringArrayListExtra("selectItems"));
        }
    }

    public interface SocketService {
        void closeConnect();
    }

    public interface CleankeyInterface {
        void cleanKey();
    }

    public interface ImagesBackInterface {
        void imagesBack(List<String> imagePathlist);
    }

    public interface OrderTotalInterface {
        void orderTotal();
    }

    /**
     * Static callbacks hold whichever listener registered last.
     */
    public static CleankeyInterface cleankeyInterface1;
    public static CleankeyInterface cleankeyInterface2;
    public static ImagesBackInterface imagesBackInterface;
    public static OrderTotalInterface orderTotalInterface;

    /**
     * Each setter replaces the previous listener; passing null turns that callback off, since the
     * reselect handler and onActivityResult skip a null listener.
     */
    public static void setCleankeyInterface1(CleankeyInterface cleankey) {
        cleankeyInterface1 = cleankey;
    }

    public static void setCleankeyInterface2(CleankeyInterface cleankey) {
        cleankeyInterface2 = cleankey;
    }

    public static void setImagesBackInterface(ImagesBackInterface imagesBack) {
        imagesBackInterface = imagesBack;
    }

    public static void setOrderTotalInterface(OrderTotalInterface orderTotal) {
        orderTotalInterface = orderTotal;
    }
}
