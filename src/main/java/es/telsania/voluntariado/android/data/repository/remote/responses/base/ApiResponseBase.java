/*
 * Contract for a response that converts itself into a value of type T through map().
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.base;

public interface ApiResponseBase<T> {
    T map();
}
