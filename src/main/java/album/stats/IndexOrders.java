/*
 * Holds three constant int arrays: a three-element permutation, a two-element order and a
 * one-element order.
 */
package album.stats;

public final class IndexOrders {

  public static final int[] permutation = new int[]{2, 0, 1};

  public static final int[] pairOrder =
      new int[]{
          0, 1
      };

  public static final int[] singleOrder =
      new int[]{
          1
      };
}
