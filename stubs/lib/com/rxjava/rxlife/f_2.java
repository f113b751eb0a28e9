/*
 * Stand-in for RxLife (not served), under the names its callers use: c(owner) converts an
 * Observable into one that delivers on the main thread, and a(onNext, onError) subscribes to it
 * until the owner is destroyed.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class f_2<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    private f_2(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }

    public Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable disposable = upstream.subscribe(onNext, onError);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
            }
        });
        return disposable;
    }
}
