/*
 * Sizing contract: measure maps remaining space and a limit dimension to an int, and getSize
 * reports an int size.
 */
package measure;

public interface Measurer {

    int measure(int spaceRemain, int limitDimension);

    public int getSize();
}
