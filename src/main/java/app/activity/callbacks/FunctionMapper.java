package app.activity.callbacks;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.Function;

import shop.cart.response.AttributeMap;

import text.ChunkHolder;
import text.TextUtils2;

import nodes.HtmlElement;
import nodes.HtmlNode;
import nodes.HtmlTextNode;

/**
 * Function shared by several call sites; the kind selects the mapping.
 */
public final class FunctionMapper implements Function {


    /**
     * 0 reads the "message" attribute; 1 makes a new identity map; 2 takes chunk text; 3 casts to
     * element; 4 wraps as a read-only list; 5 gives "\n" for br, element text, text-node text,
     * otherwise ""; other values read text-node text.
     */
    public final int kind;

    public FunctionMapper(int caseIndex) {
        this.kind = caseIndex;
    }

    private static final String string(AttributeMap param1) {
        return (String) param1.get("message");
    }

    private static final String string(ChunkHolder param1) {
        String text = TextUtils2.release(param1.builder);
        // The builder is dropped after its text is taken, so the holder no longer refers to it.
        param1.builder = null;
        return text;
    }

    private static final String string(HtmlTextNode param1) {
        return param1.text();
    }

    @Override
    public final Object apply(Object param1) {

        switch (this.kind) {
            
            case 0:
                return string((AttributeMap) param1);
            case 1:
                return new IdentityHashMap();
            case 2:
                return string((ChunkHolder) param1);
            case 3:
                // Class.cast throws ClassCastException for a node that is not an element; it does
                // not return null.
                return HtmlElement.class.cast((HtmlNode) param1);
            case 4:
                // A read-only view of the same list, so later changes to the list still show
                // through.
                return Collections.unmodifiableList((List) param1);
            case 5:
                HtmlNode node = (HtmlNode) param1;
                if (node.nameIs("br")) {
                    return "\n";
                } else if (node instanceof HtmlElement) {
                    HtmlElement element = (HtmlElement) param1;
                    return element.getWholeText();
                } else if (node instanceof HtmlTextNode) {
                    return string((HtmlTextNode) node);
                } else {
                    return "";
                }
            default:
                return string((HtmlTextNode) param1);
        }

    }
}
