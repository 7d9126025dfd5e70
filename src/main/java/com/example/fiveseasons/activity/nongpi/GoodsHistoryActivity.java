/*
 * Shows the user's earlier goods entries that match a text passed in the launching extras, and
 * returns the tapped entry to the caller. init sets up the list and click handler, then reads the
 * "desc" extra and requests matching entries. The reply replaces the adapter data, and an empty
 * result shows a placeholder view. Tapping a row sends it back with result code 3 and closes the
 * screen.
 */
package com.example.fiveseasons.activity.nongpi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.HistoryGoodsAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.HistoryGoodsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class GoodsHistoryActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;

    /**
     * Placeholder view attached to the adapter only when a load returns no entries.
     */
    private View mEmpty;
    private HistoryGoodsAdapter mAdapter;

    private List<HistoryGoodsInfo.ResultBean> mDataList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setFinishBtn();
        setTopTitle("历史发布", true);
        initViews();
        setListener();

        // Without extras no request is made and the list stays empty, with no placeholder set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The "desc" value is sent to the server as the goods name to match.
            String desc = bundle.getString("desc");
            getHistoryGoods(desc);
        }
    }

    private void initViews() {
        // Inflated with no parent so the adapter can attach it later.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new HistoryGoodsAdapter(R.layout.item_goods_history, null);
        rvView.setAdapter(mAdapter);
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped entry is passed as a Serializable extra, so the cast requires
                // ResultBean to implement Serializable.
                intent.putExtra("item", (Serializable)mAdapter.getData().get(position));
                // Result code 3 is what the caller checks to accept the returned entry.
                setResult(3, intent);
                finish();
            }
        });
    }

    private void getHistoryGoods(final String goods_name) {
        ContentApi.getHistoryGoods(mContext, goods_name, new StringCallbacks() {

            @Override
            protected List<String> onSure(String content, String id) {
                DataBean dataBean = JSONObject.parseObject(content, DataBean.class);
                if (dataBean.getError() == 0) {
                    HistoryGoodsInfo historyGoodsInfo = JSONObject.parseObject(content, HistoryGoodsInfo.class);
                    // Unlike an append, this replaces mDataList with the reply's list, so each
                    // load shows only its own results.
                    mDataList = historyGoodsInfo.getResult();
                    mAdapter.setNewData(mDataList);

                    // The placeholder is set only on a zero-length result; a non-empty result just
                    // shows the rows.
                    if (mDataList.size() == 0) {
                        mAdapter.setEmptyView(mEmpty);
                    }

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }



}
