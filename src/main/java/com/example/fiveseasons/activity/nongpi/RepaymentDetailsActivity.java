/*
 * Shows the collection and prepayment record for one linked user: a header with avatar, name,
 * phone and totals, and a list of debt entries with up to five photo thumbnails each. The user id
 * comes from the launching intent. userLog fetches the record through ContentApi, stores it in
 * mUserLogInfo and fills both the header and the adapter. Header clicks read mUserLogInfo to dial
 * the phone or open an edit screen, so they do nothing until a load has succeeded. The record is
 * reloaded on every resume.
 */
package com.example.fiveseasons.activity.nongpi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.nongpi_user.EditMailActivity;
import com.example.fiveseasons.activity.nongpi_user.EditSupplierActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserLogInfo;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能:农批收款详情
 */
public class RepaymentDetailsActivity extends AppActivity {

    /**
     * These views are assigned by RepaymentDetailsActivity_ViewBinding from the layout, and they
     * are null again after unbind.
     */
    RecyclerView rvView;
    CircleImageView headImageView;
    TextView userNameView;
    TextView userPhoneView;
    TextView totalPriceView;
    TextView repaymentPriceView;
    TextView lastRepaymentTimeView;
    ImageView callView;
    RelativeLayout topView;
    //适配器
    private RepaymentAdapter mAdapter;
    /**
     * After the first successful load this is the same list object the adapter holds, because it
     * is passed to setNewData. Clearing it later therefore also empties the adapter.
     */
    private List<UserLogInfo.ResultBean.ListBean> mDataList = new ArrayList<>();
    private View mEmpty;
    /**
     * This holds the last successfully parsed record. It stays null until then, and it is not
     * reset when a later request fails.
     */
    private UserLogInfo mUserLogInfo;
    /**
     * This stays null if the intent carries no extras, and it is then passed to ContentApi.userLog
     * as is.
     */
    private String link_user_id;

