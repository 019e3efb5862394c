package androidx.lifecycle;

/**
 * androidx.lifecycle.ViewModelProvider under the minified name the code uses: each call
 * is handed on to the real library.
 */
public class j0_2 extends ViewModelProvider {
    public j0_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    /** ViewModelProvider.get. */
    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
