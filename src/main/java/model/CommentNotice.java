package model;

/** A viewer's comment: "name: text". */
public class CommentNotice extends NoticeBase {
}
