package app.dispatch;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final AndroidDispatcher handler;
    public final Runnable task;

    public HandlerDisposable(AndroidDispatcher dispatcher, Runnable block) {
        this.handler = dispatcher;
        this.task = block;
    }

    @Override
    public void dispose() {
        this.handler.handler.removeCallbacks(this.task);
    }
}
