/*
 * Callback that receives a value of type T through onValue.
 */
package value;

public interface ValueListener<T> {

    void onValue(T val);

}
