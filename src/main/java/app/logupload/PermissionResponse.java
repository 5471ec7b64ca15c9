package app.logupload;

import app.serialization.JsonFieldName;

import java.io.Serializable;

public class PermissionResponse implements Serializable {
    /**
     * AllowMapper.extractAllowValue reads this flag and emits it as the stream's Boolean.
     */
    @JsonFieldName("allow")
    public boolean allow;

    public PermissionResponse() {
    }
}
