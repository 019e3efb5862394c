package app.dispatch;

import kotlinx.coroutines.n0_2;
import kotlinx.coroutines.u1;

public final class HandlerDisposable implements n0_2 {
    public final AndroidDispatcher handler;
    public final Runnable task;

    public HandlerDisposable(AndroidDispatcher dispatcher, u1 block) {
        this.handler = dispatcher;
        this.task = block;
    }

    @Override
    public void e() {
        this.handler.handler.removeCallbacks(this.task);
    }
}
