/*
 * Five levels, LEVEL1 to LEVEL5, passed to LevelListener when they change.
 */
package app.lifecycle;

public enum Level2 {
    LEVEL1,
    LEVEL2,
    LEVEL3,
    LEVEL4,
    LEVEL5
}
