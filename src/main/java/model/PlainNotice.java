package model;

/** A plain line of text in the feed, such as the privacy or microphone state. */
public class PlainNotice extends NoticeBase {
}
