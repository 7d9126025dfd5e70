/*
 * Binds a VIP user's published entries onto recycled list rows. Each row shows the shop user's
 * avatar and company name, formatted expiry and publish times, role and market-type tags, and an
 * HTML description whose shape depends on the entry type. It then shows either a video cover that
 * opens VideoPlayerActivity or picture thumbnails that open PhotoViewActivity. Every tag, the
 * owner-type badge and the media areas are reset on each bind and then switched on from numeric
 * fields, because holders are reused between items. Taps on the avatar, edit, settings, shop and
 * share areas are reported through the quick-adapter's child-click callback rather than handled
 * here.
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
import com.example.fiveseasons.entity.OnePublishInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * vip信息适配器
 */
public class VipPublishAdapter extends BaseQuickAdapter<OnePublishInfo.ResultBean.DataBean, BaseViewHolder> {


    /**
     * Hands the layout id and data to BaseQuickAdapter, which calls convert for each bound row.
     */
    public VipPublishAdapter(int layoutResId, List<OnePublishInfo.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OnePublishInfo.ResultBean.DataBean item) {
        //头像
        ImageView headView = (ImageView) helper.getView(R.id.head_view);
        // Avatar and company name are read from the nested shop-user object rather than from the
        // entry itself.
        Glide.with(mContext).load(item.getShop_user().getWxheadimgurl()).error(R.mipmap.touxiang2).
                transform(new GlideRoundTransform(5)).into(headView);
        //公司名称
        helper.setText(R.id.companyname, item.getShop_user().getComname());


        //点击编辑
        helper.addOnClickListener(R.id.head_view);
        // The edit layout and the settings view are registered separately, so a listener tells
        // them apart by the clicked view's id.
        helper.addOnClickListener(R.id.edit_layout);
        helper.addOnClickListener(R.id.set_view);
        //进入Ta的店
        helper.addOnClickListener(R.id.his_view);
        //分享
        helper.addOnClickListener(R.id.share_layout);


        //标签1
        TextView label1 = (TextView) helper.getView(R.id.label_view_1);
        //标签2
        TextView label2 = (TextView) helper.getView(R.id.label_view_2);
        //标签3
        TextView label3 = (TextView) helper.getView(R.id.label_view_3);
        //标签4
        TextView label4 = (TextView) helper.getView(R.id.label_view_4);
        //标签5
        TextView label5 = (TextView) helper.getView(R.id.label_view_5);

        // All five tags are hidden before the role and market checks, so a tag shown for an
        // earlier item does not remain on a recycled row.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        label4.setVisibility(View.GONE);
        label5.setVisibility(View.GONE);

        //自动发布到期时间
        helper.setText(R.id.vip_end_view,"自动发布到期时间："+ DateUtils.getStrTime5(item.getVip_end()));

        //发布时间
        helper.setText(R.id.adveruptime,"发布时间："+ DateUtils.getStrTime5(item.getAdveruptime()));
        //角色
        int comrole = item.getShop_user().getComrole().getValue();
        // At most one role tag is shown. Values 1, 2 and 3 each turn on their own tag, and any
        // other value leaves all three hidden.
        if (comrole == 1) {
            label1.setVisibility(View.VISIBLE);
        } else if (comrole == 2) {
            label2.setVisibility(View.VISIBLE);
        } else if (comrole == 3) {
            label3.setVisibility(View.VISIBLE);
        }
        //市场类型
        int markettype1 = item.getShop_user().getMarkettype1().getValue();
        int markettype2 = item.getShop_user().getMarkettype2().getValue();
        // The two market-type checks are independent, so tags 4 and 5 can both show at once. Each
        // field is matched against a single value only.
        if(markettype1 == 1) {
            label4.setVisibility(View.VISIBLE);
        }
        if(markettype2 == 2) {
            label5.setVisibility(View.VISIBLE);
        }


        //视频布局
        RelativeLayout videoLayout = (RelativeLayout) helper.getView(R.id.video_layout);
        //图片布局
        LinearLayout imageLayout = (LinearLayout) helper.getView(R.id.image_layout);

        // The owner-type badge is hidden by default and shown only for entry types 3 and 4 below.
        TextView ownerTypeView = (TextView) helper.getView(R.id.owner_type_view);
        ownerTypeView.setVisibility(View.GONE);

        //广告信息
        String content = "";
        //判断广告类型
        int advertype = item.getAdvertype().getValue();
        // Type 1 builds up to two labelled HTML lines from area and goods, then appends the free
        // content. Type 2 prefixes a single labelled goods line only when goods is present. Types
        // 3 and 4 use the free content as is and set the badge text. Any other type leaves the
        // content empty.
        if (advertype == 1) {
            if (!TextUtils.isEmpty(item.getAreaname())) {
                content = "<font color=\"#69BB65\">产地 </font>" + "<font color=\"#333333\">" + item.getAreaname() + "</font>" + " <br />";
            }
            if (!TextUtils.isEmpty(item.getGoodname())) {
                content = content + "<font color=\"#69BB65\">供应 </font>" + "<font color=\"#333333\">" + item.getGoodname() + "</font>" + " <br />";
            }
            if (!TextUtils.isEmpty(item.getAdvercontent())) {
                content = content + item.getAdvercontent();
            }
        } else if (advertype == 2) {
            if (TextUtils.isEmpty(item.getGoodname())) {
                content = item.getAdvercontent();
            } else {
                content = content + "<font color=\"#69BB65\">承接 </font>" + "<font color=\"#333333\">" + item.getGoodname() + "</font>" + " <br />" + item.getAdvercontent();
            }
        } else if (advertype == 3) {
            content = item.getAdvercontent();
            ownerTypeView.setText("有货请找我");
            ownerTypeView.setVisibility(View.VISIBLE);
        } else if (advertype == 4) {
            content = item.getAdvercontent();
            ownerTypeView.setText("寻找实力代卖");
            ownerTypeView.setVisibility(View.VISIBLE);
        }


        //内容
        final ShowAllTextView advercontent = (ShowAllTextView) helper.getView(R.id.advercontent);
        // Every bind starts folded at five lines, discarding any expansion from the item the
        // holder showed before.
        advercontent.setMaxShowLines(5);
        advercontent.setMyText(content);
        final String finalContent = content;
        advercontent.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between 5 and 100 lines. Setting the captured text again is what makes
                // the view lay out with the new limit.
                if (advercontent.getMaxShowLines() == 5) {
                    advercontent.setMaxShowLines(100);
                    advercontent.setMyText(finalContent);
                } else {
                    advercontent.setMaxShowLines(5);
                    advercontent.setMyText(finalContent);
                }

            }
        });
        //视频图片 0无数据不显示  1图片 2视频
        int isimgvod = item.getIsimgvod();
        // 0 hides both media areas, 2 shows the video cover and 1 shows the picture area.
        if (isimgvod == 0) {
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        } else if (isimgvod == 2) {
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            //视频
            ImageView videoImage = (ImageView) helper.getView(R.id.video_view);
            Glide.with(mContext).load(item.getAdvervodimg()).error(R.mipmap.qunongt).
                    into(videoImage);
            // The click is set on the cover image itself and passes the video field to the player
            // under the extra key videoUrl.
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl", item.getAdvervodlist());
                    mContext.startActivity(intent);
                }
            });
        } else if (isimgvod == 1) {
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            //只有一张图片
            final ImageView adverImg0 = (ImageView) helper.getView(R.id.adver_img_0);
            // Hidden first so the single-picture slot from a previous item does not show alongside
            // the grid.
            adverImg0.setVisibility(View.GONE);

            //多张图片
            final List<ImageView> imageViewList = new ArrayList<>();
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

            if (item.getAdverimglist() != null && item.getAdverimglist().length() != 0) {
                // Entries of the comma-separated list are passed to Glide exactly as they are,
                // with no base URL prepended. Split drops trailing empty strings, so "a,b," yields
                // two entries.
                String[] imgList = item.getAdverimglist().split(",");
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
                // One entry goes into the dedicated single-picture slot; two or more fill the grid
                // in order.
                if (imgList.length == 1) {
                    adverImg0.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(imgList[0]).error(R.mipmap.qsy).
                            into(adverImg0);
                    urlList.add(imgList[0]);
                } else {
                    for (int i = 0; i < imgList.length; i++) {
                        // Nine matches the size of imageViewList. For eleven entries only the
                        // first nine are shown and collected, which keeps urlList aligned with the
                        // visible thumbnails.
                        if (i < 9) {
                            imageViewList.get(i).setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(imgList[i]).error(R.mipmap.qsy).
                                    into(imageViewList.get(i));
                            urlList.add(imgList[i]);
                        }
                    }
                }
            } else {
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }


            // Every grid view gets a listener even while hidden. Its captured index equals its
            // position in urlList because both are filled in the same order.
            for (int i = 0; i < imageViewList.size(); i++) {
                final int finalI = i;
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalI);
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        mContext.startActivity(intent);
                    }
                });
            }

            // The single slot always opens the viewer at index 0, the only entry urlList holds in
            // that case.
            adverImg0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
