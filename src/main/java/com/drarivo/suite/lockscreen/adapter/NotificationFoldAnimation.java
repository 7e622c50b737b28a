/*
 * Folds a notification row by shrinking its height from startHeight toward 0 on each frame. On the
 * last frame it hides the row, marks the notification folded and swaps the fold icon. Each frame
 * also calls the adapter's action listener, if one is set.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.model.IScreenNotification;

class NotificationFoldAnimation extends Animation {
	final NotificationAdapter adapter;
	final View itemView;
	final IScreenNotification notification;
	final ImageView foldIcon;
	final int startHeight;

	NotificationFoldAnimation(NotificationAdapter adapter, View view, IScreenNotification notification, ImageView foldIcon, int startHeight) {
		this.adapter = adapter;
		this.itemView = view;
		this.notification = notification;
		this.foldIcon = foldIcon;
		this.startHeight = startHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The end state is GONE, not a zero height, so the row takes no layout space. The cast
		// means the notification must be an AppNotification.
		if (interpolatedTime == 1.0f) {
			this.itemView.setVisibility(View.GONE);
			((AppNotification)notification).setIsFold(true);
			foldIcon.setImageResource(R.drawable.message_fold);
		} else {
			// The height falls linearly: a start of 300 px at time 0.25 gives 300 - 75 = 225 px.
			this.itemView.getLayoutParams().height = startHeight - (int)(startHeight * interpolatedTime);
			this.itemView.requestLayout();
		}
		
		if(adapter.actionListener != null){
			adapter.actionListener.onAction();
		}
	}

	/**
	 * Tells the animation system that this animation changes the view's bounds.
	 */
	@Override
	public boolean willChangeBounds() {
		return true;
	}

}
