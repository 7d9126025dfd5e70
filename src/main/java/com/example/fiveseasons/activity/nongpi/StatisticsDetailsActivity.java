/*
 * Shows how one goods entry's total is split among users. It reads the goods id, date and unit
 * from the intent extras, shows the goods name and a total heading, then asks the server for
 * per-user counts. The rows go into a single-column list. The list has no data until the request's
 * callback fills the adapter.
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.TodayCountInfo;
import com.example.fiveseasons.entity.UserCountInfo;

import java.util.List;

import butterknife.BindView;

public class StatisticsDetailsActivity extends AppActivity {

    /**
     * The three query values that userCount sends to ContentApi.userCount. They are read once from
     * the intent extras in initView.
     */
    private String goods_id;
    private String date;
    private String unit;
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

        // The caller must supply the keys "goods_id", "date" and "unit" in the extras. The same
        // "unit" extra also appears in the total heading.
        goods_id = getIntent().getExtras().getString("goods_id");
        date = getIntent().getExtras().getString("date");
        unit = getIntent().getExtras().getString("unit");

        goodsName.setText(getIntent().getExtras().getString("goods_name"));
        // The total comes from the extras, not from the server reply. For example, num "12" and
        // unit "kg" give "共计：12kg".
        totalNumView.setText("共计：" + getIntent().getExtras().getString("num") + getIntent().getExtras().getString("unit"));

        // The request starts here, but its rows only appear through the adapter that is created a
        // few lines below.
        userCount();

        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The adapter starts with a null list, so the screen shows no rows until userCount's
        // callback calls setNewData.
        mAdapter = new StatisticsDetailsAdapter(R.layout.item_statistics_details, null);
        rvView.setAdapter(mAdapter);
    }

    /**
     * The reply is parsed twice. It is first read as DataBean to check the error code, then read
     * as UserCountInfo only when that code is 0.
     */
    private void userCount() {
        ContentApi.userCount(mContext, goods_id, date, unit, new StringCallbacks() {
            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    UserCountInfo resultBean = JSONObject.parseObject(s, UserCountInfo.class);
                    // The server's result list replaces whatever rows the adapter held before.
                    mAdapter.setNewData(resultBean.getResult());
                } else {
                    // For any non-zero error code, the server's message is shown as a toast and
                    // the list is left unchanged.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Turns each UserCountInfo.ResultBean into one item_statistics_details row showing the name,
     * the amount and the creation time.
     */
    public class StatisticsDetailsAdapter extends BaseQuickAdapter<UserCountInfo.ResultBean, BaseViewHolder> {

        public StatisticsDetailsAdapter(int layoutResId, @Nullable List<UserCountInfo.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserCountInfo.ResultBean item) {
            TextView nameView = helper.getView(R.id.nick_name_view);
            // The real name is preferred, then the nickname. If both are empty the name is
            // cleared.
            if (!TextUtils.isEmpty(item.getReal_name())) {
                nameView.setText(item.getReal_name());
            } else if(!TextUtils.isEmpty(item.getNickname())){
                nameView.setText(item.getNickname());
            } else {
                nameView.setText("");
            }
            // The number and unit are joined with no separator, so 3 and "kg" show as "3kg".
            helper.setText(R.id.num_view, item.getNum() + item.getUnit());
            helper.setText(R.id.create_time, item.getCreate_time());
        }
    }
}
