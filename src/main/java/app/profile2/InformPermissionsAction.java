package app.profile2;

import kotlin.Unit;
import errors.ErrorModel;
import es.telsania.voluntariado.android.R;
import kb.a_2;
import lb.i_2;
import kotlin.jvm.internal.Intrinsics;

public final class InformPermissionsAction extends i_2 implements a_2 {
    public InformPermissionsAction(Object obj) {
        super(obj, PersonalInformationFragment.class, "informThatWeNeedPermisions", "informThatWeNeedPermisions()V");
    }

    @Override
    public final Object c() {
        // The fragment this action was bound to when it was constructed.
        PersonalInformationFragment profileFragment = (PersonalInformationFragment) this.q;
        String message = profileFragment.getString(R.string.dialog_error_no_permissions_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialo\u2026r_no_permissions_message)");
        // The "no_permissions" code and the text from the string resource are what showError
        // receives.
        profileFragment.showError(new ErrorModel("no_permissions", message, null, false, null));
        return Unit.INSTANCE;
    }
}
