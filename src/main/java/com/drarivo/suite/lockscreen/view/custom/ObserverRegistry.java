/*
 * Keeps a deduplicated observer list and delivers a Bundle to it only when a pending flag is set.
 * markPending sets the flag. dispatch clears it, copies the list under the lock, then calls
 * observers outside the lock from newest to oldest, stopping at the first one that returns true. A
 * dispatch with no prior markPending delivers nothing, and several markPending calls before one
 * dispatch yield one delivery.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者组件的辅助类，专门用来发送并通知数据订阅者数据的更新情况
 */
public class ObserverRegistry {

    // 存储注册过的观察者对象
    List<BundleObserver> observers = new ArrayList<BundleObserver>();

    /**
     * Set in markPending and cleared in dispatch, both under this object's lock.
     */
    boolean pending = false;


    /**
     * 注册观察者
     *
     * @param observer 观察者
     */
    public void addObserver(BundleObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }

        synchronized (this) {
            // The contains check makes adding the same observer twice a no-op.
            if (!observers.contains(observer)) observers.add(observer);
        }
    }

    /**
     * 将数据更新状态设置为未更新状态
     */
    protected void clearPending() {
        pending = false;
    }

    /**
     * 注销观察者
     *
     * @param observer 观察者
     */
    public synchronized void removeObserver(BundleObserver observer) {
        observers.remove(observer);
    }

    /**
     * 注销所有的观察者
     */
    public synchronized void removeAllObservers() {
        observers.clear();
    }

    /**
     * 返回数据是否有更新，true表示发生了更新，false则表示并未发生更新
     *
     * @return true表示发生了更新，false则表示并未发生更新
     */
    public boolean getPending() {
        return pending;
    }

    /**
     * 向所有的观察者发送数据，如果有数据更新，那么将通知所有的观察者进行数据的更新，否则什么也不做
     *
     * @param bundle 存储的数据包对象
     */
    public void dispatch(Bundle bundle) {
        // Delivery always runs backwards, from the most recently added observer to the oldest.
        dispatchObservers(bundle, true);
    }

    /**
     * 通知每一个观察者进行数据的更新
     * @param bundle 包含着要返回给观察者的实质性数据
     * @param backwards 该参数用来表示我们是从后向前返回数据给观察者的还是从前向后返回数据给观察者
     */
    private void dispatchObservers(Bundle bundle, boolean backwards) {
        BundleObserver[] allObservers = null;

        int count = 0;

        synchronized (this) {
            // 如果数据更新，那么就去取出所有的观察者对象，并通知所有的观察者进行数据的更新
            if (getPending()) {
                clearPending();

                count = observers.size();
                allObservers = new BundleObserver[count];
                // Copying under the lock lets observers add or remove observers during their
                // callbacks without affecting the current pass.
                observers.toArray(allObservers);
            }
        }

        if (allObservers != null) {
            if (backwards) {
                for (int i = count - 1; i >= 0; i--) {
                    if (allObservers[i].onDispatch(this, bundle)) break;
                }
            } else {
                for (BundleObserver observer : allObservers) {
                    if (observer.onDispatch(this, bundle)) break;
                }
            }
        }
    }


    public synchronized void markPending() {
        pending = true;
    }
}
