/*
 * Streams src into a file with the same name inside dir, in 8 KB chunks. try-with-resources closes
 * both streams even when a read or write throws. An existing file with that name is overwritten.
 */
package fileio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file into a folder, keeping its name.
 */
public final class FileCopier {

    public static void copyToDirectory(File src, File dir) throws IOException {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(dir, src.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Writes only the bytes just read, since the last chunk can be short. For example,
                // a 20000-byte file is copied as 8192, 8192 and 3616 bytes.
                out.write(buffer, 0, read);
            }
        }
    }
}
