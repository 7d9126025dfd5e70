/*
 * Binds a user's ad into a list row, taking the avatar and company name from the item's shop_user.
 * The row shows a VIP badge, a formatted update time, role and market labels, and ad text whose
 * layout depends on advertype. Media are chosen by isimgvod: 0 shows none, 2 shows a video
 * thumbnail that opens VideoPlayerActivity, and 1 shows images. Image URLs are used exactly as
 * listed, with no base prefix, and tapping one opens PhotoViewActivity at that position. Several
 * child ids are registered so the host receives their taps.
 */
package com.example.fiveseasons.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.entity.UserAdverInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class CustomerHomeAdapter extends BaseQuickAdapter<UserAdverInfo.ResultBean.DataBean, BaseViewHolder> {

    public CustomerHomeAdapter(int layoutResId, List<UserAdverInfo.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserAdverInfo.ResultBean.DataBean data) {
        ImageView headView = (ImageView) helper.getView(R.id.head_view);
        Glide.with(mContext).load(data.getShop_user().getWxheadimgurl())
                .error(R.mipmap.touxiang2)
                .transform(new GlideRoundTransform(5))
                .into(headView);

        helper.setText(R.id.companyname, data.getShop_user().getComname());
        // These taps go to the adapter's child click listener, which the host sets.
        helper.addOnClickListener(R.id.head_view);
        helper.addOnClickListener(R.id.comtel_layout);
        helper.addOnClickListener(R.id.dz_view);
        helper.addOnClickListener(R.id.share_view);

        TextView labelView_1 = (TextView) helper.getView(R.id.label_view_1);
        TextView labelView_2 = (TextView) helper.getView(R.id.label_view_2);
        TextView labelView_3 = (TextView) helper.getView(R.id.label_view_3);
        TextView labelView_4 = (TextView) helper.getView(R.id.label_view_4);
        TextView labelView_5 = (TextView) helper.getView(R.id.label_view_5);
        // All five labels are hidden first because rows are recycled. The checks below show only
        // the ones that apply.
        labelView_1.setVisibility(View.GONE);
        labelView_2.setVisibility(View.GONE);
        labelView_3.setVisibility(View.GONE);
        labelView_4.setVisibility(View.GONE);
        labelView_5.setVisibility(View.GONE);

        ImageView vipImageView = (ImageView) helper.getView(R.id.vip_image_view);
        // Only an isvip of 1 shows the badge, and any other value hides it.
        if (data.getIsvip() == 1) {
            vipImageView.setVisibility(View.VISIBLE);
        } else {
            vipImageView.setVisibility(View.GONE);
        }

        TextView vipTextView = (TextView) helper.getView(R.id.vip_text_view);
        // The time text is shown by default and hidden when DateUtils returns an empty string.
        String message = DateUtils.getTimeFormatText(data.getAdveruptime());
        vipTextView.setText(message);
        vipTextView.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(message)){
            vipTextView.setVisibility(View.GONE);
        }

        // Roles 1 to 3 each show one matching label, and any other value leaves all three hidden.
        int comrole = data.getShop_user().getComrole().getValue();
        switch (comrole) {
            case 1:
                labelView_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                labelView_2.setVisibility(View.VISIBLE);
                break;
            case 3:
                labelView_3.setVisibility(View.VISIBLE);
                break;
        }
        // The two market checks are independent, so both labels 4 and 5 can appear in the same
        // row.
        int markettype1 = data.getShop_user().getMarkettype1().getValue();
        int markettype2 = data.getShop_user().getMarkettype2().getValue();
        if (markettype1 == 1) {
            labelView_4.setVisibility(View.VISIBLE);
        }
        if (markettype2 == 2) {
            labelView_5.setVisibility(View.VISIBLE);
        }

        RelativeLayout videoLayout = (RelativeLayout) helper.getView(R.id.video_layout);
        LinearLayout imageLayout = (LinearLayout) helper.getView(R.id.image_layout);
        TextView ownerTypeView = (TextView) helper.getView(R.id.owner_type_view);
        // The owner type tag stays hidden unless advertype is 3 or 4 and sets it below.
        ownerTypeView.setVisibility(View.GONE);
        String advercontent = "";
        // For type 1 with area A, good G and content C, the text is the origin markup and a break,
        // then the supply markup, then a break and C.
        int advertype = data.getAdvertype().getValue();
        if (advertype == 1) {
            if (!TextUtils.isEmpty(data.getAreaname())) {
                advercontent = advercontent + "<font color=\"#69BB65\">产地 </font><font color=\"#333333\">" + data.getAreaname() + "</font> <br />";
            }
            if (!TextUtils.isEmpty(data.getGoodname())) {
                advercontent = advercontent + "<font color=\"#69BB65\">供应 </font><font color=\"#333333\">" + data.getGoodname() + "</font>";
            }
            if (!TextUtils.isEmpty(data.getAdvercontent())) {
                advercontent = advercontent + " <br />" + data.getAdvercontent();
            }
        } else if (advertype == 2) {
            // For type 2, an empty goodname means the raw content is used. Otherwise a "承接" label
            // with goodname comes first, and the content, if any, follows after a break.
            if (TextUtils.isEmpty(data.getGoodname())) {
                advercontent = data.getAdvercontent();
            } else {
                advercontent = advercontent + "<font color=\"#69BB65\">承接 </font><font color=\"#333333\">" + data.getGoodname() + "</font>";
                if (!TextUtils.isEmpty(data.getAdvercontent())) {
                    advercontent = advercontent + " <br />" + data.getAdvercontent();
                }
            }
        } else if (advertype == 3) {
            // Types 3 and 4 use the raw content and add a fixed tag. Any other advertype leaves
            // the text empty.
            advercontent = data.getAdvercontent();
            ownerTypeView.setText("有货请找我");
            ownerTypeView.setVisibility(View.VISIBLE);
        } else if (advertype == 4) {
            advercontent = data.getAdvercontent();
            ownerTypeView.setText("寻找实力代卖");
            ownerTypeView.setVisibility(View.VISIBLE);
        }
        ShowAllTextView advercontentShowAllTextView = (ShowAllTextView) helper.getView(R.id.advercontent);
        advercontentShowAllTextView.setMaxShowLines(5);
        advercontentShowAllTextView.setMyText(advercontent);
        final String finalAdvercontent = advercontent;
        // Each tap switches between 5 and 100 lines and re-applies the same text with the new
        // limit.
        advercontentShowAllTextView.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View v) {
                if (advercontentShowAllTextView.getMaxShowLines() == 5) {
                    advercontentShowAllTextView.setMaxShowLines(100);
                    advercontentShowAllTextView.setMyText(finalAdvercontent);
                } else {
                    advercontentShowAllTextView.setMaxShowLines(5);
                    advercontentShowAllTextView.setMyText(finalAdvercontent);
                }
            }
        });

        int isimgvod = data.getIsimgvod();
        // No branch handles any other isimgvod value, so both layouts keep whatever visibility the
        // recycled row last had.
        if (isimgvod==0) {
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        } else  if (isimgvod==2){
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            ImageView videoView = (ImageView) helper.getView(R.id.video_view);
            Glide.with(mContext).load(data.getAdvervodimg())
                    .error(R.mipmap.qunongt)
                    .into(videoView);

            // The tap sends advervodlist as the "videoUrl" extra.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl",data.getAdvervodlist());
                    mContext.startActivity(intent);
                }
            });

        } else if(isimgvod==1){
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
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
            if (data.getAdverimglist() != null && data.getAdverimglist().length() != 0) {
                // Unlike the image names in the other list adapter, each comma-separated entry
                // here is already a full URL.
                String[] mImageUrl = data.getAdverimglist().split(",");
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
                if (mImageUrl.length == 1) {
                    adver_img_0.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mImageUrl[0])
                            .error(R.mipmap.qsy)
                            .into(adver_img_0);
                    urlList.add(mImageUrl[0]);
                } else {
                    // The i<9 check keeps the index inside the nine grid views. With 12 URLs, only
                    // 9 are shown and passed on.
                    for (int i = 0; i < mImageUrl.length; i++) {
                        if(i<9){
                            imageViewList.get(i).setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(mImageUrl[i])
                                    .error(R.mipmap.qsy)
                                    .into(imageViewList.get(i));
                            urlList.add(mImageUrl[i]);
                        }
                    }
                }
            } else {
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }
            // Every grid view gets its own index, which matches its URL's position in the shared
            // urlList.
            for (int a = 0; a < imageViewList.size(); a++) {
                final int finalA = a;
                imageViewList.get(a).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalA);
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        mContext.startActivity(intent);
                    }
                });
            }

            adver_img_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // The single-image view holds the only URL, so it always opens at position 0.
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
