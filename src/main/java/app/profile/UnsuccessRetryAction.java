package app.profile;

import kotlin.Unit;
import kb.a_2;
import lb.k_2;

// Repeats the zip code lookup when the user taps "try again".
public final class UnsuccessRetryAction extends k_2 implements a_2 {
    public final String zipCode;
    public final ContactInformationViewModel viewModel;

    public UnsuccessRetryAction(ContactInformationViewModel viewModel, String zipCode) {
        super(0);
        this.viewModel = viewModel;
        this.zipCode = zipCode;
    }

    @Override
    public Object c() {
        this.viewModel.loadSpinnerDataFromZipCode(this.zipCode);
        return Unit.INSTANCE;
    }
}
