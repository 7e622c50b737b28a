/*
 * Abstract fragment base that places a subclass's content view inside a shared frame. onCreate
 * calls initData first. onCreateView then inflates abs_base_fragment, asks createContentView for
 * the content, lets attachContent bind it, adds it to the frame if still unparented, and finally
 * calls onContentReady. The handler is created with the fragment and shared with subclasses.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.R;

public abstract class BaseContentFragment extends Fragment {

    private FrameLayout contentFrame;

    protected Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.abs_base_fragment, null);
        contentFrame = (FrameLayout) root.findViewById(R.id.view_content);
        View contentView = createContentView(inflater, contentFrame, savedInstanceState);
        attachContent(contentView);
        // A subclass may already have put the view in a parent, and adding a parented view throws,
        // so it is added only when getParent is null.
        if (contentView.getParent() == null)
            contentFrame.addView(contentView);
        onContentReady();
        return root;
    }

    protected void onContentReady() {

    }

    protected final View findContentViewById(int resid) {
        // contentFrame is set only in onCreateView, so lookups need the view to exist; a negative
        // id returns null without searching.
        return resid < 0 ? null : contentFrame.findViewById(resid);
    }

    protected Handler getHandler() {
        return handler;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup fragment, Bundle savedInstanceState);

    protected abstract void attachContent(View contentView);

    protected abstract void initData();

}
