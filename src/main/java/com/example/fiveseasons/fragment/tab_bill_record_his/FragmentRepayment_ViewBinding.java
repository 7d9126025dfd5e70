/*
 * Butterknife view binding for FragmentRepayment. The constructor looks up the three @BindView
 * views in the given root view and assigns them to the fragment's fields, and unbind sets those
 * fields back to null. unbind works only once; a second call throws IllegalStateException.
 */
package com.example.fiveseasons.fragment.tab_bill_record_his;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentRepayment_ViewBinding implements Unbinder {
  private FragmentRepayment target;

  public FragmentRepayment_ViewBinding(FragmentRepayment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.selectDataView = Utils.findRequiredViewAsType(source, R.id.select_data_view, "field 'selectDataView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentRepayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
    target.selectDataView = null;
  }
}
