/*
 * Writes data to a stream, returning true on success and false for a null stream or any exception.
 */
package meldalix.http;

import java.io.OutputStream;

public final class StreamWriter {
    public static boolean write(OutputStream os, byte[] data) {
        try {
            if (os != null) {
                os.write(data);
                return true;
            }
        } catch (Exception exception) {
        }
        return false;
    }
}
