/*
 * A JsonReader subclass whose strictness comes from its own field rather than from whoever last
 * configured it.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * A Gson JsonReader whose leniency is the field lenient. It is applied at every peek(), the call
 * that every read through JsonConverter starts with, so it holds even though Gson switches the
 * reader to lenient before it reads.
 */
public class JsonTokenReader extends JsonReader {

    /**
     * Defaults to false, so reads are strict unless a caller sets this before reading.
     */
    public boolean lenient;

    public JsonTokenReader(Reader in) {
        super(in);
    }

    @Override
    public JsonToken peek() throws IOException {
        setLenient(lenient);
        return super.peek();
    }
}
