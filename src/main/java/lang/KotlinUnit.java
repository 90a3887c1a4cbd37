package lang;

/**
 * The no-value result a callback in Kotlin's function form returns (Kotlin's Unit).
 */
public class KotlinUnit {

    public static final KotlinUnit INSTANCE = new KotlinUnit();

    protected KotlinUnit() {
    }
}
