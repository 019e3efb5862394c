package androidx.lifecycle;

/**
 * androidx.lifecycle.MutableLiveData under the minified name the code uses: each call is
 * handed on to the real library.
 */
public class t_2<T> extends MutableLiveData<T> {
    public t_2() {
        super();
    }

    public t_2(T value) {
        super(value);
    }

    /** MutableLiveData.postValue: safe from any thread. */
    public void j(T value) {
        postValue(value);
    }

    /** LiveData.observe. */
    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
