/*
 * Generic type with no fields or methods; T is not used in its body.
 */
package app.dialog;

public final class Holder<T> {
}
