/*
 * Collects android.util.Printer output into a StringBuilder supplied by the caller, one line per
 * println call.
 */
package app.anr2;

import android.util.Printer;

import com.kwai.performance.stability.crash.monitor.internal.AnrHandler;

public final class StringBuilderPrinter implements Printer {
    public final StringBuilder builder;

    public StringBuilderPrinter(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void println(String line) {
        AnrHandler anrHandler = AnrHandler.INSTANCE;
        // Each line gets a trailing newline, so println("a") then println("b") leaves "a\nb\n" in
        // the builder.
        builder.append(line).append("\n");
    }
}
