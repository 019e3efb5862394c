/*
 * Routes clicks from several screens through one listener class. The action code picks a branch,
 * and instance is cast to the type that branch expects, so each action must be paired with an
 * instance of that type or the cast throws on click. Action 0 is the accept of the biometrics
 * dialog and action 1 closes a download dialog. Action 2 opens a forgotten-password web page in
 * the user's language and records an analytics event. Action 3 goes back, and actions 4 and 5 show
 * the activities screen of a MainActivity host. Any other code clears the stored login user and
 * returns to LoginActivity.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.profile.ContactInformationFragment;
import app.profile2.PersonalInformationFragment;
import app.security.TealiumHelper;

import es.telsania.voluntariado.android.ui.login.LoginActivity;
import es.telsania.voluntariado.android.ui.main.MainActivity;
import es.telsania.voluntariado.android.ui.register.RegisterActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.tealium.dispatcher.TealiumEvent;

public final class ButtonClickHandler implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Every value outside 0 to 5 takes the default, registration
     * branch.
     */
    public final int action;

    /**
     * Held as Object and cast only when clicked, so a mismatch with action shows up at click time,
     * not at construction.
     */
    public final Object instance;

    public ButtonClickHandler(final int action, final Object instance) {

        this.action = action;

        this.instance = instance;
    }

    @Override
    public void onClick(View view) {

        switch (action) {

            case 0:
                final BiometricsDialogFragment biometricsDialogFragment = (BiometricsDialogFragment) instance;
                // Each branch checks the cast instance for null. A null instance throws here,
                // before any work is done.
                Intrinsics.checkNotNullParameter(biometricsDialogFragment, "this$0");
                // The listener is optional; when set, accept runs before dismiss.
                final BiometricsDialogFragment.BiometricsListener callback = biometricsDialogFragment.biometricsListener;
                if (callback != null) callback.accept();
                biometricsDialogFragment.dismiss();
                return;

            case 1:
                DownloadDialog downloadDialog = (DownloadDialog) instance;
                Intrinsics.checkNotNullParameter(downloadDialog, "this$0");
                downloadDialog.dismiss();
                return;

            case 2:
                LoginActivity loginActivity = (LoginActivity) instance;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // The ViewModel's default language becomes a path segment of the URL, so the page
                // opens in that language.
                String url = "https://www.volunteer-portal.example/" + loginActivity.getViewModel().getDefaultLanguage() + "/login?p_p_id=com_liferay_login_web_portlet_LoginPortlet&p_p_lifecycle=0&p_p_state=normal&p_p_mode=view&_com_liferay_login_web_portlet_LoginPortlet_mvcRenderCommandName=%2Flogin%2Fforgot_password";
                // ACTION_VIEW hands the URI to whatever app handles web links. Android throws
                // ActivityNotFoundException if no such app exists.
                loginActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Analytics fields for the click. page_language repeats the language put into the
                // URL.
                Pair[] pairs = new Pair[]{new Pair("page_name", "voluntariado:login"), new Pair("page_section", "voluntariado"), new Pair("page_category", "login"), new Pair("event_category", "iniciar sesion"), new Pair("event_action", "clic en enlace"), new Pair("event_label", "contrasena olvidada"), new Pair("client_type", "invitado"), new Pair("page_language", loginActivity.getViewModel().getDefaultLanguage())};
                String pageName = "voluntariado:login";
                Log.i("Tealium Helper", "trackView: ".concat(pageName));
                // The event name is the same string as page_name.
                TealiumHelper.tealium.track(new TealiumEvent(pageName, MapsKt.mapOf(pairs)));
                return;

            case 3:
                MainActivity mainActivity = (MainActivity) instance;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.onBackPressed();
                return;

            case 4:
                ContactInformationFragment contactInformationFragment = (ContactInformationFragment) instance;
                Intrinsics.checkNotNullParameter(contactInformationFragment, "this$0");
                // This variable is in scope for the rest of the switch, so case 5 uses it again.
                MainActivity activity = null;

                final FragmentActivity host = contactInformationFragment.getActivity();

                // instanceof is false for null, so a fragment that is no longer attached, or that
                // sits in another activity, does nothing.
                if (host instanceof MainActivity) activity = (MainActivity) host;

                if (activity != null) {

                    activity.showActivities();
                }
                return;

            case 5:
                PersonalInformationFragment profileFragment = (PersonalInformationFragment) instance;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // A variable declared in case 4 is in scope here but not assigned when case 5 is
                // taken, so Java requires this assignment before it is read.
                activity = null;

                final FragmentActivity profileHost = profileFragment.getActivity();

                if (profileHost instanceof MainActivity) activity = (MainActivity) profileHost;

                if (activity != null) {

                    activity.showActivities();
                }
                return;

            default:
                RegisterActivity registerActivity = (RegisterActivity) instance;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                // The stored login user is cleared before the login screen opens, so it starts
                // without the old user.
                registerActivity.getViewModel().dataProvider.clearLoginUserModel();
                Intent intent = new Intent(registerActivity, LoginActivity.class);
                // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above
                // it are finished and that instance is reused. The registration screen is then
                // finished as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                registerActivity.startActivity(intent);
                registerActivity.finish();
        }
    }
}
