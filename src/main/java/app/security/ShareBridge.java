package app.security;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import lb.j_2;

public final class ShareBridge {

    public final Context context;

    public ShareBridge(Context context) {
        this.context = context;
    }

    /**
     * Exposed to page JavaScript; the share script injected by AppWebViewClient calls
     * Android.shareContent.
     */
    @JavascriptInterface
    public final void shareContent(String url) {
        Context context = this.context;
        j_2.f("url", url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The url fills the %s slot of the invitation text.
        String format = String.format("Vente a hacer voluntariado conmigo ¿Te animas? %s", url);
        j_2.e("format(format, *args)", format);
        intent.putExtra(Intent.EXTRA_TEXT, format);
        try {
            context.startActivity(Intent.createChooser(intent, "Compartir usando"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No hay aplicaciones disponibles para compartir", Toast.LENGTH_SHORT).show();
        }
    }
}
