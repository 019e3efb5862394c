package common;

import kotlin.Unit;

/**
 * kotlin.Unit's instance under the name the code uses for it: the value is the real
 * library's.
 */
public final class DialogResult {
    private DialogResult() {
    }

    public static final Unit INSTANCE = Unit.INSTANCE;
}
