/*
 * Lists the current user's own published entries in a paged pull-to-refresh list. Each entry can
 * be opened, edited, deleted, shared through WxShareUtils, made the default or have its video
 * played. Paging state lives in currentPage, and rows live in mUserOneList, which each first-page
 * load replaces and hands to the adapter. Item clicks index into mUserOneList by position. Refresh
 * and load-more both go through getData. A successful delete or default switch starts a new
 * refresh rather than editing the list locally.
 */
package com.example.fiveseasons.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.CollsshowActivity;
import com.example.fiveseasons.activity.EditPublishActivity;
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.UserOneAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.SeradlistInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.WxShareUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UserOneActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.publish_layout)
    RelativeLayout publishLayout;
    @BindView(R.id.publish_btn)
    Button publishBtn;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.home_title_view)
    TextView titleView;

    /**
     * The adapter is created with no data; rows arrive later through setNewData or addData.
     */
    private UserOneAdapter mUserOneAdapter;
    /**
     * Page number starting at 1. It is reset to 1 on refresh, raised before a load-more request
     * and lowered again when that request fails.
     */
    private int currentPage = 1;
    /**
     * Empty-state view, attached to the adapter only when a request errors.
     */
    private View mEmpty;
    /**
     * Replaced wholesale by each successful first-page load.
     */
    private List<SeradlistInfo.ResultBean.UseradlistBean> mUserOneList = new ArrayList<>();
    /**
     * Read from preferences after autoRefresh is started. It is sent as aduserid when an entry is
     * opened and embedded in the share path.
     */
    private String mUserId;
    private String mComname;

    @Override
    protected int getContentView() {
        return R.layout.fragment_user_one;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        // autoRefresh fires the refresh listener registered in initView, which loads page 1.
        mRefresh.autoRefresh();
        mUserId = AppSharedPreferences.getInstance(mContext).getUserId();
        mComname = AppSharedPreferences.getInstance(mContext).getComname();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, for example when returning from the edit screen, so the list
        // picks up changes made there.
        mRefresh.autoRefresh();
    }

    private void initView() {

        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mUserOneAdapter = new UserOneAdapter(R.layout.item_user_one, null);
        rvView.setAdapter(mUserOneAdapter);
        itemOnClickListener();
        titleView.setText("发布的信息");
    }

    private void itemOnClickListener() {

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData("first",refreshLayout);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData("more",refreshLayout);
            }
        });

        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comname = AppSharedPreferences.getInstance(mContext).getComname();
                // Without a stored company name, PerfectInfoDialog is shown. Otherwise
                // MainActivity's static pager moves to index 2 and this screen closes.
                if (TextUtils.isEmpty(comname)){
                    new PerfectInfoDialog(mContext).show();
                }else {
                    MainActivity.mVp.setCurrentItem(2);
                    finish();
                }

            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mUserOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A comrole of 1 opens LellshowActivity, and any other value opens
                // CollsshowActivity. Both receive mUserId rather than anything from the clicked
                // row.
                if (AppSharedPreferences.getInstance(mContext).getComrole()==1){
                    Bundle bundle = new Bundle();
                    bundle.putString("aduserid",mUserId);
                    goActivity(LellshowActivity.class,bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("aduserid",mUserId);
                    goActivity(CollsshowActivity.class,bundle);
                }

            }
        });

        mUserOneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.delect_view:
                        // The callback looks up the adid only when confirmed, using the captured
                        // position against mUserOneList as it is at that moment.
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "是否删除该信息?", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                addel(mUserOneList.get(position).getAdid()+"");
                            }
                        });
                        confirmDialog.show();
                        break;
                    case R.id.edit_view:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", (Serializable) mUserOneList.get(position));
                        goActivity(EditPublishActivity.class,bundle);
                        break;
                    case R.id.share_layout:
                        // The share path embeds the user id, with industryType fixed at 2.
                        String wxUrl = "/pages/detailPage/index?id=" + mUserId + "&industryType=2";
                        String title = mComname;
                        String description = mComname;

                        // If the video list is non-empty, its cover image is used, or the bundled
                        // qunongt bitmap when there is no cover. Otherwise the first name in the
                        // comma-separated image list is appended to the image base URL; for
                        // example, base img/ with list a.jpg,b.jpg gives img/a.jpg.
                        if (!TextUtils.isEmpty(mUserOneList.get(position).getAdvervodlist())) {
                            if (TextUtils.isEmpty(mUserOneList.get(position).getAdvervodimg())){
                                Bitmap web_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                                WxShareUtils.shareMediaToWx(mContext, wxUrl, title, description, web_bitmap);
                            }else {
                                share(wxUrl, title, description, mUserOneList.get(position).getAdvervodimg());
                            }
                        } else {
                            String[] values = mUserOneList.get(position).getAdverimglist().split(",");
                            share(wxUrl, title, description, mUserOneList.get(position).getAdverimgurl() + values[0]);
                        }
                        break;
                    case R.id.switch_view:
                    {
                        // An entry already marked default (1) cannot be switched here, and a toast
                        // is shown instead. Only other entries send addefault.
                        if (mUserOneList.get(position).getAdverisdefault()==1){
                            shortToast("必须显示一个广告信息");
                        }else {
                            addefault(mUserOneList.get(position).getAdid()+"");
                        }
                    }
                        break;
                    case R.id.video_layout:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("videoUrl",mUserOneList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class,bundle1);
                        break;
                }
            }
        });
    }

    /**
     * pageType "first" reloads page 1 and replaces the rows, "more" fetches the next page and
     * appends it, and any other value does nothing.
     */
    private void getData(String pageType, final RefreshLayout layout) {
        switch (pageType){
            case "first":
                currentPage = 1;
                ContentApi.seradlist(mContext, currentPage, new StringCallbacks() {
                    // Set only after a successful parse with error 0, so onFinish reports success
                    // to the refresh layout only in that case.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The empty view is set on error; the adapter shows it only when it has no
                        // rows.
                        layout.finishRefresh(false);
                        mUserOneAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String msg, String status) {
                        DataBean dataBean = JSONObject.parseObject(msg, DataBean.class);
                        // The list is emptied only when the error code is zero.
                        if (dataBean.getError() == 0){
                            mLoaded = true;
                            mUserOneList.clear();
                            SeradlistInfo info = JSONObject.parseObject(msg, SeradlistInfo.class);
                            // The parsed list replaces the field, so later position lookups use
                            // this new list.
                            mUserOneList = info.getResult().getUseradlist();
                            mUserOneAdapter.setNewData(mUserOneList);
                            // publishLayout is shown only when the first page comes back with no
                            // entries.
                            if (info.getResult().getUseradlist().size()==0){
                                publishLayout.setVisibility(View.VISIBLE);
                            }else {
                                publishLayout.setVisibility(View.GONE);
                            }
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // The page is raised before the call and lowered in onError or when error is
                // nonzero, so a failed load-more retries the same page.
                currentPage ++;
                ContentApi.seradlist(mContext, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage --;
                        layout.finishLoadMore(false);
                        mUserOneAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String msg, String status) {
                        DataBean dataBean = JSONObject.parseObject(msg, DataBean.class);
                        if (dataBean.getError() == 0){
                            SeradlistInfo info = JSONObject.parseObject(msg, SeradlistInfo.class);
                            mUserOneAdapter.addData(info.getResult().getUseradlist());
                            // A page of exactly 5 entries is taken as full, so more may follow.
                            // Fewer entries mean the last page, and finishLoadMore(0, true, true)
                            // marks that there is no more data; for example, 3 rows on page 2 ends
                            // paging.
                            if (info.getResult().getUseradlist().size()==5){
                                layout.finishLoadMore(true);
                            }else {
                                layout.finishLoadMore(0,true,true);
                            }

                        }else {
                            currentPage --;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * Asks the server to make entry id the default. On success the whole list reloads through
     * autoRefresh; on failure the server's message is toasted.
     */
    private void addefault(String id) {
        ContentApi.addefault(mContext, id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String msg, String status) {
                DataBean dataBean = JSONObject.parseObject(msg, DataBean.class);
                if (dataBean.getError() == 0){
                    mRefresh.autoRefresh();
                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Deletes entry id on the server. On success the list reloads from page 1 through autoRefresh
     * and a toast confirms the deletion.
     */
    private void addel(String id) {
        ContentApi.addel(mContext, id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String msg, String status) {
                DataBean dataBean = JSONObject.parseObject(msg, DataBean.class);
                if (dataBean.getError() == 0){
                    mRefresh.autoRefresh();
                    shortToast("删除成功");
                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Downloads the image on a new thread, since Android forbids network access on the main
     * thread, then passes the decoded bitmap to WxShareUtils from that same thread. A malformed
     * URL or an I/O failure is only logged, and nothing is shared.
     */
    private void share(String wxUrl, String title, String description, final String iamgeUrl) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;
            @Override
            public void run() {
                try {
                    // 获取网络图片
                    URL url = new URL(iamgeUrl);
                    try {
                        InputStream is = url.openConnection().getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        // The stream is closed only when decoding returns without an exception.
                        bis.close();
                        WxShareUtils.shareMediaToWx(mContext, wxUrl, title, description, bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
