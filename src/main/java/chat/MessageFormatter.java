/*
 * Builds the styled chat-line text for live-room notices. A static map keyed by notice class holds
 * one formatter per notice kind, and each format call reads a MessageRenderParams carrying the
 * notice, display mode, color info and resources. Shared static helpers decide the nickname span
 * (gradient or flat color), the comment color and the first-line indent, so names and indents look
 * the same across formatters. Most notice formatters return empty text in NAME mode, while the
 * comment formatter splits name and content by mode.
 */
package chat;

import model.CommentNotice;
import model.EnterRoomNotice;
import model.GiftNotice;
import model.LightenHeartNotice;
import model.Notice;
import model.NoticeBase;
import model.PlainNotice;

import android.content.Context;

import androidx.core.text.BidiFormatter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.entity.UserInfo;
import com.velbeno.gifshow.live.gift.LiveGiftPreloader;

import app.core3.AppInfo;
import app.belrimex.VipMedalAdapter;
import app.util5.CollectionUtils;
import app.util5.DebugFlags;
import app.util5.DensityUtils;
import app.util5.StringUtils;
import app.util5.StringUtils2;
import app.util7.ResourceUtils;

import dk.EmojiTokenizer;
import dk.EmojiTrie;

import live.UserNameFormatter;

import span.SpannableImageSpan;

