/*
 * Runs a seller's home screen: a paged goods list shown in one of two row layouts, a slide-out
 * cart panel and the shop's open-for-orders state. Each user action calls a ContentApi request,
 * and each success handler first parses the reply as DataBean and acts only when its error code is
 * 0. The two goods adapters share mDataList and the cart adapter shares mCartList, so most
 * handlers change those lists and then notify the adapters. Many success paths call
 * mRefresh.autoRefresh(), which comes back into getData("first"). Cart changes then call
 * getCartList().
 */
package com.example.fiveseasons.fragment.tab_pi_home_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.nongpi.AddGoodsActivity;
import com.example.fiveseasons.activity.nongpi.AddVideoActivity;
import com.example.fiveseasons.activity.nongpi.DistributionActivity;
import com.example.fiveseasons.activity.nongpi.EditGoodsActivity;
import com.example.fiveseasons.activity.nongpi.ReserveActivity;
import com.example.fiveseasons.adapter.HomeCartAdapter;
import com.example.fiveseasons.adapter.HomeOneAdapter;
import com.example.fiveseasons.adapter.HomeTwoAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.dialog.EditCartDialog;
import com.example.fiveseasons.dialog.EditCartOtherDialog;
import com.example.fiveseasons.dialog.HomeStateDialog;
import com.example.fiveseasons.entity.CartBean;
import com.example.fiveseasons.entity.CartInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.GoodsListInfo;
import com.example.fiveseasons.entity.OpenStatusInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FragmentPiHome extends AppFragment {
    /**
     * Views are bound by ButterKnife. Some network callbacks null-check todayCountView,
     * cartNumView and mStateView before writing to them.
     */
    @BindView(R.id.state_view)
    TextView mStateView;
    @BindView(R.id.change_list_view)
    ImageView mChangeListView;
    @BindView(R.id.open_cart_view)
    ImageView mOpenCartView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.one_b_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.close_cart_view)
    ImageView mCloseCartView;
    @BindView(R.id.clear_view)
    TextView mClearView;
    @BindView(R.id.cart_null_view)
    View cartNullView;
    @BindView(R.id.cart_rv_view)
    RecyclerView cartRvView;
    @BindView(R.id.reserve_btn)
    Button mReserveBtn;
    @BindView(R.id.distribution_btn)
    Button mDistributionBtn;
    @BindView(R.id.add_goods_layout)
    LinearLayout mAddGoodsLayout;
    @BindView(R.id.add_video_layout)
    LinearLayout mAddVideoLayout;
    @BindView(R.id.delete_all_view)
    TextView deleteAllView;
    @BindView(R.id.today_count_view)
    TextView todayCountView;
    @BindView(R.id.delete_view)
    RelativeLayout topMenuLayout;
    @BindView(R.id.stop_hint_view)
    TextView stopHintView;
    @BindView(R.id.cart_num_view)
    TextView cartNumView;
    @BindView(R.id.cart_view_layout)
    RelativeLayout mCartViewLayout;

    /**
     * Goods-list adapter attached while mListType is 1; its child clicks can edit, toggle, take
     * down, add to cart or open photos.
     */
    private HomeOneAdapter mOneAdapter;
    /**
     * Goods-list adapter attached while mListType is 0; it also handles whole-row clicks that open
     * the editor.
     */
    private HomeTwoAdapter mTwoAdapter;
    /**
     * Adapter for the cart panel, bound to mCartList for the fragment's lifetime.
     */
    private HomeCartAdapter mCartAdapter;
    /**
     * 1-based page number sent to goodsList. A refresh resets it to 1, load-more increments it,
     * and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    /**
     * Kept in step with mCartViewLayout's visibility: every path that hides the panel also sets
     * this back to 0.
     */
    private int operCart = 0;//0为购物车未打开  1为打开

    /**
     * Flipped by the change_list_view click, which also swaps rvView's adapter and the toggle
     * icon.
     */
    private int mListType = 1;// 1为mOneAdapter列表  0为mTwoAdapter列表
    /**
     * Null until the first successful getOpenStatus reply; a click on the state view does nothing
     * while it is null.
     */
    private OpenStatusInfo mOpenStatusInfo;
    /**
     * Two separate inflations are needed because a View can have only one parent, and each adapter
     * gets its own empty view.
     */
    private View mEmpty;
    private View mEmpty2;

    /**
     * Backing list for both goods adapters, and adapter click positions index into it. A refresh
     * replaces the reference with the parsed page and passes it to both adapters through
     * setNewData. Load-more appends to it in place.
     */
    private List<GoodsListInfo.ResultBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Only ever cleared and refilled in place, never reassigned. The cart adapter therefore keeps
     * the same instance it got in initView and only needs notifying.
     */
    private List<CartInfo.ResultBean> mCartList = new ArrayList<>();

    @Override
    protected void initData() {

    }

    /**
     * Adapters must exist before setListener attaches listeners to them, so initView() has to run
     * first.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();
        setListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pi_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        mRefresh.autoRefresh();
        getOpenStatus();
        getCartList();
    }

    /**
     * Builds both goods adapters but attaches only mOneAdapter, matching the initial mListType of
     * 1; mTwoAdapter is attached when the list is toggled.
     */
    private void initView() {
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        mEmpty2 = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);

        // A one-column GridLayoutManager gives a plain vertical list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mOneAdapter = new HomeOneAdapter(R.layout.item_home_list_other, null);
        mTwoAdapter = new HomeTwoAdapter(R.layout.item_home_list, null);
        rvView.setAdapter(mOneAdapter);

        cartRvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mCartAdapter = new HomeCartAdapter(R.layout.item_home_cart, null);
        cartRvView.setAdapter(mCartAdapter);

        // Clearing before setNewData starts the adapters empty until the first refresh reply
        // arrives.
        mDataList.clear();
        mCartList.clear();
        mOneAdapter.setNewData(mDataList);
        mCartAdapter.setNewData(mCartList);
    }

    /**
     * All plain view clicks go through the single onClickListener switch. Refresh gestures and
     * adapter item clicks get their own listeners.
     */
    private void setListener() {
        mStateView.setOnClickListener(onClickListener);
        mChangeListView.setOnClickListener(onClickListener);
        mOpenCartView.setOnClickListener(onClickListener);
        mCloseCartView.setOnClickListener(onClickListener);
        mClearView.setOnClickListener(onClickListener);
        mReserveBtn.setOnClickListener(onClickListener);
        mDistributionBtn.setOnClickListener(onClickListener);
        mAddGoodsLayout.setOnClickListener(onClickListener);
        mAddVideoLayout.setOnClickListener(onClickListener);
        cartNullView.setOnClickListener(onClickListener);
        deleteAllView.setOnClickListener(onClickListener);

        // The RefreshLayout is passed into getData so the callbacks can end the right animation:
        // finishRefresh for pull-down, finishLoadMore for paging.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData("first", refreshlayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData("more", refreshlayout);
            }
        });

        // position comes from the adapter and is used directly as an index into mDataList.
        mOneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.zero_layout:
                        //点击规格按钮
                        addGoodsCar(position);
                        break;
                    case R.id.num_layout:
                        //点击个数按钮
                        addGoodsCar(position);
                        break;
                    case R.id.switch_view:
                        //点击开关按钮
                        if (mDataList.get(position).getIs_saled().getValue() == 0) {
                            editSaleStatus(1, position);
                        } else {
                            editSaleStatus(0, position);

                        }
                        break;
                    case R.id.sale_view:
                        //点击下架按钮
                        new ConfirmDialog(getContext(), "确定下架该货品？", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                editSaleStatus(position);
                            }
                        }).show();
                        break;
                    case R.id.edit_view:
                        //点击编辑按钮
                        Bundle bundle = new Bundle();
                        // The whole goods item is handed to EditGoodsActivity under "goods"; the
                        // cast requires the item's class to implement Serializable.
                        bundle.putSerializable("goods", (Serializable) mDataList.get(position));
                        goActivity(EditGoodsActivity.class, bundle);
                        break;
                    case R.id.head_image_view:
                        //点击照片
                        List<String> urlList = new ArrayList<>();
                        // image_list holds comma-separated URLs, so "a.jpg,b.jpg" yields two
                        // entries. When it is null or empty, TextUtils.isEmpty covers both, and
                        // the single main image is used instead.
                        if (!TextUtils.isEmpty(mDataList.get(position).getImage_list())) {
                            String[] imageList = mDataList.get(position).getImage_list().split(",");
                            for (int i = 0; i < imageList.length; i++) {
                                urlList.add(imageList[i]);
                            }
                        } else {
                            urlList.add(mDataList.get(position).getImage());
                        }
                        Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                        // The viewer opens at the first image. The ArrayList cast holds because
                        // urlList was created as an ArrayList.
                        intent.putExtra("currentPosition", 0);
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        mActivity.startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });

        // Handles cart, toggle and take-down clicks for the second layout. Here add_view runs the
        // same toggle as switch_view, and opening the editor is done by the whole-row click below.
        mTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.zero_layout:
                        //点击规格按钮
                        addGoodsCar(position);
                        break;
                    case R.id.num_layout:
                        //点击个数按钮
                        addGoodsCar(position);
                        break;
                    case R.id.switch_view:
                        //点击开关按钮
                        if (mDataList.get(position).getIs_saled().getValue() == 0) {
                            editSaleStatus(1, position);
                        } else {
                            editSaleStatus(0, position);

                        }
                        break;
                    case R.id.add_view:
                        //点击开关按钮
                        if (mDataList.get(position).getIs_saled().getValue() == 0) {
                            editSaleStatus(1, position);
                        } else {
                            editSaleStatus(0, position);

                        }
                        break;
                    case R.id.sale_view:
                        //点击下架按钮
                        new ConfirmDialog(getContext(), "确定下架该货品？", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                editSaleStatus(position);
                            }
                        }).show();
                        break;

                    default:
                        break;
                }
            }
        });

        // Cart rows: del_view removes the entry by its cart id, and num_layout opens a quantity
        // editor that reloads the cart when it reports back. The reported index is ignored.
        mCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.del_view:
                        cartDeleteGoods(mCartList.get(position).getId());
                        break;
                    case R.id.num_layout:
                        new EditCartDialog(mActivity, mCartList.get(position), new EditCartDialog.HomeStateInterface() {
                            @Override
                            public void homeStateBack(int index) {
                                getCartList();
                            }
                        }).show();
                        break;

                    default:
                        break;
                }
            }
        });

        // Whole-row clicks, registered only on mTwoAdapter, open the editor with the item at that
        // position.
        mTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", (Serializable) mDataList.get(position));
                goActivity(EditGoodsActivity.class, bundle);
            }
        });
    }

    /**
     * Copies the goods item's ids and cart fields into a CartBean for EditCartOtherDialog; numeric
     * ids become strings through + "". The item must have non-null getCart() and getPack_type().
     * On the dialog callback the cart is reloaded, and the row's cart num and unit are patched
     * locally and both adapters notified, so the row shows the new quantity without reloading the
     * goods list.
     */
    private void addGoodsCar(int position) {
        CartBean cartBean = new CartBean();

        cartBean.setGoods_id(mDataList.get(position).getId() + "");
        cartBean.setGoods_name(mDataList.get(position).getGoods_name());
        cartBean.setId(mDataList.get(position).getCart().getId() + "");
        cartBean.setUnit(mDataList.get(position).getCart().getUnit());
        cartBean.setUnit_list(mDataList.get(position).getUnit_list());
        cartBean.setDescript(mDataList.get(position).getDescript());
        cartBean.setNum(mDataList.get(position).getCart().getNum());
        // Only the pack type's text is carried over, into a new PackTypeBean.
        CartBean.PackTypeBean packTypeBean = new CartBean.PackTypeBean();
        packTypeBean.setText(mDataList.get(position).getPack_type().getText());
        cartBean.setPack_type(packTypeBean);

        new EditCartOtherDialog(mActivity, cartBean, new EditCartOtherDialog.HomeStateInterface() {
            @Override
            public void homeStateBack(int index, String num, String unit) {
                getCartList();
                mDataList.get(position).getCart().setNum(num);
                mDataList.get(position).getCart().setUnit(unit);
                mOneAdapter.notifyDataSetChanged();
                mTwoAdapter.notifyDataSetChanged();
            }
        }).show();
    }

    /**
     * One switch on view id serves every plain clickable view registered in setListener.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cart_null_view://点击购物车外空白处关闭购物车
                    operCart = 0;
                    mCartViewLayout.setVisibility(View.GONE);
                    break;
                case R.id.reserve_btn://预订
                    // Reserve and distribution do nothing while the cart is empty, which matches
                    // getCartList greying out both buttons in that case.
                    if (mCartList.size() != 0) {
                        operCart = 0;
                        mCartViewLayout.setVisibility(View.GONE);
                        goActivity(ReserveActivity.class);
                    }
                    break;
                case R.id.distribution_btn: //配送
                    if (mCartList.size() != 0) {
                        operCart = 0;
                        mCartViewLayout.setVisibility(View.GONE);
                        goActivity(DistributionActivity.class);
                    }
                    break;
                case R.id.add_goods_layout: //新增货品
                    goActivity(AddGoodsActivity.class);
                    break;
                case R.id.add_video_layout: //新增视频
                    goActivity(AddVideoActivity.class);
                    break;

                case R.id.state_view: //点击店铺状态
                    if (mOpenStatusInfo == null) {
                        break;
                    }
                    // The dialog gets the current is_open value. Its reply index 0 requests
                    // opening (1), index 1 requests closing (0), and any other index is ignored.
                    new HomeStateDialog(mActivity, mOpenStatusInfo.getResult().getIs_open().getValue(), new HomeStateDialog.HomeStateInterface() {
                        @Override
                        public void homeStateBack(int index) {
                            if (index == 0) {
                                editOpenStatus(1);
                            } else if (index == 1) {
                                editOpenStatus(0);

                            }
                        }
                    }).show();
                    break;
                case R.id.change_list_view: //点击切换列表
                    // The adapter being attached is given the current mDataList before it is
                    // shown, and the toggle icon is swapped to match.
                    if (mListType == 0) {
                        mListType = 1;
                        rvView.setAdapter(mOneAdapter);
                        mOneAdapter.setNewData(mDataList);
                        mChangeListView.setBackgroundResource(R.mipmap.dp_lb);
                    } else if (mListType == 1) {
                        mListType = 0;
                        rvView.setAdapter(mTwoAdapter);
                        mTwoAdapter.setNewData(mDataList);
                        mChangeListView.setBackgroundResource(R.mipmap.dp_lb1);
                    }
                    break;
                case R.id.open_cart_view: //点击打开购物车
                    // The cart icon toggles the panel; the close button and the blank area outside
                    // it only close it.
                    if (operCart == 0) {
                        operCart = 1;
                        mCartViewLayout.setVisibility(View.VISIBLE);
                    } else {
                        operCart = 0;
                        mCartViewLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.close_cart_view: //点击关闭购物车
                    operCart = 0;
                    mCartViewLayout.setVisibility(View.GONE);

                    break;
                case R.id.clear_view: //点击清空购物车
                    // Clearing the cart runs with no confirmation, unlike the trash button below,
                    // which confirms before deleteAll.
                    cartDelete();
                    break;

                case R.id.delete_all_view: //点击垃圾桶按钮
                    new ConfirmDialog(getContext(), "确定下架今日供应货品？", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            deleteAll();
                        }
                    }).show();
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * 获取列表
     *
     * @param type 刷新类型
     * @param lay  刷新layout
     */
    private void getData(String type, RefreshLayout lay) {
        // Only "first" and "more" are handled; any other type string sends no request and leaves
        // the layout's animation running.
        switch (type) {
            case "first": //第一次加载/刷新
                // A refresh always restarts from page 1, whatever pages were loaded before.
                currentPage = 1;
                ContentApi.goodsList(getContext(), currentPage, new StringCallbacks() {
                    // Becomes true only on an error-0 reply; onFinish passes it to finishRefresh
                    // so the refresh ends as successful only then.
                    private boolean mLoaded;

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        // The reply is first parsed as DataBean just to read the error code; the
                        // full GoodsListInfo parse happens only when that code is 0.
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // The list is cleared before the error code is checked, so a reply with a
                        // nonzero error leaves the list empty.
                        mDataList.clear();
                        mOneAdapter.notifyDataSetChanged();
                        mTwoAdapter.notifyDataSetChanged();

                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            GoodsListInfo info = JSONObject.parseObject(data, GoodsListInfo.class);
                            // The field now refers to the parsed list, and both adapters are
                            // pointed at that same instance so later appends reach both.
                            mDataList = info.getResult().getData();
                            mOneAdapter.setNewData(mDataList);
                            mTwoAdapter.setNewData(mDataList);

                            // The empty views are set only when the first page has no items.
                            if (info.getResult().getData().size() == 0) {
                                mOneAdapter.setEmptyView(mEmpty);
                                mTwoAdapter.setEmptyView(mEmpty2);
                            }
                            if (todayCountView != null) {
                                todayCountView.setText("今日供应(" + info.getResult().getTotal() + ")");
                            }
                        }
                        lay.finishRefresh();
                        return null;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        lay.finishRefresh(false);
                        mOneAdapter.setEmptyView(mEmpty);
                        mTwoAdapter.setEmptyView(mEmpty2);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        lay.finishRefresh(mLoaded);
                    }
                });
                break;
            case "more": //加载更多
                // The page is advanced before the request and moved back on an error code or a
                // failed request. For example, if page 2 fails, currentPage returns to 1 and the
                // next load-more asks for 2 again.
                currentPage++;
                ContentApi.goodsList(getContext(), currentPage, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            GoodsListInfo info = JSONObject.parseObject(data, GoodsListInfo.class);
                            // The new page is appended in place; both adapters share this list, so
                            // notifying them is enough.
                            mDataList.addAll(info.getResult().getData());
                            mOneAdapter.notifyDataSetChanged();
                            mTwoAdapter.notifyDataSetChanged();
                            // A full page is 300 items (the limit goodsList asks for). Exactly 300
                            // keeps load-more enabled; any other count ends loading with noMoreData
                            // set, so the footer stops asking for pages.
                            if (info.getResult().getData().size() == 300) {
                                lay.finishLoadMore(true);
                            } else {
                                lay.finishLoadMore(0, true, true);
                            }
                        } else {
                            currentPage--;
                        }
                        return null;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        lay.finishLoadMore(false);
                        currentPage--;
                        mOneAdapter.setEmptyView(mEmpty);
                        mTwoAdapter.setEmptyView(mEmpty2);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        lay.finishLoadMore(false);
                    }
                });
                break;

        }
    }

    /**
     * 上下架
     */
    private void editSaleStatus(final int is_saled, final int position) {

        // Sends the new is_saled value for the item's id. On success it patches the item's value
        // and label locally and notifies both adapters, with no reload. A value of 1 gets the
        // order-taking label; any other value gets the stopped label.
        int good_id = mDataList.get(position).getId();
        ContentApi.editSaleStatus(getContext(), good_id, is_saled, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("修改成功");

                    mDataList.get(position).getIs_saled().setValue(is_saled);
                    if (is_saled == 1) {
                        mDataList.get(position).getIs_saled().setText("接单中");
                    } else {
                        mDataList.get(position).getIs_saled().setText("停止接单");

                    }
                    mOneAdapter.notifyDataSetChanged();
                    mTwoAdapter.notifyDataSetChanged();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * 下架
     */
    private void editSaleStatus(final int position) {
        // Takes the item down by id with no status argument. On success it reloads the whole list
        // through autoRefresh, because the row's contents change on the server rather than
        // locally.
        int good_id = mDataList.get(position).getId();
        ContentApi.editSaleStatus(getContext(), good_id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {

                    mRefresh.autoRefresh();
                    mOneAdapter.notifyDataSetChanged();
                    mTwoAdapter.notifyDataSetChanged();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * 获取购物车列表
     */
    private void getCartList() {
        // Refetches the cart and refills mCartList in place, then writes the entry count to the
        // badge. Both action buttons are styled grey when the cart is empty and in their colours
        // otherwise. Every cart-changing action ends by calling this.
        ContentApi.getCart(getContext(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    CartInfo info = JSONObject.parseObject(data, CartInfo.class);
                    // The badge shows the number of cart entries, not the sum of their quantities.
                    if (cartNumView != null) {
                        cartNumView.setText(info.getResult().size() + "");
                    }
                    mCartList.clear();
                    mCartList.addAll(info.getResult());
                    mCartAdapter.notifyDataSetChanged();

                    if (mCartList.size() == 0) {
                        mReserveBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                        mDistributionBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                        mReserveBtn.setTextColor(getResources().getColor(R.color.color_999999));
                        mDistributionBtn.setTextColor(getResources().getColor(R.color.color_999999));
                    } else {
                        mReserveBtn.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
                        mDistributionBtn.setBackground(getResources().getDrawable(R.drawable.bg_blue_btn_20dp));
                        mReserveBtn.setTextColor(getResources().getColor(R.color.white));
                        mDistributionBtn.setTextColor(getResources().getColor(R.color.white));

                    }

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 全部删除
     */
    private void deleteAll() {
        // Reached only after the trash button's confirmation. On success it reloads the goods,
        // closes the cart panel and clears the local cart, then refetches the cart from the
        // server.
        ContentApi.deleteAll(getContext(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    mRefresh.autoRefresh();
                    operCart = 0;
                    // The local clear is not announced to the adapter here; the adapter is
                    // notified when getCartList's reply refills the list.
                    mCartList.clear();
                    mCartViewLayout.setVisibility(View.GONE);
                    getCartList();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 清空
     */
    private void cartDelete() {
        // Empties the cart on the server, then closes the panel and refetches the cart. It also
        // reloads the goods, because each goods row carries its own cart quantity and unit.
        ContentApi.cartDelete(getContext(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    operCart = 0;
                    mCartList.clear();
                    mCartViewLayout.setVisibility(View.GONE);
                    getCartList();
                    mRefresh.autoRefresh();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 删除某一种货品
     */
    private void cartDeleteGoods(int id) {
        // The id is the cart entry's id, not the goods id. On success both the cart and the goods
        // list are reloaded so the row's cart figures match.
        ContentApi.cartDeleteGoods(getContext(), id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    getCartList();
                    mRefresh.autoRefresh();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获取农批商店是否接单接口
     **/
    private void getOpenStatus() {
        // Stores the parsed status for the state dialog and shows the server's label. The stop
        // hint is hidden only when is_open is 1. On success it also reloads the goods and the
        // cart, so a status change refreshes the whole screen.
        ContentApi.getOpenStatus(getContext(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    mOpenStatusInfo = JSONObject.parseObject(data, OpenStatusInfo.class);
                    if (mStateView != null) {
                        mStateView.setText(mOpenStatusInfo.getResult().getIs_open().getText());

                        // stopHintView is used inside the mStateView null check, relying on both
                        // being bound together.
                        if (mOpenStatusInfo.getResult().getIs_open().getValue() == 1) {
                            stopHintView.setVisibility(View.GONE);
                        } else {
                            stopHintView.setVisibility(View.VISIBLE);

                        }
                    }
                    mRefresh.autoRefresh();
                    getCartList();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * 编辑农批商店是否接单接口
     **/
    private void editOpenStatus(int is_open) {
        // is_open is 1 or 0 as picked in the state dialog. On success the status is read back
        // through getOpenStatus instead of being set locally, so the label comes from the server.
        ContentApi.editOpenStatus(getContext(), is_open, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    getOpenStatus();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });

    }
}
