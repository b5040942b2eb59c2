/*
 * Maps an RxJava stream onto three callbacks. Each item goes to onSuccess. An error calls
 * onFailure and then onFinish, and completion calls onFinish, so onFinish runs once, however the
 * stream ends.
 */
package com.prinevo.common.http;

import io.reactivex.observers.DisposableObserver;

public abstract class ApiCallback<M> extends DisposableObserver<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        // getMessage can be null, and onFailure then receives null.
        onFailure(e.getMessage());
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
