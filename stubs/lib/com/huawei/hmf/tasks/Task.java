/*
 * Stand-in for the Huawei account kit (a service that is not rebuilt): HMS Core is not on this
 * machine, so every sign-in fails.
 */
package com.huawei.hmf.tasks;

/** A finished task, under the names its callers use: g() succeeded, e() result, d() exception. */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean g() {
        return exception == null;
    }

    public T e() {
        return result;
    }

    public Exception d() {
        return exception;
    }

    public Task<T> c(OnSuccessListener<T> listener) {
        if (g()) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> b(OnFailureListener listener) {
        if (!g()) {
            listener.onFailure(exception);
        }
        return this;
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception exception);
    }
}
