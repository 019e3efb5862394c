/*
 * Runnable posted to the dispatcher's handler to end a delay: running it resumes the waiting
 * continuation with Unit.
 */
package app.dispatch;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeRunnable implements Runnable {
    public final CancellableContinuation<? super Unit> continuation;
    public final AndroidDispatcher dispatcher;

    public ResumeRunnable(CancellableContinuation<? super Unit> continuation, AndroidDispatcher dispatcher) {
        this.continuation = continuation;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // Undispatched resumption runs the continuation's code right here, on the thread running
        // this task, instead of queuing it again.
        this.continuation.resumeUndispatched(this.dispatcher, Unit.INSTANCE);
    }
}
