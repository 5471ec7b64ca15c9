package live;

import chat.MessageRenderParams;

/**
 * The name shown for the sender of a comment line, cut to maxLength characters with an ellipsis
 * (0 means no limit).
 */
public final class UserNameFormatter {
    private UserNameFormatter() {
    }

    public static String getDisplayName(MessageRenderParams renderParams, int maxLength) {
        String name = "";
        if (renderParams != null && renderParams.message != null && renderParams.message.getUser() != null
                && renderParams.message.getUser().mName != null) {
            name = renderParams.message.getUser().mName;
        }
        if (maxLength > 0 && name.length() > maxLength) {
            name = name.substring(0, maxLength) + "\u2026";
        }
        return name;
    }
}
