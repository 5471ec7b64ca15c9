// Stand-in for the crash-monitor SDK's parsed Java backtrace (the maker's crash monitor): the
// exception lines and the stack frames of a crash detail.
package crashreport;

import java.util.ArrayList;
import java.util.List;

public class JavaBacktrace {
    public final List<String> mExceptions = new ArrayList<>();
    public final List<String> mFrames = new ArrayList<>();
}
