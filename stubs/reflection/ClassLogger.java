package reflection;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * kotlin.jvm.internal.Reflection and the KClass it returns, under the name the code
 * uses: each call is handed on to the real library.
 */
public final class ClassLogger {
    private final KClass<?> kClass;

    private ClassLogger(KClass<?> kClass) {
        this.kClass = kClass;
    }

    /** Reflection.getOrCreateKotlinClass. */
    public static ClassLogger forClass(Class<?> cls) {
        return new ClassLogger(Reflection.getOrCreateKotlinClass(cls));
    }

    /** KClass.getSimpleName. */
    public String simpleName() {
        return kClass.getSimpleName();
    }
}
