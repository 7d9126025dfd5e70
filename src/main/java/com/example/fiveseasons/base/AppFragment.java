/*
 * Fragment base that binds ButterKnife views and runs initData lazily, once, and only after the
 * view exists and the fragment is visible to the user.
 */
package com.example.fiveseasons.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AppFragment extends BaseFragment {

    protected boolean isCreatView = false;
    protected boolean isLoadData = false;
    private Unbinder mBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder = ButterKnife.bind(this, view);
        initView(mFragmentView, savedInstanceState);
        isCreatView = true;
        // This check also runs from setUserVisibleHint, so data loads after whichever comes last:
        // view creation or visibility.
        isloadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isloadData();
    }

    /**
     * 懒加载
     */
    private void isloadData() {
        if (!isCreatView){
            return;
        }
        // isLoadData prevents repeat loads while the fragment stays alive.
        if (getUserVisibleHint() && !isLoadData) {
            initData();
            isLoadData = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBinder != null) {
            mBinder.unbind();
        }
        // Both flags are reset so that a recreated fragment loads its data again.
        isCreatView = false;
        isLoadData = false;
    }

    protected abstract void initView(View view, Bundle savedInstanceState);

}
