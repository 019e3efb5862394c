package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import db.f_2;
import kotlinx.coroutines.y_2;

public final class PreHandlerExceptionHandler extends db.a_2 implements y_2 {
    /**
     * Holds this object until the first lookup, then the found Method or null; the sentinel tells
     * "not looked up" from "not found".
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(y_2.a_2.p);
    }

    // On API 26-27 the exception is also passed to the platform's pre-handler,
    // which is looked up reflectively once and cached.
    @Override
    public void a0(f_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        boolean inRange = false;
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            inRange = true;
        }
        if (inRange) {
            Method method = null;
            Object cached = this._preHandler;
            // A cached null means not found and is not looked up again.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // The method is invoked below with a null receiver, so anything not public and
                    // static is treated as absent.
                    if (!(Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers()))) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                this._preHandler = method;
            }
            Object handlerObject = null;
            if (method != null) {
                handlerObject = method.invoke(null, new Object[0]);
            }
            // A null or non-handler result means the exception is not forwarded at all.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = handlerObject instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) handlerObject : null;
            if (uncaughtExceptionHandler != null) {
                Thread currentThread = Thread.currentThread();
                uncaughtExceptionHandler.uncaughtException(currentThread, exception);
            }
        }
    }
}
