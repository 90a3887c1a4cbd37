/*
 * Allocates a String array of the requested length whatever the case index, acting as the array
 * generator for the error-message stream in ActionRunner.
 */
package app.activity.callbacks;

import java.util.function.IntFunction;

import nl.garlatro.app.activity.MainActivity;

public final class StringArrayFactory implements IntFunction {

    public final int caseIndex;

    public StringArrayFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object apply(int param1) {

        switch (this.caseIndex) {
            case 0: {
                int defaultFlags = MainActivity.defaultFlags;
            }
            default:
        }

        return new String[param1];
    }
}
