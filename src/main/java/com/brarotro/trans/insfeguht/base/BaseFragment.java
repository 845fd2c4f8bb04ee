/*
 * Base for the app's fragments: onCreateView inflates the layout from getLayoutId, onViewCreated
 * binds ButterKnife views and then calls initViews and initData in that order, and onDestroyView
 * unbinds. It also keeps at most one loading dialog in a field, which every tip dismisses before
 * showing itself.
 */
package com.brarotro.trans.insfeguht.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Assumes the host context is an Activity; any other context makes this cast throw.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes first so initViews and initData can use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void onViewReady() {
    }

    protected void showLoading(String msg) {
        loading = tip(QMUITipDialog.Builder.ICON_TYPE_LOADING, msg);
    }

    protected void dismissLoading() {
        if (loading != null) loading.dismiss();
    }

    protected void showTip(View view, String msg) {
        // Info and success tips close themselves 1500 ms later through the given view's handler;
        // the loading dialog stays until dismissLoading.
        view.postDelayed(tip(QMUITipDialog.Builder.ICON_TYPE_INFO, msg)::dismiss, 1500);
    }

    protected void showSuccess(View view, String msg) {
        view.postDelayed(tip(QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg)::dismiss, 1500);
    }

    private QMUITipDialog tip(int iconType, String msg) {
        dismissLoading();
        QMUITipDialog dialog = new QMUITipDialog.Builder(mContext).setIconType(iconType).setTipWord(msg).create();
        dialog.show();
        return dialog;
    }
}
