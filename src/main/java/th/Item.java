package th;

/** An element of a recycler data source. */
public interface Item {
}
