/*
 * Lists debt records for the current filters, page by page, with a total from the server. The
 * handlers share the filter set (datetype, date, keywords) and currentPage. Each filter control
 * rewrites its part and calls autoRefresh, whose refresh listener calls getData("first"), while
 * scrolling to the end calls getData("more"). The preset tabs and the date popup exclude each
 * other: a tab clears date and sets datetype, and submitting the popup clears datetype and sets
 * date. onResume also triggers autoRefresh, so the list reloads each time the fragment resumes.
 */
package com.example.fiveseasons.fragment.tab_pi_bill_fragment;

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

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.bill.BillRecordHisActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.ArrearsInfo;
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

import butterknife.BindView;

/**
 * Paged list of debt records, filtered by a preset day range or a custom date range plus a search
 * keyword. A refresh reloads page 1 and load-more appends the next page. Tapping a row opens
 * BillRecordHisActivity for that row's link_user_id.
 */
public class FragmengtArrears extends AppFragment {
    /**
     * Fixed to debt for every request this fragment sends.
     */
    private String logtype = "debt";//记录类型：欠款
    /**
     * Emptied while a custom range in date is active; the handlers below never leave both set.
     */
    private String datetype = "today";//日期类型，昨日：yesterday、今日：today、一周：week
    private String keywords = "";//搜索关键词
    /**
     * Filled only by the date popup, as start, space, dash, space, end; empty while a preset day
     * type is used.
     */
    private String date = "";//指定日期期间（日期之间用“-”隔开）
    /**
     * One-based number of the last requested page; load-more raises it before the request and
     * lowers it again when that request fails.
     */
    private int currentPage = 1;
    @BindView(R.id.today_type_view)
    TextView todayTypeView;
    @BindView(R.id.yesterday_type_view)
    TextView yesterdayTypeView;
    @BindView(R.id.week_type_view)
    TextView weekTypeView;
    @BindView(R.id.select_date_layout)
    LinearLayout selectDateLayout;
    @BindView(R.id.select_date_view)
    TextView selectDateView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.search_view)
    EditText searchView;
    @BindView(R.id.total_price_view)
    TextView totalPriceView;

    private ArrearsAdapter mAdapter;
    /**
     * Rows of the loaded pages; replaced by the server's list on each first-page load, and item
     * taps index it by position.
     */
    private List<ArrearsInfo.ResultBean.ListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Empty-state view, inflated once and set on the adapter when the first page fails or returns
     * no rows, or when load-more fails.
     */
    private View mEmpty;
    @BindView(R.id.clean_search_view)
    ImageView cleanSearchView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmengt_arrears;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();
    }

    /**
     * Left empty; the first load comes from the autoRefresh in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires the refresh listener set in setListener, which loads page 1 with the current
        // filters; this runs on every resume.
        mRefresh.autoRefresh();
    }

    private void initView() {
        // Inflated without a parent; it is attached later, when the adapter uses it as its empty
        // view.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        //欠款列表
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rvView.setLayoutManager(manager);
        mAdapter = new ArrearsAdapter(R.layout.item_fragmengt_arrears, null);
        rvView.setAdapter(mAdapter);

        selectDateLayout.setOnClickListener(onClickListener);
        todayTypeView.setOnClickListener(onClickListener);
        yesterdayTypeView.setOnClickListener(onClickListener);
        weekTypeView.setOnClickListener(onClickListener);
        cleanSearchView.setOnClickListener(onClickListener);
        // Must run after mAdapter is created, since it attaches the item click listener to it.
        setListener();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clean_search_view:
                    // Clears both the field and the stored keyword before the refresh, so the
                    // reload runs without a search term.
                    searchView.setText("");
                    keywords = "";
                    mRefresh.autoRefresh();
                    Utils.goneForced(mActivity, searchView);
                    cleanSearchView.setVisibility(View.GONE);
                    break;
                case R.id.select_date_layout:
                    // Anchors the popup to the date selector so it drops down below it.
                    showPopupWindow(selectDateLayout);
                    break;
                case R.id.today_type_view://今日
                    // selectNewType greys all three tabs and clears the custom range first; the
                    // chosen tab is highlighted afterwards, since the reset would otherwise undo
                    // it.
                    selectNewType();
                    // Clearing date keeps the request from carrying both a preset type and a
                    // custom range.
                    date = "";
                    datetype = "today";
                    todayTypeView.setTextColor(getResources().getColor(R.color.theme_color));
                    mRefresh.autoRefresh();
                    break;
                case R.id.yesterday_type_view://昨日
                    selectNewType();
                    date = "";
                    datetype = "yesterday";
                    yesterdayTypeView.setTextColor(getResources().getColor(R.color.theme_color));
                    mRefresh.autoRefresh();
                    break;
                case R.id.week_type_view://一周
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
                // Passes the row's link_user_id under the key user_id; the adapter position
                // indexes mDataList.
                bundle.putString("user_id", mDataList.get(position).getLink_user_id());
                goActivity(BillRecordHisActivity.class, bundle);
            }
        });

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

        //EditText右下角键的事件监听
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //设置EditText的监听
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = getSearchStr();
                    mRefresh.autoRefresh();
                }
                Utils.goneForced(mActivity, searchView); //强制隐藏键盘
                // Visibility follows the stored keyword, not the field text, so a typed but
                // unsubmitted term does not show the icon when none was stored.
                if (TextUtils.isEmpty(keywords)) {
                    cleanSearchView.setVisibility(View.GONE);
                } else {
                    cleanSearchView.setVisibility(View.VISIBLE);
                }
                // Returning false lets the editor still run its default handling for the action.
                return false;
            }
        });
    }

    /*
     * 获取数据
     * */
    private void getData(String type, RefreshLayout layout) {
        // type is first for a refresh, which restarts at page 1 and replaces the list, or more for
        // load-more, which appends the next page; any other value does nothing.
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.recordLists(getContext(), logtype, datetype, keywords, date, currentPage, new StringCallbacks() {
                    // Becomes true only after a response with error code 0 is parsed; onFinish
                    // hands it to the refresh layout as the success flag.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        // Sets the empty view after a failed page-1 request.
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        // Parsed as DataBean first only to check the error code; the same text is
                        // then parsed again as ArrearsInfo.
                        com.example.fiveseasons.entity.DataBean dataBean = JSONObject.parseObject(data, com.example.fiveseasons.entity.DataBean.class);
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            mDataList.clear();
                            ArrearsInfo arrearsInfo = JSONObject.parseObject(data, ArrearsInfo.class);
                            // An empty first page sets the empty view before the empty list is
                            // given to the adapter.
                            if (arrearsInfo.getResult().getList().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            // mDataList is replaced by the parsed list, which then becomes the
                            // adapter's new data.
                            mDataList = arrearsInfo.getResult().getList().getData();
                            mAdapter.setNewData(mDataList);
                            if (totalPriceView != null) {
                                // The total is taken from the response, not summed from the rows
                                // shown; the update is skipped when the bound view is null.
                                totalPriceView.setText(arrearsInfo.getResult().getTotal_price() + "元");
                            }
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // Raised before the request so it names the next page; both failure paths below
                // lower it again, e.g. after page 2 a failed load-more goes to 3 and back to 2,
                // and the next try asks for 3 again.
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
                    protected List<String> onSure(String data, String msg) {
                        com.example.fiveseasons.entity.DataBean dataBean = JSONObject.parseObject(data, com.example.fiveseasons.entity.DataBean.class);
                        if (dataBean.getError() == 0) {
                            ArrearsInfo arrearsInfo = JSONObject.parseObject(data, ArrearsInfo.class);
                            // Appends this page to the adapter's rows, and the total text is
                            // overwritten with this response's value.
                            mAdapter.addData(arrearsInfo.getResult().getList().getData());
                            if (totalPriceView != null) {
                                totalPriceView.setText(arrearsInfo.getResult().getTotal_price() + "元");
                            }
                            // A page of exactly 10 rows counts as full, so more may follow; a
                            // shorter page, e.g. 4 rows, calls finishLoadMore with no delay,
                            // success and no-more-data, which stops further load-more. A last page
                            // of exactly 10 leaves load-more on, and the next, shorter or empty
                            // page then ends it.
                            if (arrearsInfo.getResult().getList().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A non-zero error code undoes the page increment just like a network
                            // error.
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }

    /*
     * list
     * */
    public class ArrearsAdapter extends BaseQuickAdapter<ArrearsInfo.ResultBean.ListBean.DataBean, BaseViewHolder> {
        public ArrearsAdapter(int layoutResId, @Nullable List<ArrearsInfo.ResultBean.ListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ArrearsInfo.ResultBean.ListBean.DataBean item) {
            helper.setText(R.id.user_name_view, item.getUser_name());
            helper.setText(R.id.debt_date_view, item.getDebt_date());
            // The price is shown as the raw server value between the 欠款： label and the 元 unit,
            // without formatting.
            helper.setText(R.id.debt_price_view, "欠款：" + item.getDebt_price() + "元");

            CircleImageView circleImageView = helper.getView(R.id.head_image_view);
            // Loads the avatar URL into the round image and falls back to a local image when
            // loading fails.
            Glide.with(mContext).load(item.getUser_headimg())
                    .error(R.mipmap.touxiang2).into(circleImageView);

            helper.addOnClickListener(R.id.call_view);
        }
    }

    /**
     * Puts every filter control back to its unselected state: custom range cleared, all three tabs
     * greyed and the date label back to its prompt; callers then set the new filter and highlight.
     */
    private void selectNewType() {
        mStartDate = "";
        mEndDate = "";
        todayTypeView.setTextColor(getResources().getColor(R.color.color_333333));
        yesterdayTypeView.setTextColor(getResources().getColor(R.color.color_333333));
        weekTypeView.setTextColor(getResources().getColor(R.color.color_333333));
        selectDateView.setText("选择日期");
    }

    /*
     * 日期弹框
     * */
    private int dateClickType = 0;//1:起始日期，2：结束日期
    /**
     * Last submitted custom range, blanked whenever a preset tab is chosen or a new range is
     * submitted; dateClickType above picks which field a calendar tap fills, 1 for the start field
     * and any other value for the end field.
     */
    private String mStartDate, mEndDate;

    private void showPopupWindow(final View view) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_sale_statistics, null);
        // Passing true makes the popup focusable, so it takes input focus while open.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final TextView startView = popupView.findViewById(R.id.start_time_view);
        final TextView endView = popupView.findViewById(R.id.end_time_view);
        Button resetBtn = popupView.findViewById(R.id.reset_btn);
        Button submitBtn = popupView.findViewById(R.id.submit_btn);
        View nullView = popupView.findViewById(R.id.null_view);

        final LinearLayout dateLayout = popupView.findViewById(R.id.date_layout);
        final TextView tvMonthDay = popupView.findViewById(R.id.tv_month_day);
        final TextView tvYear = popupView.findViewById(R.id.tv_year);
        final CalendarView mCalendarView = popupView.findViewById(R.id.calendarView);

        // The header and both fields start at today's date as reported by the calendar.
        tvMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        tvYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // Serves as the default for both fields and as the latest date that may be picked.
        final String nowDate = DateUtils.getDate(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
        startView.setText(nowDate);
        endView.setText(nowDate);

        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateClickType = 1;
                dateLayout.setVisibility(View.VISIBLE);

                // The field text is split on dashes into year, month and day, so the text from
                // DateUtils.getDate must split into three integers in that order, or parseInt
                // throws.
                String[] timeArray = startView.getText().toString().split("-");
                mCalendarView.scrollToCalendar(Integer.parseInt(timeArray[0]), Integer.parseInt(timeArray[1]), Integer.parseInt(timeArray[2]));
            }
        });
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateClickType = 2;
                dateLayout.setVisibility(View.VISIBLE);

                String[] timeArray = endView.getText().toString().split("-");
                mCalendarView.scrollToCalendar(Integer.parseInt(timeArray[0]), Integer.parseInt(timeArray[1]), Integer.parseInt(timeArray[2]));
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only restores the two fields; the stored range and the list filter change
                // only on submit.
                startView.setText(nowDate);
                endView.setText(nowDate);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startDate = startView.getText().toString();
                String endDate = endView.getText().toString();
                // When the start is later than the end, the popup stays open with a message and no
                // filter changes.
                if (DateUtils.isDateOneBigger(startDate, endDate)) {
                    Toast.makeText(getContext(), "起始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
                } else {
                    // selectNewType has to run before the new range is stored, because it blanks
                    // mStartDate and mEndDate.
                    selectNewType();
                    mStartDate = startDate;
                    mEndDate = endDate;
                    selectDateView.setText(DateUtils.StringToDate2(mStartDate) + "至" + DateUtils.StringToDate2(mEndDate));
                    popupWindow.dismiss();
                    datetype = "";
                    // Sends the range as start, space, dash, space, end, while datetype is emptied
                    // so the request carries only the custom range.
                    date = mStartDate + " - " + mEndDate;
                    mRefresh.autoRefresh();
                }
            }
        });
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on null_view closes the popup without changing any filter.
                popupWindow.dismiss();
            }
        });
        //监听
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The header follows every selection, including ones not made by a tap; only taps
                // reach the checks below.
                tvMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                tvYear.setText(String.valueOf(calendar.getYear()));
                if (isClick) {
                    String clickDate = DateUtils.getDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    // Dates after today are refused and the calendar stays open; otherwise the
                    // date goes to the field picked by dateClickType and the calendar panel is
                    // hidden.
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
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches go on to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_80_00));
        // Shows the popup directly below the anchor view.
        popupWindow.showAsDropDown(view);
    }

    private String getSearchStr() {
        String s = searchView.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            // Surrounding whitespace is trimmed, so input of only spaces becomes an empty keyword.
            return s.trim();
        } else {
            return "";
        }
    }

}
