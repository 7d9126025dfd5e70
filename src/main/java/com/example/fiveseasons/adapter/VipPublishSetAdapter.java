/*
 * Binds one published advert record into a recycled list row: the author's avatar, company name
 * and role tags, the publish time, a collapsible text body built per advert type, and either a
 * video thumbnail or an image grid. Every optional view is hidden first and then re-shown from the
 * record's fields, because a recycled row still carries the previous record's state. Taps on the
 * avatar and the edit area go to the adapter's child-click listener. Taps on media open the video
 * player or the photo viewer directly, with the record's URLs.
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
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.entity.AutoreleaseInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class VipPublishSetAdapter extends BaseQuickAdapter<AutoreleaseInfo.ResultBean.AdverBean, BaseViewHolder> {

    public VipPublishSetAdapter(int layoutResId, List<AutoreleaseInfo.ResultBean.AdverBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoreleaseInfo.ResultBean.AdverBean item) {

        // The avatar loads from the shop user's image URL with a rounded transform of 5, and falls
        // back to a fixed drawable if the load fails.
        ImageView imageView = helper.getView(R.id.head_view);
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(item.getShop_user().getWxheadimgurl())
                .error(R.mipmap.touxiang2)).transform(new GlideRoundTransform(5))).into(imageView);
        helper.setText(R.id.companyname, item.getShop_user().getComname());
        // These two ids only register for the adapter's item-child-click callback; the handling
        // lives with whoever sets that listener.
        helper.addOnClickListener(R.id.head_view);
        helper.addOnClickListener(R.id.edit_layout);
        TextView label1 = helper.getView(R.id.label_view_1);
        TextView label2 = helper.getView(R.id.label_view_2);
        TextView label3 = helper.getView(R.id.label_view_3);
        TextView label4 = helper.getView(R.id.label_view_4);
        TextView label5 = helper.getView(R.id.label_view_5);
        // All five tags start hidden, so a recycled row never keeps tags from its previous record.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        label4.setVisibility(View.GONE);
        label5.setVisibility(View.GONE);
        helper.setText(R.id.adveruptime, "发布时间：" + DateUtils.getStrTime5(item.getAdveruptime()));

        // The role tags exclude one another: values 1, 2 and 3 reveal tags 1, 2 and 3, and any
        // other value leaves all three hidden.
        int comrole = item.getShop_user().getComrole().getValue();
        if (comrole == 1) {
            label1.setVisibility(View.VISIBLE);
        } else if (comrole == 2) {
            label2.setVisibility(View.VISIBLE);
        } else if (comrole == 3) {
            label3.setVisibility(View.VISIBLE);
        }
        // The two market tags are independent, so both can show: tag 4 needs markettype1 equal to
        // 1, and tag 5 needs markettype2 equal to 2.
        int markettype1 = item.getShop_user().getMarkettype1().getValue();
        int markettype2 = item.getShop_user().getMarkettype2().getValue();
        if (markettype1 == 1) {
            label4.setVisibility(View.VISIBLE);
        }

        if (markettype2 == 2) {
            label5.setVisibility(View.VISIBLE);
        }
        RelativeLayout videoLayout = helper.getView(R.id.video_layout);
        LinearLayout imageLayout = helper.getView(R.id.image_layout);
        TextView ownerTypeView = helper.getView(R.id.owner_type_view);
        ownerTypeView.setVisibility(View.GONE);
        // content stays empty unless an advert type branch fills it, so advert types outside 1 to
        // 4 show no body text.
        String content = "";
        int advertype = item.getAdvertype().getValue();
        // Type 1 stacks an optional area line and an optional goods line, each a coloured label
        // plus value ending in a line break, then appends the free text. With only a goods name
        // set, the result starts with the goods line.
        if (advertype == 1) {
            if (!TextUtils.isEmpty(item.getAreaname())) {
                content = "<font color=\"#69BB65\">产地 </font><font color=\"#333333\">" + item.getAreaname() + "</font> <br />";
            }
            if (!TextUtils.isEmpty(item.getGoodname())) {
                content = content + "<font color=\"#69BB65\">供应 </font><font color=\"#333333\">" + item.getGoodname() + "</font> <br />";
            }
            if (!TextUtils.isEmpty(item.getAdvercontent())) {
                content = content + item.getAdvercontent();
            }
        } else if (advertype == 2) {
            // Type 2 adds a goods line in front only when a goods name exists; otherwise the body
            // is the free text alone.
            if (TextUtils.isEmpty(item.getGoodname())) {
                content = item.getAdvercontent();
            } else {
                content = content + "<font color=\"#69BB65\">承接 </font><font color=\"#333333\">" + item.getGoodname() + "</font> <br />" + item.getAdvercontent();
            }
        } else if (advertype == 3) {
            // Types 3 and 4 show the plain free text and reveal the owner-type badge with a fixed
            // label; the badge was hidden above for all other types.
            content = item.getAdvercontent();
            ownerTypeView.setText("求购货源");
            ownerTypeView.setVisibility(View.VISIBLE);
        } else if (advertype == 4) {
            content = item.getAdvercontent();
            ownerTypeView.setText("寻找市场代卖");
            ownerTypeView.setVisibility(View.VISIBLE);
        }

        ShowAllTextView advercontent = helper.getView(R.id.advercontent);
        // The body starts collapsed at 5 lines. The span click reads the current limit, so a limit
        // of 5 marks the collapsed state; the click swaps between 5 and 100 and applies the same
        // text again.
        advercontent.setMaxShowLines(5);
        advercontent.setMyText(content);
        // This copy exists because the listener below can only capture an effectively final
        // variable, and content is reassigned above.
        String finalContent = content;
        advercontent.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View v) {
                if (advercontent.getMaxShowLines() == 5) {
                    advercontent.setMaxShowLines(100);
                    advercontent.setMyText(finalContent);
                } else {
                    advercontent.setMaxShowLines(5);
                    advercontent.setMyText(finalContent);
                }
            }
        });

        // isimgvod chooses the media block: 0 hides both blocks, 2 shows the video thumbnail, and
        // 1 shows the image area.
        int isimgvod = item.getIsimgvod();
        if (isimgvod == 0) {
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        } else if (isimgvod == 2) {
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            ImageView videoImage = helper.getView(R.id.video_view);
            ((RequestBuilder) Glide.with(mContext).load(item.getAdvervodimg()).error(R.mipmap.qunongt)).into(videoImage);
            // Tapping the thumbnail passes the record's video list field to the player as the
            // videoUrl extra.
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
            ImageView adver_img_0 = helper.getView(R.id.adver_img_0);
            // The single large image slot starts hidden and is shown only when exactly one URL
            // exists.
            adver_img_0.setVisibility(View.GONE);

            // The nine grid slots are in display order, and slot i shows URL i.
            List<ImageView> imageViewList = new ArrayList<>();
            imageViewList.add(helper.getView(R.id.adver_img_1));
            imageViewList.add(helper.getView(R.id.adver_img_2));
            imageViewList.add(helper.getView(R.id.adver_img_3));
            imageViewList.add(helper.getView(R.id.adver_img_4));
            imageViewList.add(helper.getView(R.id.adver_img_5));
            imageViewList.add(helper.getView(R.id.adver_img_6));
            imageViewList.add(helper.getView(R.id.adver_img_7));
            imageViewList.add(helper.getView(R.id.adver_img_8));
            imageViewList.add(helper.getView(R.id.adver_img_9));

            List<String> urlList = new ArrayList<>();
            // A null or empty image list leaves every grid slot hidden and urlList empty.
            if (item.getAdverimglist() == null || item.getAdverimglist().length() == 0) {
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            } else {
                // Example: "a,b,c" splits into three URLs, shows slots 1 to 3 and builds urlList
                // [a, b, c]. A single URL uses the large slot instead, and URLs past the ninth are
                // skipped.
                String[] imgList = item.getAdverimglist().split(",");
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
                if (imgList.length == 1) {
                    adver_img_0.setVisibility(View.VISIBLE);
                    ((RequestBuilder) Glide.with(mContext).load(imgList[0]).error(R.mipmap.qsy)).into(adver_img_0);
                    urlList.add(imgList[0]);

                } else {
                    for (int i = 0; i < imgList.length; i++) {
                        if (i < 9) {
                            imageViewList.get(i).setVisibility(View.VISIBLE);
                            ((RequestBuilder) Glide.with(mContext).load(imgList[i]).error(R.mipmap.qsy)).into(imageViewList.get(i));
                            urlList.add(imgList[i]);
                        }
                    }
                }
            }
            // Every slot gets a listener, but only visible slots can be tapped. finalI is the slot
            // index, and it matches the URL's index in urlList because both are filled in the same
            // order.
            for (int i = 0; i < imageViewList.size(); i++) {
                int finalI = i;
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
            // The large slot always opens the viewer at position 0, which holds its single URL.
            adver_img_0.setOnClickListener(new View.OnClickListener() {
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
