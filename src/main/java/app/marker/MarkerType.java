/*
 * Declares an empty class that has no fields, constructors or methods.
 */
package app.marker;

public class MarkerType {
}
