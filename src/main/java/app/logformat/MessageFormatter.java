/*
 * A static helper that splices arguments into a log pattern. The one- and two-argument overloads
 * wrap their values in an array for formatArray. formatArray walks the pattern left to right and
 * returns the text together with an optional trailing throwable in a FormattingTuple.
 */
package app.logformat;

/**
 * Fills "{}" placeholders of a log pattern with the arguments in order. A last argument that is a
 * Throwable and has no placeholder left is returned as the throwable instead.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static final class FormattingTuple {
        public final String message;
        public final Throwable throwable;

        public FormattingTuple(String message, Throwable throwable) {
            this.message = message;
            this.throwable = throwable;
        }

        public String getMessage() {
            return message;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    public static FormattingTuple format(String pattern, Object arg) {
        return formatArray(pattern, new Object[]{arg});
    }

    public static FormattingTuple format(String pattern, Object arg1, Object arg2) {
        return formatArray(pattern, new Object[]{arg1, arg2});
    }

    public static FormattingTuple formatArray(String pattern, Object[] args) {
        // A null pattern, or a null or empty argument array, returns the pattern unchanged, with
        // its placeholders kept and no throwable.
        if (pattern == null || args == null || args.length == 0) {
            return new FormattingTuple(pattern, null);
        }
        StringBuilder sb = new StringBuilder(pattern.length() + 50);
        int start = 0;
        int used = 0;
        // The loop stops when either arguments or placeholders run out, and extra placeholders
        // stay literal: "a {} b {}" with [1] appends "a " and 1, then the tail " b {}", giving "a
        // 1 b {}".
        while (used < args.length) {
            int at = pattern.indexOf("{}", start);
            if (at < 0) {
                break;
            }
            // StringBuilder.append(Object) writes a null argument as "null".
            sb.append(pattern, start, at).append(args[used++]);
            start = at + 2;
        }
        sb.append(pattern, start, pattern.length());
        Object last = args[args.length - 1];
        // The last argument becomes the throwable only if no placeholder consumed it, which is
        // when the pattern had fewer placeholders than there are arguments.
        Throwable throwable = used < args.length && last instanceof Throwable ? (Throwable) last : null;
        return new FormattingTuple(sb.toString(), throwable);
    }
}
