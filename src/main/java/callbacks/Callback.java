package callbacks;

/** Answers a yes/no question, such as whether a user is signed in. */
public interface Callback {
    boolean check();
}
