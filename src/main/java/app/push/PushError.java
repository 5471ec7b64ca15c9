package app.push;

import com.velbeno.livestream.longconnection.exception.ServerException;

/**
 * A long-connection failure of a push: where it came from and, for server errors, the server code.
 */
public class PushError {
    public enum PushErrorType {
        ERROR_TYPE_UNKNOWN,
        ERROR_TYPE_CHANNEL,
        ERROR_TYPE_CLIENT,
        ERROR_TYPE_SERVER
    }

    public final PushErrorType type;
    public final Throwable throwable;
    /** The server error code, or -1 for channel and client failures. */
    public final int subCode;

    public PushError(PushErrorType type, Throwable throwable) {
        this.type = type;
        this.throwable = throwable;
        this.subCode = throwable instanceof ServerException ? ((ServerException) throwable).errorCode : -1;
    }
}
