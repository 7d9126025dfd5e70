/*
 * Shows one shop user's repayment details for a given date: a header with avatar, name, phone and
 * two totals, and a list of debt entries, each with up to five photos. The link_user_id and date
 * extras are read in initView and sent to userLog2. The response fills both the header and the
 * list, and is kept in mUserLogInfo for the header's click handlers. Those handlers do nothing
 * until a successful response has arrived. The request runs from initView and again on every
 * resume, so returning from the edit screens reloads the data.
 */
package com.example.fiveseasons.activity.pay_advance;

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
import com.example.fiveseasons.entity.UerLog2Info;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class RepaymentDetailsListOtherActivity extends AppActivity {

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
    private View mEmpty;

    private RepaymentAdapter mAdapter;
    private String link_user_id;
    private List<UerLog2Info.ResultBean.DebtBean> mDataList = new ArrayList<>();
    /**
     * Sent with the request and shown as the last repayment time. It stays null if the intent
     * carried no "date" extra.
     */
    private String date;
    /**
     * Null until the first successful response, and onClick returns early while it is null.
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
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Created before setListener, which registers its item listener on this adapter.
        mAdapter = new RepaymentAdapter(R.layout.item_repayment_details, null);
        rvView.setAdapter(mAdapter);
        setListener();

        // The extras are read before userLog because the request needs both link_user_id and date.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            link_user_id = extras.getString("link_user_id");
            date = extras.getString("date");

        }
        userLog();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats the request each time the screen resumes, in addition to the call in initView.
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
        public void onClick(View v) {
            if (mUserLogInfo == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.call_view:
                    // An empty or null phone only shows a toast. Otherwise ACTION_DIAL opens the
                    // dialer with the number filled in but does not place the call.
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

                        // Both branches send the shop user's id, not its user_id. With user_id 0
                        // it goes under "id" to EditMailActivity; otherwise it goes under
                        // "user_id" to EditSupplierActivity.
                        if (mUserLogInfo.getResult().getShopUser().getUser_id() == 0) {//0无用户 非0有用户

                            Bundle bundle = new Bundle();
                            bundle.putString("id", mUserLogInfo.getResult().getShopUser().getId() + "");
                            goActivity(EditMailActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", mUserLogInfo.getResult().getShopUser().getId() + "");
                            goActivity(EditSupplierActivity.class, bundle);
                        }

                    break;

            }
        }
    };

    private void userLog() {
        ContentApi.userLog2(mContext, link_user_id, date, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                // Only the error code is read here; UerLog2Info is parsed only when that code is
                // 0.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // Cleared up front. On a non-zero error only the list is updated.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                if (dataBean.getError() == 0) {
                    UerLog2Info userLogInfo = JSONObject.parseObject(data, UerLog2Info.class);
                    mUserLogInfo = userLogInfo;

                    // With no debt entries, the empty view is attached and layout1 is hidden.
                    // Otherwise layout1 is shown again.
                    if (userLogInfo.getResult().getDebt().size() == 0) {
                        mAdapter.setEmptyView(mEmpty);
                        layout1.setVisibility(View.GONE);
                    } else {
                        layout1.setVisibility(View.VISIBLE);
                    }

                    // Each successful load replaces the list, so the item views always reflect the
                    // latest response.
                    mDataList = userLogInfo.getResult().getDebt();
                    mAdapter.setNewData(mDataList);
                    // If the avatar fails to load, the default head image is shown instead.
                    Glide.with((Activity) mContext).load(userLogInfo.getResult().getShopUser().getHeadimg()).error(R.mipmap.touxiang2).into(headImageView);
                    // The real name is preferred; the nickname is shown only when the real name is
                    // null or empty.
                    if (TextUtils.isEmpty(userLogInfo.getResult().getShopUser().getReal_name())) {//	真实姓名
                        userNameView.setText(userLogInfo.getResult().getShopUser().getNickname());
                    } else {
                        userNameView.setText(userLogInfo.getResult().getShopUser().getReal_name());
                    }
                    userPhoneView.setText(userLogInfo.getResult().getShopUser().getPhone());
                    totalPriceView.setText(userLogInfo.getResult().getTotal_repayment_price() + "元");
                    repaymentPriceView.setText(userLogInfo.getResult().getReal_repayment_price() + "元");
                    // This label shows the date passed in through the intent, not a value from the
                    // response.
                    lastRepaymentTimeView.setText(date);

                }
                return null;

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure the header keeps its previous values, and only the list gets the
                // empty view.
                mAdapter.setEmptyView(mEmpty);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    public class RepaymentAdapter extends BaseQuickAdapter<UerLog2Info.ResultBean.DebtBean, BaseViewHolder> {


        public RepaymentAdapter(int layoutResId, List<UerLog2Info.ResultBean.DebtBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UerLog2Info.ResultBean.DebtBean item) {
            // Each entry shows its debt amount with the yuan suffix, followed by its date.
            helper.setText(R.id.debt_price_view, item.getDebt_price() + "元");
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

            // Example: "a,b" splits into two URLs, which load into iv_1 and iv_2 while iv_3 to
            // iv_5 are cleared. An empty image_list splits into one empty string, so iv_1 still
            // gets a load request that ends in the error image.
            String imageList[] = item.getImage_list().split(",");

            List<String> urlList = new ArrayList<>();

            // URLs beyond the fifth are not displayed but still go into urlList, so the photo
            // viewer can page through every one of them.
            for (int i = 0; i < imageList.length; i++) {
                if (i < imageViews.size()) {
                    Glide.with(mContext).load(imageList[i]).error(R.mipmap.qunongt).into(imageViews.get(i));
                }
                urlList.add(imageList[i]);
            }
            // Loading null clears any slot a recycled row may still be showing from an entry with
            // more images.
            for (int i = imageList.length; i < imageViews.size(); i++) {
                Glide.with(mContext).load((String) null).into(imageViews.get(i));
            }

            LinearLayout imageLayout = helper.getView(R.id.image_layout);
            // The image_layout row is visible only with more than three URLs; for example, three
            // URLs keep it hidden.
            if (imageList.length > 3) {
                imageLayout.setVisibility(View.VISIBLE);
            } else {
                imageLayout.setVisibility(View.GONE);
            }


            // Each of the five views gets a listener that opens PhotoViewActivity at that slot's
            // index with the full URL list. The index is copied to a local variable so the
            // listener can capture it.
            for (int i = 0; i < imageViews.size(); i++) {
                int index = i;
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", index);
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        startActivity(intent);
                    }
                });
            }


            helper.addOnClickListener(R.id.call_view);

        }
    }

}
