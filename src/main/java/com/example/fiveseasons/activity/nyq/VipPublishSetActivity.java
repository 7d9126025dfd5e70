/*
 * Loads and edits the daily auto-release times of one VIP ad. init resolves the ad id,
 * getAutorelease fetches the settings into mAutoreleaseInfo, fills the three time labels and the
 * date range, and shows the ad as a one-row list. Until that load succeeds, every button click is
 * ignored. The time pickers write into both the labels and mAutoreleaseInfo, and setAutoRelease
 * later sends only the slots whose time is not "0". From the list row the user can open the
 * advertiser's home page, or open an edit page chosen by ad type, which closes this page.
 */
package com.example.fiveseasons.activity.nyq;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nyq_publish.EditPublishOwnerActivity;
import com.example.fiveseasons.activity.nyq_publish.EditPublishPlaceActivity;
import com.example.fiveseasons.activity.nyq_publish.EditPublishSellActivity;
import com.example.fiveseasons.adapter.VipPublishSetAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.PublishSureOneDialog;
import com.example.fiveseasons.dialog.TimePickerDialog;
import com.example.fiveseasons.entity.AutoreleaseInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.OnePublishInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * vip发布设置页
 */
public class VipPublishSetActivity extends AppActivity {

    /**
     * Comes from the "adId" extra, or from the static PublishSureOneDialog.mAdid when the intent
     * has no extras, so a launch without a bundle depends on that dialog having set it.
     */
    private String adId;

    RecyclerView rvView;
    TextView releaseView1;
    TextView releaseView2;
    TextView releaseView3;
    TextView startEndView;
    Button saveBtn;

    /**
     * Stays null until getAutorelease succeeds; onClickListener returns early while it is null,
     * and the pickers and setAutoRelease read and change this object.
     */
    private AutoreleaseInfo mAutoreleaseInfo;

