/*
 * Receives ObserverRegistry dispatches; returning true stops delivery to observers not yet called.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.os.Bundle;

/**
 * 数据观察者
 */
public interface BundleObserver {

    public boolean onDispatch(ObserverRegistry observerRegistry, Bundle data);

}
