/*
 * Centred dialog that lists the auto-release times for one id. initView sets up a single-column
 * RecyclerView with an empty LogAdapter and at once calls getAutorelease, which fetches the log
 * through ContentApi.getAutoreleaseLog. On success the parsed entries are appended to mDataList
 * and handed to the adapter, which formats each release_time with DateUtils.getStrTime6. An empty
 * result shows nullView, a non-zero error code shows the server message, and the close icon
 * dismisses.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.ReleaseTimeInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AutoreleaseLogDialog extends Dialog {

    private Context mContext;
    private RecyclerView rvView;
    private TextView nullView;
    private View mEmpty;
    private ImageView cloreView;
    private LogAdapter mAdapter;
    /**
     * Backing list for the adapter; fetched entries are appended to it rather than replacing it.
     */
    private List<ReleaseTimeInfo.ResultBean> mDataList = new ArrayList<>();
    /**
     * Id sent to the server to select which log is shown; fixed for the dialog's lifetime.
     */
    private String mAdid;

    public AutoreleaseLogDialog(Context context, String adid) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mAdid = adid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_autorelease_log);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        rvView = findViewById(R.id.rv_view);
        nullView = findViewById(R.id.null_data_view);
        cloreView = findViewById(R.id.clore_view);
        cloreView.setOnClickListener(onClickListener);

        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A grid with one span lays rows out like a vertical list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; rows arrive only after the network call completes.
        mAdapter = new LogAdapter(R.layout.item_autorelease_log, null);
        rvView.setAdapter(mAdapter);
        // The request starts as soon as the views exist, so the list fills in asynchronously while
        // the dialog is already visible.
        getAutorelease(mAdid);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.clore_view:
                    AutoreleaseLogDialog.this.dismiss();
                    break;
            }

        }
    };

    private void getAutorelease(String adid) {
        ContentApi.getAutoreleaseLog(mContext, adid, new StringCallbacks() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                // The body is first parsed as DataBean only to read the error code and message;
                // the full ReleaseTimeInfo parse happens only when that code is 0.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ReleaseTimeInfo info = JSONObject.parseObject(data, ReleaseTimeInfo.class);
                    mDataList.addAll(info.getResult());
                    mAdapter.setNewData(mDataList);

                    // Only an empty list after a successful fetch reveals nullView; a failed
                    // request leaves it as the layout set it.
                    if (mDataList.size() == 0) {
                        nullView.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }

    /**
     * Binds each ReleaseTimeInfo.ResultBean to one row, showing only its formatted release time.
     */
    public class LogAdapter extends BaseQuickAdapter<ReleaseTimeInfo.ResultBean, BaseViewHolder> {

        public LogAdapter(int layoutResId, List<ReleaseTimeInfo.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReleaseTimeInfo.ResultBean item) {
            helper.setText(R.id.release_time_view, DateUtils.getStrTime6(item.getRelease_time()));
        }

    }

}
