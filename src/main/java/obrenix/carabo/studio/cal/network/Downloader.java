package obrenix.carabo.studio.cal.network;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class Downloader {
    /**
     * Writes the body to filename. Returns false when there is no body or the write fails.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String filename) {
        if (body == null)
            return false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(filename)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
