/*
 * Handle for a block posted to the dispatcher's handler; disposing it withdraws the block if it
 * has not run yet.
 */
package app.dispatch;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final AndroidDispatcher dispatcher;
    public final Runnable task;

    public HandlerDisposable(AndroidDispatcher dispatcher, Runnable block) {
        this.dispatcher = dispatcher;
        this.task = block;
    }

    @Override
    public void dispose() {
        // If the block already ran, nothing is pending and this call has no effect.
        this.dispatcher.handler.removeCallbacks(this.task);
    }
}