    @Override
    protected int getContentView() {
        return R.layout.activity_repayment_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        setTopTitle("收款详情", true);
        setFinishBtn();
        // The empty-list view is inflated without a parent so it can be attached later with
        // setEmptyView.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A span count of 1 lays the items out as a single-column list.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new RepaymentAdapter(R.layout.item_repayment_details, null);
        rvView.setAdapter(mAdapter);
        setListener();
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra!=null){
            // This must be read before the userLog call below, which sends it as the request's
            // user id.
            link_user_id = bundleExtra.getString("link_user_id");
        }
        userLog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes the header and list reflect any change made on EditMailActivity or
        // EditSupplierActivity once the user comes back.
        userLog();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // The field initializer has already run by this point, so the shared listener passed here
        // is non-null.
        callView.setOnClickListener(onClickListener);
        topView.setOnClickListener(onClickListener);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }


    /**
     * 控件点击监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A click before the first successful load, or after only failed loads, is ignored.
            // This avoids dereferencing a null record.
            if (mUserLogInfo == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.call_view:
                    if (!TextUtils.isEmpty(mUserLogInfo.getResult().getUser().getPhone())) {
                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mUserLogInfo.getResult().getUser().getPhone());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        shortToast("电话号码为空");
                    }

                    break;
                case R.id.top_view:
                    // A user_id of 0 opens EditMailActivity with the key "id". Any other value
                    // opens EditSupplierActivity with the key "user_id". Both bundles carry
                    // getId(), not user_id. For example, id 12 with user_id 0 sends "id" = "12".
                    if (mUserLogInfo.getResult().getUser().getUser_id()==0){
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id",mUserLogInfo.getResult().getUser().getId()+"");
                        goActivity(EditMailActivity.class,bundle1);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id",mUserLogInfo.getResult().getUser().getId()+"");
                        goActivity(EditSupplierActivity.class,bundle);
                    }


                    break;
            }
        }
    };

    /**
     * 适配器
     */
    public class RepaymentAdapter extends BaseQuickAdapter<UserLogInfo.ResultBean.ListBean, BaseViewHolder> {
        public RepaymentAdapter(int layoutResId, List<UserLogInfo.ResultBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserLogInfo.ResultBean.ListBean item) {
            // The amount is shown with "元" appended, so a debt_price of 150 displays as "150元".
            helper.setText(R.id.debt_price_view, item.getDebt_price() + "元");
            helper.setText(R.id.debt_date_view, item.getDebt_date());
            ImageView iv_1 = helper.getView(R.id.iv_1);
            ImageView iv_2 = helper.getView(R.id.iv_2);
            ImageView iv_3 = helper.getView(R.id.iv_3);
            ImageView iv_4 = helper.getView(R.id.iv_4);
            ImageView iv_5 = helper.getView(R.id.iv_5);
            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(iv_1);
            imageViews.add(iv_2);
            imageViews.add(iv_3);
            imageViews.add(iv_4);
            imageViews.add(iv_5);


            // String.split drops trailing empty pieces. "a,b," gives two URLs, while an empty
            // image_list still gives one empty-string entry, so the first slot gets a load and a
            // listener.
            String[] image_list = item.getImage_list().split(",");
            final List<String> urlList = new ArrayList<>();

            for (int i = 0; i < image_list.length; i++) {
                if (i < imageViews.size()) {
                    // Only the first five URLs fill thumbnails. urlList still collects every URL,
                    // so with seven URLs the photo viewer can page through all seven.
                    Glide.with(mContext).load(image_list[i]).error(R.mipmap.qunongt).into(imageViews.get(i));
                }
                urlList.add(image_list[i]);
            }
            for (int i = image_list.length; i < imageViews.size(); i++) {
                // Loading null clears a thumbnail left over from a recycled row. Otherwise an old
                // photo would show in a slot with no URL.
                Glide.with(mContext).load((String) null).into(imageViews.get(i));
            }

            LinearLayout imageLayout = helper.getView(R.id.image_layout);
            // With "u1,u2,u3,u4" this becomes visible; with three or fewer URLs it is hidden.
            if (image_list.length > 3) {
                imageLayout.setVisibility(View.VISIBLE);
            } else {
                imageLayout.setVisibility(View.GONE);
            }


            // Only slots with a URL get a listener. The index is the tapped
            // slot's position in urlList.
            for (int i = 0; i < imageViews.size(); i++) {
                final int index = i;
                if (index >= urlList.size()) {
                    // Removing the listener stops a recycled row from keeping a click handler that
                    // points at a previous item's photos.
                    imageViews.get(i).setOnClickListener(null);
                    continue;
                }
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", index);
                        // The cast holds because urlList was created as an ArrayList above.
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        startActivity(intent);
                    }
                });
            }

            helper.addOnClickListener(R.id.call_view);

        }
    }

    /**
     * 获取用户收款和预付款记录
     */
    private void userLog() {
        ContentApi.userLog(mContext, link_user_id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error the list keeps whatever data it had, and the empty view is
                // attached for when that data is empty.
                mAdapter.setEmptyView(mEmpty);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String message) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // On a reload this clears the list the adapter already shows, so the screen is
                // empty before the new data arrives. If error is non-zero it stays empty, while
                // mUserLogInfo keeps the older record.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                if (dataBean.getError() == 0) {
                    UserLogInfo userLogInfo = JSONObject.parseObject(data, UserLogInfo.class);
                    mUserLogInfo = userLogInfo;
                    // The empty view is attached only when the server returns no entries.
                    // setNewData below then shows it in place of rows.
                    if (userLogInfo.getResult().getList().size() == 0) {
                        mAdapter.setEmptyView(mEmpty);
                    }
                    mDataList = userLogInfo.getResult().getList();
                    mAdapter.setNewData(mDataList);
                    Glide.with((Activity) mContext).load(userLogInfo.getResult().getUser().getHeadimg())
                            .error(R.mipmap.touxiang2).into(headImageView);
                    // real_name is preferred, and nickname is used only when real_name is null or
                    // empty.
                    if (TextUtils.isEmpty(userLogInfo.getResult().getUser().getReal_name())) {
                        userNameView.setText(userLogInfo.getResult().getUser().getNickname());
                    } else {
                        userNameView.setText(userLogInfo.getResult().getUser().getReal_name());
                    }
                    userPhoneView.setText(userLogInfo.getResult().getUser().getPhone());
                    totalPriceView.setText(userLogInfo.getResult().getTotal_price() + "元");
                    // The label from getUseAdvance comes first, then "支付", then the amount. A
                    // label T with repayment_price 200 reads "T支付200元".
                    repaymentPriceView.setText(userLogInfo.getResult().getUseAdvance().getText() + "支付"
                            + userLogInfo.getResult().getRepayment_price() + "元");
                    lastRepaymentTimeView.setText(userLogInfo.getResult().getLast_repayment_time());
                }
                return null;
            }
        });
    }
}
