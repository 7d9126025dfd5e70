/*
 * Shows one debt record, fetched by the "id" extra, and lets the user repay it, void it, open its
 * history or edit the linked contact. recordDetail fetches the record and stores it in
 * mRecordDetailInfo, which every click handler reads. It also fills the text views and refills
 * urlList, the list that both the image grid and the photo viewer use. The save button opens
 * RepaymentKeyDialog, whose callback calls repayment; on success that opens ShareRepaymentActivity
 * and closes this screen. The top-bar "作废" button is installed only for records whose invalid
 * value is 0. It asks for confirmation, then calls setInvalid, which closes the screen on success.
 */
package com.example.fiveseasons.activity.nongpi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.bill.BillRecordHisActivity;
import com.example.fiveseasons.activity.nongpi_user.EditMailActivity;
import com.example.fiveseasons.activity.nongpi_user.EditSupplierActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.dialog.RepaymentKeyDialog;
import com.example.fiveseasons.entity.ArrearsBackInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.RecordDetailInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ArrearsDetailsActivity extends AppActivity {
    @BindView(R.id.image_rv_view)
    RecyclerView imageRvView;

    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.user_phone_view)
    TextView userPhoneView;
    @BindView(R.id.debt_date_View)
    TextView debtDateView;
    @BindView(R.id.debt_price_view)
    TextView debtPriceView;
    @BindView(R.id.remark_view)
    TextView remarkView;
    @BindView(R.id.back_date_layout)
    RelativeLayout backDateLayout;
    @BindView(R.id.back_date_view)
    TextView backDateView;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.his_btn)
    Button hisBtn;
    @BindView(R.id.found_date_view)
    TextView foundDateView;
    /**
     * Grid adapter for the record's images; it is given urlList after each successful load.
     */
    private PublishGoodsAdapter mPublishAdapter;
    /**
     * Record id taken from the launching intent; it stays null when there are no extras and is
     * passed to the request unchanged.
     */
    private String id;
    /**
     * Null until the first successful response, then replaced on every reload; the click handlers
     * depend on it.
     */
    private RecordDetailInfo mRecordDetailInfo;
    /**
     * One list instance, cleared and refilled on each load, then handed to the adapter and to the
     * photo viewer.
     */
    private List<String> urlList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_arrears_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTopTitle("欠款详情", true);
        setFinishBtn();
        imageRvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter starts with no data; rows appear only once recordDetail succeeds.
        mPublishAdapter = new PublishGoodsAdapter(R.layout.item_published_grida, null);
        imageRvView.setAdapter(mPublishAdapter);
        Bundle mB = getIntent().getExtras();
        if (mB != null) {
            id = mB.getString("id");
        }
        // recordDetail runs here and again in onResume, so on first start two requests are sent.
        recordDetail();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the name, phone and other fields after returning
        // from the edit screens.
        recordDetail();
    }

    private void setListener() {
        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(mContext, PhotoViewActivity.class);
                mIntent.putExtra("currentPosition", position);
                // The cast holds because urlList is always created as an ArrayList; the viewer
                // gets the tapped position and every URL.
                mIntent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                startActivity(mIntent);
            }
        });
        hisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mB = new Bundle();
                // The click handlers below do nothing until a record has loaded, since they read
                // mRecordDetailInfo directly.
                if (mRecordDetailInfo == null) {
                    return;
                }
                // Opens the bill history for the linked user and finishes this screen, so going
                // back from the history does not return here.
                mB.putString("user_id", mRecordDetailInfo.getResult().getLink_user_id());
                goActivity(BillRecordHisActivity.class, mB);
                finish();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repayment is offered only for a loaded record whose invalid value is 0; taps on
                // a voided record do nothing.
                if (mRecordDetailInfo != null && mRecordDetailInfo.getResult().getInvalid().getValue() == 0) {
                    // The dialog receives the outstanding debt price and the linked user id; its
                    // callback passes the entered price and the useAdvance flag straight to
                    // repayment.
                    RepaymentKeyDialog mRepaymentKeyDialog = new RepaymentKeyDialog(mContext, mRecordDetailInfo.getResult().getDebt_price(),mRecordDetailInfo.getResult().getLink_user_id(), new RepaymentKeyDialog.HomeStateInterface() {
                        @Override
                        public void homeStateBack(String price, int useAdvance) {
                            repayment(price, useAdvance);
                        }
                    });
                    mRepaymentKeyDialog.show();
                }
            }
        });
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecordDetailInfo == null) {
                    return;
                }
                // A user_id of 0 opens EditMailActivity with the link id under "id"; any other
                // value opens EditSupplierActivity with it under "user_id". Both values are turned
                // into strings with + "".
                if (mRecordDetailInfo.getResult().getUser_id() == 0) {
                    Bundle mB = new Bundle();
                    mB.putString("id", mRecordDetailInfo.getResult().getLink_user_id() + "");
                    goActivity(EditMailActivity.class, mB);
                } else {
                    Bundle mB = new Bundle();
                    mB.putString("user_id", mRecordDetailInfo.getResult().getLink_user_id() + "");
                    goActivity(EditSupplierActivity.class, mB);
                }
            }
        });
    }

    /**
     * Requests the record for id and, when the error code is 0, fills every view from it;
     * otherwise it only shows the server message.
     */
    private void recordDetail() {
        ContentApi.recordDetail(mContext, id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String response, String msg) {
                // The response is parsed twice: first as DataBean for the error code and message,
                // then as RecordDetailInfo for the fields.
                DataBean mDataBean = JSONObject.parseObject(response, DataBean.class);
                if (mDataBean.getError() == 0) {
                    mRecordDetailInfo = JSONObject.parseObject(response, RecordDetailInfo.class);
                    userNameView.setText(mRecordDetailInfo.getResult().getUser_name());
                    debtDateView.setText(mRecordDetailInfo.getResult().getDebt_date());
                    debtPriceView.setText(mRecordDetailInfo.getResult().getDebt_price() + "元");
                    foundDateView.setText(mRecordDetailInfo.getResult().getCreate_time());
                    userPhoneView.setText(mRecordDetailInfo.getResult().getUser_phone());
                    Glide.with((Activity) mContext)
                            .load(mRecordDetailInfo.getResult().getUser_headimg())
                            .error(R.mipmap.touxiang2)
                            .into(headImageView);
                    // An empty remark leaves remarkView as it was, so an earlier text or the
                    // layout default remains.
                    if (!TextUtils.isEmpty(mRecordDetailInfo.getResult().getRemark())) {
                        remarkView.setText(mRecordDetailInfo.getResult().getRemark());
                    }
                    // Clearing first keeps a reload from appending duplicates to the grid.
                    urlList.clear();
                    // One cell per comma-separated URL, e.g. "a.jpg,b.jpg" yields two entries; a
                    // string with no comma yields one.
                    String[] images = mRecordDetailInfo.getResult().getImage_list().split(",");
                    for (int i = 0; i < images.length; i++) {
                        urlList.add(images[i]);
                    }
                    mPublishAdapter.setNewData(urlList);
                    // The literal "未还款" hides the repayment-date row; any other value is shown as
                    // the date text.
                    if (mRecordDetailInfo.getResult().getRepayment_time().equals("未还款")) {
                        backDateLayout.setVisibility(View.GONE);
                    } else {
                        backDateView.setText(mRecordDetailInfo.getResult().getRepayment_time());
                    }
                    // Invalid value 0 means the record is active: it gets the theme background and
                    // a top-bar "作废" button. Any other value greys out the save button and
                    // relabels it "已作废".
                    if (mRecordDetailInfo.getResult().getInvalid().getValue() == 0) {
                        saveBtn.setBackground(getResources().getDrawable(R.drawable.bg_theme_30dp));
                        setDelBtn("作废", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ConfirmDialog(mContext, "确定作废？", new ConfirmDialog.ConfirmInterface() {
                                    @Override
                                    public void backConfirm() {
                                        // The record's numeric id is sent as a string, e.g. 42
                                        // becomes "42".
                                        setInvalid(mRecordDetailInfo.getResult().getId() + "");
                                    }
                                }).show();
                            }
                        });
                    } else {
                        saveBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                        saveBtn.setText("已作废");
                        saveBtn.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                } else {
                    shortToast(mDataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Sends a one-element id list with the entered price and advance flag. The dialog that calls
     * it appears only when mRecordDetailInfo is non-null, which makes the dereference here valid.
     */
    private void repayment(String price, int useAdvance) {
        List<String> mIds = new ArrayList<String>();
        mIds.add(mRecordDetailInfo.getResult().getId() + "");
        ContentApi.repayment(mContext, mIds, price, useAdvance, new StringCallbacks() {
            @Override
            protected List<String> onSure(String response, String msg) {
                DataBean mDataBean = JSONObject.parseObject(response, DataBean.class);
                if (mDataBean.getError() == 0) {
                    // The new repayment id comes from this second parse of the same response.
                    ArrearsBackInfo mBackInfo = JSONObject.parseObject(response, ArrearsBackInfo.class);
                    Bundle mB = new Bundle();
                    mB.putString("price", price);
                    // The share screen gets the current time from DateUtils.getNowDate3 rather
                    // than a server time. The user name is read back from the displayed text view.
                    mB.putString("time", DateUtils.getNowDate3());
                    mB.putString("id", mBackInfo.getResult().getId());
                    mB.putString("username", userNameView.getText().toString());
                    mB.putString("headimg", mRecordDetailInfo.getResult().getUser_headimg());
                    mB.putString("phone", mRecordDetailInfo.getResult().getUser_phone());
                    goActivity(ShareRepaymentActivity.class, mB);
                    // Finishing here means going back from the share screen skips this record.
                    finish();
                }else {
                    shortToast(mDataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Voids the record with the given id; on success it shows "已作废" and closes, otherwise it shows
     * the server message.
     */
    private void setInvalid(String id) {
        ContentApi.setInvalid(mContext, id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String response, String msg) {
                DataBean mDataBean = JSONObject.parseObject(response, DataBean.class);
                if (mDataBean.getError() == 0) {
                    shortToast("已作废");
                    finish();
                }else {
                    shortToast(mDataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Inner adapter that binds each image URL to one grid cell; as an inner class it keeps a
     * reference to the activity.
     */
    public class PublishGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public PublishGoodsAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView mIcon_image = helper.getView(R.id.video_cover_view);
            // Glide shows R.mipmap.qunongt when the URL fails to load.
            Glide.with(mContext)
                    .load(item)
                    .error(R.mipmap.qunongt)
                    .into(mIcon_image);
            // video_cloer_view is hidden in every cell.
            helper.getView(R.id.video_cloer_view).setVisibility(View.GONE);
        }
    }

}
