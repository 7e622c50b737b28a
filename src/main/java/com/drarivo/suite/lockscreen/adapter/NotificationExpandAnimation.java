/*
 * Unfolds a notification row by growing its height from 0 toward targetHeight on each frame. On
 * the last frame it switches to wrap-content and marks the notification unfolded. Each frame also
 * calls the adapter's action listener, if one is set.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.model.IScreenNotification;

class NotificationExpandAnimation extends Animation {
	final NotificationAdapter adapter;
	final View itemView;
	final IScreenNotification notification;
	final int targetHeight;

	NotificationExpandAnimation(NotificationAdapter adapter, View view, IScreenNotification notification, int targetHeight) {
		this.adapter = adapter;
		this.itemView = view;
		this.notification = notification;
		this.targetHeight = targetHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The final frame uses WRAP_CONTENT so the row fits its real content, not the fixed
		// target. The cast means the notification must be an AppNotification.
		if (interpolatedTime == 1.0f) {
			this.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			this.itemView.requestLayout();
			((AppNotification)notification).setIsFold(false);
		} else {
			// The height grows linearly with interpolated time: a target of 300 px at time 0.5
			// gives 150 px.
			this.itemView.getLayoutParams().height = (int)(targetHeight * interpolatedTime);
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
