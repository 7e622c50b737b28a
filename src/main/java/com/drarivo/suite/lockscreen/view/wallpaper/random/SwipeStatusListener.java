/*
 * Turns a card's live drag status into controller feedback: every status, including NONE, goes to
 * setCardStatus, and then both vote boxes are raised above the cards, like first so the unlike box
 * ends on top. LIKED and UNLIKED also log an analytics event each time they are reported, which
 * can be on every move event of a drag.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.umeng.analytics.MobclickAgent;

class SwipeStatusListener
        implements SwipeCardView.LikedStatusListener
{
    final WallpaperRandomContentViewController controller;

    SwipeStatusListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public void onLikedStatusChanged(SwipeCardView.LikedStatusListener.LikedStatus likedstatus)
    {
        if (likedstatus == SwipeCardView.LikedStatusListener.LikedStatus.LIKED)
        {
            MobclickAgent.onEvent(controller.getContext(), "WallpaperRandomLikePic");
            controller.setCardStatus(likedstatus, false);
            controller.likeBox.bringToFront();
            controller.unlikeBox.bringToFront();
        } else
            if (likedstatus == SwipeCardView.LikedStatusListener.LikedStatus.UNLIKED)
        {
            MobclickAgent.onEvent(controller.getContext(), "WallpaperRandomUnLikePic");
            controller.setCardStatus(likedstatus, false);
            controller.likeBox.bringToFront();
            controller.unlikeBox.bringToFront();
        }
        else
        {
            controller.setCardStatus(likedstatus, false);
            controller.likeBox.bringToFront();
            controller.unlikeBox.bringToFront();
        }
    }

    /**
     * Drag progress is ignored, so a left swipe changes nothing beyond the status calls.
     */
    @Override
    public void onSwipeProgress(float f)
    {
    }
}
