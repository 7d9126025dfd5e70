/*
 * Shows the signed-in user's published ads in a pull-to-refresh list, reloading page 1 each time
 * the fragment resumes and adding later pages on load-more. The refresh and load-more listeners
 * both call getData, whose two request paths share currentPage and mDataList. The click handlers
 * read mDataList by adapter position, so that list has to match the rows the adapter shows. The
 * add button picks a publish screen from the stored comrole. Item buttons open the poster's home
 * page, an auto-release log dialog, a settings screen or a WeChat share.
 */
package com.example.fiveseasons.fragment.tab_my_publish;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nyq.CustomerHomeActivity;
import com.example.fiveseasons.activity.nyq.VipPublishSetActivity;
import com.example.fiveseasons.activity.nyq_publish.PublishOwnerActivity;
import com.example.fiveseasons.activity.nyq_publish.PublishPlaceActivity;
import com.example.fiveseasons.activity.nyq_publish.PublishSellActivity;
import com.example.fiveseasons.adapter.VipPublishAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.AutoreleaseLogDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.OnePublishInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.WxShareUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentVipPublish extends AppFragment{
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.add_ad_view)
    ImageView addAdView;
    private View mEmpty;

    private VipPublishAdapter mAdapter;
    /**
     * 1-based page index sent to getUserAdver. A refresh resets it to 1, each load-more raises it
     * before the request, and a failed request lowers it again: if page 2 fails it drops back to
     * 1, so the next load-more asks for page 2 again.
     */
    private int currentPage = 1;
    /**
     * Role code read from shared preferences in initView. The add button maps 1, 2 and 3 to three
     * different publish activities; the field holds 0 until initView runs.
     */
    private int comrole=0;
    /**
     * Backing list for position lookups in the click handlers. A successful refresh replaces it
     * with the response's list and gives that same reference to the adapter through setNewData.
     */
    private List<OnePublishInfo.ResultBean.DataBean> mDataList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_two;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // All setup happens in the private no-argument overload; initData is left empty.
        initView();

    }

    @Override
    protected void initData() {


    }

    private void initView(){
        comrole = AppSharedPreferences.getInstance(getContext()).getInt("comrole");
        // Inflated once with no parent and reused by every error and empty-result branch below.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter starts with null data, so rows appear only after a refresh calls setNewData.
        mAdapter = new VipPublishAdapter(R.layout.item_publish_vip, null);
        rvView.setAdapter(mAdapter);
        // Must run after mAdapter is created, because setListener attaches item listeners to it.
        setListener();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fires the refresh listener on every resume, so coming back from a publish or settings
        // screen reloads page 1.
        mRefresh.autoRefresh();
    }

    private void setListener() {

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                getData("more",refreshLayout);
            }
        });
        addAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comrole==1){
                    goActivity(PublishSellActivity.class);
                }else if (comrole==2){
                    goActivity(PublishPlaceActivity.class);
                }else if (comrole==3){
                    goActivity(PublishOwnerActivity.class);
                }
                // The host activity is finished after any branch. If comrole is not 1, 2 or 3, the
                // tap opens nothing but still closes the screen.
                getActivity().finish();
            }
        });

        // A long press copies the ad's text to the system clipboard as plain text and shows a
        // toast. Returning false leaves the event unconsumed.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", mDataList.get(position).getAdvercontent());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });

        // Dispatches on the id of the tapped child view. Ids are made into strings by appending
        // "", so a userid of 42 is passed as "42".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle ;
                switch (view.getId()){
                    case R.id.head_view:
                        bundle = new Bundle();
                        bundle.putString("aduserid",mDataList.get(position).getUserid()+"");
                        goActivity(CustomerHomeActivity.class, bundle);
                        break;
                    case R.id.his_view:
                        new AutoreleaseLogDialog(getContext(),mDataList.get(position).getAdid()+"").show();
                        break;
                    case R.id.set_view:
                        bundle = new Bundle();
                        bundle.putString("adId",mDataList.get(position).getAdid()+"");
                        goActivity(VipPublishSetActivity.class, bundle);
                        break;
                    case R.id.share_layout:
                        String subTitle=mDataList.get(position).getShop_user().getComname();
                        // The mini-program path carries the poster's user id and the numeric value
                        // of the shop's role. For example, userid 42 with role value 2 gives
                        // "/pages/detailPage/index?id=42&industryType=2".
                        String linkUrl="/pages/detailPage/index?id="+mDataList.get(position).getUserid()+"&industryType="+mDataList.get(position).getShop_user().getComrole().getValue();
                        // With no image list, the bundled share_nyq bitmap is decoded and shared.
                        // Otherwise the list is split on commas and only the first entry is used,
                        // so "a.jpg,b.jpg" shares "a.jpg".
                        if (TextUtils.isEmpty(mDataList.get(position).getAdverimglist())){
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.share_nyq);
                            WxShareUtils.shareMediaToWx(getContext(),linkUrl,subTitle,subTitle, bitmap);
                        }else {
                            String imgList[]=mDataList.get(position).getAdverimglist().split(",");
                            WxShareUtils.share(getContext(),linkUrl,subTitle,subTitle,imgList[0]);
                        }
                        break;
                }
            }
        });

    }

    /**
     * "first" reloads from page 1 and replaces the list; "more" requests the next page and appends
     * it. Any other type string does nothing.
     */
    private void getData(String type, final RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.getUserAdver(getContext(), currentPage,"1", new StringCallbacks() {
                    // Set only when the response reports error 0, so onFinish reports refresh
                    // success only in that case.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // The old rows are cleared before the error code is checked, so a response
                        // with a non-zero error leaves the list empty.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            OnePublishInfo recordsListInfo = JSONObject.parseObject(data, OnePublishInfo.class);
                            mDataList=recordsListInfo.getResult().getData();
                            mAdapter.setNewData(mDataList);
                            // The empty placeholder is shown only when the page comes back with
                            // zero items.
                            if (recordsListInfo.getResult().getData().size()==0){
                                mAdapter.setEmptyView(mEmpty);
                            }
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // Raised before the request so that it asks for the next page.
                currentPage++;
                ContentApi.getUserAdver(getContext(), currentPage,"1", new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error undoes the increment, so the same page is requested
                        // again next time.
                        currentPage--;
                        layout.finishLoadMore(false);
                        layout.finishRefresh(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            OnePublishInfo recordsListInfo = JSONObject.parseObject(data, OnePublishInfo.class);
                            // New rows are appended after the existing ones, not replacing them.
                            mAdapter.addData(recordsListInfo.getResult().getData());
                            // A full page of 10 means another page may exist. Either way load-more
                            // finishes at once with success; a shorter page marks no more data.
                            if (recordsListInfo.getResult().getData().size()==10) {
                                layout.finishLoadMore(true);//传入false表示刷新失败
                            }else {
                                layout.finishLoadMore(0,true,true);
                            }
                        }else {
                            // A non-zero error code also undoes the increment.
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });

                break;
        }
    }



}
