/*
 * Two-step picker: a grid of provinces, then a one-column list of markets for the chosen province.
 * The choice is written into static fields of FragmentHomeOther (mProvid, mProvidName, mMarkid)
 * rather than into the result intent, which carries no extras, and the activity closes with result
 * code 4. FragmentHomeOther.mTradetype decides which province adapter is shown and is passed to
 * both requests. The province list always gets an extra first entry with id 0 for the whole
 * country, whose counts are sums over all provinces; choosing it, or backing out of the province
 * grid, resets all three static fields. Which RecyclerView is visible marks the current step, and
 * the back button reads that to step back.
 */
package com.example.fiveseasons.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.HomeMarkesAdapter;
import com.example.fiveseasons.adapter.HomeProvinceAdapter;
import com.example.fiveseasons.adapter.HomeProvinceOtherAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.MarkesInfo;
import com.example.fiveseasons.entity.ProvinceInfo;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentHomeOther;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends AppActivity {

    @BindView(R.id.province_view)
    RecyclerView provinceView;
    @BindView(R.id.markes_view)
    RecyclerView markesView;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.left_view)
    ImageView leftView;

    @BindView(R.id.hint_view)
    TextView hintView;
    private HomeProvinceAdapter mProvinceAdapter;
    private HomeProvinceOtherAdapter mProvinceotherAdapter;
    private HomeMarkesAdapter mHomeMarkesAdapter;

    private List<MarkesInfo.ResultBean.MarkesBean> mMarkesList  = new ArrayList<>();
    private List<ProvinceInfo.ResultBean.ProvinceBean> mProvinceList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_select_province;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        setOnClick();

        // A nonzero mProvid means a province is already chosen, so the screen opens on its market
        // list; provinces are still loaded so back can return to the grid.
        if (FragmentHomeOther.mProvid != 0) {//非全国
            getProvince();
            getMarkesList();
            provinceView.setVisibility(View.GONE);
            markesView.setVisibility(View.VISIBLE);
            titleView.setText(FragmentHomeOther.mProvidName + "市场");
        } else {
            getProvince();
            titleView.setText("选择省份");
        }
    }

    /**
     * Both province adapters use the same item layout and start with null data; only
     * mProvinceAdapter is attached here, and getProvince attaches whichever one the trade type
     * calls for.
     */
    private void initView() {
        //省份列表
        provinceView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mProvinceAdapter = new HomeProvinceAdapter(R.layout.item_home_province_list, null);
        provinceView.setAdapter(mProvinceAdapter);

        mProvinceotherAdapter = new HomeProvinceOtherAdapter(R.layout.item_home_province_list, null);

        //市场列表
        markesView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mHomeMarkesAdapter = new HomeMarkesAdapter(R.layout.item_home_markes, null);
        markesView.setAdapter(mHomeMarkesAdapter);
        String str = "<font color='#999999'>如果没找到和您相对应的市场 请联系客服</font><font color='#008AFF'>12300000000</font>,客服会第一时间处理";
        // Html.fromHtml turns the font color tags into styled spans, so the hint shows in two
        // colors.
        hintView.setText(Html.fromHtml(str));
    }

    private void setOnClick() {
        //返回 退出
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the market list, back returns to the province grid without closing; mProvid
                // keeps its value, so nothing is reset until the user leaves from the grid.
                if (markesView.getVisibility() == View.VISIBLE) {//市场列表可见
                    titleView.setText("选择省份");
                    provinceView.setVisibility(View.VISIBLE);
                    markesView.setVisibility(View.GONE);

                } else {
                    // Leaving from the province grid counts as no choice, so the fields go back to
                    // the whole-country defaults before code 4 is returned.
                    FragmentHomeOther.mProvidName = "全国";
                    FragmentHomeOther.mProvid = 0;
                    FragmentHomeOther.mMarkid = 0;
                    Intent intent = new Intent();
                    setResult(4, intent);
                    finish();
                }
            }
        });
        //客服电话
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:12300000000");
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });

        //省份item事件
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title and static fields are set from the tapped entry before the position
                // check; for position 0 the branch below overwrites them.
                titleView.setText(mProvinceList.get(position).getProvname());
                FragmentHomeOther.mProvidName = mProvinceList.get(position).getProvname();
                FragmentHomeOther.mProvid = mProvinceList.get(position).getId();
                // Position 0 is the whole-country entry that getProvince inserts; choosing it
                // returns at once and skips the market list.
                if (position == 0) {
                    FragmentHomeOther.mProvidName = "全国";
                    FragmentHomeOther.mProvid = 0;
                    FragmentHomeOther.mMarkid = 0;
                    Intent intent = new Intent();
                    setResult(4, intent);
                    finish();
                } else {
                    FragmentHomeOther.mProvidName = mProvinceList.get(position).getProvname();
                    FragmentHomeOther.mProvid = mProvinceList.get(position).getId();

                    // Unlike the other province adapter's handler, this one adds the market suffix
                    // to the title.
                    titleView.setText(FragmentHomeOther.mProvidName + "市场");
                    provinceView.setVisibility(View.GONE);
                    markesView.setVisibility(View.VISIBLE);
                    // Runs after mProvid is set, so the request is for the province just tapped.
                    getMarkesList();
                }
            }
        });
        // Same flow for the adapter shown when mTradetype is not 1; here the title shows the
        // province name alone.
        mProvinceotherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                titleView.setText(mProvinceList.get(position).getProvname());
                FragmentHomeOther.mProvidName = mProvinceList.get(position).getProvname();
                FragmentHomeOther.mProvid = mProvinceList.get(position).getId();
                if (position == 0) {
                    FragmentHomeOther.mProvidName = "全国";
                    FragmentHomeOther.mProvid = 0;
                    FragmentHomeOther.mMarkid = 0;

                    Intent intent = new Intent();
                    setResult(4, intent);
                    finish();
                } else {
                    FragmentHomeOther.mProvidName = mProvinceList.get(position).getProvname();
                    FragmentHomeOther.mProvid = mProvinceList.get(position).getId();

                    titleView.setText(FragmentHomeOther.mProvidName);
                    provinceView.setVisibility(View.GONE);
                    markesView.setVisibility(View.VISIBLE);
                    getMarkesList();
                }
            }
        });

        //市场item事件
        mHomeMarkesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the market id is stored; the province fields already hold the choice from
                // the grid, or the value this screen was opened with.
                FragmentHomeOther.mMarkid = mMarkesList.get(position).getId();
                Intent intent = new Intent();
                setResult(4, intent);
                finish();

            }
        });

        //点击市场图片
        mHomeMarkesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the marketimg child do anything, and only when that market has a
                // non-empty video URL, which is passed to the player as "videoUrl".
                if (view.getId() == R.id.marketimg) {//播放视频
                    if (!TextUtils.isEmpty(mMarkesList.get(position).getMarketvod())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl", mMarkesList.get(position).getMarketvod());
                        goActivity(VideoPlayerActivity.class, bundle);

                    }
                }
            }
        });

    }

    //获取省份列表
    private void getProvince() {
        // Fetches provinces for the current trade type. On error 0 the list is replaced by the
        // server's and the whole-country entry is put in front; otherwise the message is shown as
        // a toast.
        ContentApi.getProvince(mContext, FragmentHomeOther.mTradetype, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ProvinceInfo provinceInfo = JSONObject.parseObject(data, ProvinceInfo.class);
                    mProvinceList.clear();
                    // The field now points at the parsed list; the click handlers index into this
                    // field, so their positions match the data given to the adapter below.
                    mProvinceList = provinceInfo.getResult().getProvince();
                    ProvinceInfo.ResultBean.ProvinceBean provinceBean = new ProvinceInfo.ResultBean.ProvinceBean();
                    provinceBean.setId(0);
                    provinceBean.setProvname("全国");
                    // Example: two provinces with adnum1 3 and 5 give the whole-country entry
                    // adnum1 8, and the same for adnum2. The sums are taken before the entry is
                    // inserted, so it does not count itself.
                    int adnum1 = 0;
                    int adnum2 = 0;
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        adnum1 += mProvinceList.get(i).getAdnum1();
                        adnum2 += mProvinceList.get(i).getAdnum2();
                    }
                    provinceBean.setAdnum1(adnum1);
                    provinceBean.setAdnum2(adnum2);
                    mProvinceList.add(0, provinceBean);
                    // Trade type 1 uses mProvinceAdapter and any other value uses
                    // mProvinceotherAdapter; the adapter is reattached on every load so the grid
                    // always shows the matching one.
                    if (FragmentHomeOther.mTradetype == 1) {
                        provinceView.setAdapter(mProvinceAdapter);
                        mProvinceAdapter.setNewData(mProvinceList);

                    } else {
                        provinceView.setAdapter(mProvinceotherAdapter);
                        mProvinceotherAdapter.setNewData(mProvinceList);

                    }
                } else {
                    shortToast(msg);
                }
                return null;

            }

        });
    }

    //获取市场列表
    private void getMarkesList() {
        // Fetches markets for the current trade type and mProvid; a nonzero error code is ignored
        // with no toast, unlike in getProvince.
        ContentApi.getMarkes(mContext, FragmentHomeOther.mTradetype, FragmentHomeOther.mProvid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    MarkesInfo markesInfo = JSONObject.parseObject(data, MarkesInfo.class);
                    mMarkesList.clear();
                    // The field is replaced rather than refilled, so mMarkesList and the adapter
                    // hold the same list that the market click handlers index into.
                    mMarkesList = markesInfo.getResult().getMarkes();
                    mHomeMarkesAdapter.setNewData(mMarkesList);
                }
                return null;
            }
        });
    }
}
