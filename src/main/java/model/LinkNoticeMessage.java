package model;

/**
 * A system notice whose text carries links; the comment view makes them clickable.
 */
public class LinkNoticeMessage extends Notice {
}
