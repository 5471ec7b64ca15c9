package app.obiwan;

/** How many lines, and how many characters, one tag wrote at one level into a log file. */
public class ObiwanLogTagInfo {
    public String tag;
    public int level;
    public long count;
    public long length;
}
