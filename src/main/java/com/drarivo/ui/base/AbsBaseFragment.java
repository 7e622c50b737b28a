/*
 * Gives fragments a shared shell. onCreate calls onInitData. onCreateView inflates a base layout,
 * then asks the subclass for a content view with the content container as parent. It calls
 * onContentViewCreated, then attaches the view unless it already has a parent. findContentView
 * searches only that container, so it works only after onCreateView.
 */
package com.drarivo.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.R;

/**
 * Base Fragment of all the fragment
 * 
 */
public abstract class AbsBaseFragment extends Fragment {

	/**
	 * Bound to the looper of the thread that constructs the fragment.
	 */
	protected Handler handler = new Handler();
	
	private FrameLayout contentContainer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		onInitData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.lib_ui_abs_base_fragment, null);
		
		contentContainer = (FrameLayout)rootView.findViewById(R.id.view_content);
		
		View contentView = createContentView(inflater, contentContainer, savedInstanceState);
		
		onContentViewCreated(contentView);
		
		// A view inflated with attachToRoot true already has a parent, and adding it again would
		// throw.
		if (contentView.getParent() == null)
			contentContainer.addView(contentView);
		
		return rootView;
	}
	 protected final View findContentView(int viewId) {
	    	// Negative ids, including View.NO_ID (-1), return null without searching.
	    	if (viewId < 0)
	    		return null;
	    	
	    	return contentContainer.findViewById(viewId);
	 }
	
	/**
	 * Init data, do some background operation
	 */
	protected abstract void onInitData();
	
	/**
	 * Content view created
	 */
	protected abstract void onContentViewCreated(View view);
	
	/**
	 * Create the content view
	 * 
	 * @param container content container view 
	 */
	protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
