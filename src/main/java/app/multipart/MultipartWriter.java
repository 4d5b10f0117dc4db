package app.multipart;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes one part of a multipart body with the boundary "******" that MultipartPostRequest
 * declares.
 */
public final class MultipartWriter {
    public static final String TAG = "AvlLog_MultipartWriter";

    private MultipartWriter() {
    }

    public static void writeField(DataOutputStream stream, String name, Object value) throws IOException {
        stream.writeBytes("--******\r\n");
        if (value instanceof FilePart) {
            FilePart part = (FilePart) value;
            stream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name + "\"\r\n");
            stream.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
            if (part.data != null) {
                stream.write(part.data);
            }
            for (File file : part.files) {
                if (file.exists()) {
                    stream.write(Files.readAllBytes(file.toPath()));
                }
            }
        } else {
            stream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
            stream.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        }
        stream.writeBytes("\r\n");
    }
}
