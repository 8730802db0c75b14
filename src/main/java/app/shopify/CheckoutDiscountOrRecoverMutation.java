/*
 * Writes query text into the StringBuilder held by the query argument in its field a. i writes one
 * of two mutations chosen by mode: 0 applies value as a discount code to the application's current
 * checkout and selects the checkout summary plus checkoutUserErrors; any other mode sends value as
 * the email of customerRecover and selects only customerUserErrors. j ignores mode and writes a
 * collections query with first fixed at 250 and value as the after cursor, selecting pageInfo and,
 * for each edge, its cursor and the node's title and image.
 */
package app.shopify;

import com.belrito.BelritoApplication;


import java.util.HashSet;

public final class CheckoutDiscountOrRecoverMutation implements com.shopify.buy3.b_2.u5_2, com.shopify.buy3.b_2.y7_2 {
    /**
     * Holds the discount code in mode 0, the email in other modes of i, and the after cursor in j.
     */
    public final String value;
    public final int mode;

    @Override
    public void i(com.shopify.buy3.b_2.t5_2 query) {
        switch (this.mode) {
            case 0: {
                String discountCode = value;
                // The id is read from the application's checkout while the text is built, so that
                // checkout must already be set when i runs in mode 0.
                u9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();

                query.b("checkoutDiscountCodeApplyV2");
                query.a.append("(discountCode:");
                u9.g_2.a(query.a, discountCode.toString());
                query.a.append(",checkoutId:");
                u9.g_2.a(query.a, checkoutId.a);
                query.a.append(')');
                query.a.append('{');
                StringBuilder builder = query.a;
                CheckoutSummaryQuery summary = new CheckoutSummaryQuery();
                builder.append("checkout");
                builder.append('{');
                // The checkout's fields are written by CheckoutSummaryQuery into a wrapper over
                // this same builder, between the "checkout{" written just above and the '}' that
                // follows.
                summary.b(new com.shopify.buy3.b_2.a2_2(builder));
                builder.append('}').append(',').append("checkoutUserErrors").append('{').append("code").append(',')
                        .append("field").append(',').append("message").append('}');
                query.a.append('}');
                break;
            }
            default: {
                String email = value;
                query.b("customerRecover");
                query.a.append("(email:");
                u9.g_2.a(query.a, email.toString());
                query.a.append(')');
                query.a.append('{');
                query.a.append("customerUserErrors");
                query.a.append('{');
                query.a.append("code");
                query.a.append(',');
                query.a.append("field");
                query.a.append(',');
                query.a.append("message");
                query.a.append('}');
                query.a.append('}');
                break;
            }
        }
    }

    @Override
    public void j(com.shopify.buy3.b_2.x7_2 query) {
        String after = value;
        query.b("collections");
        StringBuilder builder = query.a;
        HashSet specifiedArguments = new HashSet<>();
        // first is never null here, so "(first:250" always opens the argument list, and
        // noArgumentYet ends as 0.
        Integer first = 250;
        int reset = 0;
        // 1 while no argument list has been opened yet.
        int noArgumentYet;
        if (first != null) {
            if (!specifiedArguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.p_2.a(builder, '(', "first", ':');
            query.a.append(first);
            noArgumentYet = 0;
        } else {
            noArgumentYet = 1;
        }
        // With after set to abc, the arguments read "(first:250,after:" followed by whatever
        // u9.g_2.a writes for abc, and the ')' below closes them; with after null, only
        // "(first:250)" is written.
        if (after != null) {
            if (!specifiedArguments.add("after")) {
                throw new RuntimeException("Already specified argument after");
            }
            if (noArgumentYet != 0) {
                builder.append('(');
            } else {
                builder.append(',');
                // reset takes noArgumentYet's value, which is 0 on this path, so the closing
                // parenthesis below is still written.
                reset = noArgumentYet;
            }
            builder.append("after");
            builder.append(':');
            u9.g_2.a(query.a, after);
            noArgumentYet = reset;
        }
        if (noArgumentYet == 0) {
            builder.append(')');
        }
        query.a.append('{');
        StringBuilder fields = query.a;
        androidx.constraintlayout.core.state.j_2.a(fields, "pageInfo", '{', "hasNextPage", '}');
        androidx.constraintlayout.core.state.q_2.a(fields, ',', "edges", '{', "cursor");
        fields.append(',');
        fields.append("node");
        fields.append('{');
        u9.g_2<com.shopify.buy3.b_2.j2_2> collectionQuery = new com.shopify.buy3.b_2.j2_2(fields);
        collectionQuery.b("title");
        collectionQuery.b("image");
        new HashSet<>();
        // The image selection holds id and originalSrc; the two braces appended after it close
        // node and edges, and the final '}' closes the brace opened after the argument list.
        fields.append('{');
        androidx.constraintlayout.core.state.j_2.a(fields, "id", ',', "originalSrc", '}');
        fields.append('}').append('}');
        query.a.append('}');
    }


    public CheckoutDiscountOrRecoverMutation(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

}
