/*
 * Puts a tag list into the owner's tag list view when that view exists. It then always asks the
 * owner to adjust its scroll height, passing the string "loadTagData".
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import java.util.List;

class TagUpdateRunnable implements Runnable {

    final ContributeTagsCallback controller;

    final List tags;

    TagUpdateRunnable(ContributeTagsCallback caller, List tags) {
        controller = caller;
        this.tags = tags;
    }

    public void run() {
        if (controller.owner.tagListView != null) {
            controller.owner.tagListView.setTags(tags);
        }
        controller.owner.adjustScrollHeight("loadTagData");
    }
}
