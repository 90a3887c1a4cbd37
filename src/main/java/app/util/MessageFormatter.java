/*
 * Fills a template by replacing each "%s", in order, with the next argument's text, and tolerates
 * arguments whose toString throws.
 */
package app.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MessageFormatter {

    public static String formatTemplate(String template, Object... args) {
        int i = 0;
        while (i < args.length) {
            Object arg = args[i];
            try {
                // The caller's args array is overwritten in place with string forms. A null
                // argument becomes "null". A throwing toString is logged as a warning and replaced
                // by a marker naming the class, the identity hash and the exception type.
                arg = arg != null ? arg.toString() : "null";
            } catch (Exception e) {
                String objString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for " + objString, e);
                arg = "<" + objString + " threw " + e.getClass().getName() + ">";
            }
            args[i++] = arg;
        }
        StringBuilder sb = new StringBuilder(template.length() + args.length * 16);
        int templateStart = 0;
        int i2 = 0;
        while (i2 < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) break;
            sb.append(template, templateStart, placeholderStart);
            sb.append(args[i2++]);
            templateStart = placeholderStart + 2;
        }
        // Unused "%s" stay literal and surplus arguments are bracketed at the end. "x=%s" with 1,
        // 2, 3 gives "x=1 [2, 3]"; "%s and %s" with only 1 gives "1 and %s".
        sb.append(template, templateStart, template.length());
        if (i2 < args.length) {
            sb.append(" [");
            sb.append(args[i2++]);
            while (i2 < args.length) {
                sb.append(", ");
                sb.append(args[i2++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
