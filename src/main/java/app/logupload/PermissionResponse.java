/*
 * Gson target for a permission reply; a missing "allow" key leaves allow false.
 */
package app.logupload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PermissionResponse implements Serializable {
    @SerializedName("allow")
    public boolean allow;

    public PermissionResponse() {
    }
}
