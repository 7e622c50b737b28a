/*
 * Shows a lock-screen panel of five platform share icons and, when one is tapped, composes a
 * watermarked screenshot and hands it to that platform. A tap saves the image through
 * ShareImageUtils with a callback specific to the platform. The Weibo and QZone callbacks post
 * runnables back to this controller's handler, which either unlock and share at once or park the
 * share in pendingAction and selectedPlatform. onSmartOpsPasswordAccessEvent then finishes a
 * parked share when password access succeeds. The panel hides itself 5000 ms after show unless an
 * icon tap cancels the timer. setShareInfo must be called before any icon is tapped.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.garvinex.suite.utils.image.mix.MixElement;
import com.garvinex.suite.utils.image.mix.ViewMixElement;
import com.drarivo.share.AuthActivity;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.share.auth.ShareHelper.Platform;
import com.drarivo.share.auth.ShareListener;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.share.ShareEditorActivity;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.AccessEvent;
import com.drarivo.suite.lockscreen.model.share.ImageShareInfo;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.storage.TempFileUtils;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.share.ShareImageUtils;
import com.drarivo.suite.lockscreen.view.custom.MessageDialog;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;

//分享浮层（微信朋友圈、朋友、微博等）
public class ShareOverlayController extends BaseViewController implements View.OnClickListener {
	/**
	 * Why a share waits on the lock password. A power-key long press sets POWERKEY and a share
	 * runnable sets SHARE; only SHARE is acted on when access succeeds.
	 */
	enum ShareTrigger {
    	POWERKEY, SHARE
    }
    
    View container;
    private View moreButton;
    private View wechatButton;
    private View wechatMomentsButton;
    private View weiboButton;
    private View qqButton;
    private View shareBackground;
    /**
     * Shared by every animator in animateIn and animateOut: each icon overshoots with tension 3,
     * and every animator lasts 400 ms.
     */
    private final float overshootTension = 3f;
    private final int animDuration = 400;

    /**
     * Pixel translation the icons sit at while hidden, read from a dimension resource when the
     * views are first built; the animations move each icon between this value and 0.
     */
    private int shareIconOffsetY;
    
    /**
     * Platform remembered when a share is parked behind the password, read back by
     * onSmartOpsPasswordAccessEvent to pick the share method.
     */
    ShareHelper.Platform selectedPlatform;

    protected ShareOverlayController(LockScreenHost host) {
    	super(host);
    	shareListener = new DefaultShareListener();
    	context = getContext();
    }
    
    @Override
    public void show() {
        ensureViewCreated();
        // Attaching and scheduling happen only when the panel is not yet attached, so a repeat
        // call never adds the view twice. The pending auto-hide is removed before it is posted, so
        // only one 5000 ms timer waits.
        if (!isShowing()) {
            getContainer().addView(container, getLayoutParams());
    		getHost().addView(this);
            container.requestFocus();
            if (null != listener) {
            	listener.onShown(container);
            }
            getHandler().removeCallbacks(autoHideTask);
            getHandler().postDelayed(autoHideTask, 5000);
        }
        // Runs on every call, attached or not, and any Throwable from bus registration is
        // discarded.
        try {
            BusProvider.getBus().register(this);
        } catch (Throwable e) {
        }
    }
    
    private void ensureViewCreated() {
    	// A null container marks the views as not yet built. The offset is loaded first because
    	// initViews applies it to the icons.
    	if (null == container) {
	        loadShareIconOffsetY();
	        initViews();
	        setupListeners();
        }
    }

    private void loadShareIconOffsetY() {
        shareIconOffsetY = getContext().getResources().getDimensionPixelSize(R.dimen.share_icon_tran_y);
    }

    private void initViews() {
        container = View.inflate(context, R.layout.layout_smart_ops_container, null);
        shareBackground = container.findViewById(R.id.smart_ops_share_bg_box);
        // Each icon is tagged with its Platform, and onClick tells the icons apart by comparing
        // the tag's string form, so tags and onClick branches must stay in step.
        wechatButton = container.findViewById(R.id.smart_ops_wechat_img);
        wechatButton.setTag(Platform.Wechat);

        wechatButton.setOnClickListener(this);

        wechatMomentsButton = container.findViewById(R.id.smart_ops_wechatmoment_img);
        wechatMomentsButton.setTag(Platform.WechatMoments);
        
        wechatMomentsButton.setOnClickListener(this);

        weiboButton = container.findViewById(R.id.smart_ops_sina_img);
        weiboButton.setTag(Platform.Weibo);

        weiboButton.setOnClickListener(this);

        qqButton = container.findViewById(R.id.smart_ops_qq_img);
        qqButton.setTag(Platform.QZONE);

        qqButton.setOnClickListener(this);

        moreButton = container.findViewById(R.id.smart_ops_more_img);
        moreButton.setTag(Platform.More);

        moreButton.setOnClickListener(this);
        
        // Icons start displaced by the offset so that animateIn can bring them to 0.
        setIconsTranslationY(shareIconOffsetY);
        
        // The loading dialog is shared with the save runnables, which dismiss it once the image is
        // saved.
        loadingDialog = new MessageDialog(getContext());
    }
    
    public void animateIn(int colorBoxCenter) {
        // Icons are reset to the offset first, so a replay starts from the hidden position.
        setIconsTranslationY(shareIconOffsetY);
        AnimatorSet animatorSet = new AnimatorSet();
        shareBackground.setAlpha(0);
        shareBackground.setBackgroundResource(R.drawable.share_shadow_bg);

        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(shareBackground, "alpha", 0, 1);
        alphaAnim.setDuration(animDuration);

        final ObjectAnimator wechatIconAnim = ObjectAnimator.ofFloat(wechatButton, "translationY", shareIconOffsetY, 0);
        wechatIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        wechatIconAnim.setDuration(animDuration);

        final ObjectAnimator wechatMomentIconAnim = ObjectAnimator.ofFloat(wechatMomentsButton, "translationY", shareIconOffsetY, 0);
        wechatMomentIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        wechatMomentIconAnim.setDuration(animDuration);

        final ObjectAnimator weiboIconAnim = ObjectAnimator.ofFloat(weiboButton, "translationY", shareIconOffsetY, 0);
        weiboIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        weiboIconAnim.setDuration(animDuration);

        final ObjectAnimator qzoneIconAnim = ObjectAnimator.ofFloat(qqButton, "translationY", shareIconOffsetY, 0);
        qzoneIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        qzoneIconAnim.setDuration(animDuration);

        final ObjectAnimator moreIconAnim = ObjectAnimator.ofFloat(moreButton, "translationY", shareIconOffsetY, 0);
        moreIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        moreIconAnim.setDuration(animDuration);

        // Icons start 0, 30, 60, 90 and 120 ms apart, from WeChat to More, and each runs 400 ms,
        // so More settles at 520 ms. The background fades in over the first 400 ms.
        animatorSet.play(wechatIconAnim);
        animatorSet.play(wechatMomentIconAnim).after(30);
        animatorSet.play(weiboIconAnim).after(60);
        animatorSet.play(qzoneIconAnim).after(90);
        animatorSet.play(moreIconAnim).after(120);
        animatorSet.play(alphaAnim);
        
        animatorSet.start();
    }
    
    private void animateOut() {
        AnimatorSet animatorSet = new AnimatorSet();

        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(shareBackground, "alpha", 1, 0);
        alphaAnim.setDuration(animDuration);

        final ObjectAnimator wechatIconAnim = ObjectAnimator.ofFloat(wechatButton, "translationY", 0, shareIconOffsetY);
        wechatIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        wechatIconAnim.setDuration(animDuration);

        final ObjectAnimator wechatMomentIconAnim = ObjectAnimator.ofFloat(wechatMomentsButton, "translationY", 0, shareIconOffsetY);
        wechatMomentIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        wechatMomentIconAnim.setDuration(animDuration);

        final ObjectAnimator weiboIconAnim = ObjectAnimator.ofFloat(weiboButton, "translationY", 0, shareIconOffsetY);
        weiboIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        weiboIconAnim.setDuration(animDuration);

        final ObjectAnimator qqIconAnim = ObjectAnimator.ofFloat(qqButton, "translationY", 0, shareIconOffsetY);
        qqIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        qqIconAnim.setDuration(animDuration);

        final ObjectAnimator moreIconAnim = ObjectAnimator.ofFloat(moreButton, "translationY", 0, shareIconOffsetY);
        moreIconAnim.setInterpolator(new OvershootInterpolator(overshootTension));
        moreIconAnim.setDuration(animDuration);

        // Reverse stagger: More and the background start at once and WeChat starts last at 120 ms,
        // each icon moving from 0 back to the offset.
        animatorSet.play(wechatIconAnim).after(120);
        animatorSet.play(wechatMomentIconAnim).after(90);
        animatorSet.play(weiboIconAnim).after(60);
        animatorSet.play(qqIconAnim).after(30);
        animatorSet.play(moreIconAnim);
        animatorSet.play(alphaAnim);
        
        animatorSet.start();
    }
    
    /**
     * Calls hide(). It is posted with a 5000 ms delay by show and by a cancelled password access,
     * and removed by hide and by any icon tap.
     */
    private Runnable autoHideTask = new AutoHideTask(this);
    private DefaultShareListener shareListener;
    private Context context;
    MessageDialog loadingDialog;
    ImageShareInfo shareInfo;
    /**
     * Watermark element this controller last added to shareInfo's mix list, kept so the next tap
     * can remove it before adding a new one.
     */
    private MixElement watermark;
    /**
     * Null means no share or power-key action is waiting on password entry.
     */
    ShareTrigger pendingAction;
    
    private void setIconsTranslationY(int translationY) {
        wechatButton.setTranslationY(translationY);
        wechatMomentsButton.setTranslationY(translationY);
        weiboButton.setTranslationY(translationY);
        qqButton.setTranslationY(translationY);
        moreButton.setTranslationY(translationY);
    }
    
    private void setupListeners() {
        // The container is made focusable and takes focus so that its key listener receives key
        // events.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
        container.setOnKeyListener(new ShareOverlayBackKeyListener(this));
        container.addOnAttachStateChangeListener(new AnimatedAttachListener(this));
        container.setOnClickListener(new ShareOverlayCloseClickListener(this));
    }
    
    public void showContainer() {
        ViewAnimations.fadeOut(container, 260, null);
    }

    public void hideContainer() {
        ViewAnimations.fadeIn(container, 260, null);
        container.requestFocus();
    }
    
    public boolean isSharing() {
        // True only when a save runnable has parked a share behind the password.
        return pendingAction != null && pendingAction == ShareTrigger.SHARE;
    }
    
    @Subscribe
    public void onSmartOpsPasswordAccessEvent(AccessEvent event) {
    	// Events are ignored while the panel is detached, and also when nothing is pending or when
    	// the event or share info is missing.
    	if (!isShowing()) {
    		return;
    	}
        if (pendingAction == null || null == event || null == shareInfo) {
        	return;
        }
        
        // A pending POWERKEY is not handled here. On success, the path that the save callback
        // stored in shareInfo goes to the remembered platform; for example, Weibo leads to
        // shareToWeibo and the share editor.
        if (pendingAction == ShareTrigger.SHARE) {
        	if (event.result == AccessEvent.AccessResult.AccessSucc) {
        		if (null != selectedPlatform) {
        			if(selectedPlatform == ShareHelper.Platform.More) {
                        shareToOther(shareInfo.getShareFilePath());
                    } else if (selectedPlatform == Platform.Wechat)  {
                        shareToWeChat(shareInfo.getShareFilePath());
                    } else if (selectedPlatform == Platform.WechatMoments)  {
                        shareToMoments(shareInfo.getShareFilePath());
                    } else if (selectedPlatform == Platform.Weibo ) {
                        shareToWeibo(shareInfo.getShareFilePath());
                    } else if (selectedPlatform == Platform.QZONE)   {
                        shareToQzone(shareInfo.getShareFilePath());
                    }
        		}
        		
        	} else if (event.result == AccessEvent.AccessResult.AccessCancel) {
                // A cancelled password entry restarts the 5000 ms auto-hide that the icon tap had
                // cleared.
                getHandler().removeCallbacks(autoHideTask);
                getHandler().postDelayed(autoHideTask, 5000);
            }
        }
    }
    
    @Override
    public boolean onDispatch(ObserverRegistry observer, Bundle data) {
    	if (null != data) {
    		// Bundles without an observe type under extra_observe_type are ignored.
    		ObserveType type = (ObserveType) data.getSerializable("extra_observe_type");
    		if (null != type) {
    			switch (type) {
    				case POWER_KEY_LONG_CLICK:
    					// A power-key long press marks POWERKEY only when a password guards the
    					// lock.
    					if (LockPolicyUtils.isPasswordRequired()) {
    						pendingAction = ShareTrigger.POWERKEY;
    					}
    					break;
    				case AUTH_RESULT:
    					int errCode = data.getInt("extra_result_code");
    		            // Only a RESULT_OK auth result that carries a platform leads to login. The
    		            // result model's title, description and url are passed as login's
    		            // authCode, nickName and headerUrl arguments.
    		            if (errCode == Activity.RESULT_OK) {
    		            	AuthActivity.Platform authPlatform = (AuthActivity.Platform) data
    		                        .getSerializable("extra_platform");
    		                ShareContent authInfo = (ShareContent) data
    		                        .getSerializable("extra_result_model");
    		                if (null != authPlatform) {
    		                	 login(authPlatform, authInfo.title, authInfo.description, authInfo.url);
    		                }
    		            }
    					break;
    				case RED_PACKET:
    					hide();
    					break;
    					default:
    						break;
    			}
    		}
    	}
    	// Returns false for every observe type.
    	return false;
    }
    
    private void login(AuthActivity.Platform platform, String authCode, String nickName, String headerUrl) {
        // Signup starts with LoginStateCallback. The request id it returns is handed to the
        // dialog's dismiss listener, and the dialog then shows the logging-in text.
        String requestId = UserSignupService.signupUser(getContext(), platform,
                authCode, nickName, headerUrl,
                new LoginStateCallback(this));
        loadingDialog.setMessage(getContext().getString(R.string.loggining));
        loadingDialog.setOnDismissListener(new ShareConfirmCallback(this, requestId));
        loadingDialog.show();
    }

    @Override
    public void hide() {
        // Does nothing unless the views are built and attached. Otherwise the controller is
        // removed from the host at once and the auto-hide is cancelled. The out animation is
        // skipped when ClickThrottle reports a rapid click, and RemoveViewRunnable is posted to
        // run 500 ms later.
        if (null != container && isShowing()) {
    		getHost().removeView(this);
            getHandler().removeCallbacks(autoHideTask);
            if (!ClickThrottle.isRapidClick()) {
                animateOut();
            }
            getHandler().postDelayed(new RemoveViewRunnable(this), 500);
        }
    }
    
    @Override
    public boolean isShowing() {
    	// Showing means the container has a parent, so this is false before the first show and
    	// after the container is detached.
    	return null != container && container.getParent() != null;
    }
    
    public void setShareInfo(ImageShareInfo shareInfo) {
    	this.shareInfo = shareInfo;
    }
    
    @Override
	public void onClick(View v) {
    	// Every icon tap notifies the listener and cancels the auto-hide. The timer is not
    	// rescheduled here, so the panel stays until it is hidden or a cancelled password entry
    	// restarts the timer.
    	if (null != shareOverlayListener) {
        	shareOverlayListener.onClickShareItem();
        }
    	
    	getHandler().removeCallbacks(autoHideTask);
        // WeChat branch. Every branch runs the same steps: show the loading dialog with an empty
        // message, report onShareStart, record view positions, take a temp path, swap the
        // watermark, then save the screenshot with its own callback. shareInfo must already be
        // set.
        if (v.getTag().toString().toLowerCase().equals(Platform.Wechat.toString().toLowerCase())) {
        	loadingDialog.setMessage("");
        	loadingDialog.show();
        	if (null != shareOverlayListener) {
            	shareOverlayListener.onShareStart();
            }
        	// Each ViewMixElement gets its view's current window position, so the saved image
        	// places the view where it appears on screen; for example, a view at window (40, 900)
        	// gets left 40 and top 900.
        	if (null != shareInfo.getMixElementList()) {
    	    	int mixCount = shareInfo.getMixElementList().size();
    	    	for (int i = 0; i < mixCount; i++) {
    	    		MixElement mixElement = shareInfo.getMixElementList().get(i);
    				if (null != mixElement && mixElement instanceof ViewMixElement) {
    					ViewMixElement viewMixElement = (ViewMixElement)mixElement;
    					View saveView = viewMixElement.getView();
    					if (null != saveView) {
				            int[] location=new int[2];
				            saveView.getLocationInWindow(location);
				            viewMixElement.setLeft(location[0]);
				            viewMixElement.setTop(location[1]);
    	                }
    				}
    	    	}
    	    }
            // A new temp path is created for each tap, before the save starts.
            String imgPath = TempFileUtils.createTempFilePath(getContext());
            if (null != shareInfo.getMixElementList()) {
            	// WeChat, Moments and More get a bottom-right watermark. Weibo and QZone get
            	// top-left when isAddWatermark() is true, bottom-left otherwise. The watermark of an
            	// earlier tap is taken out first, so the image carries only this one.
            	shareInfo.getMixElementList().remove(watermark);
            	watermark = ShareImageUtils.createBottomRightWatermark(getContext());
            	shareInfo.getMixElementList().add(watermark);
            }
            // ShareImageUtils composes and saves the image, and ShareImageCallback receives the
            // result.
            ShareImageUtils.shareScreenshot(context, shareInfo, imgPath, new ShareImageCallback(this));
        } else if (v.getTag().toString().equals(Platform.WechatMoments.toString())) {
        	// Moments branch: same steps with a bottom-right watermark, and
        	// WechatMomentsImageCallback handles the saved image.
        	loadingDialog.setMessage("");
        	loadingDialog.show();
        	if (null != shareOverlayListener) {
            	shareOverlayListener.onShareStart();
            }
    		if (null != shareInfo.getMixElementList()) {
    	    	int mixCount = shareInfo.getMixElementList().size();
    	    	for (int i = 0; i < mixCount; i++) {
    	    		MixElement mixElement = shareInfo.getMixElementList().get(i);
    				if (null != mixElement && mixElement instanceof ViewMixElement) {
    					ViewMixElement viewMixElement = (ViewMixElement)mixElement;
    					View saveView = viewMixElement.getView();
    					if (null != saveView) {
				            int[] location=new int[2];
				            saveView.getLocationInWindow(location);
				            viewMixElement.setLeft(location[0]);
				            viewMixElement.setTop(location[1]);
    	                }
    				}
    	    	}
    	    }
            String imgPath = TempFileUtils.createTempFilePath(getContext());
            if (null != shareInfo.getMixElementList()) {
            	shareInfo.getMixElementList().remove(watermark);
            	watermark = ShareImageUtils.createBottomRightWatermark(getContext());
            	shareInfo.getMixElementList().add(watermark);
            }
            ShareImageUtils.shareScreenshot(context, shareInfo, imgPath, new WechatMomentsImageCallback(this));
        } else if (v.getTag().toString().equals(Platform.Weibo.toString())) {
        	// Weibo branch: the watermark corner follows isAddWatermark. WeiboShareCallback posts
        	// WeiboShareRunnable, which either shares at once or parks the share behind the
        	// password.
        	loadingDialog.setMessage("");
        	loadingDialog.show();
        	if (null != shareOverlayListener) {
            	shareOverlayListener.onShareStart();
            }
        	if (null != shareInfo.getMixElementList()) {
    	    	int mixCount = shareInfo.getMixElementList().size();
    	    	for (int i = 0; i < mixCount; i++) {
    	    		MixElement mixElement = shareInfo.getMixElementList().get(i);
    				if (null != mixElement && mixElement instanceof ViewMixElement) {
    					ViewMixElement viewMixElement = (ViewMixElement)mixElement;
    					View saveView = viewMixElement.getView();
    					if (null != saveView) {
				            int[] location=new int[2];
				            saveView.getLocationInWindow(location);
				            viewMixElement.setLeft(location[0]);
				            viewMixElement.setTop(location[1]);
    	                }
    				}
    	    	}
    	    }
            String imgPath = TempFileUtils.createTempFilePath(getContext());
            if (null != shareInfo.getMixElementList()) {
            	shareInfo.getMixElementList().remove(watermark);
            	if (shareInfo.isAddWatermark()) {
            		watermark = ShareImageUtils.createTopLeftWatermark(getContext());
            	} else {
            		watermark = ShareImageUtils.createBottomLeftWatermark(getContext());
            	}
            	shareInfo.getMixElementList().add(watermark);
            }
            ShareImageUtils.shareScreenshot(context, shareInfo, imgPath, new WeiboShareCallback(this));
        } else if (v.getTag().toString().equals(Platform.QZONE.toString())) {
        	// QZone branch: same watermark choice as Weibo, and QzoneShareCallback posts
        	// QzoneShareRunnable.
        	loadingDialog.setMessage("");
        	loadingDialog.show();
        	if (null != shareOverlayListener) {
            	shareOverlayListener.onShareStart();
            }
        	if (null != shareInfo.getMixElementList()) {
    	    	int mixCount = shareInfo.getMixElementList().size();
    	    	for (int i = 0; i < mixCount; i++) {
    	    		MixElement mixElement = shareInfo.getMixElementList().get(i);
    				if (null != mixElement && mixElement instanceof ViewMixElement) {
    					ViewMixElement viewMixElement = (ViewMixElement)mixElement;
    					View saveView = viewMixElement.getView();
    					if (null != saveView) {
				            int[] location=new int[2];
				            saveView.getLocationInWindow(location);
				            viewMixElement.setLeft(location[0]);
				            viewMixElement.setTop(location[1]);
    	                }
    				}
    	    	}
    	    }
            String imgPath = TempFileUtils.createTempFilePath(getContext());
            if (null != shareInfo.getMixElementList()) {
            	shareInfo.getMixElementList().remove(watermark);
            	if (shareInfo.isAddWatermark()) {
            		watermark = ShareImageUtils.createTopLeftWatermark(getContext());
            	} else {
            		watermark = ShareImageUtils.createBottomLeftWatermark(getContext());
            	}
            	shareInfo.getMixElementList().add(watermark);
            }
            ShareImageUtils.shareScreenshot(context, shareInfo, imgPath, new QzoneShareCallback(this));
        } else if (v.getTag().toString().equals(Platform.More.toString())) {
        	// More branch: bottom-right watermark. MoreShareCallback stores the path and posts
        	// ShareTaskRunnable.
        	loadingDialog.setMessage("");
        	loadingDialog.show();
        	if (null != shareOverlayListener) {
            	shareOverlayListener.onShareStart();
            }
    		if (null != shareInfo.getMixElementList()) {
    	    	int mixCount = shareInfo.getMixElementList().size();
    	    	for (int i = 0; i < mixCount; i++) {
    	    		MixElement mixElement = shareInfo.getMixElementList().get(i);
    				if (null != mixElement && mixElement instanceof ViewMixElement) {
    					ViewMixElement viewMixElement = (ViewMixElement)mixElement;
    					View saveView = viewMixElement.getView();
    					if (null != saveView) {
				            int[] location=new int[2];
				            saveView.getLocationInWindow(location);
				            viewMixElement.setLeft(location[0]);
				            viewMixElement.setTop(location[1]);
    	                }
    				}
    	    	}
    	    }
            String imgPath = TempFileUtils.createTempFilePath(getContext());
            if (null != shareInfo.getMixElementList()) {
            	shareInfo.getMixElementList().remove(watermark);
            	watermark = ShareImageUtils.createBottomRightWatermark(getContext());
            	shareInfo.getMixElementList().add(watermark);
            }
            ShareImageUtils.shareScreenshot(context, shareInfo, imgPath, new MoreShareCallback(this));
        }
	}
    
    /**
     * Passed to the WeChat and Moments shares. Only the unavailable case is acted on, with a toast
     * carrying the client-unavailable text; success and failure do nothing.
     */
    private class DefaultShareListener extends ShareListener {

        @Override
        public void onUnavailable() {
            ToastUtils.showToast(R.string.drarivo_sdk_share_wechat_client_unavailable);
        }

        @Override
        public void onSuccess(Platform platform) {
        }

        @Override
        public void onFailure(Platform platform) {
        }
    }
    
    void shareToWeChat(String shareFilePath) {
        // The analytics event is logged even when the path is null, but sharing happens only with
        // a path; the fourth argument is always an empty string.
        MobclickAgent.onEvent(getContext(), "share_via_weixin");
        if (null != shareFilePath) {
        	ShareHelper.getInstance(context).shareImage(shareFilePath,
            		shareInfo.getTitle(), shareInfo.getDescription(), "", shareListener);
        }
    }
    
    void shareToMoments(String shareFilePath) {
        // Same pattern as shareToWeChat, using the Moments share call and its own analytics event.
        MobclickAgent.onEvent(getContext(), "share_via_pengyouquan");
        if (null != shareFilePath) {
        	ShareHelper.getInstance(context).shareImageToMoments(shareFilePath,
        			shareInfo.getTitle(), shareInfo.getDescription(), "", shareListener);
        }
    }
    
    final void shareToWeibo(String shareFilePath) {
        MobclickAgent.onEvent(getContext(), "share_via_weibo");
        if (null != shareFilePath) {
        	// The description falls back to an empty string when shareInfo or its description is
        	// null or empty.
        	String shareWords = shareInfo == null ? "" : TextUtils
                    .isEmpty(shareInfo.getDescription()) ? "" : shareInfo
                    .getDescription();
            Intent intent = new Intent(context, ShareEditorActivity.class);
            intent.putExtra("extra_platform", AuthActivity.Platform.Weibo);
            intent.putExtra("EXTRA_SHARE_IMG_PATH", shareFilePath);
            intent.putExtra("EXTRA_SHARE_IMG_DESC", shareWords);
            // FLAG_ACTIVITY_NEW_TASK lets the editor start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentFlagUtils.addFlags(context, intent);
            context.startActivity(intent);
        }
    }
    
    final void shareToQzone(String shareFilePath) {
        MobclickAgent.onEvent(getContext(), "share_via_qzone");
        if (null != shareFilePath) {
        	String shareWords = shareInfo == null ? "" : TextUtils
                    .isEmpty(shareInfo.getDescription()) ? "" : shareInfo
                    .getDescription();
            Intent intent = new Intent(context, ShareEditorActivity.class);
            // Same as shareToWeibo, except the editor is told the QQ platform.
            intent.putExtra("extra_platform", AuthActivity.Platform.QQ);
            intent.putExtra("EXTRA_SHARE_IMG_PATH", shareFilePath);
            intent.putExtra("EXTRA_SHARE_IMG_DESC", shareWords);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentFlagUtils.addFlags(context, intent);
            context.startActivity(intent);
        }
    }
    
    final void shareToOther(String shareFilePath) {
    	MobclickAgent.onEvent(getContext(), "share_via_other");
    	if (null != shareFilePath) {
	    	String tips = getContext().getResources().getString(R.string.share_tag);
	        // Text is the share-tag string followed by the description, or the tag alone when
	        // there is no description.
	        String shareWords = "" + tips
	                + (shareInfo == null ? "" : TextUtils
	                        .isEmpty(shareInfo.getDescription()) ? "" : shareInfo
	                        .getDescription());
	        String u = "";
	        try {
	            // The base URL comes from the online config param share_url_for_other; an empty
	            // value or any Throwable falls back to the fixed product page.
	            u += MobclickAgent.getConfigParams(getContext(),
	                    "share_url_for_other");
	            if (TextUtils.isEmpty(u)) {
	                u += "http://app.example/products/sample_app.html";
	            }
	        } catch (Throwable throwable) {
	            u += "http://app.example/products/sample_app.html";
	        }
	        String baseUrl = u;
	        String fullUrl;
	        // u is reused to hold the referral query string with medium set to other, which is
	        // then appended to the base URL.
	        u = String.format("?utm_source=sample_app&utm_campaign=referral&utm_medium=%s",
	                "other");
	        fullUrl = baseUrl + u;
	        shareWords += getContext().getResources().getString(R.string.share_pic_url) + fullUrl;
	        // The tag text, the share-url label and the full URL go to shareFile together with the
	        // saved file path; the last argument is always true.
	        ShareHelper.getInstance(getContext()).shareFile(getContext(), shareFilePath, shareWords, true);
    	}
    }
    
    ///////外部接口
    ShareOverlayListener shareOverlayListener;
    /**
     * Callbacks to whoever hosts the panel: onClickShareItem on any icon tap, onShareStart when an
     * image save begins, onLoadingDone when a save runnable dismisses the dialog, and onShareReady
     * when a share is parked behind the password.
     */
    public interface ShareOverlayListener {
    	void onShareStart();
		void onLoadingDone();
    	void onShareReady();
    	void onClickShareItem();
    }
    
    public void setListener(ShareOverlayListener listener) {
    	this.shareOverlayListener = listener;
    }
}
