package app.livestream.dispatch;

public class LiveStreamListener {}
