/*
 * Stand-in for RxLife (not served) under the name the Java callers use: the same converter as
 * f_2.c.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public class h_2 {

    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return f_2.c(owner);
    }
}
