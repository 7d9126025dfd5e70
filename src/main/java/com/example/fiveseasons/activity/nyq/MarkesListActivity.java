/*
 * Shows the markets of one province, read from the intent together with the market type and the
 * province name used in the title. The list is fetched once at start-up from the province id and
 * market type, and each result is appended to mDataList, which is handed to the adapter. Tapping a
 * row's go button opens MarkesAdverActivity with that market's id, name and the shared market
 * type. Tapping its image plays the market video when a video address is present.
 */
package com.example.fiveseasons.activity.nyq;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.MarkesAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.MarkesListInfo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 一级市场列表
 */
public class MarkesListActivity extends AppActivity {
    @BindView(R.id.rc_view)
    RecyclerView rcView;
    private int provid;
    /**
     * Static, so every instance shares one value, and each init overwrites it with the type from
     * its own intent.
     */
    public static int markettype;
    private View mEmpty;
    private String provName;
    private MarkesAdapter mHomeMarkesAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_markes_list;
    }

    /**
     * Rows indexed by the click handlers; filled only by the single fetch in init.
     */
    private List<MarkesListInfo.ResultBean.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        //获取省份id
        Bundle extra = getIntent().getExtras();
        // A missing extra falls back to 0, which is then sent as the province id.
        provid = extra.getInt("provid", 0);
        markettype = extra.getInt("markettype", 0);
        provName = extra.getString("provName", "");

        initView();
        getMarkesList();
    }

    private void initView() {
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        rcView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mHomeMarkesAdapter = new MarkesAdapter(R.layout.item_home_markes, null);
        rcView.setAdapter(mHomeMarkesAdapter);
        // The title is the province name followed by the word for market, and the finish button
        // closes the screen.
        setTopTitle(provName + "市场", true);
        setFinishBtn();
        setOnClick();
    }

    private void setOnClick() {
        mHomeMarkesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.go_view:
                        Bundle b = new Bundle();
                        // These three extras are the ones MarkesAdverActivity reads in init.
                        b.putInt("commarke", mDataList.get(position).getId());
                        b.putInt("markettype", markettype);
                        b.putString("commarkeName", mDataList.get(position).getMarketname());
                        goActivity(MarkesAdverActivity.class, b);
                        break;

                    case R.id.marketimg:
                        // An image without a video address does nothing on tap.
                        if (!TextUtils.isEmpty(mDataList.get(position).getMarketvod())) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("videoUrl", mDataList.get(position).getMarketvod());
                            goActivity(VideoPlayerActivity.class, mBundle);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Runs once from init; there is no refresh, so the list changes only when the screen is opened
     * again.
     */
    private void getMarkesList() {
        ContentApi.markesList(mContext, provid, markettype, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                // Failure and finish only call the base behaviour, so a failed request leaves the
                // list empty with no empty view and no message.
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            protected List<String> onSure(String data, String msg) {
                MarkesListInfo info;
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    info = JSONObject.parseObject(data, MarkesListInfo.class);
                    // New rows are appended to mDataList, and the same list is then handed to the
                    // adapter.
                    mDataList.addAll(info.getResult().getData());
                    mHomeMarkesAdapter.setNewData(mDataList);
                    // An empty result shows the empty view; a non-zero error code shows the
                    // server's message instead.
                    if (info.getResult().getData().size() == 0) {
                        mHomeMarkesAdapter.setEmptyView(mEmpty);
                    }
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

}
