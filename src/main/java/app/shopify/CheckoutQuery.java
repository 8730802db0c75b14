/*
 * Writes a GraphQL selection for a checkout as text: money fields as amount/currencyCode pairs,
 * gift cards, custom attributes, shipping address and shipping line, and two paged connections for
 * discount applications and line items. Every piece lands in the one StringBuilder held at
 * query.a. Some text is appended directly and some goes through helper objects constructed on that
 * same builder, so the output follows call order exactly and each '{' must be closed by a later
 * '}'. Node selections for the connections come from DiscountApplicationFields and
 * CheckoutHelper.lineItemFields().
 */
package app.shopify;

import app.discountquery.DiscountApplicationFields;

import java.util.HashSet;
import java.util.Set;

public class CheckoutQuery implements com.shopify.buy3.b_2.b2_2 {
    @Override
    public void b(com.shopify.buy3.b_2.a2_2 query) {
        query.b("lineItemsSubtotalPrice");
        // The '{' and '}' appended around this call wrap the amount,currencyCode text after
        // lineItemsSubtotalPrice; every money field below repeats this pattern.
        query.a.append('{');
        androidx.constraintlayout.core.state.s_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("appliedGiftCards");
        query.a.append('{');
        StringBuilder giftCardBuilder;
        // d_2 is constructed on the very same builder, assigned inline to giftCardBuilder, so
        // calls on giftCardQuery and direct appends to giftCardBuilder interleave in the order
        // written.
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
        // Closes the brace opened after appliedGiftCards; the inner braces for balanceV2,
        // amountUsedV2 and presentmentAmountUsed are already balanced by this point.
        query.a.append('}');
        query.b("customAttributes");
        query.a.append('{');
        androidx.constraintlayout.core.state.s_2.a(query.a, "key", ',', "value");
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
        // A new name set for this argument list only; the single 'first' goes in once, so the add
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
        // Opens the connection body that holds edges{node{...}}.
        query.a.append('{');
        StringBuilder discountEdges = query.a;
        discountEdges.append("edges");
        discountEdges.append('{');
        DiscountApplicationFields discountFields = DiscountApplicationFields.INSTANCE;
        discountEdges.append("node");
        discountEdges.append('{');
        // DiscountApplicationFields.INSTANCE defines the node's fields through an a4_2 built on
        // the same builder.
        discountFields.define(new com.shopify.buy3.b_2.a4_2(discountEdges));
        // Closes node and then edges; the '}' on the next line closes the body opened after the
        // argument list.
        discountEdges.append('}').append('}');
        query.a.append('}');
        query.b("totalPriceV2");
        query.a.append('{');
        androidx.constraintlayout.core.state.s_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        // A second appliedGiftCards block with the same sub-selection as the first, using its own
        // local names on the same builder.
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
        // a5_2 also wraps the same builder; the address field names are passed in groups of four,
        // then phone on its own.
        com.shopify.buy3.b_2.a5_2 addressQuery = new com.shopify.buy3.b_2.a5_2(query.a);
        androidx.constraintlayout.core.state.n_2.a(addressQuery, "formattedArea", "company", "address1", "countryCodeV2");
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "zip", "firstName", "lastName", "name");
        addressQuery.b("phone");
        query.a.append('}');
        query.d(androidx.constraintlayout.core.state.d_2.k);
        query.b("shippingLine");
        query.a.append('{');
        StringBuilder shippingLineBuilder = query.a;
        // Taken in order, the characters passed here and on the next two lines spell
        // handle,priceV2{amount,currencyCode},title inside the shippingLine braces.
        androidx.constraintlayout.core.state.j_2.a(shippingLineBuilder, "handle", ',', "priceV2", '{');
        androidx.constraintlayout.core.state.j_2.a(shippingLineBuilder, "amount", ',', "currencyCode", '}');
        shippingLineBuilder.append(',').append("title");
        query.a.append('}');
        query.b("lineItems");
        // writes the "(first:250)" argument list of the connection
        StringBuilder lineItemArgs = query.a;
        Set<String> lineItemArgNames = new HashSet<>();
        // Caps how many line items the connection asks for in one page.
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
        // Unlike the discount block, the strings passed spell edges{cursor, so each line-item edge
        // carries its cursor before node.
        androidx.constraintlayout.core.state.j_2.a(lineItemEdges, "edges", '{', "cursor", ',');
        lineItemEdges.append("node");
        lineItemEdges.append('{');
        com.shopify.buy3.b_2.v1_2 lineItemQuery = new com.shopify.buy3.b_2.v1_2(lineItemEdges);
        lineItemQuery.b("title");
        lineItemQuery.b("quantity");
        lineItemQuery.d(CheckoutHelper.lineItemFields());
        // Closes node and edges; the next '}' closes the connection body opened after (first:250).
        lineItemEdges.append('}').append('}');
        query.a.append('}');
    }
}
