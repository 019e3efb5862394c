/*
 * Throws an exception after suspending, resuming the caller with it through Dispatchers.Default.
 */
package network.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

internal suspend fun suspendAndThrow(throwable: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        // Resumes the continuation with the failure on the default dispatcher
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(throwable)
        })
        // Reports suspension, so the exception reaches the caller only through the dispatched
        // resume.
        COROUTINE_SUSPENDED
    }
}
