/*
 * Thread that reads an input stream line by line and discards it until end of stream, so a child
 * process writing to it does not block on a full pipe; read errors end it quietly.
 */
package app.util5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamDrainer extends Thread {
    public InputStream stream;

    public StreamDrainer(InputStream inputStream) {
        super("NoopStreamConsumer");
        this.stream = inputStream;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.stream))) {
            while (bufferedReader.readLine() != null) {
            }
        } catch (IOException unused) {
        }
    }
}
