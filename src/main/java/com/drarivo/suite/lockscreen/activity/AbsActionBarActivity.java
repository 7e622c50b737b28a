/*
 * Hosts a screen inside a shared layout with a header bar (back button, title, optional right-side
 * action view, top shadow) and a content frame. onCreate looks up the header parts and only then
 * calls the base onCreate, so the content frame is ready before subclasses inflate their own
 * layouts. Every setContentView variant puts the subclass layout inside that content frame rather
 * than replacing the window content.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

public abstract class AbsActionBarActivity extends BaseActivity {

    private View headerView;

    private FrameLayout contentContainer;

    private RelativeLayout rightActionContainer;

    private TextView titleView;

    private ImageView backButton;

    private ImageView topShadowView;

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the first setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calls the superclass version directly, because this class's own setContentView overrides
        // only add views to contentContainer, which does not exist yet.
        super.setContentView(R.layout.abs_action_bar_activity);
        rootView = findViewById(R.id.root_view);
        headerView = findViewById(R.id.view_header);
        contentContainer = (FrameLayout) findViewById(R.id.view_content);

        rightActionContainer = (RelativeLayout) findViewById(R.id.right_action_view_container);

        titleView = (TextView) findViewById(R.id.txt_title);
        backButton = (ImageView) findViewById(R.id.img_back);
        topShadowView = (ImageView) findViewById(R.id.img_top_shadow);
        backButton.setOnClickListener(new BackClickListener(this));
        // Runs last on purpose: BaseActivity.onCreate calls initViews, where subclasses call
        // setContentView, and that needs contentContainer to be found already.
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates with no parent and passes the result to setContentView(View), so the layout's root
     * becomes a child of the content frame.
     */
    @Override
    public void setContentView(int layoutResID) {
        View view = View.inflate(this, layoutResID, null);
        setContentView(view);
    }

    /**
     * Adds the view rather than replacing it, so calling this twice stacks both views in the
     * frame.
     */
    @Override
    public void setContentView(View view) {
        contentContainer.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.addView(view, params);
    }

    /**
     * Looks up the header by id again instead of using headerView; both refer to the same view.
     */
    protected void setHeaderVisibility(int visibility) {
        findViewById(R.id.view_header).setVisibility(visibility);
    }

    protected void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    protected void setTitle(String text) {
        titleView.setText(text);
    }
    
    protected void setRootBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    protected void setHeaderBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    protected void setTopShadowVisibility(int visibility) {
        topShadowView.setVisibility(visibility);
    }

    protected void setBackClickListener(View.OnClickListener l) {
        if(backButton != null) {
            backButton.setOnClickListener(l);
        }
    }

    /**
     * Keeps at most one action view: any earlier one is removed before the new view is added.
     */
    protected void setRightActionView(View view) {
        if (rightActionContainer.getChildCount() > 0) {
            rightActionContainer.removeAllViews();
        }
        // The view's existing layout params must be null or RelativeLayout.LayoutParams; with no
        // params it defaults to content width and full header height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // Pins the view to the right edge of the container, whether the params were given or
        // created here.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightActionContainer.addView(view, params);
    }
}
