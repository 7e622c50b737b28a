/*
 * Runs a full-screen page for editing the current wallpaper's description. Below the edit box it
 * lists other descriptions of that wallpaper, and it can also contribute the edited text to the
 * server. show() inflates the layout once, attaches it to the host container and binds the
 * wallpaper. hide() detaches the page from the host and fades it out; only when that fade ends is
 * the view removed and resetState() run, so the next show starts clean. Contributing needs a
 * logged-in user, so a login box with an agreement check comes first. Auth results, power-key long
 * presses and red-packet notifications arrive through onDispatch.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.AuthActivity;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.model.ResponseMessage;
import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.model.WallpaperDescriptionList;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DescriptionModifyViewController extends BaseViewController {

    /**
     * Created lazily by the typeface button on its first click, then reused; it is dismissed by
     * hide() and when a red packet arrives.
     */
    com.drarivo.suite.lockscreen.view.custom.WebViewDialog inputPanel;
	PullToRefreshListView listView;
	private AlphaInAnimationAdapter alphaAdapter;
	com.drarivo.suite.lockscreen.adapter.DescriptionAdapter descriptionAdapter;
	/**
	 * Backing list shared with descriptionAdapter, so changes here show once the adapter is
	 * notified. When loadDescriptions finds it empty, it seeds the wallpaper's own description as
	 * the first entry; resetState() clears it.
	 */
	ArrayList<WallpaperDescription> descriptions = new ArrayList<WallpaperDescription>();
	private RedPacketViewController redPacketController;

	Wallpaper wallpaper;
	RestfulRequest restfulRequest;
	/**
	 * Shared by contributing and login; each use sets its own message and replaces the dismiss
	 * listener before showing.
	 */
	com.drarivo.suite.lockscreen.view.custom.MessageDialog loadingDialog;
	/**
	 * Built on the first showAuthPopup call and reused afterwards with a new dismiss listener;
	 * handleRedPacket may hide it and show it again later.
	 */
	LockScreenController sharePopup;
	Executor executor = Executors.newSingleThreadExecutor();

	/**
	 * The request asks for page + 1, so at 0 the first request is for page 1 with 40 items;
	 * resetState() sets it back to 0.
	 */
	int page = 0;
	/**
	 * When false, a pull to refresh switches the list to Mode.DISABLED instead of loading.
	 */
	boolean hasMore = true;
	/**
	 * Set when a red packet hides the auth popup, so the popup is shown again, rather than this
	 * page, when the red packet closes.
	 */
	boolean redPacketShowing;
	/**
	 * True only while the login box's fade-in runs; onBackPressed ignores back presses then.
	 */
	boolean keepOpen = false;

	View rootView;
	View loginBox;
	private View behindBox;
	EditText descriptionEdit;
	private TextView descriptionInputText;
	private Button typefaceButton;
	private ImageButton sinaButton;
	private ImageButton qqButton;

	View contentBox;
	View contributeBox;
	CheckBox contributeCheckBox;
	ImageButton confirmCancelButton;

	/**
	 * Decides what the confirm button does. CONFIRM means the edit box is active and must first
	 * leave editing; CLOSE means save now. Back presses, the typeface button and detaching reset
	 * it to CLOSE.
	 */
	DismissAction exitAction = DismissAction.CLOSE;

	enum DismissAction {
		CLOSE, CANCEL, CONFIRM
	}

	/**
	 * The REST client and adapter are built here, before any inflation, so both exist before the
	 * first show binds data.
	 */
	protected DescriptionModifyViewController(LockScreenHost host) {
		super(host);
		
		restfulRequest = com.drarivo.suite.lockscreen.restful.RestAdapterFactory
				.createRestAdapter(getContext()).create(RestfulRequest.class);
		descriptionAdapter = new com.drarivo.suite.lockscreen.adapter.DescriptionAdapter(getContext(), descriptions);
		descriptionAdapter.setWallpaperProvider(new CurrentWallpaperProvider(this));
	}

	/**
	 * With null, show() keeps the list hidden and opens straight into editing an empty box; with
	 * an id of 0 or less, the list is hidden as well.
	 */
	public void setWallpaper(Wallpaper wallpaper) {
		this.wallpaper = wallpaper;
	}

	/**
	 * Inflates only once. A call while the page is already attached does nothing, so listeners and
	 * data are never bound twice.
	 */
	@Override
	public void show() {
		ensureInflated();

		if (!isShowing()) {
			getContainer().addView(rootView, getLayoutParams());
			getHost().addView(this);
			getHost().updateView(this);
			descriptionAdapter.notifyDataSetInvalidated();
			// Binding runs after attaching, so isShowing() is true and the text set here reaches
			// the wallpaper through onDescriptionTextChanged.
			bindWallpaperDescription();
			rootView.requestFocus();

			if (listener != null) {
				listener.onShown(rootView);
			}
		}
	}

	@Override
	public void hide() {
		if (rootView != null) {
			if (isShowing()) {
				getHost().removeView(this);
				getHost().setDisplayShown(true);
				// The edit box is focusable in touch mode only after editing has started, so the
				// keyboard is hidden only in that case.
				if (descriptionEdit.isFocusableInTouchMode()) {
					com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboard(getContext(), descriptionEdit.getWindowToken());
				}
				if (listener != null) {
					listener.onHidden(rootView);
				}
				// Fades the root from the content box's current alpha to 0 over 260 ms. The view
				// stays in the container, and isShowing() stays true, until ContentAlphaListener
				// removes it.
				com.drarivo.suite.lockscreen.animation.ViewAnimations.animateAlpha(rootView, contentBox.getAlpha(), 0,
						260, new ContentAlphaListener());
			}
			// The input panel is dismissed even when the page is no longer showing.
			if (inputPanel != null) {
				inputPanel.dismiss();
			}
		}
	}

	@Override
	public boolean isShowing() {
		// Being in a parent is what counts. During the hide fade the view is still in the
		// container, so this stays true and a show() then does not add it again.
		return rootView != null && rootView.getParent() != null;
	}

	/**
	 * Returns the page to its first-open state. Checking contribution, clearing the text and
	 * hiding the login box undo what the last session left behind.
	 */
	final void resetState() {
		page = 0;
		hasMore = true;
		descriptions.clear();
		// Restores pull-to-load after a pull with no more pages had set Mode.DISABLED.
		listView.setMode(Mode.PULL_FROM_END);
		exitAction = DismissAction.CLOSE;
		confirmCancelButton.setBackgroundResource(R.drawable.icon_cancel_selector);
		contributeCheckBox.setChecked(true);
		// Parks the contribute box one width off to the left, e.g. -300 for a 300 px box, so
		// SlideInRunnable can slide it to 0.
		contributeBox.setTranslationX(-contributeBox.getWidth());
		contentBox.setTranslationY(0);
		// The page is already out of the container here, so this empty text does not overwrite the
		// wallpaper's custom description.
		descriptionEdit.setText("");
		descriptionEdit.setFocusable(false);
		descriptionEdit.setFocusableInTouchMode(false);
		rootView.setAlpha(1);
		if (loginBox.getVisibility() == View.VISIBLE) {
			loginBox.setVisibility(View.GONE);
			behindBox.setAlpha(1);
		}
		// Lets the list items fade in again on the next show.
		alphaAdapter.reset();
	}

	private void ensureInflated() {
		// rootView is the guard: inflation and listener binding happen together, once for the
		// controller's lifetime.
		if (rootView == null) {
			inflateView();
			bindListeners();
		}
	}

	private void inflateView() {
		// Clears keepOpen, so a back press on a fresh view is not held by a stale login-box
		// animation.
		keepOpen = false;
		rootView = View.inflate(getContext(), R.layout.description_modify_view, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
		loginBox = rootView.findViewById(R.id.box_login);
		behindBox = rootView.findViewById(R.id.box_behind);
		contentBox = rootView.findViewById(R.id.box_content);
		contributeBox = (View) rootView.findViewById(R.id.box_contribute);
		contributeCheckBox = (CheckBox) rootView.findViewById(R.id.chk_contribute);
		descriptionEdit = (EditText) rootView.findViewById(R.id.txt_description);
		descriptionInputText = (TextView) rootView.findViewById(R.id.txt_description_input);
		typefaceButton = (Button) rootView.findViewById(R.id.btn_change_typeface);
		sinaButton = (ImageButton) rootView.findViewById(R.id.btn_sina);
		qqButton = (ImageButton) rootView.findViewById(R.id.btn_qq);
		confirmCancelButton = (ImageButton) rootView.findViewById(R.id.btn_confirm_cancel);
		loadingDialog = new com.drarivo.suite.lockscreen.view.custom.MessageDialog(getContext());
		// A 10 dp gap between list items turned into pixels, e.g. 30 px at density 3. It replaces
		// the divider, which is set to null first.
		int decorMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext()
				.getResources().getDisplayMetrics());
		int margin = getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_padding_left);
		((ListView) listView.getRefreshableView()).setDivider(null);
		((ListView) listView.getRefreshableView()).setDividerHeight(decorMargin);
		((ListView) listView.getRefreshableView()).setPadding(margin, 0, margin, 0);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		((ListView) listView.getRefreshableView()).setSelector(cd);
		((ListView) listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Wraps the description adapter so that list items fade in as they appear.
		alphaAdapter = new AlphaInAnimationAdapter(descriptionAdapter);
		alphaAdapter.setAbsListView((ListView) listView.getRefreshableView());
		listView.setAdapter(alphaAdapter);

		// Kept invisible until SlideInRunnable shows it and slides it in.
		contributeBox.setVisibility(View.INVISIBLE);
	}

	private void bindListeners() {
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener(keyListener);
		descriptionEdit.setOnKeyListener(keyListener);
		// Consumes every touch on the root, so touches never reach the views beneath the page.
		rootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Tapping the label starts editing, just as tapping the edit box does.
		descriptionInputText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				descriptionEdit.performClick();
			}
		});
		// Unfocusable until clicked, so the keyboard does not open by itself when the page
		// appears.
		descriptionEdit.setFocusable(false);
		descriptionEdit.setFocusableInTouchMode(false);
		descriptionEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		descriptionEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The IME Done key submits as the OK button does, only when contribution is
					// checked. Otherwise the event is left to default handling.
					if (actionId == EditorInfo.IME_ACTION_DONE && contributeCheckBox.isChecked()) {
						confirmCancelButton.performClick();
						return true;
					}
					return false;
				}
			});
		descriptionEdit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					exitAction = DismissAction.CONFIRM;
					descriptionEdit.setFocusableInTouchMode(true);
					descriptionEdit.requestFocus();
					descriptionEdit.setCursorVisible(true);
					com.drarivo.suite.lockscreen.utils.KeyboardUtils.showSoftKeyboard(getContext(), descriptionEdit);
				}
			});
		descriptionEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {
					DescriptionModifyViewController.this.onDescriptionTextChanged(s);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
			});
		typefaceButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (inputPanel == null) {
						inputPanel = new com.drarivo.suite.lockscreen.view.custom.WebViewDialog(getContext());
					}
					descriptionEdit.setFocusableInTouchMode(false);
					descriptionEdit.clearFocus();
					exitAction = DismissAction.CLOSE;
					com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboard(getContext(), descriptionEdit.getWindowToken());
					inputPanel.show();
				}
			});
		listView.setOnItemClickListener(new DescriptionItemClickListener(this));
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					// A pull loads the next page only while hasMore is set; otherwise pulling is
					// switched off.
					if (hasMore) {
						loadDescriptions();
					} else {
						listView.setMode(Mode.DISABLED);
					}
				}
			});
		listView.setOnScrollListener(new DescriptionScrollListener());
		contributeBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					contributeCheckBox.toggle();
					final boolean isChecked = contributeCheckBox.isChecked();
					if (isChecked) {
						contributeBox.animate().translationX(0).setDuration(160).setInterpolator(new AccelerateInterpolator(1.2f)).start();
					} else {
						contributeBox.animate().translationX(-contributeBox.getWidth()).setDuration(160).setInterpolator(new AccelerateInterpolator(1.2f)).start();
					}
				}
			});
		confirmCancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In CONFIRM mode the button first leaves editing: the keyboard is dropped,
					// and the text is then saved as in CLOSE mode.
					if (exitAction == DismissAction.CONFIRM) {
						exitAction = DismissAction.CLOSE;
						descriptionEdit.clearFocus();
						com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboard(getContext(), descriptionEdit.getWindowToken());
						rootView.requestFocus();
					}
					if (exitAction == DismissAction.CLOSE) {
						if (contributeCheckBox.isChecked()) {
							// Only contributed text has a minimum length. For example, a
							// 7-character description is rejected with a toast, while the same
							// text saved without contributing is accepted.
							if (descriptionEdit.getText().length() < 8) {
								com.drarivo.suite.lockscreen.utils.ToastUtils.showToast(R.string.description_too_short_error);
								return;
							}
							// Contributing needs a logged-in user, so the login box comes first.
							if (!com.drarivo.suite.lockscreen.utils.LockerSettings.hasLoginUser()) {
								showLoginBox();
								return;
							}
						}
						// The description is saved locally before contributing. The page closes
						// here only when not contributing; otherwise it stays open while the
						// request runs.
						saveWallpaperDescription();
						if (contributeCheckBox.isChecked()) {
							contributeDescription();
						} else {
							hide();
						}
					}
				}
			});
		loginBox.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// On a press above or below the agreement box's vertical span, the login box
					// is hidden. Returning false lets the touch go on to the buttons inside.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (event.getY() < rootView.findViewById(R.id.user_agreement_box).getTop()
							|| event.getY() > rootView.findViewById(R.id.user_agreement_box).getBottom()) {
							hideLoginBox();
						}
					}
					return false;
				}
			});

		final TextView agreementText = (TextView) rootView.findViewById(R.id.user_agreement_text);
		final TextView agreementImg = (TextView) rootView.findViewById(R.id.user_agreement_img);
		final ViewGroup agreementBox = (ViewGroup) rootView.findViewById(R.id.user_agreement_box);
		// The agreement starts accepted. While it is not selected, both platform buttons do
		// nothing.
		agreementImg.setSelected(true);
		agreementText.setText(Html.fromHtml(getContext().getResources().getString(R.string.user_agreement2)));
		agreementImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					agreementImg.setSelected(!agreementImg.isSelected());
				}
			});
		agreementBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Swallows clicks so they don't reach the login box behind.
				}
			});
		agreementText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		sinaButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!agreementImg.isSelected()) {
						return;
					}
					startContributeActivity(AuthActivity.Platform.Weibo);
				}
			});
		qqButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!agreementImg.isSelected()) {
						return;
					}
					startContributeActivity(AuthActivity.Platform.QQ);
				}
			});
		rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

				@Override
				public void onViewDetachedFromWindow(View v) {
					exitAction = DismissAction.CLOSE;
					com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboard(getContext(), descriptionEdit.getWindowToken());
				}

				@Override
				public void onViewAttachedToWindow(View v) {
				}
			});
	}

	/**
	 * Called by the text watcher on every edit, which keeps the wallpaper's custom description
	 * equal to the box's text while the page is up.
	 */
	void onDescriptionTextChanged(CharSequence text) {
		// Only while the page is up: the reset after it closes empties the box.
		if (wallpaper != null && isShowing()) {
			wallpaper.setCustomDescription(text.toString());
		}
	}

	final void closeView() {
		hide();
	}

	final void onBackPressed() {
		// While the login box is shown, a back press closes only that box, and not during its
		// fade-in.
		if (loginBox.getVisibility() == View.VISIBLE) {
			if (!keepOpen) {
				hideLoginBox();
			}
		} else {
			// The action is captured before exitAction is reset. AnimateSwapRunnable closes the
			// page for every value, 150 ms after the keyboard is hidden.
			DismissAction action = exitAction;
			descriptionEdit.clearFocus();
			com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboard(getContext(), descriptionEdit.getWindowToken());
			rootView.requestFocus();
			getHandler().postDelayed(new AnimateSwapRunnable(action), 150);
			exitAction = DismissAction.CLOSE;
		}
	}

	/**
	 * Logs an analytics event, copies the edited text into the wallpaper, saves it and closes the
	 * page.
	 */
	final void onSaveSuccess() {
		MobclickAgent.onEvent(getContext(), "ModifyDescriptionSuccessful");
		if (wallpaper != null) {
			wallpaper.setCustomDescription(descriptionEdit.getText().toString());
			saveWallpaperDescription();
		}
		closeView();
	}

	/**
	 * wallpaper must be non-null here. It becomes the selected wallpaper and is marked as having a
	 * manually set description. Only ids above 0 are written to the wallpaper store, and
	 * DescriptionChangedRunnable runs 300 ms later.
	 */
	final void saveWallpaperDescription() {
		com.drarivo.suite.lockscreen.utils.LockerSettings.setSelectedWallpaper(wallpaper);
		com.drarivo.suite.lockscreen.utils.LockerSettings.setManualSetDescriptionWallpaperId(wallpaper.getId());
		if (wallpaper.getId() > 0) {
			com.drarivo.suite.lockscreen.utils.WallpaperDataStore.saveSingleWallpaper(wallpaper);
		}
		getHandler().postDelayed(new DescriptionChangedRunnable(this), 300L);
	}

	void startContributeActivity(AuthActivity.Platform platform) {
		// The chosen platform travels in the extra_platform extra. FLAG_ACTIVITY_NEW_TASK is
		// needed when the context is not an Activity. The host is paused after the launch.
		Intent intent = new Intent(getContext(), ContributeDescriptionActivity.class);
		intent.putExtra("extra_platform", platform);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		getContext().startActivity(intent);
		getHost().pause();
	}

	private class AnimateSwapRunnable implements Runnable {

		private DismissAction action;

		public AnimateSwapRunnable(DismissAction action) {
			this.action = action;
		}

		@Override
		public void run() {
			// Every action, CONFIRM and CANCEL included, falls through to closing the page.
			switch (action) {
			case CLOSE:
			default:
				DescriptionModifyViewController.this.closeView();
				break;
			}
		}

	}

	/**
	 * Drops editing first, then crossfades: the login box fades in over 800 ms while the content
	 * behind fades out over 600 ms.
	 */
	final void showLoginBox() {
		descriptionEdit.clearFocus();
		com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboard(getContext(), descriptionEdit.getWindowToken());
		com.drarivo.suite.lockscreen.animation.ViewAnimations.fadeIn(loginBox, 800, new VisibleAnimListener());
		com.drarivo.suite.lockscreen.animation.ViewAnimations.fadeOut(behindBox, 600, null);
	}

	/**
	 * The reverse crossfade. The login box becomes GONE only when its fade ends, so back presses
	 * treat it as open until then.
	 */
	final void hideLoginBox() {
		com.drarivo.suite.lockscreen.animation.ViewAnimations.fadeOut(loginBox, 600, new HideAnimListener());
		com.drarivo.suite.lockscreen.animation.ViewAnimations.fadeIn(behindBox, 800, null);
	}

	private class DescriptionScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Starting to drag the list hides the keyboard.
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
				com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboard(getContext(), descriptionEdit.getWindowToken());
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

	}

	private class VisibleAnimListener extends AnimatorListenerAdapter {

		@Override
		public void onAnimationStart(Animator animation) {
			// Makes the box visible as the fade starts, and holds keepOpen until it ends so a back
			// press cannot interrupt it.
			loginBox.setVisibility(View.VISIBLE);
			keepOpen = true;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			keepOpen = false;
		}
	}

	private class HideAnimListener extends AnimatorListenerAdapter {

		@Override
		public void onAnimationEnd(Animator animation) {
			loginBox.setVisibility(View.GONE);
		}
	}

	/**
	 * A wallpaper with an id above 0 gets the full page: the contribute box slides in,
	 * contribution is checked, and the list starts loading. Otherwise the list and contribute box
	 * stay hidden, contribution is off, and the edit box is opened for typing at once.
	 */
	private void bindWallpaperDescription() {
		if (wallpaper != null && wallpaper.getId() > 0) {
			contentBox.setVisibility(View.VISIBLE);
			// Posted, so the slide runs from a later turn of the UI message loop rather than
			// during show().
			contributeBox.post(new SlideInRunnable());
			contributeCheckBox.setChecked(true);
			descriptionEdit.setText(wallpaper.getDisplayDescription());
			onDescriptionTextChanged(descriptionEdit.getText());
			loadDescriptions();
		} else {
			contentBox.setVisibility(View.INVISIBLE);
			contributeBox.setVisibility(View.INVISIBLE);
			contributeCheckBox.setChecked(false);
			descriptionEdit.setText(wallpaper == null ? "" : wallpaper.getDisplayDescription());
			descriptionEdit.performClick();
		}
	}

	private class SlideInRunnable implements Runnable {

		@Override
		public void run() {
			contributeBox.setVisibility(View.VISIBLE);
			contributeBox.animate().translationX(0).setDuration(360).setInterpolator(new DecelerateInterpolator()).start();
		}
	}

	final void loadDescriptions() {
		if (wallpaper != null && wallpaper.getId() > 0) {
			// When the list is empty, the wallpaper's own description becomes the first entry. Its
			// author is the wallpaper's description user, or the author_xiaomei string when that
			// is empty.
			if (descriptions.size() == 0) {
				WallpaperDescription temp = new WallpaperDescription();
				temp.setDescription(wallpaper.getDescription());
				if (wallpaper != null && !TextUtils.isEmpty(wallpaper.getDescUser())) {
					temp.setAuthor(wallpaper.getDescUser());
				} else {
					temp.setAuthor(getContext().getString(R.string.author_xiaomei));
				}
				descriptions.add(temp);
				descriptionAdapter.notifyDataSetChanged();
			}
		}
	
		// Without a network, a toast is shown and the pull-to-refresh spinner is stopped through a
		// posted runnable.
		if (!com.garvinex.suite.utils.network.NetworkUtils.isNetworkAvailable(getContext())) {
			com.drarivo.suite.lockscreen.utils.ToastUtils.showToast(R.string.no_network);
			getHost().getHandler().post(new RefreshCompleteRunnable());
		} else {
			// Asks for the next page, page + 1, of 40 descriptions for this wallpaper;
			// DescriptionListCallback receives the result.
			restfulRequest.queryWallpaperDescriptions(wallpaper.getId(), page + 1, 40, new DescriptionListCallback(this));
		}
	}

	private class RefreshCompleteRunnable implements Runnable {

		@Override
		public void run() {
			listView.onRefreshComplete();
		}
	}

	/**
	 * One back-key listener, shared by the root view and the edit box, so Back works wherever
	 * focus is.
	 */
	private View.OnKeyListener keyListener = new ViewBackKeyListener(this);

	/**
	 * Signs the request with a token built from the logged-in user and sends the wallpaper id with
	 * the edited text. The loading dialog's dismiss listener is given the same callback object the
	 * request uses.
	 */
	final void contributeDescription() {
		com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboard(getContext(), descriptionEdit.getWindowToken());

		Token token = com.drarivo.suite.lockscreen.utils.TokenUtils.createTokenForUser(com.drarivo.suite
				.lockscreen.utils.LockerSettings.getLoginUser());
		RestfulRequest restfulRequest = com.drarivo.suite.lockscreen.restful.RestAdapterFactory
				.createRestAdapter(getContext()).create(RestfulRequest.class);
		ContributeDescriptionCallback callback = new ContributeDescriptionCallback(this);
		restfulRequest.contributeDescription(wallpaper.getId(), descriptionEdit.getText().toString(),
											 token.getUid(), token.getTimestamp(), token.getSecr(), callback);
		loadingDialog.setMessage(getContext().getString(R.string.contributing));
		loadingDialog.setOnDismissListener(new CancelRequestListener(this, callback));
		loadingDialog.show();
	}

	private void loginWithPlatform(AuthActivity.Platform platform, String uid, String name, String avatar) {
		// signupUser returns a request id, which the loading dialog's dismiss listener receives
		// along with this controller.
		String requestId = com.drarivo.suite.lockscreen.service.UserSignupService.signupUser(getContext(), platform,
				uid, name, avatar, new LoginResultListener(this));
		loadingDialog.setMessage(getContext().getString(R.string.loggining));
		loadingDialog.setOnDismissListener(new SaveDescriptionListener(this, requestId));
		loadingDialog.show();
	}

	void showAuthPopup(DismissableController.DismissListener dismissListener) {
		// A new popup is opened only when none is showing. The page fades out, the popup is built
		// once, and later calls pass it the new dismiss listener.
		if (sharePopup == null || !sharePopup.isShowing()) {
			com.drarivo.suite.lockscreen.animation.ViewAnimations.fadeOut(rootView, 260, null);
			if (sharePopup == null) {
				sharePopup = new LockScreenController(getHost(), dismissListener);
			} else {
				sharePopup.setOptions(dismissListener);
			}
			sharePopup.show();
		}
	}

	@Override
	public boolean onDispatch(ObserverRegistry registry, Bundle params) {
		// Returns true for the three handled observe types; it returns false for any other type or
		// missing extras.
		if (params != null) {
			com.drarivo.suite.lockscreen.LockScreenController.ObserveType type = (com.drarivo.suite.lockscreen.LockScreenController.ObserveType) params
				.getSerializable("extra_observe_type");
			if (type != null) {
				switch (type) {
				case AUTH_RESULT:
					int code = params
						.getInt("extra_result_code");
					if (code == Activity.RESULT_OK) {
						AuthActivity.Platform platform = (AuthActivity.Platform) params
							.getSerializable("extra_platform");
						ShareContent param = (ShareContent) params
							.getSerializable("extra_result_model");
						if (platform != null) {
							// The auth result's title, description and url are passed as the uid,
							// name and avatar for signup.
							loginWithPlatform(platform, param.title, param.description, param.url);
						}
					} else if (code == Activity.RESULT_CANCELED) {
						getHandler().postDelayed(new Runnable() {
								@Override
								public void run() {
									com.drarivo.suite.lockscreen.utils.KeyboardUtils.showSoftKeyboard(getContext(), descriptionEdit);
								}
							}, 150);
					} else if (code == -10000) {
						com.drarivo.suite.lockscreen.utils.ToastUtils.showToast(R.string.login_fail);
						getHandler().postDelayed(new Runnable() {
								@Override
								public void run() {
									com.drarivo.suite.lockscreen.utils.KeyboardUtils.showSoftKeyboard(getContext(), descriptionEdit);
								}
							}, 150);
					}
					return true;
				case POWER_KEY_LONG_CLICK:
					// A long power-key press opens the password popup when a password is required,
					// and unlocks at once otherwise.
					if (com.drarivo.suite.lockscreen.utils.LockPolicyUtils.isPasswordRequired()) {
						showAuthPopup(new DismissCallback(this));
					} else {
						getHost().unlock();
					}
					return true;
				case RED_PACKET:
					handleRedPacket(params);
					return true;
				default:
					break;
				}
			}
		}
		return false;
	}

	/**
	 * Clears the screen for the red packet. If the auth popup is up, it is hidden, the page is
	 * made transparent at once and redPacketShowing is set; otherwise the page fades out. The
	 * keyboard, the login box's alpha and the input panel are cleared too.
	 */
	private void handleRedPacket(Bundle params) {
		Notification notification = (Notification) params.getParcelable("RedPacketExtra");
		if (redPacketController == null) {
			redPacketController = new RedPacketViewController(getHost());
		}
		if (sharePopup != null && sharePopup.isShowing()) {
			redPacketShowing = true;
			sharePopup.hide();
			rootView.setAlpha(0);
		} else {
			com.drarivo.suite.lockscreen.animation.ViewAnimations.fadeOut(rootView, 260, null);
		}
		if (com.drarivo.suite.lockscreen.utils.KeyboardUtils.isSoftKeyboardShowing(descriptionEdit, getContext())) {
			com.drarivo.suite.lockscreen.utils.KeyboardUtils.hideSoftKeyboardForActivity(getContext());
		}
		if (loginBox.getVisibility() == View.VISIBLE) {
			loginBox.setAlpha(0);
		}
		if (inputPanel != null) {
			inputPanel.dismiss();
		}
		redPacketController.setGestureListener(new BaseViewController.ViewListener() {
				@Override
				public void onShown(View view) {
				}

				@Override
				public void onHidden(View view) {
					if (loginBox.getVisibility() == View.VISIBLE) {
						loginBox.setAlpha(1);
					}
					if (redPacketShowing) {
						redPacketShowing = false;
						sharePopup.show();
					} else {
						ViewAnimations.fadeIn(rootView, 260, null);
					}
				}
			});
		redPacketController.show(notification);
	}

	/**
	 * Removes the view only after the fade. Removing it before resetState() makes isShowing()
	 * false, so clearing the text there leaves the wallpaper's description alone.
	 */
	private class ContentAlphaListener extends AnimatorListenerAdapter {

		@Override
		public void onAnimationEnd(Animator animator) {
			getContainer().removeView(rootView);
			resetState();
		}
	}
}
