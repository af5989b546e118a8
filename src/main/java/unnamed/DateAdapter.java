/*
 * Converts dates to and from JSON strings for Gson. Both constructors fill dateFormats with a
 * US-locale format and, when the default locale differs, a second format in the default locale.
 * write always uses the first; read tries each in order, falls back to ISO 8601 and converts the
 * parsed Date into the requested subclass. The type check in the constructors limits T to the
 * three supported date classes.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A Gson adapter for java.util.Date, java.sql.Timestamp or java.sql.Date that writes a date with
 * a pattern or with DateFormat styles. Reading tries the US form, then the default locale's form,
 * then ISO 8601.
 */
public class DateAdapter<T extends Date> extends TypeAdapter<T> {

    private final Class<T> dateType;
    /** The first one writes; DateFormat is not thread-safe, so every use locks the list. */
    private final List<DateFormat> dateFormats = new ArrayList<>();

    public DateAdapter(Class<T> dateType, String pattern) {
        // checkType runs before the formats are built, so an unsupported class fails at
        // construction.
        this.dateType = checkType(dateType);
        dateFormats.add(new SimpleDateFormat(pattern, Locale.US));
        // In a US default locale the second format would match the first, so only one is kept.
        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(new SimpleDateFormat(pattern));
        }
    }

    public DateAdapter(Class<T> dateType, int dateStyle, int timeStyle) {
        this.dateType = checkType(dateType);
        dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
    }

    private static <T extends Date> Class<T> checkType(Class<T> dateType) {
        if (dateType != Date.class && dateType != Timestamp.class && dateType != java.sql.Date.class) {
            throw new IllegalArgumentException("Date type must be Date, Timestamp or java.sql.Date: " + dateType);
        }
        return dateType;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String text;
        synchronized (dateFormats) {
            // Writing always uses the Locale.US format, so the output does not change with the
            // device locale.
            text = dateFormats.get(0).format(value);
        }
        out.value(text);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // A JSON null is consumed and read as null, matching the nullValue that write emits.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Date date = parse(in);
        if (dateType == Timestamp.class) {
            // A new Timestamp or java.sql.Date with the same milliseconds, so the cast succeeds
            // for the requested type.
            date = new Timestamp(date.getTime());
        } else if (dateType == java.sql.Date.class) {
            date = new java.sql.Date(date.getTime());
        }
        return dateType.cast(date);
    }

    private Date parse(JsonReader in) throws IOException {
        String text = in.nextString();
        synchronized (dateFormats) {
            for (DateFormat dateFormat : dateFormats) {
                try {
                    // DateFormat.parse(String) only needs a match at the start of the text, so
                    // trailing characters do not make it fail.
                    return dateFormat.parse(text);
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        try {
            // Reached only when every locale format has thrown; a failure here becomes a
            // JsonSyntaxException that names the text and the JSON path.
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + text + "' as Date; at path " + in.getPreviousPath(), e);
        }
    }
}
