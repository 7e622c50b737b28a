package com.drarivo.suite.lockscreen.view.lockerNews.a;

/**
 * Subclass of OverlayController that adds no members of its own.
 */
public class NewsOverlayController extends OverlayController{
}
