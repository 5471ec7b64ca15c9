package globalattr;

import java.util.List;
import java.util.Map;

/**
 * The global attributes sent with every analytics event as JSON: the app's custom global
 * attribute string and the current page stack.
 */
public class CommonAttrs implements Cloneable {
    /** Custom global attributes set by the app. */
    public String a;
    /** Pages on the stack, outermost first. */
    public List<Map<String, com.google.gson.JsonElement>> c;

    @Override
    public CommonAttrs clone() {
        try {
            return (CommonAttrs) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
