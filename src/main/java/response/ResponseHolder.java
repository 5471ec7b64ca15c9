package response;

/**
 * A parsed API reply: the body model with the server's result code and error message
 * ("result" 1 means success).
 */
public class ResponseHolder<T> {
    public final T value;
    public final int result;
    public final String errorMessage;

    public ResponseHolder(T value, int result, String errorMessage) {
        this.value = value;
        this.result = result;
        this.errorMessage = errorMessage;
    }
}
