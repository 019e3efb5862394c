/*
 * Declares conversion from type E to model M and back.
 */
package es.telsania.voluntariado.android.data.repository.mapper;

public interface BaseMapper<E, M> {
    M fromResponse(E entity);

    E toRquest(M model);
}
