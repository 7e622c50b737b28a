/*
 * Retrofit callback base with a cancel flag that only records the cancel request; subclasses must
 * check isCanceled themselves.
 */
package com.drarivo.suite.lockscreen.restful;

import retrofit.Callback;

public abstract class CancelableCallback<T> implements Callback<T> {
    boolean canceled = false;

    public void cancel(){
        this.canceled = true;
    }

    public boolean isCanceled(){
        return canceled;
    }
}
