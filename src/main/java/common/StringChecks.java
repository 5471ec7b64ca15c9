package common;

/**
 * Null-safe string checks shared by the logging code.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** The value itself; throws if it is null or empty. */
    public static String checkNotEmpty(String value) {
        if (isEmpty(value)) {
            throw new IllegalArgumentException("value cannot be null or empty");
        }
        return value;
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The value with null turned into "" and surrounding blanks trimmed. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /** A content package carrying the page details as its params ("" for none). */
    public static com.kuaishou.protobuf.log.event.nano.ClientEvent.ContentPackage toContentPackage(String details) {
        com.kuaishou.protobuf.log.event.nano.ClientEvent.ContentPackage contentPackage =
                new com.kuaishou.protobuf.log.event.nano.ClientEvent.ContentPackage();
        contentPackage.params = nullToEmpty(details);
        return contentPackage;
    }
}
