package types;

/**
 * Turns the warning type the splash passes to WarningDialogFragment (1 rooted device, 2 app not
 * installed from the store) into the position of its texts there (0, 1). Any other value gives a
 * position with no texts of its own, so the dialog shows the default message.
 */
public final class TypeMapper {
    private TypeMapper() {
    }

    public static int ordinal(int type) {
        return type - 1;
    }
}
