/*
 * Writes checkout selection text into the StringBuilder at query.a. It follows the layout and call
 * order of CheckoutQuery but leaves out customAttributes, the query.d call and the shippingLine
 * block, and it defines discount nodes with DiscountSummaryFields. Helper objects are constructed
 * on that same builder, so their calls and the direct appends interleave in the order written, and
 * every '{' needs a later '}'. Discount applications are requested one at a time and line items up
 * to 250 per page, with each line-item edge carrying a cursor.
 */
package app.shopify;

import app.discountsummary.DiscountSummaryFields;

import java.util.HashSet;
import java.util.Set;

public class CheckoutSummaryQuery implements com.shopify.buy3.b_2.b2_2 {
    @Override
    public void b(com.shopify.buy3.b_2.a2_2 query) {
        query.b("lineItemsSubtotalPrice");
        query.a.append('{');
        androidx.constraintlayout.core.state.s_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("appliedGiftCards");
        // Opens the gift-card sub-selection; the '}' after presentmentAmountUsed closes it.
        query.a.append('{');
        StringBuilder giftCardBuilder;
        // d_2 is constructed on the same builder through the inline assignment, so its calls and
        // the direct appends share one output.
        u9.g_2<com.shopify.buy3.b_2.d_2> giftCardQuery = new com.shopify.buy3.b_2.d_2(giftCardBuilder = query.a);
        giftCardQuery.b("balanceV2");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.p_2.a(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.b("amountUsedV2");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.p_2.a(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.b("lastCharacters");
        giftCardQuery.b("presentmentAmountUsed");
        androidx.constraintlayout.core.state.j_2.a(giftCardBuilder.append('{'), "amount", ',', "currencyCode", '}');
        query.a.append('}');
        query.b("note");
        query.b("webUrl");
        query.b("email");
        query.b("taxesIncluded");
        query.b("requiresShipping");
        query.b("paymentDueV2");
        query.a.append('{');
        androidx.constraintlayout.core.state.s_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("subtotalPriceV2");
        query.a.append('{');
        androidx.constraintlayout.core.state.s_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("totalTaxV2");
        query.a.append('{');
        androidx.constraintlayout.core.state.s_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("ready");
        query.b("currencyCode");
        query.b("discountApplications");
        // writes the "(first:1)" argument list of the connection
        StringBuilder discountArgs = query.a;
        // A new name set for this argument list; the single 'first' is added once, so the add
        // succeeds.
        Set<String> discountArgNames = new HashSet<>();
        Integer discountFirst = 1;
        boolean discountArgsWritten;
        if (discountFirst != null) {
            if (!discountArgNames.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.p_2.a(discountArgs, '(', "first", ':');
            query.a.append(discountFirst);
            discountArgsWritten = true;
        } else {
            discountArgsWritten = false;
        }
        // The ')' is appended only after an argument was written, which keeps the parentheses
        // balanced.
        if (discountArgsWritten) {
            discountArgs.append(')');
        }
        query.a.append('{');
        StringBuilder discountEdges = query.a;
        discountEdges.append("edges");
        discountEdges.append('{');
        DiscountSummaryFields discountFields = DiscountSummaryFields.INSTANCE;
        discountEdges.append("node");
        discountEdges.append('{');
        // DiscountSummaryFields.INSTANCE writes the node's fields through an a4_2 built on the
        // same builder.
        discountFields.define(new com.shopify.buy3.b_2.a4_2(discountEdges));
        // Closes node and edges; the following '}' closes the body opened after the argument list.
        discountEdges.append('}').append('}');
        query.a.append('}');
        query.b("totalPriceV2");
        query.a.append('{');
        androidx.constraintlayout.core.state.s_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        // Repeats the gift-card sub-selection under a second appliedGiftCards, with its own local
        // names on the same builder.
        query.b("appliedGiftCards");
        query.a.append('{');
        StringBuilder secondGiftCardBuilder;
        u9.g_2<com.shopify.buy3.b_2.d_2> secondGiftCardQuery = new com.shopify.buy3.b_2.d_2(secondGiftCardBuilder = query.a);
        secondGiftCardQuery.b("balanceV2");
        secondGiftCardBuilder.append('{');
        secondGiftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.p_2.a(secondGiftCardBuilder, ',', "currencyCode", '}');
        secondGiftCardQuery.b("amountUsedV2");
        secondGiftCardBuilder.append('{');
        secondGiftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.p_2.a(secondGiftCardBuilder, ',', "currencyCode", '}');
        secondGiftCardQuery.b("lastCharacters");
        secondGiftCardQuery.b("presentmentAmountUsed");
        androidx.constraintlayout.core.state.j_2.a(secondGiftCardBuilder.append('{'), "amount", ',', "currencyCode", '}');
        query.a.append('}');
        query.b("shippingAddress");
        query.a.append('{');
        // a5_2 wraps the same builder; the address field names are passed in groups of four, then
        // phone.
        com.shopify.buy3.b_2.a5_2 addressQuery = new com.shopify.buy3.b_2.a5_2(query.a);
        androidx.constraintlayout.core.state.n_2.a(addressQuery, "formattedArea", "company", "address1", "countryCodeV2");
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "zip", "firstName", "lastName", "name");
        addressQuery.b("phone");
        // Closes shippingAddress; lineItems follows directly, with no shippingLine block in
        // between.
        query.a.append('}');
        query.b("lineItems");
        // writes the "(first:250)" argument list of the connection
        StringBuilder lineItemArgs = query.a;
        Set<String> lineItemArgNames = new HashSet<>();
        // Page size of the lineItems connection.
        Integer lineItemFirst = 250;
        boolean lineItemArgsWritten;
        if (lineItemFirst != null) {
            if (!lineItemArgNames.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.p_2.a(lineItemArgs, '(', "first", ':');
            query.a.append(lineItemFirst);
            lineItemArgsWritten = true;
        } else {
            lineItemArgsWritten = false;
        }
        if (lineItemArgsWritten) {
            lineItemArgs.append(')');
        }
        query.a.append('{');
        StringBuilder lineItemEdges = query.a;
        // The strings passed spell edges{cursor, so every line-item edge carries its cursor before
        // node.
        androidx.constraintlayout.core.state.j_2.a(lineItemEdges, "edges", '{', "cursor", ',');
        lineItemEdges.append("node");
        lineItemEdges.append('{');
        com.shopify.buy3.b_2.v1_2 lineItemQuery = new com.shopify.buy3.b_2.v1_2(lineItemEdges);
        lineItemQuery.b("title");
        lineItemQuery.b("quantity");
        lineItemQuery.d(CheckoutHelper.lineItemFields());
        // Closes node and edges, then the next '}' closes the connection body.
        lineItemEdges.append('}').append('}');
        query.a.append('}');
    }
}
