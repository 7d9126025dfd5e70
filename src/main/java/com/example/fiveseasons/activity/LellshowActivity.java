/*
 * Shows one user's profile header and a paged list of that user's posts, loaded through
 * ContentApi.lellShow for the id passed in the launching intent. init wires the listeners, reads
 * the id and then calls autoRefresh, whose refresh listener runs getData("first"); that resets
 * paging, replaces the list and fills the header through setTopView, while load-more runs
 * getData("more") to append the next page. The first-page response is kept in the static
 * mLellshowInfo, which the call and share handlers read for the phone number and company name. Two
 * tab labels swap between a company-description panel and the post list.
 */
package com.example.fiveseasons.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.ImageAdapter;
import com.example.fiveseasons.adapter.LellshowAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.CallShowDialog;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.LellshowInfo;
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

public class LellshowActivity extends AppActivity {
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.user_view)
    TextView userView;
    @BindView(R.id.user_address_view)
    TextView userAddressView;
    @BindView(R.id.fabunum)
    TextView fabunum;
    @BindView(R.id.infonum)
    TextView infonum;
    @BindView(R.id.telnum)
    TextView telnum;
    @BindView(R.id.image_rv_view)
    RecyclerView imageRvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.comcontent_view)
    TextView comcontentView;
    @BindView(R.id.comcontent_layout)
    LinearLayout comcontentLayout;
    @BindView(R.id.introduce_line_view)
    View introduceLineView;
    @BindView(R.id.dynamic_line_view)
    View dynamicLineView;
    @BindView(R.id.introduce_view)
    TextView introduceView;
    @BindView(R.id.dynamic_view)
    TextView dynamicView;
    @BindView(R.id.comrole_view)
    TextView comroleView;
    @BindView(R.id.comindustry_view)
    TextView comindustryView;

    /**
     * 1-based number of the last page requested; getData resets it to 1 on refresh, raises it
     * before a load-more request and lowers it again when that request fails, so the next attempt
     * asks for the same page.
     */
    private int currentPage = 1;

    /**
     * Id of the profile being shown, taken from the intent's "aduserid" extra and sent with every
     * list, call and share request.
     */
    private String aduserid;

    /**
     * Full URLs of the profile's gallery images, rebuilt by setTopView; the same list is given to
     * the image grid and passed to the photo viewer, so its order matches grid positions.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Empty-list placeholder, inflated once and reused as the post adapter's empty view on errors
     * and on an empty first page.
     */
    private View mEmpty;
    private LellshowAdapter mLellshowAdapter;
    /**
     * Posts backing the list; item click positions index into it, so it is replaced on refresh
     * together with the adapter's data.
     */
    private List<LellshowInfo.ResultBean.UseradlistBean> mLellshowList = new ArrayList<>();
    private ImageAdapter mImageAdapter;
    /**
     * Static, so it outlives this screen and is shared by every instance; it is null until a
     * first-page request succeeds, and later pages do not replace it.
     */
    public static LellshowInfo mLellshowInfo;//当前页面信息
    /**
     * Holds the avatar URL opened by the photo viewer when the avatar is tapped.
     */
    private List<String> headList = new ArrayList<>();

    @BindView(R.id.call_btn)
    FloatingActionButton callBtn;

    @Override
    protected int getContentView() {
        return R.layout.activity_lell_show;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        itemOnClickListener();
        // Read before autoRefresh so the first request carries the id; the launching intent must
        // have an extras bundle, and a missing key yields an empty id.
        aduserid = getIntent().getExtras().getString("aduserid", "");
        //第一次请求；
        mRefresh.autoRefresh();

        Map map = new HashMap();
        map.put("click", "UserHome");
        // Records an analytics event each time this screen opens.
        MobclickAgent.onEventObject(mContext, "UserHome", map);
    }

    private void initView() {
        // Three-column grid of gallery thumbnails, starting with no data until setTopView fills
        // it.
        imageRvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mImageAdapter = new ImageAdapter(R.layout.item_image, null);
        imageRvView.setAdapter(mImageAdapter);

        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);

        // A one-column grid, which lays the posts out as a plain vertical list.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mLellshowAdapter = new LellshowAdapter(R.layout.item_lell_show, null);
        rvView.setAdapter(mLellshowAdapter);
        itemOnClickListener();
    }

    private void itemOnClickListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData("more", refreshLayout);
            }
        });
        // One listener serves three child views of a post item, told apart by view id: the video
        // area, the phone area and the share button.
        mLellshowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.video_layout) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", mLellshowList.get(position).getAdvervodlist());
                    goActivity(VideoPlayerActivity.class, bundle);
                } else if (view.getId() == R.id.comtel_layout) {//打电话
                    // Calling needs a logged-in user (else the login screen opens with overInfo=1)
                    // and a saved company name (else a dialog asks to complete the profile); only
                    // then is the viewed user's phone checked.
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("overInfo", 1);
                        goActivity(LoginActivity.class, bundle);
                    } else {
                        //资料审核是否通过
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getComname())) {
                            new PerfectInfoDialog(mContext).show();
                        } else {
                            if (mLellshowInfo == null || TextUtils.isEmpty(mLellshowInfo.getResult().getUserinfo().getComtel())) {
                                shortToast("该用户没有留下电话");
                            } else {
                                new CallShowDialog(mContext, mLellshowInfo.getResult().getUserinfo().getComtel()).show();

                                // Besides showing the number, reports the call to the server for
                                // this profile.
                                makecall(aduserid);
                            }
                        }
                    }
                } else if (view.getId() == R.id.share_view) {
                    // Link path built from the profile id; title and description both use the
                    // company name from mLellshowInfo, so sharing relies on a loaded first page.
                    String url = "/pages/detailPage/index?id=" + aduserid + "&industryType=2";
                    String title = mLellshowInfo.getResult().getUserinfo().getComname();
                    String description = mLellshowInfo.getResult().getUserinfo().getComname();
                    // Video posts share their cover image, or a bundled image when no cover is
                    // set; image-only posts share their first image.
                    if (!TextUtils.isEmpty(mLellshowList.get(position).getAdvervodlist())) {
                        if (TextUtils.isEmpty(mLellshowList.get(position).getAdvervodimg())) {//视频停留第一帧没有，就保存缺农图
                            Resources r = getResources();
                            Bitmap bitmap = BitmapFactory.decodeResource(r, R.mipmap.qunongt);
                            WxShareUtils.shareMediaToWx(mContext, url, title, description, bitmap);
                        } else {
                            share(url, title, description, mLellshowList.get(position).getAdvervodimg());
                        }
                    } else {//如果单纯的是图片时候，就直接传图片
                        // adverimglist is a comma-separated list of file names; only the first is
                        // appended to adverimgurl, so "a.jpg,b.jpg" shares the base followed by
                        // "a.jpg".
                        String[] imgList = mLellshowList.get(position).getAdverimglist().split(",");
                        share(url, title, description, mLellshowList.get(position).getAdverimgurl() + imgList[0]);
                    }
                }
            }
        });
        mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("currentPosition", position);
                // Passes the grid's URL list and the tapped index so the viewer opens at the same
                // image.
                intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                //Activity跳转
                startActivity(intent);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> stringList = new ArrayList<>();
                //放大获得图片下标
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("currentPosition", 0);
                // Opens the viewer on headList, which setTopView keeps at one URL at most.
                intent.putStringArrayListExtra("dataBean", (ArrayList<String>) headList);
                mContext.startActivity(intent);
            }
        });
        introduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Introduce tab: shows the description panel, hides the post list and marks this
                // tab with the larger text size; the dynamic tab below restores the opposite
                // state.
                comcontentLayout.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
                introduceLineView.setVisibility(View.GONE);
                dynamicLineView.setVisibility(View.VISIBLE);
                introduceView.setTextSize(19f);
                dynamicView.setTextSize(16f);
            }
        });
        dynamicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comcontentLayout.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                introduceLineView.setVisibility(View.VISIBLE);
                dynamicLineView.setVisibility(View.GONE);
                introduceView.setTextSize(16f);
                dynamicView.setTextSize(19f);
            }
        });
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks as the phone area in a post item, except that the login screen opens
                // without the overInfo extra.
                if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {
                    goActivity(LoginActivity.class);
                } else {
                    //资料审核是否通过
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getComname())) {
                        new PerfectInfoDialog(mContext).show();
                    } else {
                        if (mLellshowInfo == null || TextUtils.isEmpty(mLellshowInfo.getResult().getUserinfo().getComtel())) {
                            shortToast("该用户没有留下电话");
                        } else {
                            new CallShowDialog(mContext, mLellshowInfo.getResult().getUserinfo().getComtel()).show();
                            makecall(aduserid);
                        }
                    }
                }
            }
        });
        mLellshowAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", mLellshowList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * 请求数据
     */
    private void getData(String action, final RefreshLayout layout) {
        // "first" reloads page 1 and replaces everything; "more" appends the next page; any other
        // action does nothing.
        switch (action) {
            case "first":
                currentPage = 1;
                ContentApi.lellShow(mContext, aduserid, currentPage, new StringCallbacks() {
                    // Set only when the first page comes back with error code 0; onFinish passes
                    // it to finishRefresh, so a server error counts as a failed refresh just like
                    // a network one.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mLellshowAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }


                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // The old posts are cleared before the error code is checked, so a
                        // response with a nonzero error leaves the list empty.
                        mLellshowList.clear();
                        mLellshowAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            LellshowInfo lellshowInfo = JSONObject.parseObject(data, LellshowInfo.class);
                            mLellshowInfo = lellshowInfo;
                            // The list reference is replaced by the parsed one and handed to the
                            // adapter, so after a fresh load the click positions match the adapter
                            // rows.
                            mLellshowList = lellshowInfo.getResult().getUseradlist();
                            setTopView(lellshowInfo);
                            mLellshowAdapter.setNewData(mLellshowList);
                            if (lellshowInfo.getResult().getUseradlist().size() == 0) {
                                mLellshowAdapter.setEmptyView(mEmpty);
                            }
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // The page is raised before the request; both failure paths below lower it again.
                currentPage = currentPage + 1;
                ContentApi.lellShow(mContext, aduserid, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage = currentPage - 1;
                        layout.finishLoadMore(false);
                        mLellshowAdapter.setEmptyView(mEmpty);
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
                            LellshowInfo lellshowInfo = JSONObject.parseObject(data, LellshowInfo.class);
                            mLellshowAdapter.addData(lellshowInfo.getResult().getUseradlist());
                            // The header is refreshed from every later page too, but mLellshowInfo
                            // keeps the first page.
                            setTopView(lellshowInfo);
                            // A full page of 5 posts means more may follow; a shorter page calls
                            // finishLoadMore(0, true, true), which ends loading and marks no more
                            // data, e.g. page 3 returning 2 posts stops further load-more.
                            if (lellshowInfo.getResult().getUseradlist().size() == 5) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            currentPage = currentPage - 1;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }

    }

    /**
     * Fills the header, description and gallery from a response; a null response changes nothing.
     */
    private void setTopView(LellshowInfo lellshowInfo) {
        if (lellshowInfo == null) {
            return;
        }
        Glide.with(mContext).load(lellshowInfo.getResult().getUserinfo().getWxheadimgurl()).error(R.mipmap.touxiang2).into(headView);
        headList.clear();
        // For avatar URLs on this host the last path segment is replaced by "0" for the enlarged
        // view, e.g. ".../abc/132" becomes ".../abc/0"; other URLs are used as they are. The
        // header image itself still loads the original URL.
        if (lellshowInfo.getResult().getUserinfo().getWxheadimgurl().contains("thirdwx.qlogo.cn")) {
            String url = lellshowInfo.getResult().getUserinfo().getWxheadimgurl();
            int index = url.lastIndexOf("/") + 1;
            url = url.substring(0, index) + "0";
            headList.add(url);
        } else {
            headList.add(lellshowInfo.getResult().getUserinfo().getWxheadimgurl());
        }
        int comrole = lellshowInfo.getResult().getUserinfo().getComrole();
        int comindustry = lellshowInfo.getResult().getUserinfo().getComindustry();
        // Only 1 selects the first label; every other value, including 0, shows the second. The
        // same holds for comindustry below.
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
        userAddressView.setText(lellshowInfo.getResult().getUserinfo().getMarketname() + " " + lellshowInfo.getResult().getUserinfo().getComnumber());
        // Counts are concatenated with "" so setText gets a string; setText(int) would treat the
        // number as a resource id.
        infonum.setText(lellshowInfo.getResult().getUserinfo().getInfonum() + "");
        telnum.setText(lellshowInfo.getResult().getUserinfo().getTelnum() + "");
        fabunum.setText(lellshowInfo.getResult().getUserinfo().getFabunum() + "");
        if (TextUtils.isEmpty(lellshowInfo.getResult().getUserinfo().getComcontent())) {
            comcontentView.setText("该用户很懒,什么都没留下~");
        } else {
            comcontentView.setText(lellshowInfo.getResult().getUserinfo().getComcontent());
        }

        urlList.clear();
        // Each comma-separated name in comimglist is prefixed with comimgurl. When the list is
        // null or empty, urlList stays cleared and setNewData is skipped.
        if (lellshowInfo.getResult().getUserinfo().getComimglist() != null && lellshowInfo.getResult().getUserinfo().getComimglist().length() != 0) {
            String[] imgList = lellshowInfo.getResult().getUserinfo().getComimglist().split(",");
            for (int j = 0; j < imgList.length; j++) {
                urlList.add(lellshowInfo.getResult().getUserinfo().getComimgurl() + imgList[j]);
            }
            mImageAdapter.setNewData(urlList);
        }
    }

    /**
     * Reports a call on the given profile to the server; the response is ignored.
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
     * Downloads the image on a new thread, since network access is not allowed on the main thread,
     * then hands the decoded bitmap to WxShareUtils from that same thread. A malformed URL or an
     * I/O error is only printed and nothing is shared; decodeStream returns null for data it
     * cannot decode.
     */
    private void share(String wxUrl, String title, String description, String iamgeUrl) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                URL imgUrl = null;
                try {
                    imgUrl = new URL(iamgeUrl);
                    try (InputStream is = imgUrl.openConnection().getInputStream()) {
                        //获取到的流，进行查看
                        BufferedInputStream bis = new BufferedInputStream(is);
                        //通过传入的字节流，解析成bitmap
                        bitmap = BitmapFactory.decodeStream(bis);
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
