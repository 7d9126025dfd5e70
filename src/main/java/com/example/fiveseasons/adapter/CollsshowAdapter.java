/*
 * Binds each ad entry into a list row. The avatar and company name come from the static
 * CollsshowActivity.mLellshowInfo rather than from the row item, so every row shows the same
 * header. The ad text is built from the origin, supply and content fields and shown collapsed to
 * five lines, with a tap toggle. A row shows either a video thumbnail or its images: one image
 * goes into the large adver_img_0 view and several go into nine grid views. Tapping an image opens
 * PhotoViewActivity with the row's URL list and the tapped position.
 */
package com.example.fiveseasons.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.CollsshowActivity;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.entity.CollsshowInfo;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class CollsshowAdapter extends BaseQuickAdapter<CollsshowInfo.ResultBean.UseradlistBean, BaseViewHolder> {

    public CollsshowAdapter(int layoutResId, List<CollsshowInfo.ResultBean.UseradlistBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final CollsshowInfo.ResultBean.UseradlistBean data1) {
        ImageView headView = (ImageView) helper.getView(R.id.head_view);
        // mLellshowInfo must already hold a result with user info before any row is bound, because
        // the whole chain is dereferenced without checks.
        Glide.with(mContext).load(CollsshowActivity.mLellshowInfo.getResult().getUserinfo().getWxheadimgurl())
                .error(R.mipmap.touxiang2)
                .transform(new GlideRoundTransform(5))
                .into(headView);

        helper.setText(R.id.companyname, CollsshowActivity.mLellshowInfo.getResult().getUserinfo().getComname());
        // These ids are sent to the adapter's child click listener, so the host decides what these
        // taps do.
        helper.addOnClickListener(R.id.comtel);
        helper.addOnClickListener(R.id.dz_view);
        helper.addOnClickListener(R.id.share_view);
        helper.addOnClickListener(R.id.comtel_layout);
        RelativeLayout videoLayout = (RelativeLayout) helper.getView(R.id.video_layout);
        LinearLayout imageLayout = (LinearLayout) helper.getView(R.id.image_layout);
        helper.addOnClickListener(R.id.video_layout);
        // Each non-empty field is appended in order. For example, an origin of A, an empty
        // goodname and content C give the origin markup, then a line break, then C.
        String advercontent = "";
        if (!TextUtils.isEmpty(data1.getAreaname())) {
            advercontent = advercontent + "<font color=\"#69BB65\">产地 </font><font color=\"#333333\">" + data1.getAreaname() + "</font> <br />";
        }
        if (!TextUtils.isEmpty(data1.getGoodname())) {
            advercontent = advercontent + "<font color=\"#69BB65\">供应 </font><font color=\"#333333\">" + data1.getGoodname() + "</font> <br />";
        }
        if (!TextUtils.isEmpty(data1.getAdvercontent())) {
            advercontent = advercontent + data1.getAdvercontent();
        }
        // The listener below re-applies this exact string whenever the line limit changes.
        final String finalAdvercontent = advercontent;
        ShowAllTextView showAllTextView = (ShowAllTextView) helper.getView(R.id.advercontent);
        showAllTextView.setMaxShowLines(5);
        showAllTextView.setMyText(advercontent);

        // Each tap switches between 5 and 100 lines and re-applies the saved text with the new
        // limit.
        showAllTextView.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View v) {
                if (showAllTextView.getMaxShowLines() == 5) {
                    showAllTextView.setMaxShowLines(100);
                } else {
                    showAllTextView.setMaxShowLines(5);
                }
                showAllTextView.setMyText(finalAdvercontent);
            }
        });

        // A non-empty advervodlist makes this a video row. Only the thumbnail is loaded here, and
        // taps on the video area reach the host through the video_layout child click.
        if (!TextUtils.isEmpty(data1.getAdvervodlist())) {
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            ImageView videoView = (ImageView) helper.getView(R.id.video_view);
            Glide.with(mContext).load(data1.getAdvervodimg())
                    .error(R.mipmap.qunongt)
                    .into(videoView);
        } else {
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            // Rows are recycled, so the single-image view is hidden first and shown again only
            // when exactly one image is present.
            final ImageView adver_img_0 = (ImageView) helper.getView(R.id.adver_img_0);
            adver_img_0.setVisibility(View.GONE);
            List<ImageView> imageViewList = new ArrayList();
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_1));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_2));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_3));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_4));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_5));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_6));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_7));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_8));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_9));
            final List<String> urlList = new ArrayList<>();
            // adverimglist is a comma-separated list of names, and each one is prefixed with
            // getAdverimgurl. For example, with base B and "x.jpg,y.jpg", the URLs are Bx.jpg and
            // By.jpg.
            if (data1.getAdverimglist() != null && data1.getAdverimglist().length() != 0) {
                String[] mImageUrl = data1.getAdverimglist().split(",");
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
                // split drops trailing empty pieces, so "x.jpg," also counts as a single image and
                // goes to the large view.
                if (mImageUrl.length == 1) {
                    adver_img_0.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(data1.getAdverimgurl() + mImageUrl[0])
                            .error(R.mipmap.qsy)
                            .into(adver_img_0);
                    urlList.add(data1.getAdverimgurl() + mImageUrl[0]);
                } else {
                    // only as many images as there are views
                    for (int i = 0; i < mImageUrl.length && i < imageViewList.size(); i++) {
                        // Grid views are filled from index 0, so the position of each view matches
                        // its URL's index in urlList. With 12 names, only the first 9 are shown
                        // and added.
                        imageViewList.get(i).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(data1.getAdverimgurl() + mImageUrl[i])
                                .error(R.mipmap.qsy)
                                .into(imageViewList.get(i));
                        urlList.add(data1.getAdverimgurl() + mImageUrl[i]);
                    }
                }
            } else {
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }
            // Listeners are set on all nine grid views, but only the visible ones can be tapped.
            // finalA is captured so each view passes its own index.
            for (int a = 0; a < imageViewList.size(); a++) {
                final int finalA = a;
                imageViewList.get(a).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalA);
                        // The cast holds because urlList was created as an ArrayList, and every
                        // listener in this row shares that one list.
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        mContext.startActivity(intent);
                    }
                });
            }

            adver_img_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // The single-image view always holds the only URL, so it opens at position 0.
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
