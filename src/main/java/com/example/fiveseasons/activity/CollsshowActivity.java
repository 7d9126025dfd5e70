/*
 * Shows one advertiser's profile page: a header built from the user info, a grid of profile
 * images, and a paged pull-to-refresh list of that user's posts. init binds the listeners, reads
 * the "aduserid" extra and triggers autoRefresh, which runs getData("first"); pull-up runs
 * getData("more") for the next page. Both paths parse the same JSON twice, first as DataBean for
 * its error code and then as CollsshowInfo, pass it to setTopView and feed the post adapter. The
 * static mLellshowInfo keeps the last first-page result, and the call and share actions read the
 * company name and phone from it. share downloads a cover image on a new thread before handing it
 * to WxShareUtils.
 */
package com.example.fiveseasons.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.CollsshowAdapter;
import com.example.fiveseasons.adapter.ImageAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.CallShowDialog;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
import com.example.fiveseasons.entity.CollsshowInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.WxShareUtils;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollsshowActivity extends AppActivity {
    ImageView backView;
    FloatingActionButton callBtn;
    RecyclerView rvView;
    CircleImageView headView;
    TextView userView;
    LinearLayout comcontentLayout;
    TextView userAddressView;
    TextView comroleView;
    TextView comindustryView;
    TextView infonum;
    TextView telnum;
    TextView fabunum;
    TextView comcontentView;
    RecyclerView imageRvView;
    TextView introduceView;
    TextView dynamicView;
    View introduceLineView;
    View dynamicLineView;
    SmartRefreshLayout mRefresh;
    LinearLayout userAddressLayout;
    private CollsshowAdapter mLellshowAdapter;
    private ImageAdapter mImageAdapter;
    /**
     * Posts shown by mLellshowAdapter; click handlers index this list by adapter position, and
     * each successful first-page load replaces it with the response list.
     */
    private List<CollsshowInfo.ResultBean.UseradlistBean> mLellshowList = new ArrayList<>();
    private View mEmpty;
    /**
     * Static, so it is shared by every instance of this activity; it stays null until a first page
     * loads with error code 0, which is why callBtn checks it before use.
     */
    public static CollsshowInfo mLellshowInfo;
    /**
     * Page number starting at 1; it is reset to 1 on refresh, incremented before each load-more
     * request and decremented again when that request fails.
     */
    private int currentPage = 1;
    private String aduserid;
    /**
     * Full URLs of the profile images, rebuilt in setTopView and sent to PhotoViewActivity when a
     * grid image is tapped.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Holds one head-image URL after setTopView, or an empty string when the user has none; opened
     * when the head view is tapped.
     */
    private List<String> headList = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_lell_show;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first because itemOnClickListener sets listeners on the adapters that
        // initView creates.
        initView();
        itemOnClickListener();
        // getExtras() is dereferenced directly, so the starting Intent must carry a bundle; when
        // the key is absent, aduserid becomes an empty string.
        aduserid = getIntent().getExtras().getString("aduserid", "");
        // autoRefresh fires the OnRefreshListener set above, so the first page loads through
        // getData("first"); aduserid is assigned just before so the request has it.
        mRefresh.autoRefresh();
        // Reports an analytics event keyed "UserHome" through the Umeng SDK.
        Map<String, Object> map = new HashMap<>();
        map.put("click", "UserHome");
        MobclickAgent.onEventObject(mContext, "UserHome", map);
    }

    //初始化页面数据
    private void initView() {
        // Three-column grid for the profile images; its data arrives later through setNewData in
        // setTopView.
        imageRvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mImageAdapter = new ImageAdapter(R.layout.item_image, null);
        imageRvView.setAdapter(mImageAdapter);

        // Inflated without a parent and used only as the post adapter's empty view, shown when a
        // first page has no posts or a request fails.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A one-column grid, so the posts are laid out as a single vertical list.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mLellshowAdapter = new CollsshowAdapter(R.layout.item_colls_show, null);
        rvView.setAdapter(mLellshowAdapter);
        // The address row stays hidden even though setTopView fills userAddressView.
        userAddressLayout.setVisibility(View.GONE);
        itemOnClickListener();


    }

    private void itemOnClickListener() {
        //刷新和加载更多的监听
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData("more", refreshLayout);

            }
        });


        mLellshowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Children of a post are told apart by view id; the video child opens the player
                // with that post's video URL.
                if (view.getId() == R.id.video_layout) {
                    Bundle b = new Bundle();
                    b.putString("videoUrl", mLellshowList.get(position).getAdvervodlist());
                    goActivity(VideoPlayerActivity.class, b);
                } else if (view.getId() == R.id.comtel_layout) {
                    // An empty stored user id counts as logged out, and overInfo=1 is passed to
                    // the login screen.
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("overInfo", 1);
                        goActivity(LoginActivity.class, bundle);
                    } else {
                        // A logged-in user with no stored company name gets the profile-completion
                        // dialog instead of the phone number.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getComname())) {
                            PerfectInfoDialog dialog = new PerfectInfoDialog(mContext);
                            dialog.show();
                        } else if (TextUtils.isEmpty(mLellshowInfo.getResult().getUserinfo().getComtel())) {

                            shortToast("该用户没有留下电话");
                        } else {
                            // Shows the advertiser's phone number and also reports the call to the
                            // server through makecall.
                            CallShowDialog dialog = new CallShowDialog(mContext, mLellshowInfo.getResult().getUserinfo().getComtel());
                            dialog.show();
                            makecall(aduserid);
                        }

                    }
                } else if (view.getId() == R.id.share_view) {
                    // The share path carries this advertiser's id, and the company name serves as
                    // both the title and the description.
                    String wxUrl = "/pages/detailPage/index?id=" + aduserid + "&industryType=2";
                    String title = mLellshowInfo.getResult().getUserinfo().getComname();
                    String description = mLellshowInfo.getResult().getUserinfo().getComname();
                    // A post with a video shares its video cover, or the bundled qunongt image
                    // when there is no cover; a post without a video shares its first image.
                    if (!TextUtils.isEmpty(mLellshowList.get(position).getAdvervodlist())) {

                        if (TextUtils.isEmpty(mLellshowList.get(position).getAdvervodimg())) {
                            // The bundled bitmap needs no download, so it is shared directly on
                            // this thread, unlike the share method.
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                            WxShareUtils.shareMediaToWx(mContext, wxUrl, title, description, bitmap);
                        } else {
                            share(wxUrl, title, description, mLellshowList.get(position).getAdvervodimg());
                        }
                    } else {
                        // Only the first comma-separated image name is used; for example, names
                        // "a.jpg,b.jpg" with base URL u give u + "a.jpg".
                        String[] imgList = mLellshowList.get(position).getAdverimglist().split(",");

                        share(wxUrl, title, description, mLellshowList.get(position).getAdverimgurl() + imgList[0]);


                    }
                }


            }
        });
        mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the viewer on the tapped image, with the whole urlList available to it.
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("currentPosition", position);
                // The cast holds because urlList is created as an ArrayList and is only cleared,
                // never reassigned.
                intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                startActivity(intent);
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("currentPosition", 0);
                // headList is also an ArrayList field that is only cleared, so the cast holds;
                // position 0 is its single entry.
                intent.putStringArrayListExtra("dataBean", (ArrayList<String>) headList);
                mContext.startActivity(intent);
            }
        });

        introduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intro tab: shows the company text block and hides the post list; the line views
                // swap, and the text sizes become 19 for this tab and 16 for the other.
                comcontentLayout.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
                introduceLineView.setVisibility(View.GONE);
                dynamicLineView.setVisibility(View.VISIBLE);
                introduceView.setTextSize(19);
                dynamicView.setTextSize(16);

            }
        });
        dynamicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts tab: the reverse of the intro tab, bringing back the refreshable list.
                comcontentLayout.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                introduceLineView.setVisibility(View.VISIBLE);
                dynamicLineView.setVisibility(View.GONE);
                introduceView.setTextSize(16);
                dynamicView.setTextSize(19);

            }
        });

        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same checks as the post's phone child, plus an early return while mLellshowInfo
                // is still null, before any first page has loaded.
                if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {

                    goActivity(LoginActivity.class);
                } else {
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getComname())) {
                        PerfectInfoDialog dialog = new PerfectInfoDialog(mContext);
                        dialog.show();
                    } else if (mLellshowInfo == null) {
                        return;
                    } else if (TextUtils.isEmpty(mLellshowInfo.getResult().getUserinfo().getComtel())) {

                        shortToast("该用户没有留下电话");
                    } else {
                        CallShowDialog dialog = new CallShowDialog(mContext, mLellshowInfo.getResult().getUserinfo().getComtel());
                        dialog.show();
                        makecall(aduserid);
                    }
                }
            }
        });

        mLellshowAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press copies the post text to the clipboard; returning false leaves the
                // event unconsumed.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", mLellshowList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });
    }

    /**
     * path selects the request: "first" reloads page 1 and replaces the list, "more" appends the
     * next page, and any other value does nothing.
     */
    private void getData(String path, RefreshLayout layout) {
        switch (path) {
            case "more":
                // Incremented before the request so the next page is sent; for example, the first
                // load-more after a refresh moves 1 to 2.
                currentPage++;
                ContentApi.collsshow(mContext, aduserid, currentPage, new StringCallbacks() {

                            @Override
                            protected List<String> onSure(String data, String msg) {
                                // DataBean is parsed only for its error code; the payload is
                                // parsed as CollsshowInfo only when that code is 0.
                                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                                if (dataBean.getError() == 0) {

                                    CollsshowInfo info = JSONObject.parseObject(data, CollsshowInfo.class);
                                    // Appends the page to the adapter data, and setTopView
                                    // rebuilds the header and image grid from this response's user
                                    // info.
                                    mLellshowAdapter.addData(info.getResult().getUseradlist());
                                    setTopView(info);
                                    // Only a page of exactly 5 posts takes the first branch. Any
                                    // other count ends load-more at once with delay 0, success
                                    // true and noMoreData true.
                                    if (info.getResult().getUseradlist().size() == 5) {
                                        layout.finishLoadMore(true);
                                    } else {
                                        layout.finishLoadMore(0, true, true);
                                    }

                                } else {
                                    // A non-zero error code rolls back the page so the next
                                    // load-more asks for the same page again.
                                    currentPage--;
                                    layout.finishLoadMore(false);
                                }
                                return null;
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network failure also rolls back the page, ends load-more as
                                // failed and shows the empty view.
                                currentPage--;
                                layout.finishLoadMore(false);
                                mLellshowAdapter.setEmptyView(mEmpty);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                layout.finishRefresh(false);
                            }

                        }
                );
                break;

            case "first":
                // Refresh always restarts from page 1, so a later load-more sends page 2.
                currentPage = 1;
                ContentApi.collsshow(mContext, aduserid, currentPage, new StringCallbacks() {
                            // Set only when onSure sees error code 0; onFinish passes it to
                            // finishRefresh, so the refresh ends as a success only in that case.
                            private boolean mLoaded;

                            @Override
                            protected List<String> onSure(String data, String msg) {
                                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);

                                // The old list is cleared before the error check, so a response
                                // with a non-zero code leaves the post list empty.
                                mLellshowList.clear();
                                mLellshowAdapter.notifyDataSetChanged();
                                if (dataBean.getError() == 0) {
                                    mLoaded = true;
                                    CollsshowInfo info = JSONObject.parseObject(data, CollsshowInfo.class);
                                    // Stored in the static field that the call and share actions
                                    // read.
                                    mLellshowInfo = info;
                                    // The field is replaced by the response list, which is then
                                    // given to setNewData.
                                    mLellshowList = info.getResult().getUseradlist();
                                    setTopView(info);
                                    mLellshowAdapter.setNewData(mLellshowList);
                                    // An empty first page shows mEmpty in place of the list.
                                    if (info.getResult().getUseradlist().size() == 0) {
                                        mLellshowAdapter.setEmptyView(mEmpty);

                                    }
                                }
                                layout.finishRefresh();
                                return null;
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A failed request ends the refresh as failed and shows the empty
                                // view.
                                layout.finishRefresh(false);
                                mLellshowAdapter.setEmptyView(mEmpty);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                layout.finishRefresh(mLoaded);
                            }

                        }
                );
                break;

        }
    }

    private void setTopView(CollsshowInfo lellshowInfo) {
        // A null info leaves the header, the head list and the image grid unchanged.
        if (lellshowInfo == null) {
            return;
        }
        // Glide shows the touxiang2 image when the head URL fails to load.
        Glide.with(mContext).load(lellshowInfo.getResult().getUserinfo().getWxheadimgurl()).error(R.mipmap.touxiang2).into(headView);
        headList.clear();
        // headList always ends up with exactly one entry, an empty string when there is no URL.
        if (lellshowInfo.getResult().getUserinfo().getWxheadimgurl() == null) {
            headList.add("");
        } else {
            // For thirdwx.qlogo.cn URLs, everything after the last slash becomes "0", e.g.
            // ".../abc/132" turns into ".../abc/0"; other URLs are kept as they are.
            if (lellshowInfo.getResult().getUserinfo().getWxheadimgurl().contains("thirdwx.qlogo.cn")) {
                String url = lellshowInfo.getResult().getUserinfo().getWxheadimgurl();
                int length = url.lastIndexOf("/") + 1;
                url = url.substring(0, length) + "0";
                headList.add(url);
            } else {
                headList.add(lellshowInfo.getResult().getUserinfo().getWxheadimgurl());
            }
        }

        int comrole = lellshowInfo.getResult().getUserinfo().getComrole();
        int comindustry = lellshowInfo.getResult().getUserinfo().getComindustry();

        // Any comrole other than 1, and likewise any comindustry other than 1, gets the second
        // label.
        if (comrole == 1) {
            comroleView.setText("代卖");
        } else {
            comroleView.setText("代收");
        }
        if (comindustry == 1) {
            comindustryView.setText("蔬菜");
        } else {
            comindustryView.setText("水果");
        }
        userView.setText(lellshowInfo.getResult().getUserinfo().getComname());
        userAddressView.setText(lellshowInfo.getResult().getUserinfo().getMarketname());
        // Appending "" turns each count into text before setText.
        infonum.setText(lellshowInfo.getResult().getUserinfo().getInfonum() + "");
        telnum.setText(lellshowInfo.getResult().getUserinfo().getTelnum() + "");
        fabunum.setText(lellshowInfo.getResult().getUserinfo().getFabunum() + "");
        // An empty company description shows a default message instead.
        if (TextUtils.isEmpty(lellshowInfo.getResult().getUserinfo().getComcontent())) {
            comcontentView.setText("该用户很懒,什么都没留下~");
        } else {
            comcontentView.setText(lellshowInfo.getResult().getUserinfo().getComcontent());
        }

        // Cleared on every call; the grid gets new data only when the comma-separated image list
        // is non-null and non-empty.
        urlList.clear();
        if (lellshowInfo.getResult().getUserinfo().getComimglist() == null || lellshowInfo.getResult().getUserinfo().getComimglist().length() == 0) {

        } else {
            String[] imgList = lellshowInfo.getResult().getUserinfo().getComimglist().split(",");
            for (int i = 0; i < imgList.length; i++) {
                // Each name is prefixed with the base URL; for example, names "a.jpg,b.jpg" with
                // base u give u + "a.jpg" and u + "b.jpg".
                urlList.add(lellshowInfo.getResult().getUserinfo().getComimgurl() + imgList[i]);
            }
            mImageAdapter.setNewData(urlList);
        }
    }

    /**
     * Reports a call to this advertiser; the success callback ignores the response.
     */
    private void makecall(String aduserid) {
        ContentApi.makecall(mContext, aduserid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {

                return null;
            }
        });
    }

    /**
     * Downloads the image at iamgeUrl on a new thread, since Android does not allow network access
     * on the main thread, and then shares it.
     */
    private void share(String wxUrl, String title, String description, String iamgeUrl) {
        new Thread(new Runnable() {

            Bitmap bitmap = null;

            @Override
            public void run() {
                // 在这里执行长时间操作，调用耗时、耗资源等操作的方法
                try {
                    URL url = new URL(iamgeUrl);
                    try {

                        // The stream is decoded to a Bitmap and closed before sharing; a malformed
                        // URL or an IO failure is printed and nothing is shared.
                        InputStream is = url.openConnection().getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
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
