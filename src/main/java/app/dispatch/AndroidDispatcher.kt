package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher MainThreadHandlers builds on a Handler: blocks run through the handler, delays are
 * posted with postDelayed (ResumeRunnable, timeout blocks) and removed again on cancellation
 * (CancelHandlerCallback) or dispose (HandlerDisposable). Its immediate form runs a block at once
 * when already on the handler's thread.
 */
class AndroidDispatcher(
    @JvmField val handler: Handler,
    private val invokeImmediately: Boolean = false
) : MainHandlerDispatcher() {

    override val immediate: AndroidDispatcher =
        if (invokeImmediately) this else AndroidDispatcher(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val task = ResumeRunnable(continuation, this)
        handler.postDelayed(task, timeMillis.coerceAtMost(MAX_DELAY))
        continuation.invokeOnCancellation(CancelHandlerCallback(this, task))
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))
        return HandlerDisposable(this, block)
    }

    private companion object {
        // Keeps uptimeMillis() + delay from overflowing inside Handler.
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
