package afu.plume;

import java.util.regex.PatternSyntaxException;

/** Checked exception that wraps a {@link PatternSyntaxException}. */
public class RegexUtil$CheckedPatternSyntaxException extends Exception {

    private static final long serialVersionUID = 6266881831979001480L;

    /**
     * Every accessor delegates here, so a null argument makes them throw NullPointerException.
     */
    private final PatternSyntaxException pse;

    /** Constructor. */
    public RegexUtil$CheckedPatternSyntaxException(PatternSyntaxException pse) {
        this.pse = pse;
    }

    /** Constructor. */
    public RegexUtil$CheckedPatternSyntaxException(String description, String regex, int index) {
        // The index is the error position within regex, or -1 when unknown.
        this(new PatternSyntaxException(description, regex, index));
    }

    /** Access method; see {@link PatternSyntaxException#getDescription}. */
    public String getDescription() {
        return pse.getDescription();
    }

    /** Access method; see {@link PatternSyntaxException#getIndex}. */
    public int getIndex() {
        return pse.getIndex();
    }

    /** Access method; see {@link PatternSyntaxException#getMessage}. */
    @Override
    public String getMessage() {
        // Overridden because no detail message is passed to this exception itself.
        return pse.getMessage();
    }

    /** Access method; see {@link PatternSyntaxException#getPattern}. */
    public String getPattern() {
        return pse.getPattern();
    }
}
