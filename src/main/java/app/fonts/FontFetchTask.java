package app.fonts;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import app.ui.ResultHandler;
import app.ui.SplashFragment;
import fonts.FontLoader;
import fonts.FontWeight;

import java.util.Map;

/**
 * The answer to one weight's font request on the splash screen. Each answer is kept in the slot's
 * weights (a typeface, or the weight dropped when the request failed); once no weight waits any
 * more, the typefaces go to FontLoader and the splash screen hears that the slot is done. Answers
 * that come after the slot was cancelled are ignored.
 */
public final class FontFetchTask extends FontRequestCallback {
    public final FontRequest request;
    public final String name;
    public final Integer weightValue;
    public final FontWeight weight;

    public FontFetchTask(FontRequest request, String name, Integer weightValue, FontWeight weight) {
        this.request = request;
        this.name = name;
        this.weightValue = weightValue;
        this.weight = weight;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        if (request.cancelled) {
            return;
        }
        request.weights.put(weight, typeface);
        finishWhenComplete();
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        if (request.cancelled) {
            return;
        }
        request.weights.remove(weight);
        finishWhenComplete();
    }

    /**
     * Hands the slot's typefaces on when every weight has its answer; a weight still mapped to
     * null is still waiting.
     */
    private void finishWhenComplete() {
        if (request.weights.containsValue(null)) {
            return;
        }
        ResultHandler callback = request.callback;
        if (callback == null) {
            return;
        }
        FontSlot slot = (FontSlot) callback.context;
        for (Object entry : request.weights.entrySet()) {
            Map.Entry result = (Map.Entry) entry;
            FontLoader.put(slot, (FontWeight) result.getKey(), (Typeface) result.getValue());
        }
        SplashFragment target = (SplashFragment) callback.target;
        target.fontStatuses.put(slot, Boolean.TRUE);
        target.navigateNext();
    }
}
