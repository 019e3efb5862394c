/*
 * Coroutine exception handler that, only on Android 8.0 and 8.1, hands the exception and the
 * current thread to the handler returned by Thread's static getUncaughtExceptionPreHandler method;
 * on other versions it does nothing. The handler object itself is requested again on every call,
 * so a later change to it is picked up.
 */
package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Starts as this, a marker meaning "not looked up yet", so a lookup that found nothing (stored
     * as null) can be told apart and is not repeated; volatile makes the stored result visible to
     * other threads.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // On API 26-27 the exception is also passed to the platform's pre-handler,
    // which is looked up reflectively once and cached.
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        boolean inRange = false;
        // Example: SDK_INT 27 passes (26 <= 27 < 28), while 28 fails and the method returns
        // without acting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            inRange = true;
        }
        if (inRange) {
            Method method = null;
            Object cached = this._preHandler;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // The getter is invoked below with a null receiver, so only a public static
                    // method is kept.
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
                try {
                    handlerObject = method.invoke(null, new Object[0]);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A getter that cannot be called is treated as giving no handler.
                }
            }
            // A missing getter, a failed call, or a null or non-handler return value all leave
            // nothing to call.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = handlerObject instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) handlerObject : null;
            if (uncaughtExceptionHandler != null) {
                Thread currentThread = Thread.currentThread();
                uncaughtExceptionHandler.uncaughtException(currentThread, exception);
            }
        }
    }
}
