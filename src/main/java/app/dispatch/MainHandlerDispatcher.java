package app.dispatch;

import db.f_2;
import kotlinx.coroutines.h0_2;
import kotlinx.coroutines.j1_2;
import kotlinx.coroutines.n0_2;
import kotlinx.coroutines.u1;

public abstract class MainHandlerDispatcher extends j1_2 implements h0_2 {
    @Override
    public n0_2 s(long timeMillis, u1 block, f_2 context) {
        return h0_2.a_2.a(timeMillis, block, context);
    }
}
