package com.privavik.pwd.manager.util.upload;

/**
 * Hears the end of an upload: the result, or null when it failed.
 */
public interface UploadCallback<T> {
    /**
     * Called once per upload batch; null means the whole batch failed.
     */
    void onResult(T result);
}
