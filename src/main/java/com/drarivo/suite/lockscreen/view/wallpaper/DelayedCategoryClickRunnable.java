/*
 * The delayed half of a category click: at run time it reads the item's current listener and
 * passes it the item's category, doing nothing when no listener is set.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

class DelayedCategoryClickRunnable  implements Runnable {
	final CategoryClickListener owner;

	DelayedCategoryClickRunnable(CategoryClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.owner.listener != null) {
			owner.owner.listener.onCategoryClick(owner.owner.category);
		}
	}
}
