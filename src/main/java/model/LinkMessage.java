package model;

/**
 * A comment line whose text carries links; the comment view makes them clickable.
 */
public class LinkMessage extends NoticeBase {
}
