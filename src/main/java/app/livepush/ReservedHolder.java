/*
 * Declares an empty class with no fields or methods.
 */
package app.livepush;

public class ReservedHolder {
}