import user.CurrentLiveUser;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageFormatter {

    public static final int primaryTextColor = ResourceUtils.getColor(R.color.kibt_cs_common_text_primarywhite);
    public static final int secondaryTextColor = ResourceUtils.getColor(R.color.kibt_cs_common_text_secondarywhite);

    /**
     * A colon wrapped by BidiFormatter with directional isolation, followed by a space, so it sits
     * right after the name whatever the script direction; it is set once in the static block.
     */
    public static String separator;

    /**
     * Keys are exact notice classes: a HashMap lookup with a subclass of a listed class finds
     * nothing.
     */
    public static final Map<Class<? extends NoticeBase>, MessageFormatter> formatters;

    static {
        BidiFormatter wrapper = BidiFormatter.getInstance();
        separator = wrapper.unicodeWrap(":", true) + " ";
        formatters = new HashMap<>();
        formatters.put(LightenHeartNotice.class, new LightenHeartFormatter());
        formatters.put(CommentNotice.class, new NameCommentFormatter());
        formatters.put(GiftNotice.class, new GiftFormatter());
        formatters.put(Notice.class, new SimpleTextFormatter());
        formatters.put(EnterRoomNotice.class, new EnterRoomFormatter());
        formatters.put(PlainNotice.class, new PlainFormatter());
    }

    public abstract SpannableStringBuilder format(MessageRenderParams renderParams);

    /**
     * Sets the first-line indent from computeLeadingMargin over the whole text; wrapped lines get
     * zero, and outside NAME_COMMENT the indent is zero too.
     */
    public static void applyLeadingMargin(MessageRenderParams renderParams, SpannableStringBuilder messageText) {
        int margin = computeLeadingMargin(renderParams);

        messageText.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, messageText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Priority: medal colorInfo comes first, giving a gradient only when it lists nick colors and
     * the notice has a user, otherwise the flat fallback; next, VIP nickColorInfo with colors
     * always gives a gradient; otherwise the flat fallback is used. The gradient's padding is the
     * leading margin, so its width covers the indent plus the name.
     */
    public static Object createNickSpan(MessageRenderParams renderParams, int fallbackColor) {
        CharacterStyle nickSpan;
        if (renderParams.colorInfo != null) {
            int margin = computeLeadingMargin(renderParams);
            if (CollectionUtils.isEmpty(renderParams.colorInfo.mNickColorList) || renderParams.message.mUser == null) {
                nickSpan = new ForegroundColorSpan(fallbackColor);
            } else {
                nickSpan = new GradientNickSpan(renderParams.colorInfo.mNickColorList, renderParams.message.mUser.mName,
                        margin);
            }
        } else if (renderParams.nickColorInfo != null && !CollectionUtils.isEmpty(renderParams.nickColorInfo.commentNickColors)) {
            int margin = computeLeadingMargin(renderParams);
            nickSpan = new GradientNickSpan(renderParams.nickColorInfo.commentNickColors, renderParams.message.getUser().mName,
                margin);
        } else {
            nickSpan = new ForegroundColorSpan(fallbackColor);
        }
        return nickSpan;
    }

    /**
     * Comment lines: NAME yields the display name with the nickname span, COMMENT yields only the
     * content in the comment color, and any other mode yields name, separator and content with the
     * indent.
     */
    public static class NameCommentFormatter extends MessageFormatter {

        @Override
        public SpannableStringBuilder format(MessageRenderParams renderParams) {
            SpannableStringBuilder messageText = new SpannableStringBuilder();

            switch (renderParams.displayMode) {
                case NAME:
                    messageText.append(UserNameFormatter.getDisplayName(renderParams, 0));
                    messageText.setSpan(createNickSpan(renderParams, secondaryTextColor), 0,
                            messageText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case COMMENT:
                    messageText.append(renderParams.message.getContent());
                    int commetTextColor = resolveTextColor(renderParams);
                    messageText.setSpan(new ForegroundColorSpan(commetTextColor), 0, messageText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    String nickTmp = UserNameFormatter.getDisplayName(renderParams, 0) + separator;
                    // The user's raw name is preferred, and the UserNameFormatter display name is
                    // used only when the notice has no user. Either way the string ends in
                    // separator, so name.length() is where the content starts.
                    String name = renderParams.message.getUser() != null ?
                            renderParams.message.getUser().mName + separator : nickTmp;
                    messageText.append(name);
                    // The nickname span covers the name and the separator, which are all of the
                    // text at this point.
                    messageText.setSpan(createNickSpan(renderParams, secondaryTextColor), 0, messageText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    messageText.append(renderParams.message.getContent());
                    int textColor = resolveTextColor(renderParams);
                    // E.g. if name plus separator is 6 chars and the content is "hi", the content
                    // color span covers 6 to 8.
                    messageText.setSpan(new ForegroundColorSpan(textColor), name.length(), messageText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    applyLeadingMargin(renderParams, messageText);
            }
            EmojiTrie emojiTrie = EmojiTokenizer.INSTANCE;
            messageText.length();
            messageText.length();
            return messageText;
        }
    }

    /**
     * System text: the notice's mContent in a fixed design color, with no nickname, no indent and
     * no NAME-mode check, so it renders the same in every mode.
     */
    public static class SimpleTextFormatter extends MessageFormatter {
        @Override
        public SpannableStringBuilder format(MessageRenderParams renderParams) {
            String content = renderParams.message.mContent;

            SpannableStringBuilder messageText = new SpannableStringBuilder(content);
            int color = renderParams.resources.getColor(R.color.design_color_l_l8);
            // EXCLUSIVE_EXCLUSIVE keeps text appended at either end from taking on the color.
            messageText.setSpan(new ForegroundColorSpan(color), 0,
                    messageText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            EmojiTrie emojiTrie = EmojiTokenizer.INSTANCE;
            messageText.length();
            messageText.length();
            return messageText;
        }
    }

    /**
     * Entry notices: the display name is inserted into a description template, and then the name
     * inside it gets the nickname span.
     */
    public static class EnterRoomFormatter extends MessageFormatter {

        @Override
        public SpannableStringBuilder format(MessageRenderParams renderParams) {
            if (renderParams.displayMode == CommentDisplayMode.NAME) {
                return new SpannableStringBuilder(); // a notice has no name line: it shows whole on its message line
            }
            EnterRoomNotice messageEnterRoom = (EnterRoomNotice) renderParams.message;
            String userName = UserNameFormatter.getDisplayName(renderParams, renderParams.showPrefix ? 12 : 0);

            String desc;
            String userId = CurrentLiveUser.getUserId();

            // Template order: the anchor-specific text when the entering user's id matches
            // CurrentLiveUser.getUserId() and that text is set, then the notice's own description,
            // then the joined-room string resource.
            if (messageEnterRoom != null && messageEnterRoom.getUser() != null
                    && StringUtils.contentEquals(userId, messageEnterRoom.getUser().mId)  && !StringUtils.isEmpty(messageEnterRoom.mEnterDescForAnchor)) {
                desc = StringUtils2.INSTANCE.format(messageEnterRoom.mEnterDescForAnchor, userName);
            } else  if (!StringUtils.isEmpty(messageEnterRoom.mEnterRoomDesc)) {
                desc = StringUtils2.INSTANCE.format(messageEnterRoom.mEnterRoomDesc, userName);
            } else {
                Context context = AppInfo.getApplication();
                Object[] args = {userName};
                desc = context.getString(R.string.x_joined_live_room);
                // fills the "${index}" placeholders of the string resource
                for (int i = 0; i < args.length; i++) {
                    // E.g. with args {"user1"}, a template "${0} joined" becomes "user1 joined".
                    desc = desc.replace("${" + i + "}", args[i].toString());
                }
            }

            SpannableStringBuilder messageText = new SpannableStringBuilder(desc);
            messageText.setSpan(new ForegroundColorSpan(primaryTextColor), 0, messageText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the first occurrence is styled; a template without the name gives -1, and the
            // text keeps only the primary color.
            int nameTxtStartIndex = desc.indexOf(userName);
            if (nameTxtStartIndex >= 0) {
                messageText.setSpan(createNickSpan(renderParams, secondaryTextColor), nameTxtStartIndex,
                        nameTxtStartIndex + userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            EmojiTrie emojiTrie = EmojiTokenizer.INSTANCE;
            messageText.length();
            messageText.length();
            applyLeadingMargin(renderParams, messageText);

            return messageText;
        }

    }

    /**
     * Heart-lighting notices: the live_lighten_heart string with the display name filled in, the
     * name styled with the nickname span, and the line indented.
     */
    public static class LightenHeartFormatter extends MessageFormatter {

        @Override
        public SpannableStringBuilder format(MessageRenderParams renderParams) {
            if (renderParams.displayMode == CommentDisplayMode.NAME) {
                return new SpannableStringBuilder(); // a notice has no name line: it shows whole on its message line
            }
            String userName = UserNameFormatter.getDisplayName(renderParams, 0);
            String desc = StringUtils2.INSTANCE.format(
                    renderParams.resources.getString(R.string.live_lighten_heart), userName);

            SpannableStringBuilder messageText = new SpannableStringBuilder(desc);
            messageText.setSpan(new ForegroundColorSpan(primaryTextColor), 0, messageText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Object nickSpan = createNickSpan(renderParams, secondaryTextColor);
            // The name span sits at the first occurrence of the name in the formatted text.
            int nameTxtStartIndex = desc.indexOf(userName);
            messageText.setSpan(nickSpan, nameTxtStartIndex,
                    nameTxtStartIndex + userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            applyLeadingMargin(renderParams, messageText);

            EmojiTrie emojiTrie = EmojiTokenizer.INSTANCE;
            messageText.length();
            messageText.length();
            return messageText;
        }

    }

    /**
     * Gift notices render as the name, the send-gift text, a gift icon and, for combos, a count,
     * e.g. " x 3" after the icon for a count of 3.
     */
    public static class GiftFormatter extends MessageFormatter {

        @Override
        public SpannableStringBuilder format(MessageRenderParams renderParams) {
            if (renderParams.displayMode == CommentDisplayMode.NAME) {
                return new SpannableStringBuilder(); // a notice has no name line: it shows whole on its message line
            }
            GiftNotice renderMessage = (GiftNotice) renderParams.message;

            int normalNameColor = secondaryTextColor;
            int normalColor = primaryTextColor;

            String userName = UserNameFormatter.getDisplayName(renderParams, 0);
            EmojiTrie emojiTrie = EmojiTokenizer.INSTANCE;
            userName.length();

            SpannableStringBuilder messageText = new SpannableStringBuilder(userName);
            // Only the name, which is the whole text so far, gets the nickname span.
            messageText.setSpan(createNickSpan(renderParams, normalNameColor), 0, messageText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            String giftDesc = DebugFlags.appContext.getResources().getString(R.string.send_gift_message);
            messageText.append(" ").append(giftDesc);
            messageText.setSpan(renderParams.highlighted ?
                            new ForegroundColorSpan(normalColor) :
                            new ForegroundColorSpan(normalColor),
                    messageText.length() - giftDesc.length(),
                    messageText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            // The heart is a one-character slot that the image span set below draws the gift icon
            // over.
            messageText.append(" \u2764");

            int giftId = ((GiftNotice) renderParams.message).mGiftId;
            // The preloaded bitmap for the gift id is used unless it is missing or recycled; in
            // that case the live_btn_gift drawable is used instead.
            Bitmap bitmap = LiveGiftPreloader.bitmaps.get(giftId);
            Drawable source;
            if (bitmap != null && !bitmap.isRecycled()) {
                source = new BitmapDrawable(DebugFlags.appContext.getResources(), bitmap);
            } else {
                Context context = DebugFlags.appContext;
                source = context.getDrawable(R.drawable.live_btn_gift);
            }

            SpannableImageSpan imageSpan;
            imageSpan = new SpannableImageSpan(source, "\u2764");


            int width = DensityUtils.dpToPx(AppInfo.getApplication(), 20f);
            int height = DensityUtils.dpToPx(AppInfo.getApplication(), 20f);
            imageSpan.adjustBounds = false;
            imageSpan.bounds = new Rect(0, 0, width, height);
            // The image span covers just the last character, the heart appended above.
            messageText.setSpan(imageSpan, messageText.length() - 1, messageText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            int comboCount = renderMessage.mCount;
            // Counts of 0 or 1 show no multiplier; e.g. mCount 3 appends " x 3" in the primary
            // color.
            if (comboCount > 1) {
                String strCount = "x " + comboCount;
                messageText.append(" ").append(strCount);
                messageText.setSpan(renderParams.highlighted ?
                                new ForegroundColorSpan(normalColor) :
                                new ForegroundColorSpan(normalColor),
                        messageText.length() - strCount.length(),
                        messageText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            applyLeadingMargin(renderParams, messageText);

            return messageText;
        }

    }

    /**
     * Plain notices: the content in the resolved comment color, with no nickname span and no
     * indent.
     */
    public static class PlainFormatter extends MessageFormatter {
        @Override
        public SpannableStringBuilder format(MessageRenderParams renderParams) {
            if (renderParams.displayMode == CommentDisplayMode.NAME) {
                return new SpannableStringBuilder(); // a notice has no name line: it shows whole on its message line
            }
            SpannableStringBuilder messageText = new SpannableStringBuilder();
            String content = renderParams.message.getContent();
            messageText.append(content);
            int commetTextColor = resolveTextColor(renderParams);
            messageText.setSpan(new ForegroundColorSpan(commetTextColor), 0,
                    messageText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return messageText;
        }
    }

    /**
     * Color precedence, lowest to highest: the notice's mColor, gold for users at live level 35 or
     * above, then a non-empty medal commentColor. E.g. a level-40 user with mColor "#00FF00" and
     * no colorInfo gets "#FFDD00". Missing or unparsable strings fall back to the ksa_text_white
     * resource.
     */
    public static int resolveTextColor(MessageRenderParams renderParams) {
        NoticeBase message = renderParams.message;

        String colorStr = message.mColor;

        int commetTextColor = -1;

        UserInfo userInfo = message.mUser;
        if (userInfo != null && userInfo.mLiveLevel >= 35) {
            colorStr = "#FFDD00";
        }

        if (renderParams.colorInfo != null && !StringUtils.isEmpty(renderParams.colorInfo.commentColor)) {
            colorStr = renderParams.colorInfo.commentColor;
        }

        if (!StringUtils.isEmpty(colorStr)) {
            try {
                commetTextColor = Color.parseColor(colorStr);
            } catch (Exception e) {
                // an invalid color falls back to the default text color
            }
        }

        // -1 is also opaque white (0xFFFFFFFF), so a parsed "#FFFFFF" counts as unset here and is
        // replaced by the resource color.
        if (commetTextColor == -1) {
            commetTextColor = renderParams.resources.getColor(R.color.ksa_text_white);
        }

        return commetTextColor;
    }

    /**
     * Returns 0 unless the mode is NAME_COMMENT and showLeadingMargin is set. A positive indent is
     * used as is. Otherwise, VIP nickColorInfo adds VipMedalAdapter.vipWidth to the indent, so
     * indent 0 becomes vipWidth; without it, the indent itself is returned, even if negative.
     */
    public static int computeLeadingMargin(MessageRenderParams renderParams) {
        boolean inNormalMode = renderParams.displayMode == CommentDisplayMode.NAME_COMMENT;

        int margin = 0;
        if (inNormalMode && renderParams.showLeadingMargin) {

            if (renderParams.indent > 0) {
                margin = renderParams.indent;
            } else {
                margin = (renderParams.nickColorInfo != null)
                        ? renderParams.indent + VipMedalAdapter.vipWidth : renderParams.indent;
            }
        }
        return margin;
    }

}
