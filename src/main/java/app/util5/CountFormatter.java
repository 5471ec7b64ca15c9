/*
 * Empty marker interface; the count-up listeners cast values of this type to CountUpModel.
 */
package app.util5;

public interface CountFormatter {}
