package fileupload;

/** Failure codes of a log upload, as given to KwaiUploadListener.onFailure and the end notice. */
public enum ErrorCode {
    NOT_INIT(-11, "log sdk not init"),
    FREQUENCE_EXCEED(-12, "another upload is running"),
    NO_NETWORK(-13, "no network"),
    ZIP_FOLDER(-14, "zip log folder failed"),
    REQUEST_UPLOAD(-15, "request upload failed"),
    RESPONSE_HTTP_ERROR(-16, "http error"),
    RESPONSE_RESULT_ERROR(-17, "server result error"),
    BAD_RESPONSE(-18, "bad response");

    private final int errCode;
    private final String errMsg;

    ErrorCode(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
