// Stand-in for the Urban Airship SDK's pending result (com.urbanairship.PendingResult), which no
// registry serves. Holds one result, set once; callbacks added before it is set run when it is set,
// callbacks added afterwards run at once, each on the thread that set or added.
package com.urbanairship;

import java.util.ArrayList;
import java.util.List;

public class PendingResult<T> {
    private final List<ResultCallback<T>> callbacks = new ArrayList<>();
    private boolean resultSet;
    private T result;

    /** Sets the result and runs the waiting callbacks; a second result is ignored. */
    public void setResult(T result) {
        List<ResultCallback<T>> waiting;
        synchronized (this) {
            if (resultSet) {
                return;
            }
            this.result = result;
            resultSet = true;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ResultCallback<T> callback : waiting) {
            callback.onResult(result);
        }
    }

    public void addResultCallback(ResultCallback<T> callback) {
        T current;
        synchronized (this) {
            if (!resultSet) {
                callbacks.add(callback);
                return;
            }
            current = result;
        }
        callback.onResult(current);
    }
}
