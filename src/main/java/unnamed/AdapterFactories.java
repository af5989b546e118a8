package unnamed;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;

import java.util.Date;

public class AdapterFactories {

    /**
     * Returns a factory that gives the adapter for exactly the given class (not its subclasses)
     * and nothing for any other type.
     */
    public static <T extends Date> TypeAdapterFactory newFactory(Class<T> type, DateAdapter<T> adapter) {
        return TypeAdapters.newFactory(type, adapter);
    }
}
