package dk;

/** The emoji the comment text knows, looked up while a comment is formatted. */
public class EmojiTrie {
}
