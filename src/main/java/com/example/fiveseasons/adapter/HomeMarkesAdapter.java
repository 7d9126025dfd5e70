/*
 * Binds one market row: a cover image, the market name, a count chosen by the current trade type,
 * and the straight-line distance from the device's location. The trade type and the location are
 * static fields read during binding, so a row reflects a change only after it is bound again.
 * DistanceOfTwoPoints is a static helper that convert uses to build the distance text.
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
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.entity.MarkesInfo;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentHomeOther;

import java.util.List;

public class HomeMarkesAdapter extends BaseQuickAdapter<MarkesInfo.ResultBean.MarkesBean, BaseViewHolder> {

    public HomeMarkesAdapter(int layoutResId, List<MarkesInfo.ResultBean.MarkesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkesInfo.ResultBean.MarkesBean item) {

        ImageView marketImg = helper.getView(R.id.marketimg);
        ImageView videoHintView = helper.getView(R.id.video_hint_view);

        // A non-empty video field shows the video cover with the play hint. Otherwise the relative
        // image path is appended to the image host.
        if(!TextUtils.isEmpty(item.getMarketvod())) {
            Glide.with(mContext).load(item.getMarketvodimg()).error(R.mipmap.qunongt).into(marketImg);
            videoHintView.setVisibility(View.VISIBLE);
        } else {
            Glide.with(mContext).load(ContentApi.HOST_IMAGE + item.getMarketimg()).error(R.mipmap.qunongt).into(marketImg);
            videoHintView.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.marketimg);

        helper.setText(R.id.marketname , item.getMarketname());

        // A mTradetype of 1 selects adnum1; any other value selects adnum2.
        if(FragmentHomeOther.mTradetype == 1)
            helper.setText(R.id.adnum , item.getAdnum1() + " 家市场");
        else
            helper.setText(R.id.adnum , item.getAdnum2() + " 家市场");

        TextView distance = helper.getView(R.id.distance);
        // Needs a location and both coordinates. marketx is passed as the latitude and markety as
        // the longitude, and a non-numeric value makes parseDouble throw.
        if(MainActivity.mTencentLocation != null && !TextUtils.isEmpty(item.getMarketx()) && !TextUtils.isEmpty(item.getMarkety())) {
            double distanceKm = DistanceOfTwoPoints(MainActivity.mTencentLocation.getLatitude() , MainActivity.mTencentLocation.getLongitude() , Double.parseDouble(item.getMarketx()) , Double.parseDouble(item.getMarkety()));
            distance.setText("距您" + distanceKm  + "公里");
        } else {
            distance.setText("定位失败");
        }
    }

    /**
     * The radius is in kilometres, so the returned distance is in kilometres too.
     */
    private static final double EARTH_RADIUS = 6378.137;
    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }

    //计算两点地理坐标之间的距离
    public static double DistanceOfTwoPoints(double lat1,double lng1, double lat2,double lng2)
    {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double latDiff = radLat1 - radLat2;
        double lngDiff = rad(lng1) - rad(lng2);
        // Haversine formula. For example, two points on the equator one degree of longitude apart
        // give s ≈ 0.0174533 rad, which times the radius is about 111.3195 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(lngDiff/2),2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimals: 1.234567 becomes 12345.67, rounds to 12346, and is returned as
        // 1.2346.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }
}
