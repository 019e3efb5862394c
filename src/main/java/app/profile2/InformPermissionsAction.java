/*
 * Wraps the fragment's informThatWeNeedPermisions method as a no-argument Kotlin function. Its
 * body shows the fragment an error built from the no-permissions string resource.
 */
package app.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import errors.ErrorModel;
import es.telsania.voluntariado.android.R;

public final class InformPermissionsAction extends FunctionReferenceImpl implements Function0 {
    public InformPermissionsAction(Object obj) {
        // The receiver must be a PersonalInformationFragment, because invoke casts it back to call
        // getString and showError on it.
        super(0, obj, PersonalInformationFragment.class, "informThatWeNeedPermisions", "informThatWeNeedPermisions()V", 0);
    }

    @Override
    public final Object invoke() {
        PersonalInformationFragment profileFragment = (PersonalInformationFragment) this.receiver;
        String message = profileFragment.getString(R.string.dialog_error_no_permissions_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialo\u2026r_no_permissions_message)");
        // Only the code "no_permissions" and the localized message are filled in. The remaining
        // error fields are null or false.
        profileFragment.showError(new ErrorModel("no_permissions", message, null, false, null));
        return Unit.INSTANCE;
    }
}
