/*
 * Removes accents: NFD splits letters like "é" or "ñ" into a base letter and combining marks, and
 * the regex deletes those marks, so "José Muñoz" becomes "Jose Munoz".
 */
package app.security;

import java.text.Normalizer;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class StringNormalizer {
    public static String removeDiacritics(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(decomposed, "cleanText");
        Pattern compile = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        String withoutMarks = compile.matcher(decomposed).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(withoutMarks, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        return withoutMarks;
    }
}
