/*
 * Single-method callback interface that is handed an FCMIDService instance.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.FCMIDService;

public interface FcmIdCallback {
    void onFcmIdReady(FCMIDService fcmIdService);
}
