/*
 * Orders files by `LogFileUtils` sort value, largest first, through one shared stateless instance.
 */
package logger;

import fileupload.LogFileUtils;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator<File> {
  public static final FileComparator instance = new FileComparator();

  @Override
  public final int compare(File o1, File o2) {
    // Subtracting o1 from o2 makes larger values sort first: values 5 and 3 give -2, so the file
    // with 5 comes first.
    return (int) (LogFileUtils.getSortValue(o2) - LogFileUtils.getSortValue(o1));
  }
}
