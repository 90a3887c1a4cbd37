/*
 * Handles the search screen's buttons by an action code fixed at construction. Code 0 searches
 * with the trimmed input, and code 1 hides the keyboard and goes back. Any other code scans
 * barcodes when the scanner is enabled and clears the input otherwise.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.compat.PermissionCompat;
import app.permissions.PermissionLauncher;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.barcodedetection.LiveBarcodeScanningActivity;

public final class SearchClickListener2 implements View.OnClickListener {
    public final int action;

    public final SearchFragment fragment;

    public SearchClickListener2(SearchFragment searchFragment, int action) {
        this.action = action;
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchFragment searchFragment = this.fragment;
        switch (this.action) {
            case 0:
                // Input that is empty or only whitespace does nothing; otherwise the trimmed text
                // is searched.
                if (!searchFragment.searchInput.getText().toString().trim().isEmpty()) {
                    searchFragment.performSearch(searchFragment.searchInput.getText().toString().trim());
                    break;
                }
                break;
            // The keyboard is hidden before back navigation on the MainActivity that serves as the
            // search listener.
            case 1:
                ((InputMethodManager) searchFragment.E().getSystemService("input_method")).hideSoftInputFromWindow(searchFragment.searchInput.getWindowToken(), 0);
                ((MainActivity) searchFragment.searchListener).onBackPressed();
                break;
            default:
                if (searchFragment.barcodeScannerEnabled) {
                    // A result of 0 means camera permission is granted. The scanner activity then
                    // starts with request code 4, so its result returns through the activity's
                    // onActivityResult.
                    if (PermissionCompat.checkSelfPermission(searchFragment.barcodeButton.getContext(), "android.permission.CAMERA") == 0) {
                        Activity activity = (MainActivity) searchFragment.searchListener;
                        activity.startActivityForResult(new Intent(activity, LiveBarcodeScanningActivity.class), 4);
                    } else {
                        PermissionLauncher permissionLauncher = searchFragment.resultLauncher;
                        // Without permission, the launcher asks for it. If the launcher is null,
                        // the click does nothing.
                        if (permissionLauncher != null) {
                            permissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                        }
                    }
                    break;
                } else {
                    // With the scanner disabled, the same default button simply clears the search
                    // text.
                    searchFragment.searchInput.getText().clear();
                    break;
                }
        }
    }
}
