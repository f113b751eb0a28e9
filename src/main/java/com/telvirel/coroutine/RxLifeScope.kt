package com.telvirel.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

/**
 * run inside a suspend function context
 * @param [onStart] execute before block
 * @param [onFinally] execute after block
 * use try{}catch{} in this block，catchException have be trigger onError
 * @param [onError] receives the exception while the scope is still active
 */
internal suspend fun CoroutineScope.launchBlock(
    onStart: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit,
    onFinally: (() -> Unit)? = null,
    onError: ((throwable: Throwable) -> Unit)? = null
) {
    try {
        // coroutineScope waits for children launched in block, and their failures reach the catch
        // below.
        coroutineScope {
            onStart?.invoke()
            block()
        }
    } catch (e: Throwable) {
        try {
            // Exceptions are only printed once the scope is no longer active, and onError's own
            // exceptions are printed instead of rethrown.
            if (onError != null && isActive) {
                runCatching {
                    onError(e)
                }.onFailure { it.printStackTrace() }
            } else {
                e.printStackTrace()
            }
        } finally {
            onFinally?.invoke()
        }
        // Returning here keeps onFinally from running twice.
        return
    }
    onFinally?.invoke()
}
