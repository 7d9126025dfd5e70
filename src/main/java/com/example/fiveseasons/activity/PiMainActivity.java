/*
 * Hosts five pages in a NoScrollViewPager driven by a BottomNavigationView, with a title bar whose
 * text follows the selected page. Navigation items set mTabIndex and the pager page, and the
 * pager's page-change listener keeps the checked menu item in step. Every onResume reloads the
 * user info, which feeds the home-page title and the saved stall_name and stall_num. It also
 * reloads the count of new orders shown on orderTotalView. Activity results are passed on to
 * listeners that other code registers through two static setters.
 */
package com.example.fiveseasons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.bill.MainBillNewActivity;
import com.example.fiveseasons.activity.nongpi.SharePosterActivity;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.NewOrderNumInfo;
import com.example.fiveseasons.entity.UserMsgInfo;
import com.example.fiveseasons.fragment.tab_pi_home_fragment.FragmentBill;
import com.example.fiveseasons.fragment.tab_pi_home_fragment.FragmentPiHome;
import com.example.fiveseasons.fragment.tab_pi_home_fragment.FragmentPiOrder;
import com.example.fiveseasons.fragment.tab_pi_home_fragment.FragmentPiStatistics;
import com.example.fiveseasons.fragment.tab_pi_home_fragment.FragmentPiUser;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PiMainActivity extends AppActivity {
    BottomNavigationView navView;
    private TextView mTitleView;
    private MenuItem menuItem;
    NoScrollViewPager mVp;
    private List<Fragment> fragments;
    private String[] titles = {"", "", ""};
    private ImageView mLeftMenuBtn, mShareBtn;
    /**
     * Index of the page last chosen from navigation or the back button. 0 is the home page, where
     * the title shows the stall name and the back button closes the activity.
     */
    private int mTabIndex = 0;
    /**
     * One-shot timer created on the first initTimer call and restarted on later calls; it is
     * cancelled in onDestroy.
     */
    private CountDownTimer tiemr;
    /**
     * Set false by initTimer and set back to true when its timer finishes.
     */
    private boolean canChange = true;
    private TextView mLeftUserName, mLeftUserPhone;
    private ImageView mLeftUserHead;
    /**
     * Static, so it keeps pointing at the view of the most recently initialized instance;
     * orderTotal writes to it.
     */
    public static TextView orderTotalView;
    private MenuItem mPreMenuItem;
    private UserMsgInfo mUserMsgInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_pi_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from another screen refreshes the title
        // and the order badge.
        getUserMsg();
        orderTotal();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_menu_btn:
                    // On the home page the left button closes the activity; on any other page it
                    // returns to the home page and its stall title.
                    if (mTabIndex == 0) {
                        finish();
                    } else {
                        mTabIndex = 0;
                        mVp.setCurrentItem(0);
                        showStallTitle();
                    }
                    break;
                case R.id.share_btn:
                    goActivity(SharePosterActivity.class);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from running after the activity is destroyed.
        if (tiemr != null) {
            tiemr.cancel();
        }
    }

    private void initView() {
        mVp = (NoScrollViewPager) findView(R.id.view_pager);
        navView = (BottomNavigationView) findView(R.id.nav_view);
        mLeftMenuBtn = (ImageView) findView(R.id.left_menu_btn);
        mTitleView = (TextView) findViewById(R.id.title_view);
        mShareBtn = (ImageView) findView(R.id.share_btn);
        orderTotalView = (TextView) findViewById(R.id.order_total_view);
        mLeftMenuBtn.setOnClickListener(onClickListener);
        mShareBtn.setOnClickListener(onClickListener);

        fragments = new ArrayList<>();
        navView.inflateMenu(R.menu.pi_menu_bottom_navigation_view);
        // The order of these adds fixes page indexes 0 to 4, which the navigation cases and
        // onPageSelected rely on.
        fragments.add(new FragmentPiHome());
        fragments.add(new FragmentPiOrder());
        fragments.add(new FragmentPiStatistics());
        fragments.add(new FragmentBill());
        fragments.add(new FragmentPiUser());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragments);
        mVp.setAdapter(adapter);

        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_bottom_1:
                        mTabIndex = 0;
                        mVp.setCurrentItem(0);
                        // The stall name is shown once getUserMsg has set mUserMsgInfo.
                        showStallTitle();
                        break;
                    case R.id.item_bottom_2:
                        mTabIndex = 1;
                        mVp.setCurrentItem(1);
                        mTitleView.setText("今日订单");
                        break;
                    case R.id.item_bottom_3:
                        mTabIndex = 2;
                        mVp.setCurrentItem(2);
                        mTitleView.setText("菜品统计");
                        break;
                    case R.id.item_bottom_4:
                        // The fourth item opens a separate activity instead of switching pages, so
                        // mTabIndex, the page and the title stay as they were.
                        goActivity(MainBillNewActivity.class);
                        break;
                    case R.id.item_bottom_5:
                        mTabIndex = 4;
                        mVp.setCurrentItem(4);
                        mTitleView.setText("管理");
                        break;
                }

                // Returning false keeps BottomNavigationView from marking the item selected
                // itself; onPageSelected sets the checked state when the page changes.
                return false;
            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the previous item, or item 0 before any page change has stored one. The
                // page position doubles as the menu item index, e.g. page 2 checks the third item.
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    navView.getMenu().getItem(0).setChecked(false);
                }
                menuItem = navView.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void showStallTitle() {
        // Does nothing until getUserMsg has parsed a successful response, so an early tap on the
        // home item leaves the title unchanged.
        if (mUserMsgInfo != null) {
            mTitleView.setText(mUserMsgInfo.getResult().getStall_name());
        }
    }

    private void initTimer() {
        canChange = false;
        if (tiemr == null) {
            // Duration and tick interval are both 600 ms; onTick does nothing, and onFinish
            // restores canChange when the time runs out.
            tiemr = new CountDownTimer(600, 600) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    canChange = true;
                }
            }.start();
        } else {
            tiemr.start();
        }
    }


    private void orderTotal() {
        ContentApi.newOrderNum(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                // The response is parsed as DataBean only to read the error code; the full
                // NewOrderNumInfo is parsed only when that code is 0.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    NewOrderNumInfo newOrderNumInfo = JSONObject.parseObject(data, NewOrderNumInfo.class);
                    // A count of zero hides the badge; any other count is shown as text, e.g. 3
                    // shows "3".
                    if (newOrderNumInfo.getResult().getOrderNum() == 0) {
                        orderTotalView.setVisibility(View.GONE);
                    } else {
                        orderTotalView.setVisibility(View.VISIBLE);
                        orderTotalView.setText(newOrderNumInfo.getResult().getOrderNum() + "");
                    }

                }
                return null;
            }
        });
    }


    /**
     * 获取用户信息
     */
    private void getUserMsg() {
        ContentApi.getUserMsg(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    // Kept so showStallTitle can set the title later, when the user returns to the
                    // home page.
                    mUserMsgInfo = JSONObject.parseObject(data, UserMsgInfo.class);
                    // Only the home page shows the stall name, so other pages keep their own
                    // titles when the response arrives.
                    if (mTabIndex == 0) {
                        showStallTitle();
                    }
                    // Stall name and number are saved again on each successful load, so the stored
                    // values follow the latest response.
                    AppSharedPreferences msp = AppSharedPreferences.getInstance(mContext);
                    msp.set("stall_name", mUserMsgInfo.getResult().getStall_name());
                    msp.set("stall_num", mUserMsgInfo.getResult().getStall_num());

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 carries a record. The int extra "id" (0 if absent) is passed as a string
        // in the first argument, followed by "name" and "phone". Nothing is sent when no listener
        // is registered.
        if (resultCode == 3) {
            int id = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            if (mailBackInterface != null) {
                mailBackInterface.mailBack(id + "", name, phone);
            }
        }
        // Request 1002 passes the "select_result" path list to the image listener, but only for
        // RESULT_OK with data present.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> images = data.getStringArrayListExtra("select_result");
                imagesBackInterface.imagesBack(images);
            }

        }

    }

    public interface ImagesBackInterface {
        void imagesBack(List<String> imagePathlist);
    }

    /**
     * Static, so each type holds one listener at a time, shared across instances, until a setter
     * replaces it.
     */
    public static ImagesBackInterface imagesBackInterface;
    public static MailBackInterface mailBackInterface;

    public interface MailBackInterface {
        void mailBack(String phone, String firm_name, String toll_phone);
    }

    public static void setImagesBackInterface(ImagesBackInterface imagesBack) {
        imagesBackInterface = imagesBack;
    }

    public static void setMailBackInterface(MailBackInterface mailsBack) {
        mailBackInterface = mailsBack;
    }


}
