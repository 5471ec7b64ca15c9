package dk;

/** Holds the app's one emoji trie. */
public final class EmojiTokenizer {
    public static final EmojiTrie INSTANCE = new EmojiTrie();

    private EmojiTokenizer() {
    }
}
