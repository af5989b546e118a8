package unnamed;

import com.google.gson.internal.Primitives;

public class TypeWrappers {

    /**
     * Returns the wrapper class of a primitive type (int.class gives Integer.class) and any other
     * class unchanged.
     */
    public static <T> Class<T> wrap(Class<T> type) {
        return Primitives.wrap(type);
    }
}
