/*
 * Gson-mapped fields shared by server responses: a numeric result code and an error message.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @SerializedName("result")
    public int result;

    /**
     * Deserialization accepts either error_message or error_msg; serialization writes
     * error_message.
     */
    @SerializedName(value = "error_message", alternate = {"error_msg"})
    public String errorMessage;
}
