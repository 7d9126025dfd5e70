/*
 * Shows a detail screen that fills a wrapping layout with a fixed set of text labels and opens
 * EditSupplierActivity when its confirm button is pressed. init sets the title with back
 * behaviour, then initView wires the button and rebuilds the label row.
 */
package com.example.fiveseasons.activity.nongpi_user;

import am.widget.wraplayout.WrapLayout;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplierDetailsActivity extends AppActivity {

    @BindView(R.id.container)
    WrapLayout container;
    @BindView(R.id.sure_btn)
    Button sureBtn;


    @Override
    protected int getContentView() {
        return R.layout.activity_supplier_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle("采购详情", true);
        setFinishBtn();
        initView();
    }


    private void initView(){
        sureBtn.setOnClickListener(onClickListener);
        // Clears old labels first so a second call to initView does not append a duplicate set.
        container.removeAllViews();
        // Twelve entries in all, three distinct strings each repeated four times, so twelve labels
        // are added in list order.
        List<String> hisList = new ArrayList<>();
        hisList.add("李四(13)");
        hisList.add("王五(15)");
        hisList.add("赵六(19)");
        hisList.add("李四(13)");
        hisList.add("王五(15)");
        hisList.add("赵六(19)");
        hisList.add("李四(13)");
        hisList.add("王五(15)");
        hisList.add("赵六(19)");
        hisList.add("李四(13)");
        hisList.add("王五(15)");
        hisList.add("赵六(19)");
        for (int i = 0; i < hisList.size(); i++) {
            // TextViewUtils builds each label from its string, and the label is then added to the
            // wrap layout, which flows them onto new lines as width runs out.
            final TextView textView = TextViewUtils.createHistoryLabel(hisList.get(i));
            final String resultName = hisList.get(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            container.addView(textView);
        }
    }

    /**
     * Shared listener that branches on the view id; only sureBtn is registered with it here.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.sure_btn){
                goActivity(EditSupplierActivity.class);
            }

        }
    };
}
