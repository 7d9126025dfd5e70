/*
 * Shows a paged list of repayment records for the "undebt" log type and lets the user filter it by
 * a today, yesterday or week tab, by a picked date range, or by a search keyword. Every filter
 * change writes to the shared fields logtype, datetype, keywords and date, then calls autoRefresh.
 * That refresh lands in getData("first"), which sends those fields with page 1 and replaces the
 * rows. Pulling up runs getData("more"), which asks for the next page and appends its rows. A date
 * range and a tab are alternative filters: setting one clears the other's field.
 */
package com.example.fiveseasons.fragment.tab_pi_bill_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.RepaymentDetailsActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.ArrearsInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.CircleImageView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 垒账款
 */
public class FragmengtRepayment extends AppFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.select_date_layout)
    LinearLayout selectDateLayout;
    @BindView(R.id.select_date_view)
    TextView selectDateView;
    @BindView(R.id.total_price_view)
    TextView totalPriceView;
    @BindView(R.id.today_type_view)
    TextView todayTypeView;
    @BindView(R.id.yesterday_type_view)
    TextView yesterdayTypeView;
    @BindView(R.id.week_type_view)
    TextView weekTypeView;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.clean_search_view)
    ImageView cleanSearchView;

    //  垒账状态
    private String logtype = "undebt";
    // 日期类型
    private String datetype = "today";
    // 关键字
    private String keywords = "";
    // 日期
    private String date = "";
    /**
     * Page number sent with each request. A refresh resets it to 1, and a load-more raises it by
     * one before sending; a failed load-more lowers it back, so it names the last page shown.
     */
    private int currentPage = 1;
    /**
     * Range from the popup, set only when a range is submitted and cleared by selectNewType; used
     * to build date and the range label.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Rows of the latest refresh, handed to the adapter; item clicks look up their id by position
     * in this list.
     */
    private List<ArrearsInfo.ResultBean.ListBean.DataBean> mDataList = new ArrayList<>();
    private ArrearsAdapter mAdapter;
    //  0 没选日期  1 起始日期 2 结束日期
    private int dateClickType = 0;
    /**
     * Placeholder inflated once in initView; the adapter shows it when a refresh returns no rows
     * or a request fails.
     */
    private View mEmpty;

    public FragmengtRepayment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmengt_repayment;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads page 1 with the current filters each time the fragment resumes, not
        // only on first display.
        mRefresh.autoRefresh();
    }

    private void initView() {
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A one-column grid, so the list scrolls vertically like a plain list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; rows arrive through setNewData after the first successful refresh.
        mAdapter = new ArrearsAdapter(R.layout.item_fragmengt_repayment, null);
        rvView.setAdapter(mAdapter);
        selectDateLayout.setOnClickListener(onClickListener);
        todayTypeView.setOnClickListener(onClickListener);
        yesterdayTypeView.setOnClickListener(onClickListener);
        weekTypeView.setOnClickListener(onClickListener);
        cleanSearchView.setOnClickListener(onClickListener);
        setListener();
    }

    /**
     * One listener serves the date bar, the three tabs and the clear icon, switching on the
     * clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 日期选择
                case R.id.select_date_layout:
                    showPopupWindow(selectDateLayout);
                    break;
                // 清除关键字搜索
                case R.id.clean_search_view:
                    // Keywords are emptied before autoRefresh, so the refresh is sent without a
                    // keyword; the keyboard is then hidden and the clear icon removed.
                    searchView.setText("");
                    keywords = "";
                    mRefresh.autoRefresh();
                    Utils.goneForced(mActivity, searchView);
                    cleanSearchView.setVisibility(View.GONE);
                    break;
                //  今天
                case R.id.today_type_view:
                    // selectNewType resets the colour of all three tabs, and only the chosen tab
                    // is coloured again below. Date is emptied because the tab and the range are
                    // alternative filters.
                    selectNewType();
                    date = "";
                    datetype = "today";
                    todayTypeView.setTextColor(getResources().getColor(R.color.theme_color));
                    mRefresh.autoRefresh();
                    break;
                // 昨天
                case R.id.yesterday_type_view:
                    selectNewType();
                    date = "";
                    datetype = "yesterday";
                    yesterdayTypeView.setTextColor(getResources().getColor(R.color.theme_color));
                    mRefresh.autoRefresh();
                    break;
                // 本周
                case R.id.week_type_view:
                    selectNewType();
                    date = "";
                    datetype = "week";
                    weekTypeView.setTextColor(getResources().getColor(R.color.theme_color));
                    mRefresh.autoRefresh();
                    break;
            }
        }
    };

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the row id to the details screen as a string under "link_user_id".
                bundle.putString("link_user_id", mDataList.get(position).getId() + "");
                goActivity(RepaymentDetailsActivity.class, bundle);
            }
        });
        // Both autoRefresh and a manual pull end here, so every filter change reaches
        // getData("first").
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData("first", refreshlayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData("more", refreshlayout);
            }
        });
        // 关键字搜索
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action updates keywords. Any editor action hides the keyboard
                // and shows the clear icon only while keywords are non-empty. Returning false
                // leaves the default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = getSearchStr();
                    mRefresh.autoRefresh();
                }
                Utils.goneForced(mActivity, searchView);
//                关键字唯空的时候  关闭x
                if (TextUtils.isEmpty(keywords)) {
                    cleanSearchView.setVisibility(View.GONE);
                } else {
                    cleanSearchView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }


    // 获取网络数据
    private void getData(String type, final RefreshLayout layout) {
        // Only "first" and "more" are handled; any other type sends nothing and leaves the
        // layout's state as it is.
        switch (type) {
            //初始化
            case "first":
                currentPage = 1;
                // The request carries all four filter fields with page 1.
                ContentApi.recordLists(getContext(), logtype, datetype, keywords, date, currentPage, new StringCallbacks() {
                    // Stays false unless the server reports success, so onFinish ends the refresh
                    // as failed after an error or a non-zero code.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        // A failed refresh shows the empty view but does not clear rows already in
                        // the adapter.
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String response, String message) {
                        DataBean result = JSONObject.parseObject(response, DataBean.class);
                        // Error code 0 means success; any other code leaves the current rows and
                        // total in place.
                        if (result.getError() == 0) {
                            mLoaded = true;
                            // Cleared once the error code is checked.
                            mDataList.clear();
                            ArrearsInfo gson = JSONObject.parseObject(response, ArrearsInfo.class);
                            // The empty view is registered only when the page holds zero rows.
                            if (gson.getResult().getList().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            // The field is replaced by the list parsed from the response, and that
                            // same list is given to the adapter.
                            mDataList = gson.getResult().getList().getData();
                            mAdapter.setNewData(mDataList);
                            // unbind nulls this field, so a response arriving after the view is
                            // gone skips the total.
                            if (totalPriceView != null) {
                                totalPriceView.setText(gson.getResult().getTotal_price() + "元");
                            }
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            //更多
            case "more":
                // Raised before the request so the new page number is sent; the error path and the
                // non-zero code path both undo it.
                currentPage++;
                ContentApi.recordLists(getContext(), logtype, datetype, keywords, date, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage--;
                        layout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String response, String message) {
                        DataBean result = JSONObject.parseObject(response, DataBean.class);
                        if (result.getError() == 0) {
                            ArrearsInfo gson = JSONObject.parseObject(response, ArrearsInfo.class);
                            mAdapter.addData(gson.getResult().getList().getData());
                            if (totalPriceView != null) {
                                totalPriceView.setText(gson.getResult().getTotal_price() + "元");
                            }
                            // Exactly 10 rows counts as a full page, so more may follow. For
                            // example, 7 rows take the three-argument call, which reports success
                            // with no more data and stops later load-mores.
                            if (gson.getResult().getList().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }


    /**
     * 选择条件 重新来
     */
    private void selectNewType() {
        // Clears the range, greys all three tabs and restores the date label. It does not touch
        // datetype or date; each caller sets those itself.
        mStartDate = "";
        mEndDate = "";
        todayTypeView.setTextColor(getResources().getColor(R.color.color_333333));
        yesterdayTypeView.setTextColor(getResources().getColor(R.color.color_333333));
        weekTypeView.setTextColor(getResources().getColor(R.color.color_333333));
        selectDateView.setText("选择日期");
    }


    /**
     * 日期筛选弹窗
     *
     * @param showAsDropView 弹窗显示位置的锚点视图
     */
    private void showPopupWindow(View showAsDropView) {
        // The popup is built anew on each open, so the start and end fields show today again
        // rather than the last range submitted.
        View viewPop = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_sale_statistics, null);
        // The last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final TextView startView = (TextView) viewPop.findViewById(R.id.start_time_view);
        final TextView endView = (TextView) viewPop.findViewById(R.id.end_time_view);
        Button resetBtn = (Button) viewPop.findViewById(R.id.reset_btn);
        Button submitBtn = (Button) viewPop.findViewById(R.id.submit_btn);
        View nullView = viewPop.findViewById(R.id.null_view);
        final LinearLayout dateLayout = (LinearLayout) viewPop.findViewById(R.id.date_layout);

        final TextView tvMonthDay = (TextView) viewPop.findViewById(R.id.tv_month_day);
        final TextView tvYear = (TextView) viewPop.findViewById(R.id.tv_year);
        final CalendarView mCalendarView = (CalendarView) viewPop.findViewById(R.id.calendarView);
        tvMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        tvYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // Today's date in the format the click handlers split on "-" into year, month and day; any
        // text in the start or end field must keep that three-part form, or parseInt fails.
        final String nowDate = DateUtils.getDate(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
        startView.setText(nowDate);
        endView.setText(nowDate);

        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records which field the next calendar tap fills: 1 for start, 2 for end.
                dateClickType = 1;
                dateLayout.setVisibility(View.VISIBLE);
                String[] st = startView.getText().toString().split("-");
                mCalendarView.scrollToCalendar(Integer.parseInt(st[0]), Integer.parseInt(st[1]), Integer.parseInt(st[2]));
            }
        });
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateClickType = 2;
                dateLayout.setVisibility(View.VISIBLE);
                String[] st = endView.getText().toString().split("-");
                mCalendarView.scrollToCalendar(Integer.parseInt(st[0]), Integer.parseInt(st[1]), Integer.parseInt(st[2]));
            }
        });

        //点击重置
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only restores both fields to today; the list's filters change only on
                // submit.
                startView.setText(nowDate);
                endView.setText(nowDate);
            }
        });
        // 点击提交
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String startDate = startView.getText().toString();
                String endDate = endView.getText().toString();
                // A range whose start is later than its end is refused with a toast, and the popup
                // stays open with nothing changed.
                if (DateUtils.isDateOneBigger(startDate, endDate)) {
                    Toast.makeText(getContext(), "起始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs after the range check, so the label and tab highlights are reset only when
                // the range is accepted.
                selectNewType();
                mStartDate = startDate;
                mEndDate = endDate;
                selectDateView.setText(DateUtils.StringToDate2(mStartDate) + "至" + DateUtils.StringToDate2(mEndDate));
                popupWindow.dismiss();
                // An empty datetype hands the filtering to the range. The date string joins both
                // ends with " - ", for example start "A" and end "B" give "A - B".
                datetype = "";
                date = mStartDate + " - " + mEndDate;
                mRefresh.autoRefresh();
            }
        });

        // Tapping the area outside the panel closes the popup without applying anything.
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // 选择的日期不能晚于当前日期
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The header follows every selection, including ones that are not taps.
                tvMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                tvYear.setText(String.valueOf(calendar.getYear()));
                if (isClick) {
                    String clickDate = DateUtils.getDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    // A tapped date later than today is refused and the calendar stays open.
                    // Otherwise it goes to the start field when dateClickType is 1 and to the end
                    // field for any other value, and the calendar hides.
                    if (DateUtils.isDateOneBigger(clickDate, nowDate)) {
                        Toast.makeText(getContext(), "选择日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                    } else {
                        if (dateClickType == 1) {
                            startView.setText(clickDate);
                        } else {
                            endView.setText(clickDate);
                        }
                        dateLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch reach the popup's own handling.
                return false;
            }
        });
        // 设置弹窗背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_80_00));
        // The popup opens just below the anchor, which is the date bar.
        popupWindow.showAsDropDown(showAsDropView);
    }

    /**
     * 得到关键字
     */
    private String getSearchStr() {
        // Leading and trailing spaces are trimmed, so text of only spaces yields an empty keyword,
        // just as an empty field does.
        String searchStr = searchView.getText().toString();
        if (!TextUtils.isEmpty(searchStr)) {
            return searchStr.trim();
        }
        return "";
    }



    //  垒账列表
    public class ArrearsAdapter extends BaseQuickAdapter<ArrearsInfo.ResultBean.ListBean.DataBean, BaseViewHolder> {

        public ArrearsAdapter(int layoutResId, @Nullable List<ArrearsInfo.ResultBean.ListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrearsInfo.ResultBean.ListBean.DataBean item) {
            // Fills one row with the name, creation time and repaid amount.
            helper.setText(R.id.user_name_view, item.getUser_name());
            helper.setText(R.id.debt_date_view, item.getCreate_time());
            helper.setText(R.id.debt_price_view, "还款：" + item.getReal_repayment_price() + "元");

            CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.head_image_view);
            // Loads the avatar from the row's image address and shows a fallback picture if
            // loading fails.
            Glide.with((Context) mContext).load(item.getUser_headimg()).error(R.mipmap.qunongt).into(circleImageView);

            // Registers call_view so taps on it are reported as child clicks on the adapter.
            helper.addOnClickListener(R.id.call_view);
        }
    }
}
