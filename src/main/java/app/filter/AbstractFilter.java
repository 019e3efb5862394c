package app.filter;

import x8.o_2;

/**
 * Filtro que necesita recibir el valor para ser aplicado.
 */
public abstract class AbstractFilter implements KeyEventIgnorer, o_2 {

    /**
     * A null object is matched as FilterValue.NONE; any other object must be a KeyEventIgnorer, or
     * the cast throws.
     */
    @Override
    public final boolean apply(Object object) {
        KeyEventIgnorer ignorer = (KeyEventIgnorer) object;
        return matches(ignorer == null ? FilterValue.NONE : ignorer.getValue(), false);
    }

    /**
     * When called from apply, keyDown is always false.
     */
    public abstract boolean matches(FilterValue filterValue, boolean keyDown);

    @Override
    public final String toString() {
        return getValue().toString();
    }
}
