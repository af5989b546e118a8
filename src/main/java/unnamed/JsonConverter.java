/*
 * Wraps a Gson built from a full set of Gson settings and exposes only reading. The constructor
 * maps each setting onto GsonBuilder and routes class and field exclusion through
 * ExcluderStrategy, so the caller's Excluder still governs them. fromJson reads one value from a
 * JsonTokenReader. assertFullConsumption is meant to follow it on the same reader to reject
 * trailing content.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into objects through a Gson built from the given settings.
 */
public class JsonConverter {

    /**
     * Stored from the constructor argument, but nothing in this class reads it again, and later
     * changes do not reach the Gson already built.
     */
    public boolean lenient;
    private final Gson gson;

    /**
     * factories is in priority order: for a type, the first factory that answers wins. It holds
     * every factory, the date adapters included.
     */
    public JsonConverter(Excluder excluder, FieldNamingStrategy fieldNamingPolicy,
                         Map<Type, InstanceCreator<?>> instanceCreators, boolean serializeNulls,
                         boolean complexMapKeySerialization, boolean generateNonExecutableJson,
                         boolean escapeHtmlChars, boolean prettyPrinting, boolean lenient,
                         boolean serializeSpecialFloatingPointValues,
                         LongSerializationPolicy longSerializationPolicy, List<TypeAdapterFactory> factories) {
        this.lenient = lenient;
        // GsonBuilder cannot take an Excluder: its own is emptied (no excluded modifiers) and the
        // given one decides every class and field through exclusion strategies.
        GsonBuilder builder = new GsonBuilder()
                .excludeFieldsWithModifiers()
                .addSerializationExclusionStrategy(new ExcluderStrategy(excluder, true))
                .addDeserializationExclusionStrategy(new ExcluderStrategy(excluder, false))
                .setFieldNamingStrategy(fieldNamingPolicy)
                .setLongSerializationPolicy(longSerializationPolicy);
        for (Map.Entry<Type, InstanceCreator<?>> entry : instanceCreators.entrySet()) {
            // Each InstanceCreator is registered for exactly its key type, through the same call
            // Gson uses for type adapters.
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        // The builder gives the last registered factory the highest priority.
        for (int i = factories.size() - 1; i >= 0; i--) {
            // Walking backwards registers factories.get(0) last, so it is consulted first. For
            // example, [A, B] registers B then A, and A answers before B for any type both handle.
            builder.registerTypeAdapterFactory(factories.get(i));
        }
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (complexMapKeySerialization) {
            builder.enableComplexMapKeySerialization();
        }
        if (generateNonExecutableJson) {
            builder.generateNonExecutableJson();
        }
        // Gson escapes HTML by default, so only the false case needs a call.
        if (!escapeHtmlChars) {
            builder.disableHtmlEscaping();
        }
        if (prettyPrinting) {
            builder.setPrettyPrinting();
        }
        // This makes the Gson itself lenient. JsonTokenReader still reapplies its own lenient
        // field at each peek while fromJson reads.
        if (lenient) {
            builder.setLenient();
        }
        if (serializeSpecialFloatingPointValues) {
            builder.serializeSpecialFloatingPointValues();
        }
        // A Gson is immutable once created, so this converter can be reused for any number of
        // reads.
        gson = builder.create();
    }

    /**
     * Reads the next value of the reader as a classOfT, with the reader's own leniency. An empty
     * document gives null.
     */
    public <T> T fromJson(JsonTokenReader reader, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        // Nothing here checks for content after the value; call assertFullConsumption with the
        // same reader for that.
        return gson.fromJson(reader, TypeToken.get(classOfT));
    }

    /**
     * Throws JsonSyntaxException when a value was read and the document holds anything after it.
     */
    public static void assertFullConsumption(Object obj, JsonTokenReader reader) {
        try {
            // A null obj skips the check, so an empty document or a JSON null passes. peek also
            // reapplies the reader's leniency first. For example, reading "1 2" leniently yields
            // 1, then peek sees NUMBER and this throws.
            if (obj != null && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException e) {
            // MalformedJsonException is an IOException, so it must be caught before the general
            // case to be reported as a syntax error rather than an I/O error.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Asks an Excluder about classes and fields, for serialization or for deserialization.
     */
    private static class ExcluderStrategy implements ExclusionStrategy {

        private final Excluder excluder;
        /**
         * True for the serialization strategy and false for deserialization. It is passed
         * unchanged to both Excluder calls, so each direction uses its own rules.
         */
        private final boolean serialize;

        ExcluderStrategy(Excluder excluder, boolean serialize) {
            this.excluder = excluder;
            this.serialize = serialize;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes attributes) {
            try {
                // FieldAttributes gives the declaring class and name, so the Field is found again
                // from those. getDeclaredField sees private fields of that class, which covers any
                // field Gson reports for it.
                Field field = attributes.getDeclaringClass().getDeclaredField(attributes.getName());
                return excluder.excludeField(field, serialize);
            } catch (NoSuchFieldException e) {
                // FieldAttributes is made from a field of its declaring class
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // The same direction flag decides which of the Excluder's class rules apply.
            return excluder.excludeClass(clazz, serialize);
        }
    }
}
