// Stand-in for the Urban Airship SDK's result callback (com.urbanairship.ResultCallback), which no
// registry serves: what a PendingResult hands its result to.
package com.urbanairship;

public interface ResultCallback<T> {
    void onResult(T result);
}
