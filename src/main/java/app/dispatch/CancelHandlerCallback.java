package app.dispatch;

import kb.l_2;
import lb.k_2;

public final class CancelHandlerCallback extends k_2 implements l_2 {
    public final AndroidDispatcher handler;
    public final Runnable task;

    public CancelHandlerCallback(AndroidDispatcher dispatcher, ResumeRunnable resumeRunnable) {
        super(1);
        this.handler = dispatcher;
        this.task = resumeRunnable;
    }

    @Override
    public Object invoke(Object argument) {
        Throwable cause = (Throwable) argument;
        // Removing the posted instance keeps it from running after cancellation; a task that
        // already ran is unaffected.
        this.handler.handler.removeCallbacks(this.task);
        return ab.h_2.a;
    }
}
