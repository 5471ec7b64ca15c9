/*
 * Class with a constructor and a static init that both do nothing.
 */
package app.util4;

public class Placeholder {
    public Placeholder(int emptyArgCnt) {}

    public static final void init() {}
}
