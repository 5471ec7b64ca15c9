package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Api接口返回参数格式封装类
 */
public class ApiResponse implements Serializable {

    /**
     * Ret值
     */
    @SerializedName(value = "ret")
    public int mResult;

    /**
     * RetCode值
     */
    @SerializedName(value = "retcode")
    public int mResultCode;

    /**
     * Response数据
     */
    @SerializedName(value = "response")
    public String mResponse;

    /**
     * platform数据
     */
    @SerializedName(value = "platform")
    public String mPlatform;
}
