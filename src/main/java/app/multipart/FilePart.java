package app.multipart;

import java.io.File;
import java.util.List;

/**
 * A file part of a multipart body: data (when given) followed by the contents of the files.
 */
public final class FilePart {
    public final transient List<File> files;
    public final byte[] data;

    public FilePart(List<File> files, byte[] data) {
        this.files = files;
        this.data = data;
    }
}