    private VipPublishSetAdapter mAdapter;
    /**
     * Holds the single ad shown in the list; the item click handlers index into it by adapter
     * position.
     */
    private List<AutoreleaseInfo.ResultBean.AdverBean> mDataList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_publish_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            adId = bundle.getString("adId");
        } else {
            adId = PublishSureOneDialog.mAdid;
        }
        initView();
        getAutorelease(adId);
        setListener();
    }

    private void initView() {
        setTopTitle("VIP发布设置", true);
        setFinishBtn();
        // A grid with one span lays the rows out as a single vertical column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Starts with no data; getAutorelease supplies the rows once the server responds.
        mAdapter = new VipPublishSetAdapter(R.layout.item_publish_one, null);
        rvView.setAdapter(mAdapter);
        saveBtn.setOnClickListener(onClickListener);
        releaseView1.setOnClickListener(onClickListener);
        releaseView2.setOnClickListener(onClickListener);
        releaseView3.setOnClickListener(onClickListener);
    }

    private void setListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.head_view:
                        Bundle bundle = new Bundle();
                        // Appending "" turns the numeric user id into the string that the home
                        // page reads as "aduserid".
                        bundle.putString("aduserid", mDataList.get(position).getUserid() + "");
                        goActivity(CustomerHomeActivity.class, bundle);
                        break;
                    case R.id.edit_layout:
                        // The edit pages take an OnePublishInfo DataBean under "info", so the
                        // row's AdverBean fields and its ad type are copied into one field by
                        // field.
                        OnePublishInfo.ResultBean.DataBean dataBean = new OnePublishInfo.ResultBean.DataBean();

                        dataBean.setAdid(mDataList.get(position).getAdid());
                        dataBean.setUserid(mDataList.get(position).getUserid());
                        dataBean.setAdverimglist(mDataList.get(position).getAdverimglist());
                        dataBean.setAdverimgurl(mDataList.get(position).getAdverimgurl());
                        dataBean.setAdvervodlist(mDataList.get(position).getAdvervodlist());
                        dataBean.setAdvervodimg(mDataList.get(position).getAdvervodimg());
                        dataBean.setAdvercontent(mDataList.get(position).getAdvercontent());
                        dataBean.setAdveruptime(mDataList.get(position).getAdveruptime());
                        dataBean.setAdverfabunum(mDataList.get(position).getAdverfabunum());
                        dataBean.setAreaname(mDataList.get(position).getAreaname());
                        dataBean.setGoodname(mDataList.get(position).getGoodname());
                        dataBean.setIsimgvod(mDataList.get(position).getIsimgvod());
                        dataBean.setIsimgvod(mDataList.get(position).getIsimgvod());
                        dataBean.setVip_end(mDataList.get(position).getVip_end());
                        OnePublishInfo.ResultBean.DataBean.AdvertypeBean advertypeBean = new OnePublishInfo.ResultBean.DataBean.AdvertypeBean();
                        advertypeBean.setText(mDataList.get(position).getAdvertype().getText());
                        advertypeBean.setValue(mDataList.get(position).getAdvertype().getValue());
                        dataBean.setAdvertype(advertypeBean);
                        // Ad type 1 opens the place editor, 2 the sell editor, and 3 or 4 the
                        // owner editor; any other value opens nothing.
                        int advertype = mDataList.get(position).getAdvertype().getValue();
                        // open the edit page matching the ad type
                        switch (advertype) {
                            case 1:
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("info", dataBean);
                                goActivity(EditPublishPlaceActivity.class, bundle1);
                                break;
                            case 2:
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("info", dataBean);
                                goActivity(EditPublishSellActivity.class, bundle2);
                                break;
                            case 3:
                            case 4:
                                Bundle bundle3 = new Bundle();
                                bundle3.putSerializable("info", dataBean);
                                goActivity(EditPublishOwnerActivity.class, bundle3);
                                break;
                        }
                        // Runs for every ad type, so this page closes even when no edit page was
                        // opened.
                        finish();
                        break;
                }
            }
        });
    }

    private void getAutorelease(String id) {
        ContentApi.getAutorelease(mContext, id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String result, String msg) {
                // Same two-step parse as the other calls: the error code first, then the full
                // AutoreleaseInfo only on success.
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                if (dataBean.getError() == 0) {
                    AutoreleaseInfo info = JSONObject.parseObject(result, AutoreleaseInfo.class);
                    mAutoreleaseInfo = info;
                    // List entries 0, 1 and 2 feed releaseView1, 2 and 3, so the response must
                    // hold at least three entries. A time of "0" means the slot is unset, and the
                    // label then keeps its layout text.
                    if (!info.getResult().getList().get(0).getRelease_time().equals("0")) {
                        releaseView1.setText(info.getResult().getList().get(0).getRelease_time());
                    }
                    if (!info.getResult().getList().get(1).getRelease_time().equals("0")) {
                        releaseView2.setText(info.getResult().getList().get(1).getRelease_time());
                    }
                    if (!info.getResult().getList().get(2).getRelease_time().equals("0")) {
                        releaseView3.setText(info.getResult().getList().get(2).getRelease_time());
                    }

                    // Each successful load appends one entry, and mDataList is emptied only after
                    // a successful save; the date range below reads entry 0.
                    mDataList.add(info.getResult().getAdver());
                    mAdapter.setNewData(mDataList);
                    // The label shows the ad's upload time and VIP end date, both formatted by
                    // DateUtils.getStrTime5, as the span for the daily release times.
                    startEndView.setText(DateUtils.getStrTime5(mDataList.get(0).getAdveruptime())
                            + " 至 "
                            + DateUtils.getStrTime5(mDataList.get(0).getVip_end())
                            + " 每天发布时间");
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    //设置自动发布时间
    private void setAutoRelease() {
        // Collects only the slots whose time is not "0". For example, if just the first and third
        // times were picked, the list holds those two entries and the second is left out.
        List<AutoreleaseInfo.ResultBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < mAutoreleaseInfo.getResult().getList().size(); i++) {
            if (!mAutoreleaseInfo.getResult().getList().get(i).getRelease_time().equals("0")) {
                list.add(mAutoreleaseInfo.getResult().getList().get(i));
            }
        }
        // With every slot at "0", no request is sent and the user is asked to set at least one
        // time.
        if (list.size() == 0) {
            shortToast("请至少设置一个自动发布时间");
            return;
        }
        // Sends the adId field that init resolved, together with the filtered slots.
        ContentApi.setAutoRelease(mContext, adId, list, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String result, String msg) {
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                // Cleared only when the save succeeds.
                if (dataBean.getError() == 0) {
                    mDataList.clear();
                    shortToast("已保存");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every button, including save, is ignored while the settings have not loaded, because
            // each case reads or changes mAutoreleaseInfo.
            if (mAutoreleaseInfo == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.save_btn:
                    setAutoRelease();
                    break;
                case R.id.release_1_view:
                    // The callback updates both the label and the model entry; setAutoRelease
                    // reads only the model, so a label change alone would not be saved.
                    new TimePickerDialog(mContext, new TimePickerDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(String time) {
                            releaseView1.setText(time);
                            mAutoreleaseInfo.getResult().getList().get(0).setRelease_time(time);
                        }
                    }).show();
                    break;
                case R.id.release_2_view:
                    // Same as the first picker, but for list entry 1 and the second label.
                    new TimePickerDialog(mContext, new TimePickerDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(String time) {
                            releaseView2.setText(time);
                            mAutoreleaseInfo.getResult().getList().get(1).setRelease_time(time);
                        }
                    }).show();
                    break;
                case R.id.release_3_view:
                    // Same as the first picker, but for list entry 2 and the third label.
                    new TimePickerDialog(mContext, new TimePickerDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(String time) {
                            releaseView3.setText(time);
                            mAutoreleaseInfo.getResult().getList().get(2).setRelease_time(time);
                        }
                    }).show();
                    break;
            }
        }
    };
}
