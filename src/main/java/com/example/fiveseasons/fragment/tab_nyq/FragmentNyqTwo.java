/*
 * Shows a four-column grid of provinces for the market type chosen by two tabs, and opens
 * MarkesListActivity for a tapped province. initView builds the grid and connects both tabs to
 * onClickListener, then initData fetches the first list with getprovince and attaches the item
 * listener. mMarkettype is the shared state: a tab click sets it to 1 or 2, restyles the tabs and
 * fetches again, and the next item tap forwards the same value. Each successful fetch refills
 * mDataList in place, and item taps read it by position.
 */
package com.example.fiveseasons.fragment.tab_nyq;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nyq.MarkesListActivity;
import com.example.fiveseasons.adapter.ProvinceAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.ProvinceNewInfo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FragmentNyqTwo extends AppFragment {
    //市场类型，一级，二级等
    private int mMarkettype = 1;
    @BindView(R.id.tab_view_1)
    TextView tabText1;
    @BindView(R.id.tab_view_2)
    TextView tabText2;
    @BindView(R.id.tab_line_1)
    View tabLine1;
    @BindView(R.id.tab_line_2)
    View tabLine2;
    @BindView(R.id.province_view)
    RecyclerView provinceView;
    //省份适配器
    private ProvinceAdapter mProvinceAdapter;
    //省份列表数据
    private List<ProvinceNewInfo.ResultBean> mDataList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nyq_two;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {
        getprovince();
        // Needs mProvinceAdapter, which initView creates; the listener is attached while the first
        // fetch may still be pending, and the grid stays empty until it answers.
        setListener();
    }

    private void initView() {
        //省份
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        provinceView.setLayoutManager(layoutManager);
        // Starts with no data; the grid is filled by setNewData on the next line and again after
        // each successful fetch.
        mProvinceAdapter = new ProvinceAdapter(R.layout.item_home_province_list, null);
        provinceView.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setNewData(mDataList);

        tabText1.setOnClickListener(onClickListener);
        tabText2.setOnClickListener(onClickListener);
    }

    private void setListener() {
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes mDataList, which each fetch refills in the order
                // handed to the adapter.
                int provid = mDataList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putInt("provid", provid);
                // Forwards the market type of the tab selected at tap time, so the list screen
                // asks for the same type.
                bundle.putInt("markettype", mMarkettype);
                bundle.putString("provName", mDataList.get(position).getProvname());
                goActivity(MarkesListActivity.class, bundle);
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tab_view_1:
                    // Tab 1 means type 1; the fetch starts before the restyling, and the grid
                    // changes only when the response arrives.
                    mMarkettype = 1;
                    getprovince();
                    tabLine1.setVisibility(View.VISIBLE);
                    tabLine2.setVisibility(View.INVISIBLE);
                    tabText1.setTextColor(getResources().getColor(R.color.theme_color));
                    tabText2.setTextColor(getResources().getColor(R.color.color_333333));
                    break;
                case R.id.tab_view_2:
                    mMarkettype = 2;
                    getprovince();
                    tabLine2.setVisibility(View.VISIBLE);
                    tabLine1.setVisibility(View.INVISIBLE);
                    tabText1.setTextColor(getResources().getColor(R.color.color_333333));
                    tabText2.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
            }
        }
    };

    /*
     * 获取省份
     * */
    private void getprovince() {
        // Requests provinces for the current mMarkettype; the result is applied in onSure.
        ContentApi.provinceList(getContext(), mMarkettype, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            protected List<String> onSure(String data, String msg) {
                // The body is parsed as DataBean first only to read its error code and message; an
                // error of 0 means success, and the same text is then parsed again as
                // ProvinceNewInfo.
                com.example.fiveseasons.entity.DataBean dataBean = JSONObject.parseObject(data, com.example.fiveseasons.entity.DataBean.class);
                if (dataBean.getError() == 0) {
                    ProvinceNewInfo provinceNewInfo = JSONObject.parseObject(data, ProvinceNewInfo.class);
                    // Cleared before refilling, so provinces of the previous market type never mix
                    // with the new ones.
                    mDataList.clear();
                    mDataList.addAll(provinceNewInfo.getResult());
                    mProvinceAdapter.setNewData(mDataList);
                } else {
                    // On a non-zero error code the grid keeps its current provinces and only the
                    // server message is shown.
                    shortToast(dataBean.getMsg());
                }
                // Returns null in both branches; the result reaches the screen through the adapter
                // instead.
                return null;
            }
        });
    }
}
