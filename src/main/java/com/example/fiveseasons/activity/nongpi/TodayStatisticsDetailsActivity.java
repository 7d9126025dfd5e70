/*
 * Shows the per-user split of one goods entry that the caller already has in memory, so no network
 * request is made. The entry arrives as a serializable TodayCountInfo.ResultBean.DataBean under
 * the extra "order". Its name, description, total and userCount list fill the same layout and row
 * format that StatisticsDetailsActivity uses.
 */
package com.example.fiveseasons.activity.nongpi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.TodayCountInfo;

import java.util.List;

import butterknife.BindView;

public class TodayStatisticsDetailsActivity extends AppActivity {

    private TodayCountInfo.ResultBean.DataBean mDataBean;
    private StatisticsDetailsAdapter mAdapter;
    private View mEmpty;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.total_num_view)
    TextView totalNumView;

    @Override
    protected int getContentView() {
        return R.layout.activity_statistics_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setFinishBtn();
        setTopTitle("统计详情",true);

        // The "order" extra must hold a TodayCountInfo.ResultBean.DataBean; any other type makes
        // this cast throw ClassCastException.
        mDataBean = (TodayCountInfo.ResultBean.DataBean) getIntent().getExtras().getSerializable("order");
        goodsName.setText(mDataBean.getGoods_name());
        // A non-empty description is added in parentheses. For example, name "Apple" with
        // description "large" shows "Apple(large)", and an empty description shows just "Apple".
        if(TextUtils.isEmpty(mDataBean.getDescript())){
            goodsName.setText(mDataBean.getGoods_name());
        }else{
            goodsName.setText(mDataBean.getGoods_name() + "("+mDataBean.getDescript()+")");
        }


        // The total comes from the bean itself, so num 12 and unit "kg" give "共计：12kg".
        totalNumView.setText("共计：" + mDataBean.getNum() + mDataBean.getUnit());
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new StatisticsDetailsAdapter(R.layout.item_statistics_details, null);
        rvView.setAdapter(mAdapter);

        // The rows are filled right away from the bean's own userCount list.
        mAdapter.setNewData(mDataBean.getUserCount());
    }

    /**
     * Uses the same row layout and formatting as the adapter in StatisticsDetailsActivity, but its
     * items are TodayCountInfo UserCountBean entries.
     */
    public class StatisticsDetailsAdapter extends BaseQuickAdapter<TodayCountInfo.ResultBean.DataBean.UserCountBean, BaseViewHolder> {

        public StatisticsDetailsAdapter(int layoutResId, @Nullable List<TodayCountInfo.ResultBean.DataBean.UserCountBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodayCountInfo.ResultBean.DataBean.UserCountBean item) {
            TextView nameView = helper.getView(R.id.nick_name_view);
            // Real name first, then nickname. With both empty the text view is cleared.
            if (!TextUtils.isEmpty(item.getReal_name())) {
                nameView.setText(item.getReal_name());
            } else if(!TextUtils.isEmpty(item.getNickname())){
                nameView.setText(item.getNickname());
            } else {
                nameView.setText("");
            }
            // The number and unit are joined with no space, so 5 and "kg" show as "5kg".
            helper.setText(R.id.num_view, item.getNum() + item.getUnit());
            helper.setText(R.id.create_time, item.getCreate_time());
        }
    }
}
