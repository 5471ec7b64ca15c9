/*
 * Selects what a chat formatter renders: only the name, only the comment, or both.
 */
package chat;

public enum CommentDisplayMode {
    NAME,
    COMMENT,
    NAME_COMMENT
}
