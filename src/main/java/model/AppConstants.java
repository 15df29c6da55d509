/*
 * One fixed absolute path, shared by every helper that writes, scans, lists or deletes saved
 * files.
 */
package model;

import java.io.File;

/**
 * The folder saved statuses are copied into and listed from.
 */
public final class AppConstants {
    public static final File saveFolder = new File("/storage/emulated/0/Download/WhatsappSaver");
}
