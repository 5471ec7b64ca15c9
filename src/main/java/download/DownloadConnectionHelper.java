/*
 * Reports a download connection's status code; it always returns -1, ignoring the connection.
 */
package download;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;

public final class DownloadConnectionHelper {

    public static int getStatusCode(FileDownloadConnection connection) {
        return -1;
    }

}
