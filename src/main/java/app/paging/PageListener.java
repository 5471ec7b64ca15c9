/*
 * Marker type for listeners added to a page data source; it declares no methods.
 */
package app.paging;

public abstract interface PageListener
{
}
