package scroll;

public class ViewScrollListener {}
