package es.telsania.voluntariado.android.ui.splash;

import android.content.Intent;

import es.telsania.voluntariado.android.ui.language.LanguageActivity;

/**
 * Deferred step posted by a screen; the selector picks the step and target is the screen it acts
 * on. Step 9 is the splash continuation: once the device checks pass, the language screen opens
 * and the splash closes.
 */
public final class SplashContinuation implements Runnable {
    public final int selector;
    public final Object target;

    public SplashContinuation(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 9: {
                SplashActivity activity = (SplashActivity) target;
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
