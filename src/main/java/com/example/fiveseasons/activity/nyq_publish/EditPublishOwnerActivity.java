/*
 * Edits an existing posting that arrives in the launching intent under the key "info". The screen
 * marks which of two types (advertype 3 or 4) is chosen, puts the stored text in the editor and
 * loads up to two template texts for that type, which the user can tap to copy into the editor.
 * Tapping a select layout changes advertype, swaps the two indicator images and fetches templates
 * again. Saving sends the text with the posting's id and the current advertype, then closes the
 * screen on success. Both server calls read the shared advertype field when they are made, so it
 * must be set before either call.
 */
package com.example.fiveseasons.activity.nyq_publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.OnePublishInfo;
import com.example.fiveseasons.entity.TemplInfo;

import java.util.List;

public class EditPublishOwnerActivity extends AppActivity {

    // Views are bound by EditPublishOwnerActivity_ViewBinding
    LinearLayout selectLayout1;
    LinearLayout selectLayout2;
    ImageView selectView1;
    ImageView selectView2;
    EditText editView;
    TextView mbView1;
    TextView mbView2;
    Button saveBtn;
    /**
     * The posting being edited, set once in init. Its id goes into the save request and its
     * content fills the editor.
     */
    private OnePublishInfo.ResultBean.DataBean mDataBean;
    /**
     * The type sent to both getTempl and editAdver. It starts at 3 and is replaced by setDataBean
     * and by the two select layouts.
     */
    private int advertype = 3;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_owner;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before setDataBean, which reads this value straight away.
        mDataBean = (OnePublishInfo.ResultBean.DataBean) getIntent().getExtras().getSerializable("info");

        initView();
        setDataBean();
    }

    private void initView() {
        setTopTitle("发布货主信息", true);
        setFinishBtn();
        mbView1.setOnClickListener(onClickListener);
        mbView2.setOnClickListener(onClickListener);
        saveBtn.setOnClickListener(onClickListener);
        selectLayout1.setOnClickListener(onClickListener);
        selectLayout2.setOnClickListener(onClickListener);
    }

    private void setDataBean() {
        // Any stored type other than 3 is shown as 4, so the screen offers only these two choices.
        // The chosen indicator gets yx and the other gets wx.
        if (mDataBean.getAdvertype().getValue().equals(3)) {
            advertype = 3;
            selectView1.setBackground(getResources().getDrawable(R.mipmap.yx));
            selectView2.setBackground(getResources().getDrawable(R.mipmap.wx));
            editView.setText(mDataBean.getAdvercontent());
        } else {
            advertype = 4;
            selectView1.setBackground(getResources().getDrawable(R.mipmap.wx));
            selectView2.setBackground(getResources().getDrawable(R.mipmap.yx));
            editView.setText(mDataBean.getAdvercontent());
        }
        // Runs after advertype is set, so the templates match the stored type.
        getTempl();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.select_layout_1:
                    // advertype is assigned before getTempl because the request reads the field at
                    // call time.
                    advertype = 3;
                    getTempl();
                    selectView1.setBackground(getResources().getDrawable(R.mipmap.yx));
                    selectView2.setBackground(getResources().getDrawable(R.mipmap.wx));
                    break;
                case R.id.select_layout_2:
                    advertype = 4;
                    getTempl();
                    selectView1.setBackground(getResources().getDrawable(R.mipmap.wx));
                    selectView2.setBackground(getResources().getDrawable(R.mipmap.yx));
                    break;
                case R.id.mb_view_1:
                    // A template tap replaces the whole editor text rather than adding to it.
                    editView.setText(mbView1.getText().toString());
                    break;
                case R.id.mb_view_2:
                    editView.setText(mbView2.getText().toString());
                    break;
                case R.id.save_btn:
                    addAdver();
                    break;
            }
        }
    };

    private void addAdver() {
        String advercontent = editView.getText().toString();
        // Empty text is refused with a toast and no request is sent.
        if (TextUtils.isEmpty(advercontent)) {
            shortToast("请输入内容");
            return;
        }
        // adid is joined to "" so it is sent as a string. The remaining arguments are a fixed 0
        // and five empty strings.
        ContentApi.editAdver(mContext, mDataBean.getAdid() + "", advertype, advercontent, 0, "", "", "", "", "", new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {

                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // Only an error code of 0 closes the screen. Any other code shows the server
                // message and leaves the user's text in place so they can try again.
                if (dataBean.getError() == 0) {
                    shortToast("保存成功");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void getTempl() {
        ContentApi.getTempl(mContext, advertype, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {

                // The same response is parsed twice: first as DataBean to check the error code,
                // then as TemplInfo for the template list.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    TemplInfo templInfo = JSONObject.parseObject(data, TemplInfo.class);

                    // Both views are shown first so that a view hidden for the previous type does
                    // not stay hidden. The list size then decides: 0 hides both, 1 fills mbView1
                    // and hides mbView2, and 3 fills the first two and ignores the third.
                    mbView1.setVisibility(View.VISIBLE);
                    mbView2.setVisibility(View.VISIBLE);
                    if (templInfo.getResult().size() == 0) {
                        mbView1.setVisibility(View.GONE);
                        mbView2.setVisibility(View.GONE);
                    } else if (templInfo.getResult().size() == 1) {
                        mbView1.setText(templInfo.getResult().get(0).getTexcontent());
                        mbView2.setVisibility(View.GONE);
                    } else if (templInfo.getResult().size() >= 2) {
                        mbView1.setText(templInfo.getResult().get(0).getTexcontent());
                        mbView2.setText(templInfo.getResult().get(1).getTexcontent());
                    }

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
}
