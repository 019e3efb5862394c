/*
 * Puts spaces into a phone number while it is typed into editText. Android calls
 * beforeTextChanged, then onTextChanged, then afterTextChanged for each edit, and the three share
 * state through fields. beforeTextChanged records the old length. onTextChanged marks the edit as
 * a deletion when the text got shorter. When the text grew to a group boundary, onTextChanged
 * rewrites it with a space before the last character. afterTextChanged removes a trailing space
 * left behind by a deletion.
 */
package app.security;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import utils.TextFieldHelper;

public final class PhoneNumberWatcher implements TextWatcher {

    public final EditText editText;
    /**
     * True when the current edit shortened the text, found by comparing with previousLength.
     */
    public boolean deleting;
    public int previousLength;

    /**
     * Text without its last character, saved by each non-empty onTextChanged call.
     */
    public String trimmedText;

    public final String separator = " ";

    /**
     * Last character of the field as read from the EditText.
     */
    public Character lastChar;

    public String formattedText;

    /**
     * Only editText is stored; the phoneField argument is not kept.
     */
    public PhoneNumberWatcher(TextInputEditText phoneField, TextInputEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Built from trimmedText and lastChar as they stood before this call updates them below.
        this.formattedText = this.trimmedText + this.separator + this.lastChar;
        Integer length = sequence != null ? Integer.valueOf(sequence.length()) : null;
        // A null sequence fails here with an exception.
        Intrinsics.checkNotNull(length);
        this.deleting = this.previousLength > length.intValue();
        EditText editText = this.editText;
        if (sequence.length() > 0) {
            CharSequence current = editText.getText();
            this.lastChar = current != null ? Character.valueOf(current.charAt(sequence.length() - 1)) : null;
            String typed = sequence.toString();
            Intrinsics.checkNotNullParameter(typed, "str");
            String trimmed = typed.substring(0, typed.length() - 1);
            Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            this.trimmedText = trimmed;
        }
        if (this.deleting) {
            return;
        }
        String text = sequence.toString();
        boolean startsWithZeros = StringsKt.startsWith(text, "00", false);
        boolean startsWithPlus = StringsKt.startsWith(text, "+", false);
        // at group boundaries the separator is put before the last typed character
        boolean insertSeparator;
        // Boundaries depend on the prefix: "00" numbers split at lengths 5, 9, 12 and 15, "+"
        // numbers at 4, 8, 11 and 14, and other numbers at 4, 7 and 10. For example, the fourth
        // character of "+34…" gets a space put before it.
        switch (sequence.length()) {
            case 4:
                insertSeparator = !startsWithZeros;
                break;
            case 5:
            case 9:
            case 15:
                insertSeparator = startsWithZeros;
                break;
            case 7:
            case 10:
                insertSeparator = !startsWithZeros && !startsWithPlus;
                break;
            case 8:
            case 11:
            case 14:
                insertSeparator = !startsWithZeros && startsWithPlus;
                break;
            case 12:
                if (startsWithZeros) {
                    insertSeparator = true;
                    break;
                }
                if (!startsWithPlus) {
                    // At length 12 a plain number gets no space, only a cursor move.
                    TextFieldHelper.moveCursor(editText, 12);
                }
                return;
            case 16:
                if (!startsWithZeros && startsWithPlus) {
                    TextFieldHelper.moveCursor(editText, 16);
                }
                return;
            default:
                return;
        }
        if (!insertSeparator) {
            return;
        }
        editText.setText(this.formattedText);
        CharSequence updated = editText.getText();
        Integer updatedLength = updated != null ? Integer.valueOf(updated.length()) : null;
        Intrinsics.checkNotNull(updatedLength);
        // The cursor is put at the end of the rewritten text so typing continues after the new
        // space.
        editText.setSelection(updatedLength.intValue());
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
        if (sequence != null) {
            // A null sequence counts as length 0, so any later text is seen as growth.
            this.previousLength = sequence.length();
        } else {
            this.previousLength = 0;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.deleting) {
            TextFieldHelper.moveCursor(this.editText, 17);
            // If the deletion leaves a space at the end, that space is removed too and the cursor
            // goes to the end, so one backspace clears both a digit and its separator.
            if (editable != null && editable.length() > 0 && StringsKt.endsWith(editable, " ", false)) {
                this.editText.setText(editable.subSequence(0, editable.length() - 1).toString());
                Editable text = this.editText.getText();
                Integer textLength = text != null ? Integer.valueOf(text.length()) : null;
                Intrinsics.checkNotNull(textLength);
                this.editText.setSelection(textLength.intValue());
            }
        }
    }
}
