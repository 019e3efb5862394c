/*
 * Turns the web view layout into a typed holder: inflate builds the views and bind finds the
 * single WebView by id and pairs it with the root. The layout's root must be a FrameLayout,
 * because bind casts it.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/dashboard_fragment_webview.xml}.
 */
public final class WebViewFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** The view with id wvContent. */
    @NonNull
    public final WebView webView;

    public WebViewFragmentBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created without layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the parent's layout parameters still apply. It
        // is added afterwards only when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view of the layout with an id must be there; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static WebViewFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block and jumps to the throw, with id still holding the missing
        // view's id.
        missingId: {
            id = R.id.wvContent;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException.
            return new WebViewFragmentBinding((FrameLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
