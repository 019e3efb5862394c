package app.dispatch;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * CancelHandlerCallback removes this exact instance from the handler, so it must be the same
 * object that was posted.
 */
public final class ResumeRunnable implements Runnable {
    public final CancellableContinuation<? super Unit> dispatcher;
    public final AndroidDispatcher handler;

    public ResumeRunnable(CancellableContinuation<? super Unit> continuation, AndroidDispatcher owner) {
        this.dispatcher = continuation;
        this.handler = owner;
    }

    @Override
    public final void run() {
        CancellableContinuation<? super Unit> continuation = this.dispatcher;
        Unit unit = Unit.INSTANCE;
        AndroidDispatcher androidDispatcher = this.handler;
        continuation.resumeUndispatched(androidDispatcher, unit);
    }
}
