/*
 * Builds one shared Gson when the class loads, with ResponseDeserializer registered so that Gson
 * parses every Result value through that deserializer.
 */
package app.logupload;

import app.taskconfig.Result;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kwai.logger.http.ResponseDeserializer;

public class GsonFactory {
    public static final Gson gson;
    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Result.class, new ResponseDeserializer());
        gson = gsonBuilder.create();
    }
}
