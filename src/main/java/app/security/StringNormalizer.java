package app.security;

import java.text.Normalizer;
import java.util.regex.Pattern;

import lb.j_2;

public final class StringNormalizer {
    public static String removeDiacritics(String text) {
        // NFD splits accented letters into a base letter plus combining marks, which the pattern
        // then deletes; "é" becomes "e".
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        j_2.e("cleanText", decomposed);
        Pattern compile = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        j_2.e("compile(pattern)", compile);
        String withoutMarks = compile.matcher(decomposed).replaceAll("");
        j_2.e("nativePattern.matcher(in\u2026).replaceAll(replacement)", withoutMarks);
        return withoutMarks;
    }
}
