/*
 * Builds and caches one Retrofit on a shared OkHttpClient and runs the calls its services make.
 * create returns the service, whose methods return Observables of BaseResponse. request runs each
 * call on io, delivers the result on the main thread and, when an owner is given, cuts the stream
 * at ON_DESTROY before it reaches the BaseObserver.
 */
package com.library.common.http;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.library.common.BuildConstant;
import com.library.common.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server client: Retrofit services on BuildConstant.APP_URL, answers read with Gson.
 */
public final class HttpClient {
    /**
     * One OkHttpClient serves every Retrofit ever built here, so its connection pool and threads
     * are reused when the base URL changes.
     */
    private static final OkHttpClient OK_HTTP = new OkHttpClient();
    private static Retrofit retrofit;
    /**
     * The URL the current retrofit was built with. Each create compares it with APP_URL to see
     * whether the URL has changed.
     */
    private static String baseUrl;

    private HttpClient() {
    }

    /**
     * A Retrofit service on the current APP_URL; the client is rebuilt when APP_URL changes.
     */
    public static synchronized <S> S create(Class<S> service) {
        if (retrofit == null || !BuildConstant.APP_URL.equals(baseUrl)) {
            baseUrl = BuildConstant.APP_URL;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OK_HTTP)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Services made before a rebuild keep the old base URL; only create calls made after the
        // rebuild see the new one.
        return retrofit.create(service);
    }

    /**
     * Runs the call off the main thread and hands its answer to the observer on the main thread.
     * With an owner, nothing is delivered once the owner is destroyed.
     */
    public static <T> void request(Observable<BaseResponse<T>> call, @Nullable LifecycleOwner owner,
                                   BaseObserver<T> observer) {
        Observable<BaseResponse<T>> onMain = call.compose(RxSchedulers.mainThread());
        if (owner != null) {
            // When destroyed emits, takeUntil completes the stream and disposes the call.
            // BaseObserver does nothing on completion, so neither callback fires after that.
            onMain = onMain.takeUntil(destroyed(owner));
        }
        onMain.subscribe(observer);
    }

    private static Observable<Lifecycle.Event> destroyed(LifecycleOwner owner) {
        // Lifecycle.addObserver must run on the main thread, which is why subscribeOn and
        // unsubscribeOn use the main thread below.
        return Observable.<Lifecycle.Event>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            owner.getLifecycle().addObserver(observer);
            // Removing the observer on dispose stops the lifecycle from holding on to the emitter
            // after the request has ended.
            emitter.setCancellable(() -> owner.getLifecycle().removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
