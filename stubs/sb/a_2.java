package sb;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * kotlin.text.Charsets under the minified name the code uses: each charset is handed on
 * from the real library.
 */
public final class a_2 {
    private a_2() {
    }

    /** Charsets.UTF_8. */
    public static final Charset b = Charsets.UTF_8;
}
