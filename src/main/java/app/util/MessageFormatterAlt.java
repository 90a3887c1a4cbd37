/*
 * Performs lenient "%s" substitution with the same output as MessageFormatter. The difference is
 * that a failing toString is logged through logp with an explicit source class and method name.
 */
package app.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MessageFormatterAlt {

    public static String formatTemplate(String template, Object... args) {
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            String argString;
            if (arg == null) {
                argString = "null";
            } else {
                try {
                    argString = arg.toString();
                } catch (Exception e) {
                    String objString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for ".concat(objString), e);
                    argString = "<" + objString + " threw " + e.getClass().getName() + ">";
                }
            }
            // Every slot of the caller's args array is replaced by its string form, so the caller
            // sees the converted values afterwards.
            args[argIndex] = argString;
        }

        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;

        int templateNext;
        // The update clause skips past the two-character "%s" only after a substitution. A break
        // bypasses it, so templateStart still marks the text after the last used placeholder, and
        // that rest is copied whole.
        for (; i < args.length; templateStart = templateNext + 2) {
            templateNext = template.indexOf("%s", templateStart);
            if (templateNext == -1) {
                break;
            }

            sb.append(template, templateStart, templateNext);
            sb.append(args[i++]);
        }

        sb.append(template, templateStart, template.length());
        // Leftover arguments are listed after the template text: template "%s" with args 1, 2, 3
        // gives "1 [2, 3]".
        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i++]);

            while (i < args.length) {
                sb.append(", ");
                sb.append(args[i++]);
            }

            sb.append(']');
        }

        return sb.toString();
    }
}
