/*
 * Base fragment that wraps each subclass's content in a shared layout: a header with title text,
 * icon and a right-side action area, above a content frame. onCreate stores the application
 * context and then calls initData, so subclass data is ready before any view exists. onCreateView
 * inflates the shared layout, asks createContentView for the body, hands it to
 * onContentViewCreated and then attaches it to the frame. The title, icon, color and right-action
 * setters write to views captured in onCreateView, so they only work after it has run.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

public abstract class ActionBarFragment extends Fragment {

    /**
     * Set in onCreate to the application context rather than the activity; getAppContext returns
     * it.
     */
    protected Context context;

    private View rootView; // 根视图
    private View headerView; //标题部分
    private FrameLayout contentView; // 根视图中的内容部分

    private RelativeLayout rightActionContainer; //右边按钮的容器，可以是一个layout，也可以只是一个view
    protected TextView titleView; //标题文字视图
    protected ImageView iconView; //图标视图

    /**
     * Made when the fragment object is built, so it is bound to that thread's looper; subclasses
     * reach it through getHandler.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getActivity().getApplicationContext();

        // init data first
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // 根视图的根视图，用于查Id
        ViewGroup tRoot = (ViewGroup) inflater.inflate(R.layout.abs_action_bar_fragment, null);
        // All header and content views are looked up once here, and every setter below depends on
        // these fields being filled.
        this.rootView = tRoot.findViewById(R.id.root_view);
        this.headerView = tRoot.findViewById(R.id.view_header);
        this.contentView = (FrameLayout) tRoot.findViewById(R.id.view_content);
        this.rightActionContainer = (RelativeLayout) tRoot.findViewById(R.id.right_action_view_container);
        this.titleView = (TextView) tRoot.findViewById(R.id.txt_title);
        this.iconView = (ImageView) tRoot.findViewById(R.id.img_icon);

        // 调用者应该生成view
        View tContentView = createContentView(inflater, this.contentView, savedInstanceState);
        // The subclass sees its view before this code attaches it, so it can still add it to the
        // frame itself.
        onContentViewCreated(tContentView);
        // 防止内容视图重复添加
        if (tContentView.getParent() == null) {
            // Adding a view that already has a parent throws IllegalStateException, so only an
            // unattached view is added.
            this.contentView.addView(tContentView);
        }

        return tRoot;
    }

    protected Handler getHandler() {
        return this.handler;
    }

    // 查找内容视图中的view
    protected final View findViewInContent(int aId) {
        // Negative ids return null without a lookup; View.NO_ID is -1, so an unset id ends here.
        if (aId < 0) {
            return null;
        }

        return this.contentView.findViewById(aId);
    }

    // 设置标题文字
    protected void setTitle(int aTitleResId) {
        this.titleView.setText(aTitleResId);
    }

    // 设置标题文字
    protected void setTitle(CharSequence aTitle) {
        this.titleView.setText(aTitle);
    }

    // 设置图标
    protected void setIcon(int aIconResId) {
        this.iconView.setImageResource(aIconResId);
    }

    // 设置右边按钮视图
    protected void setRightActionView(View aRightActionView) {
        // A view that already carries RelativeLayout params keeps them; other params types make
        // this cast throw ClassCastException.
        RelativeLayout.LayoutParams tLp = (RelativeLayout.LayoutParams) aRightActionView.getLayoutParams();
        if (tLp == null) {
            // A view without params gets wrap-content width and full container height, and is
            // pinned to the right edge.
            tLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            tLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        // Views are added, not replaced, so repeated calls stack several views in the container.
        this.rightActionContainer.addView(aRightActionView, tLp);
    }

    // 设置标题区域颜色
    protected void setHeaderBackgroundColor(int aColor) {
        this.headerView.setBackgroundColor(aColor);
    }

    // 设置文字颜色
    protected void setTitleColor(int aTitleColor) {
        this.titleView.setTextColor(aTitleColor);
    }

    protected Context getAppContext() {
        return this.context;
    }

    /**
     * 获取数据
     */
    protected abstract void initData();

    /**
     * 内容视图创建后调用
     *
     * @param aContentView 内容视图
     */
    protected abstract void onContentViewCreated(View aContentView);

    /**
     * 生成内容视图
     */
    protected abstract View createContentView(LayoutInflater aInflater, ViewGroup aParent,
                                              Bundle aSavedInstanceState);
}
