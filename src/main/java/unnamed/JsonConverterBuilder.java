/*
 * A mutable set of public settings that mirrors the JsonConverter constructor's parameters. Each
 * field is preset to Gson's own default, so a caller sets only the ones it changes.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings a JsonConverter is built from, each holding Gson's default.
 */
public class JsonConverterBuilder {

    public List<TypeAdapterFactory> factories = new ArrayList<>();
    /**
     * Kept apart from factories; no code in this class merges the two lists.
     */
    public List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
    /** Null: dates are not given a pattern. */
    public String datePattern = null;
    /** DateFormat.DEFAULT (2): no date adapters are added. */
    public int dateStyle = DateFormat.DEFAULT;
    public int timeStyle = DateFormat.DEFAULT;
    /**
     * Gson's standard Excluder, which skips static and transient fields. JsonConverter relies on
     * it for that because it clears GsonBuilder's own modifier list.
     */
    public Excluder excluder = Excluder.DEFAULT;
    public FieldNamingStrategy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
    /**
     * Keyed by exact type; JsonConverter registers each entry as a type adapter.
     */
    public Map<Type, InstanceCreator<?>> instanceCreators = new HashMap<>();
    public boolean serializeNulls = false;
    public boolean complexMapKeySerialization = false;
    public boolean generateNonExecutableJson = false;
    /**
     * True matches Gson, which escapes characters such as < and > unless told otherwise.
     */
    public boolean escapeHtmlChars = true;
    public boolean prettyPrinting = false;
    /**
     * JsonConverter both stores this value and makes its Gson lenient from it.
     */
    public boolean lenient = false;
    public boolean serializeSpecialFloatingPointValues = false;
    public LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
}
