package f4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in under the obfuscated name of Gson's {@code @SerializedName}: the JSON key of a field. Kept
 * at run time so that the app's Gson reads it through a field naming strategy.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2
{
	String value();
}
