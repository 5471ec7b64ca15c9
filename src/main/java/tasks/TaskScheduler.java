package tasks;

public class TaskScheduler {}
