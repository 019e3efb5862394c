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
        JsonSerializable serializable = (JsonSerializable) object;
        return matches(serializable == null ? JsonValue.NULL : serializable.toJsonValue(), false);
    }

    /**
     * When called from apply, ignoreCase is always false.
     */
    public abstract boolean matches(JsonValue filterValue, boolean ignoreCase);

    @Override
    public final String toString() {
        return toJsonValue().toString();
    }
}
