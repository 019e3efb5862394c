package sb;

import kotlin.jvm.functions.Function1;

/**
 * The line function of kotlin.text's String.trimIndent (getIndentFunction("") in StringsKt) under
 * the minified name the code uses: with no indent to add it gives each line back as it is.
 */
public final class e_2 {
    private e_2() {
    }

    public static final Function1<String, String> p = line -> line;
}
