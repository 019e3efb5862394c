/*
 * Cancellation hook that withdraws a posted ResumeRunnable from the dispatcher's handler, so a
 * cancelled delay is not resumed afterwards.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelHandlerCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final AndroidDispatcher dispatcher;
    public final Runnable task;

    public CancelHandlerCallback(AndroidDispatcher dispatcher, ResumeRunnable resumeRunnable) {
        super(1);
        this.dispatcher = dispatcher;
        this.task = resumeRunnable;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // Removal matches by identity, so task must be the exact instance that was posted; the
        // cause is ignored.
        this.dispatcher.handler.removeCallbacks(this.task);
        return Unit.INSTANCE;
    }
}
