/*
 * Turns JSON objects from a cart GraphQL response into value holders whose fields are kept in the
 * inherited values map. Two static factories read __typename to pick a concrete holder, one for
 * cart lines and one for discount allocations. The constructor instead reads a type number. Every
 * parser walks the object's entries once, dispatches on keyName(key), converts each value with the
 * inherited read helpers and stores it under the raw key. Any key a parser does not list throws
 * SchemaViolationError and abandons the object. Nested objects are handed to other holder types
 * with their own type numbers or, for the cart totals shape, built inline as bare ResponseNode
 * instances.
 */
package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;
import graphql.Identifier;
import graphql.ResultWrapper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Response object shared by several cart types; the type number passed to the
 * constructor selects which fields are accepted.
 */
public final
class ResponseNode extends ResultWrapper implements CartLine, DiscountAllocation {
    /**
     * Chooses the holder from __typename. ComponentizableCartLine gets an inline field loop that
     * also accepts lineComponents. CartLine is handed whole to TypedNode with type number 7. Any
     * other name falls to a ResponseNode loop with the same fields minus lineComponents. The
     * typename must be present as a string, because it is read before any field. For example,
     * {"__typename":"CartLine","quantity":2} returns a TypedNode, and this method itself reads
     * only the typename.
     */
    public static
    CartLine parseCartLine(JsonObject response) throws SchemaViolationError {
        // Only __typename decides the branch; every other key is then checked against that
        // branch's own list.
        String s = response.get("__typename").getAsString();
        switch (s){
            case "ComponentizableCartLine":
                ComponentizableCartLine line = new ComponentizableCartLine();
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    // The switch uses keyName(key), but values are stored under the raw key, so
                    // the map keeps the exact JSON key. Calling keyName through the class name
                    // shows it is static, so node.keyName in the fallback branch resolves to the
                    // same method.
                    switch (ResponseNode.keyName(key)) {
                        case "__typename":
                            // __typename is stored along with the other fields, so the holder
                            // carries its own type name in the values map.
                            line.values.put(key, line.readString(entry.getValue(), key));
                            break;
                        case "id":
                            // The id string is wrapped in Identifier instead of being kept as raw
                            // text.
                            line.values.put(key, new Identifier(line.readString(entry.getValue(), key)));
                            break;
                        case "attributes":
                            // Each array element must itself be readable as an object and becomes
                            // a NextStep with type number 5. An empty JSON array stores an empty
                            // list, not null.
                            ArrayList<NextStep> attributes = new ArrayList<>();
                            for (JsonElement element : line.readArray(entry.getValue(), key)) {
                                attributes.add(new NextStep(line.readObject(element, key), 5));
                            }
                            line.values.put(key, attributes);
                            break;
                        case "attribute":
                            // A JSON null is never passed to readObject; null is put under the key
                            // instead.
                            line.values.put(key, !(entry.getValue() instanceof JsonNull) ? new NextStep(line.readObject(entry.getValue(), key), 5) : null);
                            break;
                        case "sellingPlanAllocation":
                            // Same null guard as attribute. A present allocation goes to
                            // SellingPlanAllocation with type number 7.
                            line.values.put(key, !(entry.getValue() instanceof JsonNull) ? new SellingPlanAllocation(line.readObject(entry.getValue(), key), 7) : null);
                            break;
                        case "quantity":
                            line.values.put(key, line.readInt(entry.getValue(), key));
                            break;
                        case "merchandise":
                            // Merchandise.fromJson chooses the merchandise holder. Unlike
                            // attribute, no JsonNull check comes before readObject here.
                            line.values.put(key, Merchandise.fromJson(line.readObject(entry.getValue(), key)));
                            break;
                        case "lineComponents":
                            // lineComponents is listed only in this branch. A line typed as
                            // anything other than ComponentizableCartLine that carries this key
                            // reaches the fallback loop's default case and throws.
                            ArrayList<TypedNode> components = new ArrayList<>();
                            for (JsonElement element : line.readArray(entry.getValue(), key)) {
                                components.add(new TypedNode(line.readObject(element, key), 7));
                            }
                            line.values.put(key, components);
                            break;
                        case "discountAllocations":
                            ArrayList<DiscountAllocation> allocations = new ArrayList<>();
                            for (JsonElement element : line.readArray(entry.getValue(), key)) {
                                // Each allocation recurses into parseDiscountAllocation, so its
                                // own __typename chooses automatic, code, custom or fallback
                                // handling.
                                allocations.add(ResponseNode.parseDiscountAllocation(line.readObject(element, key)));
                            }
                            line.values.put(key, allocations);
                            break;
                        case "cost":
                            // cost and estimatedCost both become TypedNode and are told apart only
                            // by type number, 8 versus 9.
                            line.values.put(key, new TypedNode(line.readObject(entry.getValue(), key), 8));
                            break;
                        case "estimatedCost":
                            line.values.put(key, new TypedNode(line.readObject(entry.getValue(), key), 9));
                            break;
                        default:
                            // An unlisted key aborts the whole parse with SchemaViolationError
                            // carrying the holder, key and value, so the partly filled line is
                            // never returned.
                            throw new SchemaViolationError(line, key, entry.getValue());
                    }
                }
                return line;
            case "CartLine":
                // No field loop runs here. TypedNode receives the whole object, typename included,
                // and parses it under type number 7.
                return new TypedNode(response, 7);
            default:
                // Fallback for every other typename. It returns a bare ResponseNode, which fits
                // the CartLine return type because this class implements CartLine.
                ResponseNode node = new ResponseNode();
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (node.keyName(key)) {
                        case "__typename":
                            node.values.put(key, node.readString(entry.getValue(), key));
                            break;
                        case "id":
                            node.values.put(key, new Identifier(node.readString(entry.getValue(), key)));
                            break;
                        case "attributes":
                            ArrayList<NextStep> attributes = new ArrayList<>();
                            for (JsonElement element : node.readArray(entry.getValue(), key)) {
                                attributes.add(new NextStep(node.readObject(element, key), 5));
                            }
                            node.values.put(key, attributes);
                            break;
                        case "attribute":
                            node.values.put(key, !(entry.getValue() instanceof JsonNull) ? new NextStep(node.readObject(entry.getValue(), key), 5) : null);
                            break;
                        case "sellingPlanAllocation":
                            node.values.put(key, !(entry.getValue() instanceof JsonNull) ? new SellingPlanAllocation(node.readObject(entry.getValue(), key), 7) : null);
                            break;
                        case "quantity":
                            node.values.put(key, node.readInt(entry.getValue(), key));
                            break;
                        case "merchandise":
                            node.values.put(key, Merchandise.fromJson(node.readObject(entry.getValue(), key)));
                            break;
                        case "discountAllocations":
                            ArrayList<DiscountAllocation> allocations = new ArrayList<>();
                            for (JsonElement value : node.readArray(entry.getValue(), key)) {
                                allocations.add(ResponseNode.parseDiscountAllocation(node.readObject(value, key)));
                            }
                            node.values.put(key, allocations);
                            break;
                        case "cost":
                            node.values.put(key, new TypedNode(node.readObject(entry.getValue(), key), 8));
                            break;
                        case "estimatedCost":
                            node.values.put(key, new TypedNode(node.readObject(entry.getValue(), key), 9));
                            break;
                        default:
                            throw new SchemaViolationError(node, key, entry.getValue());
                    }
                }
                return node;
        }
    }

    /**
     * Dispatches on __typename like parseCartLine. Automatic, code and custom allocations each
     * fill a NextStep, and all three share discountedAmount, targetType and discountApplication.
     * Automatic and custom also take title, while code takes code. Any other typename gets a
     * ResponseNode that accepts only the shared fields. For example, a CartCodeDiscountAllocation
     * with a title key throws, while the same object typed CartCustomDiscountAllocation is
     * accepted.
     */
    public static
    DiscountAllocation parseDiscountAllocation(JsonObject response) throws SchemaViolationError {
        String s = response.get("__typename").getAsString();
        switch (s){
            case "CartAutomaticDiscountAllocation":
                NextStep automaticAllocation = new NextStep();
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (ResponseNode.keyName(key)) {
                        case "__typename":
                            automaticAllocation.values.put(key, automaticAllocation.readString(entry.getValue(), key));
                            break;
                        case "discountedAmount":
                            // In all four branches discountedAmount is wrapped in CartTotalAmount
                            // with no null guard.
                            automaticAllocation.values.put(key, new CartTotalAmount(automaticAllocation.readObject(entry.getValue(), key)));
                            break;
                        case "targetType":
                            // targetType is converted by TargetType.fromGraphQl instead of being
                            // stored as the raw string.
                            automaticAllocation.values.put(key, TargetType.fromGraphQl(automaticAllocation.readString(entry.getValue(), key)));
                            break;
                        case "title":
                            automaticAllocation.values.put(key, automaticAllocation.readString(entry.getValue(), key));
                            break;
                        case "discountApplication":
                            // discountApplication becomes a TypedNode with type number 1 in every
                            // branch.
                            automaticAllocation.values.put(key, new TypedNode(automaticAllocation.readObject(entry.getValue(), key), 1));
                            break;
                        default:
                            throw new SchemaViolationError(automaticAllocation, key, entry.getValue());
                    }
                }
                return automaticAllocation;
            case "CartCodeDiscountAllocation":
                NextStep codeAllocation = new NextStep();
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (ResponseNode.keyName(key)) {
                        case "__typename":
                            codeAllocation.values.put(key, codeAllocation.readString(entry.getValue(), key));
                            break;
                        case "discountedAmount":
                            codeAllocation.values.put(key, new CartTotalAmount(codeAllocation.readObject(entry.getValue(), key)));
                            break;
                        case "targetType":
                            codeAllocation.values.put(key, TargetType.fromGraphQl(codeAllocation.readString(entry.getValue(), key)));
                            break;
                        case "code":
                            // code is what sets this branch apart; the automatic and custom
                            // branches take title instead and would reject this key.
                            codeAllocation.values.put(key, codeAllocation.readString(entry.getValue(), key));
                            break;
                        case "discountApplication":
                            codeAllocation.values.put(key, new TypedNode(codeAllocation.readObject(entry.getValue(), key), 1));
                            break;
                        default:
                            throw new SchemaViolationError(codeAllocation, key, entry.getValue());
                    }
                }
                return codeAllocation;
            case "CartCustomDiscountAllocation":
                NextStep customAllocation = new NextStep();
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (ResponseNode.keyName(key)) {
                        case "__typename":
                            customAllocation.values.put(key, customAllocation.readString(entry.getValue(), key));
                            break;
                        case "discountedAmount":
                            customAllocation.values.put(key, new CartTotalAmount(customAllocation.readObject(entry.getValue(), key)));
                            break;
                        case "targetType":
                            customAllocation.values.put(key, TargetType.fromGraphQl(customAllocation.readString(entry.getValue(), key)));
                            break;
                        case "title":
                            customAllocation.values.put(key, customAllocation.readString(entry.getValue(), key));
                            break;
                        case "discountApplication":
                            customAllocation.values.put(key, new TypedNode(customAllocation.readObject(entry.getValue(), key), 1));
                            break;
                        default:
                            throw new SchemaViolationError(customAllocation, key, entry.getValue());
                    }
                }
                return customAllocation;
            default:
                // Fallback for unrecognised allocation typenames. It is stricter than the named
                // branches, because it lists neither title nor code.
                ResponseNode allocation = new ResponseNode();
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (allocation.keyName(key)) {
                        case "__typename":
                            allocation.values.put(key, allocation.readString(entry.getValue(), key));
                            break;
                        case "discountedAmount":
                            allocation.values.put(key, new CartTotalAmount(allocation.readObject(entry.getValue(), key)));
                            break;
                        case "targetType":
                            allocation.values.put(key, TargetType.fromGraphQl(allocation.readString(entry.getValue(), key)));
                            break;
                        case "discountApplication":
                            allocation.values.put(key, new TypedNode(allocation.readObject(entry.getValue(), key), 1));
                            break;
                        default:
                            throw new SchemaViolationError(allocation, key, entry.getValue());
                    }
                }
                return allocation;
        }
    }



    /**
     * Fills this instance in place according to typenum. The numbers 13, 15, 24 and 4 each accept
     * a small fixed field set. Every other number falls to the default branch, which parses the
     * cart totals shape. The constructor calls itself with 24 and 4 for nested entries. If a key
     * is unlisted, it throws SchemaViolationError partway through, and the error carries the
     * partly filled instance.
     */
    public ResponseNode(JsonObject response, int typenum) throws SchemaViolationError {
        switch (typenum) {
            case 13:
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (this.keyName(key)) {
                        case "__typename":
                            // In this shape every field is a required string except id, which
                            // becomes an Identifier; none of them has a null guard.
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "body":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "handle":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "id":
                            this.values.put(key, new Identifier(this.readString(entry.getValue(), key)));
                            break;
                        case "title":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "url":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        default:
                            throw new SchemaViolationError(this, key, entry.getValue());
                    }
                }
                // This break keeps case 13 from falling through into case 15's loop, which would
                // reparse the same entries and reject body, handle and url.
                break;
            case 15:
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (this.keyName(key)) {
                        case "__typename":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "available":
                            // available goes through readBoolean and quantityAvailable through
                            // readInt, while location goes to Location with type number 14.
                            this.values.put(key, this.readBoolean(entry.getValue(), key));
                            break;
                        case "location":
                            this.values.put(key, new Location(this.readObject(entry.getValue(), key), 14));
                            break;
                        case "pickUpTime":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "quantityAvailable":
                            this.values.put(key, this.readInt(entry.getValue(), key));
                            break;
                        default:
                            throw new SchemaViolationError(this, key, entry.getValue());
                    }
                }
                break;
            case 24:
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (this.keyName(key)) {
                        case "__typename":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "ancestors":
                            ArrayList<ResponseNode> ancestors = new ArrayList<>();
                            for (JsonElement element : this.readArray(entry.getValue(), key)) {
                                // ancestors recurse with the same type number 24, so each ancestor
                                // is parsed by this very case and may list its own ancestors. The
                                // recursion is as deep as the nesting in the JSON.
                                ancestors.add(new ResponseNode(this.readObject(element, key), 24));
                            }
                            this.values.put(key, ancestors);
                            break;
                        case "id":
                            this.values.put(key, new Identifier(this.readString(entry.getValue(), key)));
                            break;
                        case "name":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        default:
                            throw new SchemaViolationError(this, key, entry.getValue());
                    }
                }
                break;
            case 4:
                // The discount shape has a label string and an amount wrapped in CartTotalAmount.
                // The default branch builds every discounts, lineDiscounts and itemDiscounts
                // element through this case.
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (this.keyName(key)) {
                        case "__typename":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "amount":
                            this.values.put(key, new CartTotalAmount(this.readObject(entry.getValue(), key)));
                            break;
                        case "label":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        default:
                            throw new SchemaViolationError(this, key, entry.getValue());
                    }
                }
                break;
            default:
                // Cart totals shape. Unlike the numbered cases, it builds its nested shipping
                // total, line items, images, address, delivery methods and shipping lines as bare
                // ResponseNode instances. Each has its own field list and throws its own
                // SchemaViolationError on an unlisted key.
                for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                    String key = entry.getKey();
                    switch (this.keyName(key)) {
                        case "__typename":
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "subtotal":
                            this.values.put(key, new CartTotalAmount(this.readObject(entry.getValue(), key)));
                            break;
                        case "total":
                            this.values.put(key, new CartTotalAmount(this.readObject(entry.getValue(), key)));
                            break;
                        case "totalTax":
                            // totalTax may be JSON null and then stores null; subtotal and total
                            // above have no such guard.
                            this.values.put(key, !(entry.getValue() instanceof JsonNull) ? new CartTotalAmount(this.readObject(entry.getValue(), key)) : null);
                            break;
                        case "totalShippingPrice":
                            // When the JSON value is null, shippingTotal stays null, so the stored
                            // entry is null rather than an empty node.
                            ResponseNode shippingTotal = null;
                            if (!(entry.getValue() instanceof JsonNull)) {
                                JsonObject shippingObject = this.readObject(entry.getValue(), key);
                                shippingTotal = new ResponseNode();
                                for (Map.Entry<String, JsonElement> totalEntry : shippingObject.entrySet()) {
                                    String totalKey = totalEntry.getKey();
                                    switch (shippingTotal.keyName(totalKey)) {
                                        case "__typename":
                                            shippingTotal.values.put(totalKey, shippingTotal.readString(totalEntry.getValue(), totalKey));
                                            break;
                                        case "finalTotal":
                                            shippingTotal.values.put(totalKey, new CartTotalAmount(shippingTotal.readObject(totalEntry.getValue(), totalKey)));
                                            break;
                                        case "discounts":
                                            ArrayList<ResponseNode> totalDiscounts = new ArrayList<>();
                                            for (JsonElement element : shippingTotal.readArray(totalEntry.getValue(), totalKey)) {
                                                // Each shipping discount reuses the constructor with
                                                // type number 4, the same discount shape used for
                                                // cart and line discounts.
                                                totalDiscounts.add(new ResponseNode(shippingTotal.readObject(element, totalKey), 4));
                                            }
                                            shippingTotal.values.put(totalKey, totalDiscounts);
                                            break;
                                        case "originalTotal":
                                            // originalTotal accepts JSON null, while finalTotal
                                            // above does not.
                                            shippingTotal.values.put(totalKey, !(totalEntry.getValue() instanceof JsonNull) ? new CartTotalAmount(shippingTotal.readObject(totalEntry.getValue(), totalKey)) : null);
                                            break;
                                        default:
                                            throw new SchemaViolationError(shippingTotal, totalKey, totalEntry.getValue());
                                    }
                                }
                            }
                            this.values.put(key, shippingTotal);
                            break;
                        case "lineItems":
                            ArrayList<ResponseNode> lineItems = new ArrayList<>();
                            for (JsonElement item : this.readArray(entry.getValue(), key)) {
                                JsonObject itemObject = this.readObject(item, key);
                                // Each line item is built inline and appended only after all of
                                // its keys parse, so one bad key throws before lineItems is
                                // stored.
                                ResponseNode lineItem = new ResponseNode();
                                for (Map.Entry<String, JsonElement> itemEntry : itemObject.entrySet()) {
                                    String itemKey = itemEntry.getKey();
                                    switch (lineItem.keyName(itemKey)) {
                                        case "__typename":
                                            lineItem.values.put(itemKey, lineItem.readString(itemEntry.getValue(), itemKey));
                                            break;
                                        case "image":
                                            // image may be null. When present, it accepts only
                                            // __typename, a nullable alt and a required url.
                                            ResponseNode image = null;
                                            if (!(itemEntry.getValue() instanceof JsonNull)) {
                                                JsonObject imageObject = lineItem.readObject(itemEntry.getValue(), itemKey);
                                                image = new ResponseNode();
                                                for (Map.Entry<String, JsonElement> imageEntry : imageObject.entrySet()) {
                                                    String imageKey = imageEntry.getKey();
                                                    switch (image.keyName(imageKey)) {
                                                        case "__typename":
                                                            image.values.put(imageKey, image.readString(imageEntry.getValue(), imageKey));
                                                            break;
                                                        case "alt":
                                                            image.values.put(imageKey, !(imageEntry.getValue() instanceof JsonNull) ? image.readString(imageEntry.getValue(), imageKey) : null);
                                                            break;
                                                        case "url":
                                                            image.values.put(imageKey, image.readString(imageEntry.getValue(), imageKey));
                                                            break;
                                                        default:
                                                            throw new SchemaViolationError(image, imageKey, imageEntry.getValue());
                                                    }
                                                }
                                            }
                                            lineItem.values.put(itemKey, image);
                                            break;
                                        case "label":
                                            lineItem.values.put(itemKey, lineItem.readString(itemEntry.getValue(), itemKey));
                                            break;
                                        case "originalLinePrice":
                                            lineItem.values.put(itemKey, !(itemEntry.getValue() instanceof JsonNull) ? new CartTotalAmount(lineItem.readObject(itemEntry.getValue(), itemKey)) : null);
                                            break;
                                        case "lineDiscounts":
                                            // For JSON null this break leaves the switch, not the
                                            // entry loop, so parsing continues with the item's
                                            // next key after null is stored.
                                            if (itemEntry.getValue() instanceof JsonNull) {
                                                lineItem.values.put(itemKey, null);
                                                break;
                                            }
                                            // A non-null value must be an array of discount
                                            // objects, each parsed with type number 4.
                                            ArrayList<ResponseNode> lineDiscounts = new ArrayList<>();
                                            for (JsonElement element : lineItem.readArray(itemEntry.getValue(), itemKey)) {
                                                lineDiscounts.add(new ResponseNode(lineItem.readObject(element, itemKey), 4));
                                            }
                                            lineItem.values.put(itemKey, lineDiscounts);
                                            break;
                                        case "requiresShipping":
                                            lineItem.values.put(itemKey, !(itemEntry.getValue() instanceof JsonNull) ? lineItem.readBoolean(itemEntry.getValue(), itemKey) : null);
                                            break;
                                        case "finalLinePrice":
                                            lineItem.values.put(itemKey, new CartTotalAmount(lineItem.readObject(itemEntry.getValue(), itemKey)));
                                            break;
                                        case "originalItemPrice":
                                            lineItem.values.put(itemKey, !(itemEntry.getValue() instanceof JsonNull) ? new CartTotalAmount(lineItem.readObject(itemEntry.getValue(), itemKey)) : null);
                                            break;
                                        case "finalItemPrice":
                                            lineItem.values.put(itemKey, new CartTotalAmount(lineItem.readObject(itemEntry.getValue(), itemKey)));
                                            break;
                                        case "quantity":
                                            lineItem.values.put(itemKey, lineItem.readInt(itemEntry.getValue(), itemKey));
                                            break;
                                        case "sku":
                                            lineItem.values.put(itemKey, !(itemEntry.getValue() instanceof JsonNull) ? lineItem.readString(itemEntry.getValue(), itemKey) : null);
                                            break;
                                        case "itemDiscounts":
                                            // Ends in the same result as lineDiscounts, null for
                                            // JSON null and a list otherwise, but by assigning
                                            // inside a guard instead of breaking early.
                                            ArrayList<ResponseNode> itemDiscounts = null;
                                            if (!(itemEntry.getValue() instanceof JsonNull)) {
                                                itemDiscounts = new ArrayList<>();
                                                for (JsonElement element : lineItem.readArray(itemEntry.getValue(), itemKey)) {
                                                    itemDiscounts.add(new ResponseNode(lineItem.readObject(element, itemKey), 4));
                                                }
                                            }
                                            lineItem.values.put(itemKey, itemDiscounts);
                                            break;
                                        default:
                                            throw new SchemaViolationError(lineItem, itemKey, itemEntry.getValue());
                                    }
                                }
                                lineItems.add(lineItem);
                            }
                            this.values.put(key, lineItems);
                            break;
                        case "discounts":
                            // discounts stores null for JSON null; discountCodes below has no such
                            // guard and reads an array of strings.
                            ArrayList<ResponseNode> discounts = null;
                            if (!(entry.getValue() instanceof JsonNull)) {
                                discounts = new ArrayList<>();
                                for (JsonElement element : this.readArray(entry.getValue(), key)) {
                                    discounts.add(new ResponseNode(this.readObject(element, key), 4));
                                }
                            }
                            this.values.put(key, discounts);
                            break;
                        case "discountCodes":
                            ArrayList<String> discountCodes = new ArrayList<>();
                            for (JsonElement element : this.readArray(entry.getValue(), key)) {
                                discountCodes.add(this.readString(element, key));
                            }
                            this.values.put(key, discountCodes);
                            break;
                        case "selectedDeliveryMethodType":
                            // Maps the string onto DeliveryMethodType: PICKUP and SHIPPING map to
                            // their constants, and any other string, such as LOCAL, maps to
                            // UNKNOWN_VALUE. If readString yields null, the stored value is null
                            // rather than UNKNOWN_VALUE.
                            String methodType = this.readString(entry.getValue(), key);
                            DeliveryMethodType deliveryMethodType = null;
                            if (methodType != null) {
                                switch (methodType) {
                                    case "PICKUP":
                                        deliveryMethodType = DeliveryMethodType.PICKUP;
                                        break;
                                    case "SHIPPING":
                                        deliveryMethodType = DeliveryMethodType.SHIPPING;
                                        break;
                                    default:
                                        deliveryMethodType = DeliveryMethodType.UNKNOWN_VALUE;
                                        break;
                                }
                            }
                            this.values.put(key, deliveryMethodType);
                            break;
                        case "shippingAddress":
                            ResponseNode address = null;
                            if (!(entry.getValue() instanceof JsonNull)) {
                                JsonObject addressObject = this.readObject(entry.getValue(), key);
                                address = new ResponseNode();
                                for (Map.Entry<String, JsonElement> addressEntry : addressObject.entrySet()) {
                                    String addressKey = addressEntry.getKey();
                                    switch (address.keyName(addressKey)) {
                                        // These stacked labels share one body, so the six keys are
                                        // required strings, while the six keys below accept JSON
                                        // null and store null.
                                        case "__typename":
                                        case "address1":
                                        case "city":
                                        case "countryCode":
                                        case "firstName":
                                        case "lastName":
                                            address.values.put(addressKey, address.readString(addressEntry.getValue(), addressKey));
                                            break;
                                        case "address2":
                                            address.values.put(addressKey, !(addressEntry.getValue() instanceof JsonNull) ? address.readString(addressEntry.getValue(), addressKey) : null);
                                            break;
                                        case "companyName":
                                            address.values.put(addressKey, !(addressEntry.getValue() instanceof JsonNull) ? address.readString(addressEntry.getValue(), addressKey) : null);
                                            break;
                                        case "email":
                                            address.values.put(addressKey, !(addressEntry.getValue() instanceof JsonNull) ? address.readString(addressEntry.getValue(), addressKey) : null);
                                            break;
                                        case "phone":
                                            address.values.put(addressKey, !(addressEntry.getValue() instanceof JsonNull) ? address.readString(addressEntry.getValue(), addressKey) : null);
                                            break;
                                        case "postalCode":
                                            address.values.put(addressKey, !(addressEntry.getValue() instanceof JsonNull) ? address.readString(addressEntry.getValue(), addressKey) : null);
                                            break;
                                        case "provinceCode":
                                            address.values.put(addressKey, !(addressEntry.getValue() instanceof JsonNull) ? address.readString(addressEntry.getValue(), addressKey) : null);
                                            break;
                                        default:
                                            throw new SchemaViolationError(address, addressKey, addressEntry.getValue());
                                    }
                                }
                            }
                            this.values.put(key, address);
                            break;
                        case "presentmentCurrency":
                            // presentmentCurrency is converted with CurrencyCode.fromGraphQl
                            // rather than kept as text.
                            this.values.put(key, CurrencyCode.fromGraphQl(this.readString(entry.getValue(), key)));
                            break;
                        case "deliveryMethods":
                            ArrayList<ResponseNode> deliveryMethods = new ArrayList<>();
                            for (JsonElement method : this.readArray(entry.getValue(), key)) {
                                JsonObject methodObject = this.readObject(method, key);
                                // Each delivery method is an inline node. __typename, code and
                                // label are required strings, and amount is a CartTotalAmount. The
                                // expectation label, detail and both delivery dates are nullable
                                // strings, and the dates are kept as text without being parsed.
                                ResponseNode deliveryMethod = new ResponseNode();
                                for (Map.Entry<String, JsonElement> methodEntry : methodObject.entrySet()) {
                                    String methodKey = methodEntry.getKey();
                                    switch (deliveryMethod.keyName(methodKey)) {
                                        case "__typename":
                                        case "code":
                                        case "label":
                                            deliveryMethod.values.put(methodKey, deliveryMethod.readString(methodEntry.getValue(), methodKey));
                                            break;
                                        case "amount":
                                            deliveryMethod.values.put(methodKey, new CartTotalAmount(deliveryMethod.readObject(methodEntry.getValue(), methodKey)));
                                            break;
                                        case "deliveryExpectationLabel":
                                            deliveryMethod.values.put(methodKey, !(methodEntry.getValue() instanceof JsonNull) ? deliveryMethod.readString(methodEntry.getValue(), methodKey) : null);
                                            break;
                                        case "detail":
                                            deliveryMethod.values.put(methodKey, !(methodEntry.getValue() instanceof JsonNull) ? deliveryMethod.readString(methodEntry.getValue(), methodKey) : null);
                                            break;
                                        case "maxDeliveryDate":
                                            deliveryMethod.values.put(methodKey, !(methodEntry.getValue() instanceof JsonNull) ? deliveryMethod.readString(methodEntry.getValue(), methodKey) : null);
                                            break;
                                        case "minDeliveryDate":
                                            deliveryMethod.values.put(methodKey, !(methodEntry.getValue() instanceof JsonNull) ? deliveryMethod.readString(methodEntry.getValue(), methodKey) : null);
                                            break;
                                        default:
                                            throw new SchemaViolationError(deliveryMethod, methodKey, methodEntry.getValue());
                                    }
                                }
                                deliveryMethods.add(deliveryMethod);
                            }
                            this.values.put(key, deliveryMethods);
                            break;
                        case "locale":
                            // locale is stored as a required string with no null guard.
                            this.values.put(key, this.readString(entry.getValue(), key));
                            break;
                        case "shippingLines":
                            ArrayList<ResponseNode> shippingLines = new ArrayList<>();
                            for (JsonElement line : this.readArray(entry.getValue(), key)) {
                                JsonObject lineObject = this.readObject(line, key);
                                // Shipping lines take only a delivery method's four required
                                // fields and none of its optional ones, so a key such as detail is
                                // rejected here.
                                ResponseNode shippingLine = new ResponseNode();
                                for (Map.Entry<String, JsonElement> lineEntry : lineObject.entrySet()) {
                                    String lineKey = lineEntry.getKey();
                                    switch (shippingLine.keyName(lineKey)) {
                                        case "__typename":
                                        case "code":
                                        case "label":
                                            shippingLine.values.put(lineKey, shippingLine.readString(lineEntry.getValue(), lineKey));
                                            break;
                                        case "amount":
                                            shippingLine.values.put(lineKey, new CartTotalAmount(shippingLine.readObject(lineEntry.getValue(), lineKey)));
                                            break;
                                        default:
                                            throw new SchemaViolationError(shippingLine, lineKey, lineEntry.getValue());
                                    }
                                }
                                shippingLines.add(shippingLine);
                            }
                            this.values.put(key, shippingLines);
                            break;
                        default:
                            // Any top-level key not listed in this branch throws, including fields
                            // that belong to the numbered shapes. For example, a cart totals
                            // object with a handle key fails here.
                            throw new SchemaViolationError(this, key, entry.getValue());
                    }
                }

        }
    }

    /**
     * Leaves the values map empty for the caller to fill. The factories and the default branch's
     * nested builders use this constructor and then write straight into values.
     */
    public ResponseNode() {}
}
