package utils;

import android.widget.EditText;

/**
 * Cursor handling for the formatted text fields.
 */
public final class TextFieldHelper {
    private TextFieldHelper() {
    }

    /**
     * Puts the cursor at position, or at the end of the text when the text is shorter.
     */
    public static void moveCursor(EditText editText, int position) {
        CharSequence text = editText.getText();
        int length = text != null ? text.length() : 0;
        editText.setSelection(Math.min(position, length));
    }
}
