package app.security;

import java.text.Normalizer;
import java.util.regex.Pattern;

import lb.j_2;

public final class StringNormalizer {
    public static String removeDiacritics(String text) {
        // NFD splits accented letters into a base letter plus combining marks, which the pattern
        // then deletes; "é" becomes "e".
        String cleanText = Normalizer.normalize(text, Normalizer.Form.NFD);
        j_2.e("cleanText", cleanText);
        Pattern compile = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        j_2.e("compile(pattern)", compile);
        String replacement = compile.matcher(cleanText).replaceAll("");
        j_2.e("nativePattern.matcher(in\u2026).replaceAll(replacement)", replacement);
        return replacement;
    }
}
