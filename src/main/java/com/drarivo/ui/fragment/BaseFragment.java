package com.drarivo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：onInit 读取参数、准备数据，createView 创建视图，bindListeners 绑定监听
 * 也可不经 FragmentManager 直接调用 inflate 创建视图（锁屏窗口中的分页）
 */
public abstract class BaseFragment extends Fragment {

    private View contentView;
    private Context hostContext;
    private boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflate(inflater, container);
    }

    public View inflate(LayoutInflater inflater, ViewGroup container) {
        hostContext = inflater.getContext();
        init();
        // Started before the view is made: the panels build their app rows from what onStart loads
        onStart();
        contentView = createView(inflater, container);
        bindListeners(contentView);
        return contentView;
    }

    /**
     * Without a FragmentManager the view made by inflate is returned.
     */
    @Override
    public View getView() {
        View view = super.getView();
        return view != null ? view : contentView;
    }

    /**
     * 宿主的 Context：有 FragmentManager 时为 Activity，否则为 inflate 所用 LayoutInflater 的 Context
     */
    public Context getHostContext() {
        return getActivity() != null ? getActivity() : hostContext;
    }

    public View getContentView() {
        return getView();
    }

    private void init() {
        if (!initialized) {
            initialized = true;
            onInit();
        }
    }

    protected void onInit() {
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected void bindListeners(View view) {
    }
}
