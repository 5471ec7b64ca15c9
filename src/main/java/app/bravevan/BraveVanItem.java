/*
 * An empty class with no fields or methods of its own.
 */
package app.bravevan;

public class BraveVanItem {
}
