package com.drarivo.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.ZMProgressBar;

/**
 * Base activity do all the actionbar work. 
 * 
 */
public class AbsActionBarActivity extends Activity {

	DisplayMetrics displayMetrics;

	// actionbar
	private RelativeLayout actionBar; 
	FrameLayout rightActionArea;

	// container
	private FrameLayout contentContainer;

	// back
	View backButton;
	private View backArrow; 
	private TextView backText;

	// icon
	private ImageView icon;

	// save
	Button commitButton;

	// title
	TextView titleView;

	// right title
	private TextView rightTitleView;

	// search
	private View searchArea;
	private EditText searchView;

	// progress
	private ZMProgressBar progressBar;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout is set through super; this class's own setContentView overloads add to
        // the content container instead.
        super.setContentView(R.layout.activity_abs_actionbar);
        
        displayMetrics = getResources().getDisplayMetrics();
        
        actionBar = (RelativeLayout)findViewById(R.id.action_bar);
        rightActionArea = (FrameLayout)findViewById(R.id.right_action_area);
        contentContainer = (FrameLayout)findViewById(R.id.content_container);
        
        backButton = (View)findViewById(R.id.btn_back);
        backArrow = (View)findViewById(R.id.back_arrow);
        backText = (TextView)findViewById(R.id.txt_back_text);
        
        icon = (ImageView)findViewById(R.id.img_icon);
        
        commitButton = (Button)findViewById(R.id.btn_commit);
        
        titleView =(TextView)findViewById(R.id.txt_title);
        rightTitleView = (TextView)findViewById(R.id.txt_right_title);
        
        searchArea = findViewById(R.id.search_area);
        searchView = (EditText)findViewById(R.id.search);
        
        progressBar = (ZMProgressBar)findViewById(R.id.progress_bar);
    }

	/**
	 * Inflates the layout and adds it to the content container below the action bar.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Inflated with a null root, so the layout's own root params are dropped and the container
		// applies its defaults.
		setContentView(View.inflate(this, layoutResID, null));
	}

	/**
	 * Adds the view to the content container below the action bar.
	 */
	@Override
	public void setContentView(View view) {
		// contentContainer is set only in onCreate, so calling this before super.onCreate throws a
		// NullPointerException.
		contentContainer.addView(view);
	}

	/**
	 * Adds the view with the given layout params to the content container below the action bar.
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		contentContainer.addView(view, params);
	}

	/**
	 * set title
	 */
	public void setTitle(String title) {
		// Showing a title hides the search area; the two are never shown together by this method.
		if (searchArea.getVisibility() != View.GONE)
			searchArea.setVisibility(View.GONE);
		if (titleView.getVisibility() != View.VISIBLE)
			titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		// Padding is computed in a posted runnable so the widths it reads are measured ones; an
		// empty title keeps its current padding.
		if (!TextUtils.isEmpty(title))
			titleView.post(new TitlePaddingRunnable(AbsActionBarActivity.this));
	}

    public void setProgressVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    
    public void setProgress(float progress) {
    	progressBar.setProgress(progress);
    }
    
	/**
	 * set back text filed
	 * 
	 * @param resId
	 *            string resource
	 */
	protected void setBackTextResource(int resId) {
		setBackText(getString(resId));
	}

	/**
	 * set back text filed
	 */
	protected void setBackText(String string) {
		// Back text and the icon share a slot: showing the text hides the icon.
		if (backText.getVisibility() != View.VISIBLE)
			backText.setVisibility(View.VISIBLE);
		if (icon.getVisibility() != View.GONE)
			icon.setVisibility(View.GONE);
		backText.setText(string);
	}

	/**
	 * set back button clicked listener
	 */
	protected void setBackClickListener(View.OnClickListener ls) {
		backButton.setOnClickListener(ls);
	}

}
