/*
 * Reads a text file, given as a path relative to the directory from StorageDirs, decoding it as
 * UTF-8. It also answers whether a MIME type belongs to a fixed set of image types. read delegates
 * to readLocalFile, which returns the whole content as a string. It returns null when the
 * directory is missing or an IOException occurs, and logs that error under the short tag. Any
 * other throwable closes the stream and is rethrown.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import logcat.LogPriority;

public class LocalFileReader extends ResourceReader {
    public static final Set<String> IMAGE_MIME_TYPES;
    public static final String TAG = "lr";

    @Override
    public boolean isImageMimeType(String mimeType) {
        return IMAGE_MIME_TYPES.contains(mimeType);
    }

    @Override
    public String read(String filePath) {
        return readLocalFile(filePath);
    }

    public final String readLocalFile(String filePath) {
        InputStream inputStream = null;
        try {
            File imageDirectory = StorageDirs.getDirectory();
            // A missing directory yields null without opening anything; a missing file instead
            // throws inside the try and is logged.
            if (!imageDirectory.exists()) {
                return null;
            }
            inputStream = new FileInputStream(new File(imageDirectory, filePath));
            Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            char[] buffer = new char[4096];
            StringBuilder builder = new StringBuilder();
            // Reads 4096-char chunks until read returns -1; an empty file therefore gives an empty
            // string, not null.
            for (int charsRead = reader.read(buffer); charsRead > 0; charsRead = reader.read(buffer)) {
                builder.append(buffer, 0, charsRead);
            }
            String resultStr = builder.toString();
            // A failure to close after a successful read is ignored, so the content is still
            // returned.
            try {
                inputStream.close();
            } catch (IOException e) {
            }
            return resultStr;
        } catch (IOException exception) {
            LoggerKt.logLazily(
                    TAG,
                    LogPriority.ERROR,
                    () -> "getLocalAsString : Exception : " + exception);
            if (inputStream != null) {
                try {
                    inputStream.close();
                    return null;
                } catch (IOException e4) {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e5) {
                }
            }
            throw th;
        }
    }

    static {
        // Membership is an exact, case-sensitive string match, so "image/PNG" or "image/png;
        // q=0.9" is not recognized while "image/png" is.
        IMAGE_MIME_TYPES = new HashSet<>(8);
        IMAGE_MIME_TYPES.add("image/svg+xml");
        IMAGE_MIME_TYPES.add("image/jpeg");
        IMAGE_MIME_TYPES.add("image/png");
        IMAGE_MIME_TYPES.add("image/pjpeg");
        IMAGE_MIME_TYPES.add("image/gif");
        IMAGE_MIME_TYPES.add("image/bmp");
        IMAGE_MIME_TYPES.add("image/x-windows-bmp");
        IMAGE_MIME_TYPES.add("image/webp");
    }
}
