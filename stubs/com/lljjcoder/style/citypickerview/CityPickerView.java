// Stand-in for the city picker's CityPickerView: a bottom dialog with province, city and district columns over a small built-in list; tap a row in each, then 确定.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    // province>city:district,district|city:district...;province>...
    private static final String DATA = "北京市>北京市:东城区,西城区,朝阳区,海淀区;"
            + "山东省>济南市:历下区,市中区,槐荫区|潍坊市:寿光市,青州市,奎文区|青岛市:市南区,市北区,黄岛区;"
            + "广东省>广州市:天河区,越秀区,海珠区|深圳市:南山区,福田区,宝安区;"
            + "河北省>石家庄市:长安区,桥西区|保定市:竞秀区,莲池区;"
            + "海南省>海口市:龙华区,美兰区|三亚市:吉阳区,天涯区";
    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private String[] mProvinces;
    private int mProvince, mCity, mDistrict;
    private LinearLayout[] mColumns;

    public void init(Context context) {
        mContext = context;
        // Only the provinces written in DATA can be picked, while the library's init reads a
        // bundled data file for the whole country.
        mProvinces = DATA.split(";");
    }

    public void setConfig(CityConfig config) { mConfig = config; }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) { mListener = listener; }

    private String[] cities() { return mProvinces[mProvince].split(">")[1].split("\\|"); }

    private String[] districts() { return cities()[mCity].split(":")[1].split(","); }

    private String name(int column) {
        return column == 0 ? mProvinces[mProvince].split(">")[0] : column == 1 ? cities()[mCity].split(":")[0] : districts()[mDistrict];
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(mContext);
        TextView cancel = text("取消"), title = text("选择地区"), confirm = text("确定");
        for (TextView t : new TextView[]{cancel, title, confirm}) bar.addView(t, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        LinearLayout columns = new LinearLayout(mContext);
        int rowHeight = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        mColumns = new LinearLayout[3];
        for (int i = 0; i < 3; i++) {
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(mColumns[i] = new LinearLayout(mContext));
            mColumns[i].setOrientation(LinearLayout.VERTICAL);
            columns.addView(scroll, new LinearLayout.LayoutParams(0, rowHeight * mConfig.visibleItemsCount, 1));
        }
        root.addView(columns);
        // Each showing starts again at the first province, city and district and ignores any
        // earlier pick, whereas the library's CityConfig builder can name a default region to open
        // on.
        mProvince = mCity = mDistrict = 0;
        fill(0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dialog.cancel(); }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The beans passed here hold only names, while the library's beans also carry ids.
                if (mListener != null) mListener.onSelected(new ProvinceBean(name(0)), new CityBean(name(1)), new DistrictBean(name(2)));
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (mListener != null) mListener.onCancel();
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView text(String s) {
        TextView t = new TextView(mContext);
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    // Rebuilds the rows of this column and the ones right of it, each showing its selected row in colour.
    private void fill(int from) {
        for (int c = from; c < 3; c++) {
            String[] items = c == 0 ? mProvinces : c == 1 ? cities() : districts();
            mColumns[c].removeAllViews();
            for (int i = 0; i < items.length; i++) {
                final int column = c, index = i;
                TextView row = text(items[i].split("[>:]")[0]);
                row.setTextColor(index == (c == 0 ? mProvince : c == 1 ? mCity : mDistrict) ? 0xff333333 : 0xffa8a8a8);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (column == 0) mProvince = index;
                        if (column <= 1) mCity = column == 1 ? index : 0;
                        mDistrict = column == 2 ? index : 0;
                        fill(column);
                    }
                });
                mColumns[c].addView(row);
            }
        }
    }
}
