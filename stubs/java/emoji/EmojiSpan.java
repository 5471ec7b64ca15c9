// Stand-in for the maker's emoji library span (emoji.EmojiSpan): the span that draws one emoji
// image in place of its text. Emoji rendering itself is left to the platform here; the type is
// what text cleanup looks for.
package emoji;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
