/*
 * Lets the user publish a text entry of one of two types, and offers server-supplied templates
 * that can be copied into the editor. init loads templates for the default type 3. Tapping a
 * selector row switches advertype between 3 and 4, clears the editor and reloads templates for
 * that type. Saving sends the editor text with the current advertype through ContentApi.addAdver.
 * A confirmation dialog then leads either to MyPublishActivity or to WXPayEntryActivity, which
 * gets the returned adid.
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

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.user.MyPublishActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.PublishSureOneDialog;
import com.example.fiveseasons.entity.AddAdverInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.TemplInfo;
import com.example.fiveseasons.utils.ButtonUtils;
import com.example.fiveseasons.wxapi.WXPayEntryActivity;

import java.util.List;

public class PublishOwnerActivity extends AppActivity {

    @BindView(R.id.select_layout_1)
    LinearLayout selectLayout1;
    @BindView(R.id.select_layout_2)
    LinearLayout selectLayout2;
    @BindView(R.id.select_view_1)
    ImageView selectView1;
    @BindView(R.id.select_view_2)
    ImageView selectView2;
    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.mb_view_1)
    TextView mbView1;
    @BindView(R.id.mb_view_2)
    TextView mbView2;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * Id of the entry from the last successful publish. It is read from the addAdver reply and
     * passed to the dialog and, under the key "adid", to the payment screen.
     */
    private String mAdid = "";
    /**
     * Entry type sent to both getTempl and addAdver: select_layout_1 sets 3 and select_layout_2
     * sets 4, so the initial value is the one the first selector sets.
     */
    private int advertype = 3;
    @Override
    protected int getContentView() {
        return R.layout.activity_publish_owner;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Listeners are attached before the first template request for the default type.
        initView();
        getTempl();
    }
    private void initView() {
        setTopTitle("发布货主信息", true);
        setFinishBtn();
        saveBtn.setOnClickListener(onClickListener);
        mbView1.setOnClickListener(onClickListener);
        mbView2.setOnClickListener(onClickListener);
        selectLayout1.setOnClickListener(onClickListener);
        selectLayout2.setOnClickListener(onClickListener);
    }


    /**
     * One listener serves all five clickable views and dispatches by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save_btn:
                    // addAdver runs only when ButtonUtils.isFastDoubleClick2 returns false for the
                    // id it is given; otherwise the tap sends nothing.
                    if (!ButtonUtils.isFastDoubleClick2(R.id.sure_btn)) {
                        addAdver();
                    }
                    break;
                case R.id.select_layout_1:
                    // Switching type also clears the editor, so text typed or copied under the
                    // previous type is not carried over.
                    advertype = 3;
                    getTempl();
                    editView.setText("");
                    // The yx and wx drawables mark which selector is active; the two cases set
                    // them in mirror order.
                    selectView1.setBackground(getResources().getDrawable(R.mipmap.yx));
                    selectView2.setBackground(getResources().getDrawable(R.mipmap.wx));
                    break;
                case R.id.select_layout_2:
                    advertype = 4;
                    getTempl();
                    editView.setText("");
                    selectView1.setBackground(getResources().getDrawable(R.mipmap.wx));
                    selectView2.setBackground(getResources().getDrawable(R.mipmap.yx));
                    break;
                case R.id.mb_view_1:
                    // Copies whatever text the last getTempl reply put into the template view.
                    editView.setText(mbView1.getText().toString());
                    break;
                case R.id.mb_view_2:
                    editView.setText(mbView2.getText().toString());
                    break;
            }
        }
    };
    private void addAdver(){
        String advercontent = editView.getText().toString();
        // Empty text stops here with a toast and sends no request.
        if (TextUtils.isEmpty(advercontent)) {
            shortToast("请输入内容");
            return;
        }
        // Only advertype and the text vary per call; the remaining arguments are always the fixed
        // 0 and empty strings.
        ContentApi.addAdver(mContext, advertype, advercontent, 0,"", "", "", "", "", new StringCallbacks() {
            @Override
            protected List<String> onSure(String message, String state) {
                // The reply is parsed twice: first as DataBean to read the error code, then, only
                // when it is 0, as AddAdverInfo to read the adid.
                DataBean bean = JSONObject.parseObject(message, DataBean.class);
                if (bean.getError() == 0) {
                    // The editor is cleared only after a successful reply, so a failed publish
                    // keeps the typed text.
                    editView.setText("");
                    AddAdverInfo botInfo = JSONObject.parseObject(message, AddAdverInfo.class);
                    mAdid = botInfo.getResult().getAdid();
                    PublishSureOneDialog dialog = new PublishSureOneDialog(mContext, mAdid, new PublishSureOneDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(int s) {
                            // Answer 0 opens MyPublishActivity; any other value opens
                            // WXPayEntryActivity with the adid. Both paths finish this screen.
                            if (s == 0) {
                                goActivity(MyPublishActivity.class);
                                finish();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("adid",mAdid);
                            goActivity(WXPayEntryActivity.class, bundle);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    shortToast(bean.getMsg());
                }
                return null;
            }
        });
    }


    /**
     * Fetches templates for the current advertype; runs at start and after each type switch.
     */
    private void getTempl() {
        ContentApi.getTempl(mContext, advertype, new StringCallbacks() {
            @Override
            protected List<String> onSure(String message, String state) {
                DataBean bean = JSONObject.parseObject(message, DataBean.class);
                if (bean.getError() == 0) {
                    TemplInfo mTemplInfo = JSONObject.parseObject(message, TemplInfo.class);
                    // Both views are made visible first, so a view hidden by an earlier, shorter
                    // reply shows again. For example, a reply with 0 items hides both; a later
                    // reply with 2 items restores both and fills them from items 0 and 1.
                    mbView1.setVisibility(View.VISIBLE);
                    mbView2.setVisibility(View.VISIBLE);
                    if (mTemplInfo.getResult().size() == 0) {
                        mbView1.setVisibility(View.GONE);
                        mbView2.setVisibility(View.GONE);
                    } else if (mTemplInfo.getResult().size() == 1) {
                        mbView1.setText(mTemplInfo.getResult().get(0).getTexcontent());
                        mbView2.setVisibility(View.GONE);
                    } else if (mTemplInfo.getResult().size() >= 2) {
                        mbView1.setText(mTemplInfo.getResult().get(0).getTexcontent());
                        mbView2.setText(mTemplInfo.getResult().get(1).getTexcontent());
                    }

                } else {
                    shortToast(bean.getMsg());
                }
                return null;
            }
        });
    }
}
