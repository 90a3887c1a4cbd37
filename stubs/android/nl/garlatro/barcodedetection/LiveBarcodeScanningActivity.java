package nl.garlatro.barcodedetection;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the camera barcode scanner screen (an ML Kit live-detection sample screen, which no
 * registry serves): this build has no camera scanning, so the screen closes at once without a
 * result (RESULT_CANCELED) and the search screen keeps the typed search.
 */
public class LiveBarcodeScanningActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
