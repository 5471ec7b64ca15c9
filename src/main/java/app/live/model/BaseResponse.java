package app.live.model;

import app.serialization.JsonFieldName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @JsonFieldName("result")
    public int result;

    /**
     * Mapped from "error_message"; "error_msg" is listed as an alternate name.
     */
    @JsonFieldName(value = "error_message", alternate = {"error_msg"})
    public String errorMessage;
}
