package sb;

import java.util.List;

import kotlin.text.Regex;

/**
 * kotlin.text.Regex under the minified name the code uses: each call is handed on to the
 * real library.
 */
public final class d {
    private final Regex regex;

    public d(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** Regex.split(input, limit = 0). */
    public final List<String> a(CharSequence input) {
        return regex.split(input, 0);
    }
}
