// Stand-in for the Urban Airship SDK's predicate (com.urbanairship.Predicate), which no registry
// serves: a test on one value.
package com.urbanairship;

public interface Predicate<T> {
    boolean apply(T value);
}
