package model;

/** A viewer lit up a heart (like). */
public class LightenHeartNotice extends NoticeBase {
}
