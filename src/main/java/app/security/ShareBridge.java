/*
 * Page-callable bridge: its annotated shareContent method opens the system share sheet with a
 * fixed Spanish invite text that ends in the given URL.
 */
package app.security;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ShareBridge {

    public final Context context;

    public ShareBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final void shareContent(String url) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The URL replaces the single %s at the end of the invite text.
        String format = String.format("Vente a hacer voluntariado conmigo ¿Te animas? %s", url);
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        intent.putExtra(Intent.EXTRA_TEXT, format);
        try {
            // The chooser lets the user pick a target app. When no app can take the intent, a
            // short toast is shown instead of an exception.
            context.startActivity(Intent.createChooser(intent, "Compartir usando"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No hay aplicaciones disponibles para compartir", Toast.LENGTH_SHORT).show();
        }
    }
}
