/*
 * Orders PathState objects by ascending cost, so sorting puts the cheapest encoding state first.
 */
package codec;

import java.util.Comparator;

public class CostComparator implements Comparator {
    public CostComparator(CostTable ref) {
    }

    @Override
    public int compare(Object first, Object second) {
        PathState e1 = (PathState) first;
        PathState e2 = (PathState) second;
        return e1.cost - e2.cost;
    }
}
