/*
 * Lets the user pick a customer and enter an amount, then posts a recharge for that customer.
 * Picking opens MailListActivity for a result, with type 1 in the extras. onActivityResult stores
 * the returned id in linkUserId and swaps the picker row for the name label. The add button checks
 * that a customer is chosen and the amount is not empty before calling addAdvance, which closes
 * this screen on success.
 */
package com.example.fiveseasons.activity.pay_advance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi_user.MailListActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.ButtonUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PayAdvanceAddActivity extends AppActivity {
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.num_view)
    EditText numView;
    @BindView(R.id.add_btn)
    Button addBtn;

    /**
     * 0 means no customer has been chosen yet, and the add button will not submit while it is 0,
     * so an id of 0 returned by the picker also counts as no choice.
     */
    private int linkUserId = 0;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.add_btn:
                    // Drops the tap when isFastDoubleClick3 flags it; this happens before any
                    // validation, so a flagged tap shows no toast either.
                    if (ButtonUtils.isFastDoubleClick3(R.id.add_btn)) return;
                    String priceStr = numView.getText().toString();
                    if (linkUserId == 0) {
                        shortToast("请选择充值客户");
                        return;
                    }
                    if (TextUtils.isEmpty(priceStr)) {
                        shortToast("请输入充值金额");
                        return;
                    }
                    // Sends the amount exactly as typed, because only emptiness is checked here.
                    addAdvance(linkUserId + "", priceStr);
                    break;
                case R.id.select_layout:
                // Both the picker row and the name label reopen the picker, so the chosen customer
                // can be changed.
                case R.id.user_name_view:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    goActivityForResult(MailListActivity.class, 1, bundle);
                    break;
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setFinishBtn();
        setTopTitle("预付款充值", true);

        addBtn.setOnClickListener(onClickListener);
        userNameView.setOnClickListener(onClickListener);
        selectLayout.setOnClickListener(onClickListener);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_advance_add;
    }

    // resultCode 3 returns the selected customer's id and name
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 3) {
                    // A missing id extra falls back to 0, which the add button treats as no
                    // customer.
                    linkUserId = data.getIntExtra("id", 0);
                    String linkUserName = data.getStringExtra("name");
                    userNameView.setText(linkUserName);
                    userNameView.setVisibility(View.VISIBLE);
                    selectLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void addAdvance(String userId, String price) {
        // The progress dialog is closed in onSure after the response is handled, or in onError.
        showDialog("");
        ContentApi.addAdvance(mContext, userId, price, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String tips) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("添加成功");
                    // Returns to the launching screen; when that screen is PayAdvanceActivity, its
                    // onResume reloads the list.
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                closeDialog();
                return null;
            }
        });
    }


}
