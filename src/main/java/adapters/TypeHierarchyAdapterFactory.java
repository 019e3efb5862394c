/*
 * Builds Gson type adapters that send a whole class hierarchy through one shared delegate. Gson
 * calls create for each requested type; a matching type gets a wrapper whose read checks the
 * delegate's result against that exact type, while write passes values through unchanged.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Applies the delegate adapter to a type and all of its subtypes, rejecting values read that are not
 * instances of the requested type.
 */
public final class TypeHierarchyAdapterFactory implements TypeAdapterFactory {
    public final Class rawType;
    public final TypeAdapter delegate;

    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
        final Class<? super T> type = typeToken.getRawType();
        // Returning null tells Gson to skip this factory and try its others; with rawType Number,
        // a request for String gets null while Integer proceeds.
        if (!rawType.isAssignableFrom(type)) return null;

        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public Object read(JsonReader reader) throws IOException {
                Object value = delegate.read(reader);
                if (value != null) {
                    // Reading into Integer when the delegate yields a Double throws here; a null
                    // result skips the check.
                    if (!type.isInstance(value)) {
                        throw new JsonSyntaxException("Expected a " + type.getName() + " but was " + value.getClass().getName());
                    }
                }
                return value;
            }

            @Override
            public void write(JsonWriter writer, Object o) throws IOException {
                delegate.write(writer, o);
            }
        };

    }

    public TypeHierarchyAdapterFactory(Class rawType, TypeAdapter delegate) {
        this.rawType = rawType;
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + rawType.getName() + ",adapter=" + delegate + "]";
    }
}
