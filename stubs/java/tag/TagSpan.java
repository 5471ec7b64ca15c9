// Stand-in for the maker's tag library span (tag.TagSpan): a clickable "#tag" in user text. The
// type is what text cleanup looks for.
package tag;

import android.text.style.ClickableSpan;

public abstract class TagSpan extends ClickableSpan {
}
