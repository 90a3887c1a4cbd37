package core;

/**
 * {@link lang.KotlinUnit} under the other package name callers use.
 */
public final class KotlinUnit extends lang.KotlinUnit {

    private KotlinUnit() {
    }
}
