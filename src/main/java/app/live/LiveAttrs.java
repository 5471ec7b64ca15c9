/*
 * Fixed integer arrays; badgeAttrs and medalAttrs share their first and last values.
 */
package app.live;

public final class LiveAttrs {

    public static final int[] badgeAttrs = {2130968750, 2130969564};
    public static final int[] medalAttrs = {2130968750, 2130969457, 2130969564};
    public static final int[] avatarAttrs = {2130968969};

}
