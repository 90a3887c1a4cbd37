/*
 * Turns the data section of a raw GraphQL mutation response into a CartCreateData tree, one
 * top-level mutation field at a time. The invoke method reads each entry of response.data, gets
 * its schema name from ResultWrapper.fieldName, and uses that name to pick a node type for the
 * value. Most payloads go to a node constructor that takes the JSON object and an integer. A few
 * are unpacked inline here with the same key-by-key dispatch, one or two levels deeper. Every
 * level decoded here writes into its own values map under the raw key and throws
 * SchemaViolationError on a name it does not recognise, so one unexpected field fails the whole
 * mapping.
 */
package app.response

import com.shopify.graphql.support.SchemaViolationError
import graphql.RawResponse
import graphql.ResultWrapper
import shop.cart.response.AttributeMap
import shop.cart.response.CartCreateData
import shop.cart.response.CartCreatePayload
import shop.cart.response.CartOperationPayload
import shop.cart.response.CartPayload
import shop.cart.response.CartUpdatePayload
import shop.cart.response.ComponentizableCartLine
import shop.cart.response.Merchandise
import shop.cart.response.ResponseNode

/**
 * Because the object implements the function type, the mapper can be passed anywhere a
 * (RawResponse) -> CartCreateData is expected. As an object with no fields, it keeps nothing
 * between calls, and each call builds a fresh result.
 */
