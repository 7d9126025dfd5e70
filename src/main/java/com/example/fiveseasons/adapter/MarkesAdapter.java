/*
 * Binds each market to a row with a cover image, name, merchant count and the straight-line
 * distance from the device location held in MainActivity. DistanceOfTwoPoints computes that
 * distance as a great-circle distance on a spherical Earth, in kilometres rounded to four
 * decimals. Taps on the cover and the go button go to the adapter's item-child click listener.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.nyq.MarkesListActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.entity.MarkesListInfo;

import java.util.List;

public class MarkesAdapter extends BaseQuickAdapter<MarkesListInfo.ResultBean.DataBean, BaseViewHolder> {

    public MarkesAdapter(int layoutId, List<MarkesListInfo.ResultBean.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkesListInfo.ResultBean.DataBean item) {
        ImageView marketimg = helper.getView(R.id.marketimg);
        ImageView videoHintView = helper.getView(R.id.video_hint_view);
        // With a video, its thumbnail URL is loaded as given and the play hint is shown. Otherwise
        // the image path is prefixed with ContentApi.HOST_IMAGE and the hint is hidden.
        if (!TextUtils.isEmpty(item.getMarketvod())) {
            Glide.with(mContext).load(item.getMarketvodimg())
                    .error(R.mipmap.qunongt)
                    .into(marketimg);
            videoHintView.setVisibility(View.VISIBLE);
        } else {

            Glide.with(mContext).load(ContentApi.HOST_IMAGE + item.getMarketimg())
                    .error(R.mipmap.qunongt)
                    .into(marketimg);
            videoHintView.setVisibility(View.GONE);
        }


        helper.addOnClickListener(R.id.marketimg);
        helper.setText(R.id.marketname, item.getMarketname());

        if (MarkesListActivity.markettype == 1) {
            helper.setText(R.id.adnum, item.getCollectnum1() + " 家商户");
        } else {
            helper.setText(R.id.adnum, item.getCollectnum1() + " 家商户");
        }
        TextView distanceView = helper.getView(R.id.distance);
        // marketx is passed as the second latitude and markety as the second longitude. Without a
        // location or either coordinate, the row shows the location-failed text.
        if (MainActivity.mTencentLocation != null && !TextUtils.isEmpty(item.getMarketx()) && !TextUtils.isEmpty(item.getMarkety())) {
            double num = DistanceOfTwoPoints(MainActivity.mTencentLocation.getLatitude(), MainActivity.mTencentLocation.getLongitude(),
                    Double.parseDouble(item.getMarketx()), Double.parseDouble(item.getMarkety()));
            distanceView.setText("距您" + num + "公里");
        } else {
            distanceView.setText("定位失败");
        }

        helper.addOnClickListener(R.id.go_view);
    }

    /**
     * Earth radius in kilometres, which makes every result a kilometre value.
     */
    private static final double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 通过经纬度获取距离(单位：公里)
     */
    public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine form. Example: two points one degree of latitude apart on one meridian give a
        // = 0.0174533 rad and b = 0, so s = 0.0174533 rad, and times the radius that is about
        // 111.3195 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimals: 1.234567 becomes round(12345.67) = 12346, then 1.2346.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }
}
