/*
 * Shows one contact's repayment details: a header with avatar, name, phone and totals, and a list
 * of debt records, each with up to five images. Extras from the launching intent pick the contact
 * and date. userLog sends them to ContentApi.userLog2 when the screen is built and again on every
 * resume. Its success callback fills both the header and the adapter. The loaded response is kept
 * in mUserLogInfo, which the header click handler reads to dial the phone or open an edit screen.
 */
package com.example.fiveseasons.activity.bill;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.example.fiveseasons.entity.UerLog2Info;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class RepaymentDetailsListActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.user_phone_view)
    TextView userPhoneView;
    @BindView(R.id.total_price_view)
    TextView totalPriceView;
    @BindView(R.id.repayment_price_view)
    TextView repaymentPriceView;
    @BindView(R.id.last_repayment_time_view)
    TextView lastRepaymentTimeView;
    @BindView(R.id.call_view)
    ImageView callView;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    /**
     * Empty-state view the adapter shows when the request fails or returns no debts. It is
     * inflated without a parent.
     */
    private View mEmpty;
    /**
     * Contact id and date come from the intent extras. Both stay null when the intent has no
     * extras and are then sent as null.
     */
    private String link_user_id;
    private String date;

    private RepaymentAdapter mAdapter;
    /**
     * Holds the rows the adapter shows. Each successful response replaces it with the response's
     * own list instead of appending to it.
     */
    private List<UerLog2Info.ResultBean.DebtBean> mDataList = new ArrayList<>();
    /**
     * Last successful response. It stays null until the first one arrives, which the click handler
     * checks.
     */
    private UerLog2Info mUserLogInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_repayment_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTopTitle("收款详情", true);
        setFinishBtn();

        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);

        // A grid with one span lays the rows out as a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The adapter starts with no data; rows arrive in the request callback.
        mAdapter = new RepaymentAdapter(R.layout.item_repayment_details, null);
        rvView.setAdapter(mAdapter);
        // This must run after mAdapter is created, because it attaches the item click listener to
        // the adapter.
        setListener();
        // Extras are read before userLog because the request sends link_user_id and date.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            link_user_id = bundle.getString("link_user_id");
            date = bundle.getString("date");
        }
        userLog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the header and list are fetched again after returning from
        // the edit screens the header opens.
        userLog();
    }

    private void setListener() {
        callView.setOnClickListener(onClickListener);
        topView.setOnClickListener(onClickListener);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing to act on until the user data has been loaded
            if (mUserLogInfo == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.call_view:
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. An empty or null phone only shows a toast.
                    if (!TextUtils.isEmpty(mUserLogInfo.getResult().getShopUser().getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mUserLogInfo.getResult().getShopUser().getPhone());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        shortToast("电话号码为空");
                    }
                    break;
                case R.id.top_view:
                    // A user_id of 0 opens EditMailActivity with the record's id under "id". Any
                    // other value opens EditSupplierActivity and passes the same getId() value
                    // under "user_id".
                    if (mUserLogInfo.getResult().getShopUser().getUser_id() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + mUserLogInfo.getResult().getShopUser().getId());
                        goActivity(EditMailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", "" + mUserLogInfo.getResult().getShopUser().getId());
                        goActivity(EditSupplierActivity.class, bundle);
                    }
                    break;
            }
        }
    };

    private void userLog() {
        ContentApi.userLog2(mContext, link_user_id, date, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure the empty view replaces the list, and the header fields keep whatever
                // they last showed.
                mAdapter.setEmptyView(mEmpty);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String message) {
                // The response is first parsed as DataBean only to read its error code. The full
                // UerLog2Info parse happens only when that code is 0.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // Rows are cleared before the error check, so a nonzero error leaves an empty list
                // while the header keeps its old values.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                if (dataBean.getError() == 0) {
                    UerLog2Info info = JSONObject.parseObject(data, UerLog2Info.class);
                    mUserLogInfo = info;
                    // Zero debts shows the empty view and hides layout1. Otherwise layout1 is made
                    // visible again, so a later non-empty response restores it.
                    if (info.getResult().getDebt().size() == 0) {
                        mAdapter.setEmptyView(mEmpty);
                        layout1.setVisibility(View.GONE);
                    } else {
                        layout1.setVisibility(View.VISIBLE);
                    }
                    mDataList = info.getResult().getDebt();
                    mAdapter.setNewData(mDataList);

                    Glide.with((Activity) mContext).load(info.getResult().getShopUser().getHeadimg())
                            .error(R.mipmap.touxiang2).into(headImageView);
                    if (TextUtils.isEmpty(info.getResult().getShopUser().getReal_name())) {
                        // The real name is used when present; the nickname is used only when the
                        // real name is null or empty.
                        userNameView.setText(info.getResult().getShopUser().getNickname());
                    } else {
                        userNameView.setText(info.getResult().getShopUser().getReal_name());
                    }
                    userPhoneView.setText(info.getResult().getShopUser().getPhone());
                    // Amounts are shown as returned with 元 appended, e.g. 150.5 becomes "150.5元".
                    totalPriceView.setText(info.getResult().getTotal_repayment_price() + "元");
                    repaymentPriceView.setText(info.getResult().getReal_repayment_price() + "元");
                    // The date shown is the one passed in the intent, not a value from the
                    // response.
                    lastRepaymentTimeView.setText(date);
                }
                return null;
            }
        });
    }

    /**
     * Binds each debt record to a row: its amount, its date, and up to five thumbnails that open a
     * full-screen viewer.
     */
    public class RepaymentAdapter extends BaseQuickAdapter<UerLog2Info.ResultBean.DebtBean, BaseViewHolder> {


        public RepaymentAdapter(int layoutResId, @Nullable List<UerLog2Info.ResultBean.DebtBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UerLog2Info.ResultBean.DebtBean item) {
            helper.setText(R.id.debt_price_view, "" + item.getDebt_price() + "元");
            helper.setText(R.id.debt_date_view, item.getDebt_date());
            ImageView iv1 = helper.getView(R.id.iv_1);
            ImageView iv2 = helper.getView(R.id.iv_2);
            ImageView iv3 = helper.getView(R.id.iv_3);
            ImageView iv4 = helper.getView(R.id.iv_4);
            ImageView iv5 = helper.getView(R.id.iv_5);
            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(iv1);
            imageViews.add(iv2);
            imageViews.add(iv3);
            imageViews.add(iv4);
            imageViews.add(iv5);

            // Splits a comma-separated URL string. For "a,b", iv_1 and iv_2 are loaded and the
            // second loop clears iv_3 to iv_5. An empty string splits into one empty entry, so
            // iv_1 then gets the error image.
            String[] imageList = item.getImage_list().split(",");
            final List<String> urlList = new ArrayList<>();
            // Only as many images as there are image views can be shown
            for (int i = 0; i < imageList.length && i < imageViews.size(); i++) {
                Glide.with(mContext).load(imageList[i] + "").error(R.mipmap.qunongt)
                        .into(imageViews.get(i));
                urlList.add(imageList[i] + "");
            }
            // Views left over from a previously bound row are cleared
            for (int i = imageList.length; i < imageViews.size(); i++) {
                // The loop starts at the split length, so with five or more entries it runs zero
                // times.
                Glide.with(mContext).load((String) null).into(imageViews.get(i));
            }
            LinearLayout imageLayout = helper.getView(R.id.image_layout);
            // image_layout is shown only for four or more entries, e.g. four URLs show it and
            // three hide it.
            if (imageList.length > 3) {
                imageLayout.setVisibility(View.VISIBLE);
            } else {
                imageLayout.setVisibility(View.GONE);
            }
            // All five views get a listener, whatever the number of URLs. Each passes its own
            // index and this row's URL list to PhotoViewActivity.
            for (int i = 0; i < imageViews.size(); i++) {
                // The index is copied into a final local so the anonymous listener can capture it.
                final int index = i;
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", index);
                        // The cast holds because urlList is created as an ArrayList above.
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        startActivity(intent);
                    }
                });

            }
            helper.addOnClickListener(R.id.call_view);
        }
    }

}