object MutationPayloadMapper: (RawResponse) -> CartCreateData {
    /**
     * The method either returns a completely built CartCreateData or throws. The result is a local
     * value returned only after the loop finishes, so a partly filled node never reaches the
     * caller. An empty data object skips the loop and yields a CartCreateData with no values.
     */
    override fun invoke(response: RawResponse): CartCreateData {
        // run only scopes the block here, and its last expression, result, becomes the return
        // value of invoke.
        return run {
            // This node receives every top-level value, including null for a mutation field whose
            // JSON value is null. Its scalar and asObject helpers decode the entries at this
            // level.
            val result = CartCreateData()
            // Values are stored under the raw key; the schema field name decides how each one is read.
            for (entry in response.data.entrySet()) {
                // The map key is the raw key, not the schema name. Two entries that resolve to the
                // same schema name are therefore stored as two separate values.
                val fieldName = entry.key
                // The schema name returned by ResultWrapper.fieldName picks the branch. For
                // example, a key that resolves to cartLinesAdd always takes the
                // CartOperationPayload branch, whatever text the raw key has.
                when (ResultWrapper.fieldName(fieldName)) {
                    "__typename" -> result.values[fieldName] = result.scalar(
                        entry.value,
                        fieldName
                    )
                    "customerActivate" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 16) else null
                    "customerActivateByUrl" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 15) else null
                    "customerAccessTokenCreate" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // This line only runs for a non-null element, because the surrounding if
                        // stores null for a JSON null instead of decoding it.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // Instead of the two-argument constructor, this payload is built field by
                        // field on a new empty node. Inside run, values, scalar, asObject and
                        // asArray all belong to this new node, not to result.
                        ComponentizableCartLine().run {
                            // A field that is absent from the JSON is never written, so the node
                            // holds only the keys the server actually sent.
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                // This is the top-level dispatch repeated one level down. The
                                // schema name chooses the decoder, and the raw key is the storage
                                // key. An unknown name raises SchemaViolationError with this
                                // payload node, not the top-level result, as its first argument.
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "customerAccessToken" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) ComponentizableCartLine(asObject(payloadEntry.value, payloadField), 10) else null
                                    "customerUserErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // List fields have no JSON-null branch: the value goes
                                        // straight to asArray, and each element is wrapped on its
                                        // own. A customerUserErrors array with three objects is
                                        // stored as a list of three ComponentizableCartLine nodes.
                                        ComponentizableCartLine(asObject(it, payloadField), 26)
                                    }
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // In the same payload, userErrors elements become
                                        // Merchandise nodes while customerUserErrors elements
                                        // become ComponentizableCartLine. The two lists therefore
                                        // hold different types.
                                        Merchandise(asObject(it, payloadField), 12)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // Returning this makes the filled node the value of run, and so of the
                            // if branch, which is what gets stored under the top-level key.
                            // Without it the block would yield Unit instead of the node.
                            this
                        }
                    } else null
                    "customerAccessTokenRenew" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 14) else null
                    "customerAccessTokenDelete" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // As in the other inline branches, the object is read only after the null
                        // check.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // This branch is decoded inline like customerAccessTokenCreate. This
                        // payload, however, carries two nullable scalars, deletedAccessToken and
                        // deletedCustomerAccessTokenId, instead of nested objects.
                        ComponentizableCartLine().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                // The nullable scalars are read with scalar only when present. A
                                // JSON null is stored as null, so the key still exists in values.
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "deletedAccessToken" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) scalar(payloadEntry.value, payloadField) else null
                                    "deletedCustomerAccessTokenId" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) scalar(payloadEntry.value, payloadField) else null
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // This branch wraps each element in Merchandise with the
                                        // same second argument as the userErrors lists of the
                                        // other customer payloads.
                                        Merchandise(asObject(it, payloadField), 12)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The populated node becomes the value stored under the
                            // customerAccessTokenDelete key.
                            this
                        }
                    } else null
                    "customerAddressCreate" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 17) else null
                    "customerAddressUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 19) else null
                    "customerAddressDelete" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 18) else null
                    "customerDefaultAddressUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 21) else null
                    "customerCreate" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 20) else null
                    "customerRecover" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 22) else null
                    "customerUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // The payload object is read only after the null check that decides
                        // between a node and null.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // customerUpdate and the customerReset branch below accept the same five
                        // field names with the same decoders. Each of the two blocks mirrors the
                        // other.
                        ComponentizableCartLine().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                // customer and customerAccessToken are both optional objects. A
                                // JSON null stores null, and any other value is wrapped in a
                                // ComponentizableCartLine with its own second argument.
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "customerAccessToken" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) ComponentizableCartLine(asObject(payloadEntry.value, payloadField), 10) else null
                                    "customer" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) ComponentizableCartLine(asObject(payloadEntry.value, payloadField), 9) else null
                                    "customerUserErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // Each customerUserErrors element becomes its own node, so
                                        // the list keeps the length and order of the JSON array.
                                        ComponentizableCartLine(asObject(it, payloadField), 26)
                                    }
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // userErrors here uses Merchandise, unlike
                                        // customerUserErrors in the same payload.
                                        Merchandise(asObject(it, payloadField), 12)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The finished node is what gets stored under the customerUpdate key.
                            this
                        }
                    } else null
                    "customerReset" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // The object is read only after the null check, as in customerUpdate.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // The field handling is the same as customerUpdate: the same five names,
                        // each with the same decoder and constructor arguments.
                        ComponentizableCartLine().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "customerAccessToken" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) ComponentizableCartLine(asObject(payloadEntry.value, payloadField), 10) else null
                                    "customer" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) ComponentizableCartLine(asObject(payloadEntry.value, payloadField), 9) else null
                                    "customerUserErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // Each element is wrapped separately, so an empty array
                                        // stores an empty list rather than null.
                                        ComponentizableCartLine(asObject(it, payloadField), 26)
                                    }
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // Merchandise wrapping, with the same argument as the
                                        // other customer payloads.
                                        Merchandise(asObject(it, payloadField), 12)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The finished node becomes the value stored under the customerReset
                            // key.
                            this
                        }
                    } else null
                    "customerResetByUrl" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 23) else null
                    "customerAccessTokenCreateWithMultipass" -> result.values[fieldName] = if (!entry.value.isJsonNull) ComponentizableCartLine(result.asObject(entry.value, fieldName), 12) else null
                    "cartAttributesUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // The object is read only after the null check that chooses between a node
                        // and null.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // Cart payloads use a different set of types. cart goes to a
                        // single-argument CartPayload, userErrors to AttributeMap, and warnings to
                        // CartOperationPayload. The same set appears in cartCreate,
                        // cartLinesUpdate and cartLinesRemove, and only the outer node type
                        // differs.
                        CartUpdatePayload().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "cart" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) CartPayload(asObject(payloadEntry.value, payloadField)) else null
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // Each userErrors element maps to exactly one
                                        // AttributeMap. A JSON array of two errors gives a list of
                                        // two.
                                        AttributeMap(asObject(it, payloadField))
                                    }
                                    "warnings" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // Each warning becomes a CartOperationPayload built from
                                        // that single warning object. This is the same class used
                                        // elsewhere for whole payloads.
                                        CartOperationPayload(asObject(it, payloadField), 26)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The finished node becomes the value stored under the
                            // cartAttributesUpdate key.
                            this
                        }
                    } else null
                    "cartBillingAddressUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartUpdatePayload(result.asObject(entry.value, fieldName), 15) else null
                    "cartNoteUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 15) else null
                    "cartBuyerIdentityUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartUpdatePayload(result.asObject(entry.value, fieldName), 17) else null
                    "cartCreate" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // The object is read only after the null check.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // This is the only branch here that builds a CartCreatePayload. Its fields
                        // are handled exactly as in cartAttributesUpdate.
                        CartCreatePayload().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "cart" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) CartPayload(asObject(payloadEntry.value, payloadField)) else null
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // One AttributeMap per userErrors element, in array order.
                                        AttributeMap(asObject(it, payloadField))
                                    }
                                    "warnings" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // Warnings use the same wrapping and argument as in the
                                        // other cart payloads.
                                        CartOperationPayload(asObject(it, payloadField), 26)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The finished node is stored under the cartCreate key.
                            this
                        }
                    } else null
                    "cartDiscountCodesUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 3) else null
                    "cartLinesAdd" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 10) else null
                    "cartLinesUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // The object is read only after the null check.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // cartLinesUpdate is decoded inline into a CartOperationPayload, while
                        // cartLinesAdd above passes its object to the two-argument constructor of
                        // the same class. Both end up stored as CartOperationPayload values.
                        CartOperationPayload().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "cart" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) CartPayload(asObject(payloadEntry.value, payloadField)) else null
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // One AttributeMap per userErrors element.
                                        AttributeMap(asObject(it, payloadField))
                                    }
                                    "warnings" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // Warnings use the same wrapping as in the other cart
                                        // payloads.
                                        CartOperationPayload(asObject(it, payloadField), 26)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The finished node is stored under the cartLinesUpdate key.
                            this
                        }
                    } else null
                    "cartLinesRemove" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // The object is read only after the null check.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // cartLinesRemove repeats the cartLinesUpdate block field for field.
                        CartOperationPayload().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "cart" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) CartPayload(asObject(payloadEntry.value, payloadField)) else null
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // One AttributeMap per userErrors element.
                                        AttributeMap(asObject(it, payloadField))
                                    }
                                    "warnings" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // Warnings use the same wrapping as in the other cart
                                        // payloads.
                                        CartOperationPayload(asObject(it, payloadField), 26)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The finished node is stored under the cartLinesRemove key.
                            this
                        }
                    } else null
                    "cartDeliveryAddressesAdd" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartUpdatePayload(result.asObject(entry.value, fieldName), 22) else null
                    "cartDeliveryAddressesRemove" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartUpdatePayload(result.asObject(entry.value, fieldName), 23) else null
                    "cartDeliveryAddressesUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartUpdatePayload(result.asObject(entry.value, fieldName), 24) else null
                    "cartGiftCardCodesRemove" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 5) else null
                    "cartGiftCardCodesUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 6) else null
                    "cartPaymentUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 17) else null
                    "cartSelectedDeliveryOptionsUpdate" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 21) else null
                    "cartSubmitForCompletion" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 24) else null
                    "cartPrepareForCompletion" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 19) else null
                    "shopPayPaymentRequestSessionCreate" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // The object is read only after the null check.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // This payload has two levels of inline decoding, because the session
                        // object is itself read field by field. Three values maps are in play, one
                        // for each receiver: result, this payload node and the session node.
                        ResponseNode().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "shopPayPaymentRequestSession" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) {
                                        // The session object is decoded only when present. A JSON
                                        // null stores null under the payload's key.
                                        val sessionFields = asObject(payloadEntry.value, payloadField)
                                        // The inner run shadows the outer receiver, so values
                                        // inside refers to the session node's map. The session is
                                        // stored in the payload node only after its own loop has
                                        // finished.
                                        ResponseNode().run {
                                            for (sessionEntry in sessionFields.entrySet()) {
                                                val sessionField = sessionEntry.key
                                                // token, checkoutUrl and sourceIdentifier are all
                                                // read with scalar and have no null branch.
                                                // paymentRequest goes straight to the two-argument
                                                // ResponseNode constructor, also without a JSON-null
                                                // check.
                                                when (ResultWrapper.fieldName(sessionField)) {
                                                    "__typename" -> values[sessionField] = scalar(
                                                        sessionEntry.value,
                                                        sessionField
                                                    )
                                                    "token" -> values[sessionField] = scalar(
                                                        sessionEntry.value,
                                                        sessionField
                                                    )
                                                    "checkoutUrl" -> values[sessionField] = scalar(
                                                        sessionEntry.value,
                                                        sessionField
                                                    )
                                                    "sourceIdentifier" -> values[sessionField] = scalar(
                                                        sessionEntry.value,
                                                        sessionField
                                                    )
                                                    "paymentRequest" -> values[sessionField] = ResponseNode(asObject(sessionEntry.value, sessionField), 1)
                                                    else -> throw SchemaViolationError(this, sessionField, sessionEntry.value)
                                                }
                                            }
                                            // The session node is returned and becomes the value
                                            // stored under the payload's
                                            // shopPayPaymentRequestSession key.
                                            this
                                        }
                                    } else null
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // These userErrors are Merchandise nodes built with a
                                        // different second argument from the one in the customer
                                        // payloads.
                                        Merchandise(asObject(it, payloadField), 13)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The payload node is stored under the
                            // shopPayPaymentRequestSessionCreate key.
                            this
                        }
                    } else null
                    "shopPayPaymentRequestSessionSubmit" -> result.values[fieldName] = if (!entry.value.isJsonNull) {
                        // The object is read only after the null check.
                        val payloadFields = result.asObject(entry.value, fieldName)
                        // This has the same shape as the session-create payload.
                        // paymentRequestReceipt takes the place of the session, and
                        // processingStatusType takes the place of checkoutUrl and
                        // sourceIdentifier.
                        ResponseNode().run {
                            for (payloadEntry in payloadFields.entrySet()) {
                                val payloadField = payloadEntry.key
                                when (ResultWrapper.fieldName(payloadField)) {
                                    "__typename" -> values[payloadField] = scalar(
                                        payloadEntry.value,
                                        payloadField
                                    )
                                    "paymentRequestReceipt" -> values[payloadField] = if (!payloadEntry.value.isJsonNull) {
                                        // The receipt is decoded only when present, and a JSON
                                        // null stores null.
                                        val receiptFields = asObject(payloadEntry.value, payloadField)
                                        // values, scalar and asObject here belong to the receipt
                                        // node, not to the surrounding payload.
                                        ResponseNode().run {
                                            for (receiptEntry in receiptFields.entrySet()) {
                                                val receiptField = receiptEntry.key
                                                // An unknown receipt field throws with the receipt
                                                // node as its first argument, which aborts the whole
                                                // mapping.
                                                when (ResultWrapper.fieldName(receiptField)) {
                                                    "__typename" -> values[receiptField] = scalar(
                                                        receiptEntry.value,
                                                        receiptField
                                                    )
                                                    "token" -> values[receiptField] = scalar(
                                                        receiptEntry.value,
                                                        receiptField
                                                    )
                                                    "processingStatusType" -> values[receiptField] = scalar(
                                                        receiptEntry.value,
                                                        receiptField
                                                    )
                                                    "paymentRequest" -> values[receiptField] = ResponseNode(asObject(receiptEntry.value, receiptField), 1)
                                                    else -> throw SchemaViolationError(this, receiptField, receiptEntry.value)
                                                }
                                            }
                                            // The receipt node becomes the value stored under
                                            // paymentRequestReceipt.
                                            this
                                        }
                                    } else null
                                    "userErrors" -> values[payloadField] = asArray(payloadEntry.value, payloadField).map {
                                        // This uses the same Merchandise wrapping and argument as
                                        // the session-create payload.
                                        Merchandise(asObject(it, payloadField), 13)
                                    }
                                    else -> throw SchemaViolationError(this, payloadField, payloadEntry.value)
                                }
                            }
                            // The payload node is stored under the
                            // shopPayPaymentRequestSessionSubmit key.
                            this
                        }
                    } else null
                    "cartMetafieldDelete" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 13) else null
                    "cartMetafieldsSet" -> result.values[fieldName] = if (!entry.value.isJsonNull) CartOperationPayload(result.asObject(entry.value, fieldName), 14) else null
                    else -> throw SchemaViolationError(
                        result,
                        fieldName,
                        entry.value
                    )
                }
            }
            // This line is reached only when every key at every inline level matched a known name.
            // Any SchemaViolationError thrown above unwinds past it.
            result
        }
    }
}
