package app.util5;

import com.google.gson.Gson;

/**
 * The app's shared Gson for reading and writing stored JSON.
 */
public final class JsonParser {
    public static final Gson gson = new Gson();
    /** The same Gson as gson. */
    public static final Gson instance = gson;

    private JsonParser() {
    }
}
