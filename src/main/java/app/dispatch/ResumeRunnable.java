package app.dispatch;

import kotlinx.coroutines.j_2;
import kotlinx.coroutines.k_2;

/**
 * CancelHandlerCallback removes this exact instance from the handler, so it must be the same
 * object that was posted.
 */
public final class ResumeRunnable implements Runnable {
    public final j_2 dispatcher;
    public final AndroidDispatcher handler;

    public ResumeRunnable(k_2 continuation, AndroidDispatcher owner) {
        this.dispatcher = continuation;
        this.handler = owner;
    }

    @Override
    public final void run() {
        j_2 continuation = this.dispatcher;
        ab.h_2 unit = ab.h_2.a;
        AndroidDispatcher androidDispatcher = this.handler;
        continuation.k(androidDispatcher, unit);
    }
}
