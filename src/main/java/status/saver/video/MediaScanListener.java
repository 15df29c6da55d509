/*
 * Passed to the media scanner as a client whose connect and completion callbacks both do nothing,
 * so a scan request gets no follow-up.
 */
package status.saver.video;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Scan callbacks are not needed. */
public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    @Override
    public final void onMediaScannerConnected() {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
