package scope;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * androidx.lifecycle.ViewModelKt (lifecycle-viewmodel-ktx) under the name the code uses:
 * each call is handed on to the real library.
 */
public final class ViewModelScopes {
    private ViewModelScopes() {
    }

    /** ViewModelKt.getViewModelScope. */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
