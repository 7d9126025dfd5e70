/*
 * Binds one published listing to a recycled list row: the publisher's avatar, company name and
 * role/market badges, the publish time, a rich-text body built as an HTML fragment for the listing
 * type, and either a video thumbnail or an image grid. Because rows are reused, every badge and
 * media view is first hidden or reset, and only the views the current item needs are shown again.
 * Child views are registered with the adapter so the hosting screen handles their taps, while the
 * video thumbnail and images open player and photo-viewer activities directly from here.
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
 * 发布列表的适配器
 */

public class OnePublishAdapter extends BaseQuickAdapter<OnePublishInfo.ResultBean.DataBean, BaseViewHolder> {

    /**
     * The layout id names the row layout inflated for every item; data is the backing list handed
     * to the base adapter.
     */
    public OnePublishAdapter(int layoutResId, List<OnePublishInfo.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnePublishInfo.ResultBean.DataBean item) {

        ImageView headView = helper.getView(R.id.head_view);
        // Avatar load with rounded corners; when loading fails the placeholder resource is shown
        // instead.
        Glide.with(mContext).load(item.getShop_user().getWxheadimgurl()).error(R.mipmap.touxiang2).transform(new GlideRoundTransform(5)).into(headView);
        helper.setText(R.id.companyname, item.getShop_user().getComname());
        // The delete view is shown for every item.
        helper.setVisible(R.id.delect_view, true);
        // These ids are registered as child clicks, so taps go to the adapter's item-child click
        // listener set by the hosting screen rather than being handled here.
        helper.addOnClickListener(R.id.set_view);
        helper.addOnClickListener(R.id.head_view);
        helper.addOnClickListener(R.id.edit_layout);
        helper.addOnClickListener(R.id.delect_view);
        helper.addOnClickListener(R.id.share_layout);

        TextView label1 = helper.getView(R.id.label_view_1);
        TextView label2 = helper.getView(R.id.label_view_2);
        TextView label3 = helper.getView(R.id.label_view_3);
        TextView label4 = helper.getView(R.id.label_view_4);
        TextView label5 = helper.getView(R.id.label_view_5);
        // All five badges are hidden first, then only those matching this item are shown again;
        // without this a recycled row would keep the badges of an earlier item.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        label4.setVisibility(View.GONE);
        label5.setVisibility(View.GONE);
        helper.setText(R.id.adveruptime, "发布时间：" + DateUtils.getStrTime5(item.getAdveruptime()));
        // Role values 1, 2 and 3 each show one badge; any other value leaves all three role badges
        // hidden.
        int comrole = item.getShop_user().getComrole().getValue();
        if (comrole == 1) {
            label1.setVisibility(View.VISIBLE);
        } else if (comrole == 2) {
            label2.setVisibility(View.VISIBLE);
        } else if (comrole == 3) {
            label3.setVisibility(View.VISIBLE);
        }
        int markettype1 = item.getShop_user().getMarkettype1().getValue();
        int markettype2 = item.getShop_user().getMarkettype2().getValue();
        // The two market badges are independent: an item with markettype1 of 1 and markettype2 of
        // 2 shows both.
        if (markettype1 == 1) {
            label4.setVisibility(View.VISIBLE);
        }
        if (markettype2 == 2) {
            label5.setVisibility(View.VISIBLE);
        }

        TextView ownerTypeView = helper.getView(R.id.owner_type_view);
        // Hidden by default; only listing types 3 and 4 show it, each with its own fixed caption.
        ownerTypeView.setVisibility(View.GONE);
        //广告内容
        String tempData = "";
        int advertype = item.getAdvertype().getValue();
        // Types 1 and 2 build an HTML fragment with coloured captions and br line breaks, skipping
        // parts whose fields are empty; types 3 and 4 use the raw content; any other type leaves
        // the body empty. For example, type 1 with area, goods name and content set yields three
        // lines: area, goods, then content.
        if (advertype == 1) {
            //供应
            if (!TextUtils.isEmpty(item.getAreaname())) {
                tempData = "<font color=\"#69BB65\">产地 </font><font color=\"#333333\">" + item.getAreaname() + "</font> <br />";
            }
            if (!TextUtils.isEmpty(item.getGoodname())) {
                tempData = tempData + "<font color=\"#69BB65\">供应 </font><font color=\"#333333\">" + item.getGoodname() + "</font>";
            }
            if (!TextUtils.isEmpty(item.getAdvercontent())) {
                tempData = tempData + " <br />" + item.getAdvercontent();
            }
        } else if (advertype == 2) {
            //承接
            if (TextUtils.isEmpty(item.getGoodname())) {
                // With no goods name the content is used as it is, without a caption.
                tempData = item.getAdvercontent();
            } else if (!TextUtils.isEmpty(item.getGoodname())) {
                tempData = tempData + "<font color=\"#69BB65\">承接 </font><font color=\"#333333\">" + item.getGoodname();
                if (!TextUtils.isEmpty(item.getAdvercontent())) {
                    tempData = tempData + " <br />" + item.getAdvercontent();
                }
            }
        } else if (advertype == 3) {
            //有货请找我
            tempData = item.getAdvercontent();
            ownerTypeView.setText("有货请找我");
            ownerTypeView.setVisibility(View.VISIBLE);
        } else if (advertype == 4) {
            //寻找实力代卖
            tempData = item.getAdvercontent();
            ownerTypeView.setText("寻找实力代卖");
            ownerTypeView.setVisibility(View.VISIBLE);
        }
        final ShowAllTextView advercontent = helper.getView(R.id.advercontent);
        // The body starts collapsed at five lines.
        advercontent.setMaxShowLines(5);
        // Copied to a final local so the anonymous click listener can capture it.
        final String finalTempData = tempData;
        advercontent.setMyText(tempData);
        advercontent.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View widget) {
                // Tapping the show-all span toggles between five and a hundred lines and sets the
                // same text again so the new limit is applied.
                if (advercontent.getMaxShowLines() == 5) {
                    advercontent.setMaxShowLines(100);
                    advercontent.setMyText(finalTempData);
                } else {
                    advercontent.setMaxShowLines(5);
                    advercontent.setMyText(finalTempData);
                }
            }
        });
        //图片和视频
        int isimgvod = item.getIsimgvod();
        RelativeLayout videoLayout = helper.getView(R.id.video_layout);
        LinearLayout imageLayout = helper.getView(R.id.image_layout);
        final ImageView adverImg0 = helper.getView(R.id.adver_img_0);
        // isimgvod selects the media area: 0 hides all media, 2 shows a video thumbnail, 1 shows
        // images.
        if (isimgvod == 0) {
            //空白
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            adverImg0.setVisibility(View.GONE);
        } else if (isimgvod == 2) {
            //视频
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            adverImg0.setVisibility(View.GONE);
            final ImageView videoImage = helper.getView(R.id.video_view);
            // The thumbnail is loaded from a different field than the video address handed to the
            // player.
            Glide.with(mContext).load(item.getAdvervodimg()).error(R.mipmap.qunongt).into(videoImage);
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player activity receives the video address under the "videoUrl" extra.
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl", item.getAdvervodlist());
                    mContext.startActivity(intent);
                }
            });
        } else if (isimgvod == 1) {
            //图片
            videoLayout.setVisibility(View.GONE);
            // The nine grid views in order; grid position i shows the i-th image address.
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
            // Image addresses come as one comma-separated string; a null or empty string hides
            // every image view.
            if (item.getAdverimglist() != null && item.getAdverimglist().length() != 0) {
                // String.split drops trailing empty strings, so "a.jpg," gives a single element
                // and takes the single-image path.
                String[] imgList = item.getAdverimglist().split(",");
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
                // A single image is shown in the larger standalone view instead of the grid.
                if (imgList.length == 1) {
                    //只有1张图片时显示单图
                    imageLayout.setVisibility(View.GONE);
                    adverImg0.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(imgList[0]).error(R.mipmap.qsy).into(adverImg0);
                    urlList.add(imgList[0]);
                } else {
                    imageLayout.setVisibility(View.VISIBLE);
                    adverImg0.setVisibility(View.GONE);
                    // At most nine images are shown: with twelve addresses, indexes 0 to 8 fill
                    // the grid and the rest are neither shown nor added to urlList.
                    for (int i = 0; i < imgList.length; i++) {
                        if (i >= 9) {
                            break;
                        }
                        imageViewList.get(i).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(imgList[i]).error(R.mipmap.qsy).into(imageViewList.get(i));
                        // urlList holds only the shown images, in grid order, so a grid index is
                        // also its index in the viewer's list.
                        urlList.add(imgList[i]);
                    }
                }

            } else {
                imageLayout.setVisibility(View.GONE);
                adverImg0.setVisibility(View.GONE);
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }
            // Listeners are set on all nine views, hidden ones included; each opens the viewer at
            // its own index, so tapping the third grid image passes position 2.
            for (int i = 0; i < imageViewList.size(); i++) {
                final int finalI = i;
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalI);
                        // The cast holds because urlList was created as an ArrayList.
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        mContext.startActivity(intent);
                    }
                });
            }

            adverImg0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // With a single image, urlList holds just that one address, so position 0 is
                    // passed.
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
