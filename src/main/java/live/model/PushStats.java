package live.model;

import com.google.gson.JsonObject;

/**
 * A snapshot of the push client: its state and how many frames and KB it has sent.
 */
public class PushStats {
    public String state;
    public long encodedFrames;
    public long uploadedKBytes;

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("state", state);
        json.addProperty("encodedFrames", encodedFrames);
        json.addProperty("uploadedKBytes", uploadedKBytes);
        return json;
    }
}
