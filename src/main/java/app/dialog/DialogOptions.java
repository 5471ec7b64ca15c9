/*
 * Options type with no members; CancelState takes one in its constructor.
 */
package app.dialog;

public class DialogOptions {
}
