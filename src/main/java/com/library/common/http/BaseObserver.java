/*
 * Reduces RxJava's four observer callbacks to two, so a caller writes only onSuccess and
 * onFailure; subscribe and completion events are ignored.
 */
package com.library.common.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one server answer. Every answer the server gives, business error codes included, goes
 * to onSuccess; onFailure gets only errors of the transport (no connection, HTTP error status) or
 * of parsing the answer.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // The errorCode is not checked here, so onSuccess itself must test getErrorCode before it
        // uses the data.
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onFailure(Throwable e);
}
