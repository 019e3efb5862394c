package app.filter;

import com.urbanairship.Predicate;
import com.urbanairship.json.JsonSerializable;
import com.urbanairship.json.JsonValue;

/**
 * Filtro que necesita recibir el valor para ser aplicado.
 */
public abstract class AbstractFilter implements JsonSerializable, Predicate {

    /**
     * A null object is matched as JsonValue.NULL; any other object must be a JsonSerializable, or
     * the cast throws.
     */
    @Override
    public final boolean apply(Object object) {
        JsonSerializable ignorer = (JsonSerializable) object;
        return matches(ignorer == null ? JsonValue.NULL : ignorer.toJsonValue(), false);
    }

    /**
     * When called from apply, keyDown is always false.
     */
    public abstract boolean matches(JsonValue filterValue, boolean keyDown);

    @Override
    public final String toString() {
        return toJsonValue().toString();
    }
}
