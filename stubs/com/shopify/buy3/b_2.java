// Stands in for the Mobile Buy SDK's generated Storefront schema class (query builders, response types,
// inputs and enums), under the shrunk names the code uses; only the members the code calls.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b_2 {

    /** Storefront.query(definition): "query{...}". */
    public static x7_2 b(y7_2 definition) {
        StringBuilder sb = new StringBuilder("query{");
        x7_2 query = new x7_2(sb);
        definition.j(query);
        sb.append('}');
        return query;
    }

    /** Storefront.mutation(definition): "mutation{...}". */
    public static t5_2 a(u5_2 definition) {
        StringBuilder sb = new StringBuilder("mutation{");
        t5_2 query = new t5_2(sb);
        definition.i(query);
        sb.append('}');
        return query;
    }

    // ---------------------------------------------------------------- query definitions

    /** QueryRootQueryDefinition. */
    public interface y7_2 { void j(x7_2 query); }
    /** MutationQueryDefinition. */
    public interface u5_2 { void i(t5_2 query); }
    /** CheckoutQueryDefinition. */
    public interface b2_2 { void b(a2_2 query); }
    /** NodeQueryDefinition. */
    public interface x5_2 { void f(w5_2 query); }
    /** ProductVariantQueryDefinition. */
    public interface u7_2 { void a(t7_2 query); }
    /** ProductQueryDefinition. */
    public interface l7_2 { void a(k7_2 query); }
    /** CollectionQueryDefinition. */
    public interface CollectionQueryDefinition { void a(j2_2 query); }
    /** ProductConnectionQueryDefinition. */
    public interface ProductConnectionQueryDefinition { void a(ProductConnectionQuery query); }
    /** AvailableShippingRatesQueryDefinition. */
    public interface AvailableShippingRatesQueryDefinition { void a(AvailableShippingRatesQuery query); }
    /** BlogQueryDefinition. */
    public interface BlogQueryDefinition { void a(BlogQuery query); }

    // ---------------------------------------------------------------- query builders

    /** The argument list of a field: "(name:value,...)"; c is true until the first argument is written. */
    public static class Arguments {
        public final StringBuilder a;
        public boolean c = true;

        Arguments(StringBuilder a) { this.a = a; }

        void arg(String name) {
            a.append(c ? '(' : ',');
            c = false;
            a.append(name).append(':');
        }

        /** Starts the argument name; its value follows. */
        public Arguments a(String name) {
            arg(name);
            return this;
        }
    }

    private static void appendIds(StringBuilder sb, List<?> ids) {
        sb.append('[');
        String sep = "";
        for (Object id : ids) {
            sb.append(sep);
            // Any element is accepted and written quoted, an ID by its text and anything else by
            // String.valueOf, whereas the SDK's nodes() takes only a list of IDs.
            u9.g_2.a(sb, id instanceof u9.e_2 ? ((u9.e_2) id).a : String.valueOf(id));
            sep = ",";
        }
        sb.append(']');
    }

    /** QueryRootQuery. */
    public static class x7_2 extends u9.g_2<x7_2> {
        public x7_2(StringBuilder a) { super(a); }

        /** collectionByHandle(handle:"..."){...} */
        public x7_2 d(String handle, CollectionQueryDefinition definition) {
            b("collectionByHandle");
            a.append("(handle:");
            a(a, handle);
            a.append("){");
            definition.a(new j2_2(a));
            a.append('}');
            return this;
        }

        /** node(id:"..."){__typename,id,...} */
        public x7_2 e(u9.e_2 id, x5_2 definition) {
            b("node");
            a.append("(id:");
            a(a, id.a);
            a.append("){");
            definition.f(new w5_2(a));
            a.append('}');
            return this;
        }

        /** nodes(ids:[...]){__typename,id,...} */
        public x7_2 f(List<?> ids, x5_2 definition) {
            b("nodes");
            a.append("(ids:");
            appendIds(a, ids);
            a.append("){");
            definition.f(new w5_2(a));
            a.append('}');
            return this;
        }

        /** products(query:..,first:..,...){...} */
        public x7_2 g(b_3 arguments, ProductConnectionQueryDefinition definition) {
            b("products");
            a_2 args = new a_2(this);
            arguments.a(args);
            if (!args.c) args.a.append(')');
            a.append('{');
            definition.a(new ProductConnectionQuery(a));
            a.append('}');
            return this;
        }

        /** ProductsArguments. */
        public static class a_2 extends Arguments {
            public final x7_2 this$0;

            a_2(x7_2 query) {
                super(query.a);
                this$0 = query;
            }

            /**
             * Writes only the argument name and colon, so the caller must append the value itself.
             * The SDK's ProductsArguments instead has one typed method per argument (first, after,
             * reverse, sortKey, query), which writes name and value together and skips a null
             * value.
             */
            public a_2 a(String name) {
                arg(name);
                return this;
            }
        }

        /** ProductsArgumentsDefinition. */
        public interface b_3 { void a(a_2 arguments); }
    }

    /** MutationQuery. */
    public static class t5_2 extends u9.g_2<t5_2> {
        public t5_2(StringBuilder a) { super(a); }
    }

    /** NodeQuery: every node selection starts with __typename and id. */
    public static class w5_2 extends u9.g_2<w5_2> {
        public w5_2(StringBuilder a) {
            super(a);
            b("__typename");
            b("id");
        }

        /** ...on Checkout{...} */
        public w5_2 d(b2_2 definition) {
            c("Checkout");
            definition.b(new a2_2(a));
            a.append('}');
            return this;
        }

        /** ...on Product{...} */
        public w5_2 e(l7_2 definition) {
            c("Product");
            definition.a(new k7_2(a));
            a.append('}');
            return this;
        }
    }

    /** CheckoutQuery. */
    public static class a2_2 extends u9.g_2<a2_2> {
        public a2_2(StringBuilder a) {
            super(a);
            b("id");
        }

        /** availableShippingRates{...} */
        public a2_2 d(AvailableShippingRatesQueryDefinition definition) {
            b("availableShippingRates");
            a.append('{');
            definition.a(new AvailableShippingRatesQuery(a));
            a.append('}');
            return this;
        }
    }

    /** AvailableShippingRatesQuery. */
    public static class AvailableShippingRatesQuery extends u9.g_2<AvailableShippingRatesQuery> {
        public AvailableShippingRatesQuery(StringBuilder a) { super(a); }
    }

    /** AppliedGiftCardQuery. */
    public static class d_2 extends u9.g_2<d_2> {
        public d_2(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** DiscountApplicationQuery. */
    public static class a4_2 extends u9.g_2<a4_2> {
        public a4_2(StringBuilder a) {
            super(a);
            b("__typename");
        }
    }

    /** MailingAddressQuery. */
    public static class a5_2 extends u9.g_2<a5_2> {
        public a5_2(StringBuilder a) {
            super(a);
            b("id");
        }

        /** formatted */
        public a5_2 d() {
            return b("formatted");
        }
    }

    /** CheckoutLineItemQuery. */
    public static class v1_2 extends u9.g_2<v1_2> {
        public v1_2(StringBuilder a) {
            super(a);
            b("id");
        }

        /** variant{...} */
        public v1_2 d(u7_2 definition) {
            b("variant");
            a.append('{');
            definition.a(new t7_2(a));
            a.append('}');
            return this;
        }
    }

    /** CollectionQuery. */
    public static class j2_2 extends u9.g_2<j2_2> {
        public j2_2(StringBuilder a) {
            super(a);
            b("id");
        }

        /** products(first:..,after:..,reverse:..,sortKey:..){...} */
        public j2_2 d(b_3 arguments, ProductConnectionQueryDefinition definition) {
            b("products");
            a_2 args = new a_2(this);
            arguments.a(args);
            if (!args.c) args.a.append(')');
            a.append('{');
            definition.a(new ProductConnectionQuery(a));
            a.append('}');
            return this;
        }

        /** ProductsArguments. */
        public static class a_2 extends Arguments {
            public final j2_2 this$0;

            a_2(j2_2 query) {
                super(query.a);
                this$0 = query;
            }

            /**
             * As with the query root's products arguments, only the name and colon are written,
             * unlike the SDK's typed argument methods, which also write the value.
             */
            public a_2 a(String name) {
                arg(name);
                return this;
            }
        }

        /** ProductsArgumentsDefinition. */
        public interface b_3 { void a(a_2 arguments); }
    }

    /** ProductConnectionQuery. */
    public static class ProductConnectionQuery extends u9.g_2<ProductConnectionQuery> {
        public ProductConnectionQuery(StringBuilder a) { super(a); }
    }

    /** ImageQuery. */
    public static class p4_2 extends u9.g_2<p4_2> {
        public p4_2(StringBuilder a) { super(a); }

        /** TransformedSrcArguments, written right after "transformedSrc". */
        public class a_2 extends Arguments {
            public a_2(StringBuilder a) { super(a); }

            /** maxWidth */
            public a_2 c(int value) {
                arg("maxWidth");
                a.append(value);
                return this;
            }

            /** maxHeight */
            public a_2 b(int value) {
                arg("maxHeight");
                a.append(value);
                return this;
            }
        }
    }

    /** PageQuery. */
    public static class o6_2 extends u9.g_2<o6_2> {
        public o6_2(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** ProductVariantQuery. */
    public static class t7_2 extends u9.g_2<t7_2> {
        public t7_2(StringBuilder a) {
            super(a);
            b("id");
        }

        /** PresentmentPricesArguments, written right after "presentmentPrices". */
        public class a_2 extends Arguments {
            public a_2(StringBuilder a) { super(a); }

            /**
             * Only the name and colon are written here, whereas the SDK's typed methods write the
             * value as well and skip null.
             */
            public a_2 a(String name) {
                arg(name);
                return this;
            }

            /** presentmentCurrencies:[EUR,...] */
            public a_2 b(List<?> currencies) {
                arg("presentmentCurrencies");
                a.append('[');
                String sep = "";
                for (Object code : currencies) {
                    a.append(sep).append(code);
                    sep = ",";
                }
                a.append(']');
                return this;
            }
        }
    }

    /** ProductQuery. */
    public static class k7_2 extends u9.g_2<k7_2> {
        public k7_2(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** CustomerQuery. */
    public static class m3_2 extends u9.g_2<m3_2> {
        public m3_2(StringBuilder a) { super(a); }
    }

    /** PaymentQuery. */
    public static class r6_2 extends u9.g_2<r6_2> {
        public r6_2(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** ProductOptionQuery. */
    public static class g7_2 extends u9.g_2<g7_2> {
        public g7_2(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** MediaQuery (an interface type: starts with __typename). */
    public static class h5_2 extends u9.g_2<h5_2> {
        public h5_2(StringBuilder a) {
            super(a);
            b("__typename");
        }
    }

    /** VideoQuery. */
    public static class r9_2 extends u9.g_2<r9_2> {
        public r9_2(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** BlogQuery. */
    public static class BlogQuery extends u9.g_2<BlogQuery> {
        public BlogQuery(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    // ---------------------------------------------------------------- inputs

    /** An optional input field: defined says whether it is sent. */
    public static class Input<T> {
        public final T value;
        public final boolean defined;

        public Input(T value) {
            this(value, true);
        }

        Input(T value, boolean defined) {
            this.value = value;
            this.defined = defined;
        }

        static <T> Input<T> undefined() {
            return new Input<>(null, false);
        }
    }

    private static void appendInput(StringBuilder sb, String sep, String name, Input<?> input) {
        if (input == null || !input.defined) return;
        sb.append(sep).append(name).append(':');
        if (input.value == null) sb.append("null");
        else if (input.value instanceof String) u9.g_2.a(sb, (String) input.value);
        else sb.append(input.value);
    }

    /** MailingAddressInput. */
    public static class z4_2 {
        public Input<String> a, h, i, j, k, l, m, n, o, p;

        public z4_2 b(String v) { a = new Input<>(v); return this; }   // address1
        public z4_2 c(String v) { h = new Input<>(v); return this; }   // address2
        public z4_2 d(String v) { i = new Input<>(v); return this; }   // city
        public z4_2 e(String v) { j = new Input<>(v); return this; }   // company
        public z4_2 f(String v) { k = new Input<>(v); return this; }   // country
        public z4_2 g(String v) { l = new Input<>(v); return this; }   // firstName
        public z4_2 h(String v) { m = new Input<>(v); return this; }   // lastName
        public z4_2 i(String v) { n = new Input<>(v); return this; }   // phone
        public z4_2 j(String v) { o = new Input<>(v); return this; }   // province
        public z4_2 k(String v) { p = new Input<>(v); return this; }   // zip

        /** appendTo: {address1:"..",...} */
        public void a(StringBuilder sb) {
            int start = sb.append('{').length();
            String[] names = {"address1", "address2", "city", "company", "country", "firstName", "lastName", "phone", "province", "zip"};
            Input<?>[] values = {a, h, i, j, k, l, m, n, o, p};
            for (int x = 0; x < names.length; x++) {
                appendInput(sb, sb.length() == start ? "" : ",", names[x], values[x]);
            }
            sb.append('}');
        }
    }

    /** CustomerUpdateInput. */
    public static class r3_2 {
        public Input<String> a = Input.undefined(), h = Input.undefined(), i = Input.undefined(),
                j = Input.undefined(), k = Input.undefined();   // firstName, lastName, email, phone, password
        public Input<Boolean> l = Input.undefined();            // acceptsMarketing
    }

    /** CustomerCreateInput. */
    public static class i3_2 {
        public final String a, h;              // email, password
        public Input<String> i = Input.undefined(), j = Input.undefined(), k = Input.undefined(); // firstName, lastName, phone
        public Input<Boolean> l = Input.undefined();                                              // acceptsMarketing

        public i3_2(String email, String password) {
            a = email;
            h = password;
        }
    }

    /** CustomerAccessTokenCreateInput. */
    public static class y2_2 {
        public final String a, h;              // email, password

        public y2_2(String email, String password) {
            a = email;
            h = password;
        }
    }

    /** MoneyInput. */
    public static class o5_2 {
        public final String a;                 // amount
        public final v2_2 h;                   // currencyCode

        public o5_2(String amount, v2_2 currencyCode) {
            a = amount;
            h = currencyCode;
        }
    }

    /** CreditCardPaymentInputV2. */
    public static class s2_2 {
        public final o5_2 a;                   // paymentAmount
        public final String h;                 // idempotencyKey
        public final z4_2 i;                   // billingAddress
        public final String j;                 // vaultId
        public Input<Boolean> k = Input.undefined();   // test

        public s2_2(o5_2 paymentAmount, String idempotencyKey, z4_2 billingAddress, String vaultId) {
            a = paymentAmount;
            h = idempotencyKey;
            i = billingAddress;
            j = vaultId;
        }
    }

    /** CheckoutLineItemInput. */
    public static class u1_2 {
        public final int quantity;
        public final u9.e_2 variantId;

        public u1_2(int quantity, u9.e_2 variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        /** appendTo: {variantId:"..",quantity:n} */
        public void a(StringBuilder sb) {
            sb.append("{variantId:");
            u9.g_2.a(sb, variantId.a);
            sb.append(",quantity:").append(quantity).append('}');
        }
    }

    // ---------------------------------------------------------------- enums

    /** ProductCollectionSortKeys. */
    public enum y6_2 {
        TITLE, PRICE, BEST_SELLING, CREATED, ID, MANUAL, COLLECTION_DEFAULT, RELEVANCE, UNKNOWN_VALUE;

        public static y6_2 fromGraphQl(String value) {
            if (value == null) return null;
            for (y6_2 v : values()) if (v.name().equals(value)) return v;
            return UNKNOWN_VALUE;
        }
    }

    /** ProductSortKeys. */
    public enum m7_2 {
        TITLE, PRODUCT_TYPE, VENDOR, UPDATED_AT, CREATED_AT, BEST_SELLING, PRICE, ID, RELEVANCE, UNKNOWN_VALUE
    }

    /** CurrencyCode. */
    public enum v2_2 {
        AED, AFN, ALL, AMD, ANG, AOA, ARS, AUD, AWG, AZN, BAM, BBD, BDT, BGN, BHD, BIF, BMD, BND, BOB, BRL, BSD, BTN,
        BWP, BYN, BZD, CAD, CDF, CHF, CLP, CNY, COP, CRC, CVE, CZK, DJF, DKK, DOP, DZD, EGP, ERN, ETB, EUR, FJD, FKP,
        GBP, GEL, GHS, GIP, GMD, GNF, GTQ, GYD, HKD, HNL, HRK, HTG, HUF, IDR, ILS, INR, IQD, IRR, ISK, JEP, JMD, JOD,
        JPY, KES, KGS, KHR, KID, KMF, KRW, KWD, KYD, KZT, LAK, LBP, LKR, LRD, LSL, LTL, LVL, LYD, MAD, MDL, MGA, MKD,
        MMK, MNT, MOP, MRU, MUR, MVR, MWK, MXN, MYR, MZN, NAD, NGN, NIO, NOK, NPR, NZD, OMR, PAB, PEN, PGK, PHP, PKR,
        PLN, PYG, QAR, RON, RSD, RUB, RWF, SAR, SBD, SCR, SDG, SEK, SGD, SHP, SLL, SOS, SRD, SSP, STD, STN, SYP, SZL,
        THB, TJS, TMT, TND, TOP, TRY, TTD, TWD, TZS, UAH, UGX, USD, UYU, UZS, VED, VES, VND, VUV, WST, XAF, XCD, XOF,
        XPF, XXX, YER, ZAR, ZMW, UNKNOWN_VALUE;

        public static v2_2 fromGraphQl(String value) {
            if (value == null) return null;
            for (v2_2 v : values()) if (v.name().equals(value)) return v;
            return UNKNOWN_VALUE;
        }
    }

    // ---------------------------------------------------------------- responses

    /** Node types by __typename. */
    private static final Map<String, Class<? extends v5_2>> NODE_TYPES = new HashMap<>();

    static {
        NODE_TYPES.put("Product", x6_2.class);
        NODE_TYPES.put("ProductVariant", n7_2.class);
        NODE_TYPES.put("Collection", g2_2.class);
        NODE_TYPES.put("Checkout", p0_2.class);
        NODE_TYPES.put("CheckoutLineItem", r1_2.class);
        NODE_TYPES.put("Payment", q6_2.class);
        NODE_TYPES.put("Blog", p_2.class);
        NODE_TYPES.put("Article", Article.class);
        NODE_TYPES.put("Page", k6_2.class);
        NODE_TYPES.put("MailingAddress", w4_2.class);
        NODE_TYPES.put("Order", Order.class);
    }

    /** Reads one JSON value: objects into the given response class, lists element-wise, ids, dates, currency codes. */
    static Object read(String key, JsonElement e, Class<?> type) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(read(key, x, type));
            return list;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            // A __typename missing from the eleven entries of NODE_TYPES, or no __typename at all,
            // leaves a plain v5_2 here. For an unknown type name the SDK builds an UnknownNode
            // instead.
            if (type == v5_2.class && o.has("__typename")) {
                Class<? extends v5_2> node = NODE_TYPES.get(o.get("__typename").getAsString());
                if (node != null) type = node;
            }
            // An object under a key with no listed class becomes a generic Fields here, whereas
            // the SDK builds the response class the schema gives for that field.
            if (type == null) type = Fields.class;
            try {
                return type.getConstructor(JsonObject.class).newInstance(o);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        // With no listed class, the type is guessed from the key: "id" gives an ID, "currencyCode"
        // a CurrencyCode, and any key ending in "At", such as createdAt, a DateTime. The SDK
        // instead reads each field by its schema type.
        if (type == null) {
            if (key.equals("id")) type = u9.e_2.class;
            else if (key.equals("currencyCode")) type = v2_2.class;
            else if (key.endsWith("At")) type = org.joda.time.DateTime.class;
        }
        if (type == u9.e_2.class) return new u9.e_2(p.getAsString());
        if (type == v2_2.class) return v2_2.fromGraphQl(p.getAsString());
        if (type == org.joda.time.DateTime.class) return new org.joda.time.DateTime(p.getAsString());
        if (type == String.class) return p.getAsString();
        if (type == Integer.class) return p.getAsInt();
        if (type == Double.class) return p.getAsDouble();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            // An unlisted number becomes an Integer when it is whole and fits an int, and a Double
            // otherwise. For example, 4.0 gives Integer 4, while 2.5 and 3e10 give Doubles, but
            // the SDK returns a Float field as a Double in every case.
            return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
        }
        return p.getAsString();
    }

    /** AbstractResponse over a JSON object: each field by response key; types lists key, class pairs. */
    public abstract static class Response extends u9.a_2 {
        protected Response(JsonObject o, Object... types) {
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                Class<?> type = null;
                for (int x = 0; x < types.length; x += 2) {
                    if (types[x].equals(f.getKey())) type = (Class<?>) types[x + 1];
                }
                // Every key of the object is stored, whether the type has that field or not,
                // whereas the SDK's generated response constructors throw SchemaViolationError for
                // a field the type does not define.
                a.put(f.getKey(), read(f.getKey(), f.getValue(), type));
            }
        }
    }

    /** A response object whose type the code does not name. */
    public static class Fields extends Response {
        public Fields(JsonObject o) { super(o); }
    }

    /** Node. */
    public static class v5_2 extends Response {
        public v5_2(JsonObject o, Object... types) { super(o, types); }
        public v5_2(JsonObject o) { super(o); }
        public u9.e_2 getId() { return (u9.e_2) c("id"); }
    }

    /** QueryRoot. */
    public static class w7_2 extends Response {
        public w7_2(JsonObject o) {
            super(o, "customer", w2_2.class, "node", v5_2.class, "nodes", v5_2.class, "shop", Shop.class,
                    "products", z6_2.class, "collection", g2_2.class, "collections", CollectionConnection.class, "collectionByHandle", g2_2.class,
                    "product", x6_2.class, "productRecommendations", x6_2.class, "blog", p_2.class, "page", k6_2.class);
        }
        public w2_2 m() { return (w2_2) c("customer"); }
        public v5_2 n() { return (v5_2) c("node"); }
        @SuppressWarnings("unchecked")
        public List<v5_2> o() { return (List<v5_2>) c("nodes"); }
        public Shop p() { return (Shop) c("shop"); }
    }

    /** Mutation. */
    public static class s5_2 extends Response {
        public s5_2(JsonObject o) {
            super(o, "checkoutCreate", c1_2.class, "checkoutLineItemsReplace", y1_2.class,
                    "checkoutGiftCardsAppend", q1_2.class, "checkoutAttributesUpdateV2", CheckoutPayload.class,
                    "checkoutCompleteWithCreditCardV2", CheckoutPayload.class,
                    "checkoutCustomerAssociateV2", CheckoutPayload.class,
                    "checkoutDiscountCodeApplyV2", CheckoutPayload.class,
                    "checkoutDiscountCodeRemove", CheckoutPayload.class,
                    "checkoutEmailUpdateV2", CheckoutPayload.class,
                    "checkoutGiftCardRemoveV2", CheckoutPayload.class,
                    "checkoutShippingAddressUpdateV2", CheckoutPayload.class,
                    "checkoutShippingLineUpdate", CheckoutPayload.class,
                    "customerAccessTokenCreate", z2_2.class, "customerAccessTokenRenew", c3_2.class,
                    "customerCreate", CustomerPayload.class, "customerUpdate", CustomerPayload.class,
                    "customerRecover", CustomerPayload.class, "customerAddressCreate", CustomerPayload.class,
                    "customerAddressDelete", CustomerPayload.class,
                    "customerDefaultAddressUpdate", CustomerPayload.class);
        }
        public CheckoutPayload l() { return (CheckoutPayload) c("checkoutAttributesUpdateV2"); }
        public CheckoutPayload m() { return (CheckoutPayload) c("checkoutCompleteWithCreditCardV2"); }
        public CheckoutPayload n() { return (CheckoutPayload) c("checkoutCustomerAssociateV2"); }
        public CheckoutPayload o() { return (CheckoutPayload) c("checkoutDiscountCodeApplyV2"); }
        public CheckoutPayload q() { return (CheckoutPayload) c("checkoutEmailUpdateV2"); }
        public CheckoutPayload r() { return (CheckoutPayload) c("checkoutGiftCardRemoveV2"); }
        public q1_2 s() { return (q1_2) c("checkoutGiftCardsAppend"); }
        public CheckoutPayload u() { return (CheckoutPayload) c("checkoutShippingAddressUpdateV2"); }
    }

    /** The payload of a checkout mutation: checkout, user errors, payment. */
    public static class CheckoutPayload extends Response {
        public CheckoutPayload(JsonObject o) {
            super(o, "checkout", p0_2.class, "checkoutUserErrors", f2_2.class, "userErrors", f2_2.class,
                    "payment", q6_2.class);
        }
        public p0_2 l() { return (p0_2) c("checkout"); }
    }

    /** CheckoutCreatePayload. */
    public static class c1_2 extends CheckoutPayload {
        public c1_2(JsonObject o) { super(o); }
    }

    /** CheckoutLineItemsReplacePayload. */
    public static class y1_2 extends CheckoutPayload {
        public y1_2(JsonObject o) { super(o); }
    }

    /** CheckoutGiftCardsAppendPayload. */
    public static class q1_2 extends CheckoutPayload {
        public q1_2(JsonObject o) { super(o); }
    }

    /** CheckoutUserError. */
    public static class f2_2 extends Response {
        public f2_2(JsonObject o) { super(o); }
        public String l() { return (String) c("message"); }
    }

    /** The payload of a customer mutation. */
    public static class CustomerPayload extends Response {
        public CustomerPayload(JsonObject o) {
            super(o, "customer", w2_2.class, "customerUserErrors", t3_2.class, "customerAddress", w4_2.class,
                    "customerAccessToken", x2_2.class);
        }
    }

    /** CustomerAccessTokenCreatePayload. */
    public static class z2_2 extends Response {
        public z2_2(JsonObject o) { super(o, "customerAccessToken", x2_2.class, "customerUserErrors", t3_2.class); }
        public List<?> l() { return (List<?>) c("customerUserErrors"); }
    }

    /** CustomerAccessTokenRenewPayload. */
    public static class c3_2 extends Response {
        public c3_2(JsonObject o) { super(o, "customerAccessToken", x2_2.class, "userErrors", f2_2.class); }
        public x2_2 l() { return (x2_2) c("customerAccessToken"); }
    }

    /** CustomerAccessToken. */
    public static class x2_2 extends Response {
        public x2_2(JsonObject o) { super(o); }
        public String l() { return (String) c("accessToken"); }
    }

    /** CustomerUserError. */
    public static class t3_2 extends Response {
        public t3_2(JsonObject o) { super(o); }
        public String l() { return (String) c("message"); }
    }

    /** Shop. */
    public static class Shop extends Response {
        public Shop(JsonObject o) { super(o, "paymentSettings", PaymentSettings.class); }
        public PaymentSettings l() { return (PaymentSettings) c("paymentSettings"); }
    }

    /** PaymentSettings. */
    public static class PaymentSettings extends Response {
        public PaymentSettings(JsonObject o) { super(o, "enabledPresentmentCurrencies", v2_2.class); }
        @SuppressWarnings("unchecked")
        public List<v2_2> l() { return (List<v2_2>) c("enabledPresentmentCurrencies"); }
    }

    /** Checkout. */
    public static class p0_2 extends v5_2 {
        public p0_2(JsonObject o) {
            super(o, "appliedGiftCards", Fields.class, "availableShippingRates", Fields.class,
                    "discountApplications", Connection.class, "lineItems", CheckoutLineItemConnection.class,
                    "totalPriceV2", MoneyV2.class, "totalTaxV2", MoneyV2.class, "subtotalPriceV2", MoneyV2.class,
                    "paymentDueV2", MoneyV2.class, "lineItemsSubtotalPrice", MoneyV2.class,
                    "shippingAddress", w4_2.class, "order", Order.class);
        }
        public List<?> l() { return (List<?>) c("appliedGiftCards"); }
        public Fields m() { return (Fields) c("availableShippingRates"); }
        public Connection o() { return (Connection) c("discountApplications"); }
        public CheckoutLineItemConnection p() { return (CheckoutLineItemConnection) c("lineItems"); }
        public Boolean s() { return (Boolean) c("ready"); }
        public MoneyV2 w() { return (MoneyV2) c("totalPriceV2"); }
        public MoneyV2 x() { return (MoneyV2) c("totalTaxV2"); }
        public String y() { return (String) c("webUrl"); }
        public p0_2 B(Object totalTaxV2) { a.put("totalTaxV2", totalTaxV2); return this; }
        public p0_2 C(Object webUrl) { a.put("webUrl", webUrl); return this; }
    }

    /** MoneyV2. */
    public static class MoneyV2 extends Response {
        public MoneyV2(JsonObject o) { super(o, "amount", String.class); }
        public v2_2 l() { return (v2_2) c("currencyCode"); }
        public String m() { return (String) c("amount"); }
    }

    /** A connection the code reads only as a list of edges. */
    public static class Connection extends Response {
        public Connection(JsonObject o) { super(o, "pageInfo", n6_2.class); }
        public List<?> l() { return (List<?>) c("edges"); }
    }

    /** CheckoutLineItemConnection. */
    public static class CheckoutLineItemConnection extends Response {
        public CheckoutLineItemConnection(JsonObject o) { super(o, "edges", CheckoutLineItemEdge.class); }
        public List<?> l() { return (List<?>) c("edges"); }
    }

    /** CheckoutLineItemEdge. */
    public static class CheckoutLineItemEdge extends Response {
        public CheckoutLineItemEdge(JsonObject o) { super(o, "node", r1_2.class); }
    }

    /** CheckoutLineItem. */
    public static class r1_2 extends v5_2 {
        public r1_2(JsonObject o) { super(o, "variant", n7_2.class); }
        public n7_2 n() { return (n7_2) c("variant"); }
    }

    /** Payment. */
    public static class q6_2 extends v5_2 {
        public q6_2(JsonObject o) { super(o, "checkout", p0_2.class); }
    }

    /** Product. */
    public static class x6_2 extends v5_2 {
        public x6_2(JsonObject o) {
            super(o, "variants", ProductVariantConnection.class, "images", Connection.class, "media", Connection.class,
                    "collections", CollectionConnection.class, "priceRange", Fields.class);
        }
    }

    /** ProductVariant. */
    public static class n7_2 extends v5_2 {
        public n7_2(JsonObject o) {
            super(o, "quantityAvailable", Integer.class, "image", Image.class, "priceV2", MoneyV2.class,
                    "compareAtPriceV2", MoneyV2.class);
        }
        public Boolean l() { return (Boolean) c("availableForSale"); }
        public Integer q() { return (Integer) c("quantityAvailable"); }
        public String r() { return (String) c("title"); }
    }

    /** ProductVariantConnection. */
    public static class ProductVariantConnection extends Response {
        public ProductVariantConnection(JsonObject o) { super(o, "edges", ProductVariantEdge.class, "pageInfo", n6_2.class); }
        @SuppressWarnings("unchecked")
        public List<ProductVariantEdge> l() { return (List<ProductVariantEdge>) c("edges"); }
    }

    /** ProductVariantEdge. */
    public static class ProductVariantEdge extends Response {
        public ProductVariantEdge(JsonObject o) { super(o, "node", n7_2.class); }
        public n7_2 l() { return (n7_2) c("node"); }
    }

    /** Collection. */
    public static class g2_2 extends v5_2 {
        public g2_2(JsonObject o) { super(o, "products", z6_2.class, "image", Image.class); }
        public z6_2 l() { return (z6_2) c("products"); }
    }

    /** CollectionConnection. */
    public static class CollectionConnection extends Response {
        public CollectionConnection(JsonObject o) { super(o, "edges", CollectionEdge.class, "pageInfo", n6_2.class); }
        public List<?> l() { return (List<?>) c("edges"); }
    }

    /** CollectionEdge. */
    public static class CollectionEdge extends Response {
        public CollectionEdge(JsonObject o) { super(o, "node", g2_2.class); }
    }

    /** ProductConnection. */
    public static class z6_2 extends Response {
        public z6_2(JsonObject o) { super(o, "edges", c7_2.class, "pageInfo", n6_2.class); }
        @SuppressWarnings("unchecked")
        public List<c7_2> l() { return (List<c7_2>) c("edges"); }
        public n6_2 m() { return (n6_2) c("pageInfo"); }
    }

    /** ProductEdge. */
    public static class c7_2 extends Response {
        public c7_2(JsonObject o) { super(o, "node", x6_2.class); }
        public String l() { return (String) c("cursor"); }
    }

    /** PageInfo. */
    public static class n6_2 extends Response {
        public n6_2(JsonObject o) { super(o); }
        public Boolean l() { return (Boolean) c("hasNextPage"); }
    }

    /** Image. */
    public static class Image extends Response {
        public Image(JsonObject o) { super(o); }
        public String l() { return (String) c("originalSrc"); }
    }

    /** Blog. */
    public static class p_2 extends v5_2 {
        public p_2(JsonObject o) { super(o, "articles", ArticleConnection.class); }
        public ArticleConnection l() { return (ArticleConnection) c("articles"); }
    }

    /** ArticleConnection. */
    public static class ArticleConnection extends Response {
        public ArticleConnection(JsonObject o) { super(o, "edges", h_2.class, "pageInfo", n6_2.class); }
        @SuppressWarnings("unchecked")
        public List<h_2> l() { return (List<h_2>) c("edges"); }
    }

    /** ArticleEdge. */
    public static class h_2 extends Response {
        public h_2(JsonObject o) { super(o, "node", Article.class); }
        public Article l() { return (Article) c("node"); }
    }

    /** Article. */
    public static class Article extends v5_2 {
        public Article(JsonObject o) { super(o, "image", Image.class, "blog", ArticleBlog.class); }
        public Image l() { return (Image) c("image"); }
        public String m() { return (String) c("contentHtml"); }
        public ArticleBlog n() { return (ArticleBlog) c("blog"); }
        public String o() { return (String) c("excerpt"); }
        @SuppressWarnings("unchecked")
        public List<String> p() { return (List<String>) c("tags"); }
        public String q() { return (String) c("title"); }
    }

    /** The blog of an article (id and title). */
    public static class ArticleBlog extends v5_2 {
        public ArticleBlog(JsonObject o) { super(o); }
        public String l() { return (String) c("title"); }
    }

    /** Page. */
    public static class k6_2 extends v5_2 {
        public k6_2(JsonObject o) { super(o); }
    }

    /** Customer. */
    public static class w2_2 extends v5_2 {
        public w2_2(JsonObject o) {
            super(o, "defaultAddress", w4_2.class, "addresses", x4_2.class, "orders", a6_2.class);
        }
        public String l() { return (String) c("lastName"); }
        public String m() { return (String) c("email"); }
        public String n() { return (String) c("firstName"); }
        public String o() { return (String) c("phone"); }
    }

    /** MailingAddress. */
    public static class w4_2 extends v5_2 {
        public w4_2(JsonObject o) { super(o); }
        public String l() { return (String) c("address1"); }
        public String m() { return (String) c("address2"); }
        public String n() { return (String) c("city"); }
        public String o() { return (String) c("company"); }
        public String p() { return (String) c("country"); }
        public String q() { return (String) c("countryCodeV2"); }
        public String r() { return (String) c("firstName"); }
        public String s() { return (String) c("lastName"); }
        public String t() { return (String) c("name"); }
        public String u() { return (String) c("phone"); }
        public String v() { return (String) c("province"); }
        public String w() { return (String) c("zip"); }
    }

    /** MailingAddressConnection. */
    public static class x4_2 extends Response {
        public x4_2(JsonObject o) { super(o, "edges", y4_2.class, "pageInfo", n6_2.class); }
        @SuppressWarnings("unchecked")
        public List<y4_2> l() { return (List<y4_2>) c("edges"); }
    }

    /** MailingAddressEdge. */
    public static class y4_2 extends Response {
        public y4_2(JsonObject o) { super(o, "node", w4_2.class); }
    }

    /** OrderConnection. */
    public static class a6_2 extends Response {
        public a6_2(JsonObject o) { super(o, "edges", b6_2.class, "pageInfo", n6_2.class); }
        @SuppressWarnings("unchecked")
        public List<b6_2> l() { return (List<b6_2>) c("edges"); }
    }

    /** OrderEdge. */
    public static class b6_2 extends Response {
        public b6_2(JsonObject o) { super(o, "node", Order.class); }
        public Order l() { return (Order) c("node"); }
    }

    /** Order. */
    public static class Order extends v5_2 {
        public Order(JsonObject o) {
            super(o, "lineItems", OrderLineItemConnection.class, "shippingAddress", w4_2.class,
                    "totalPriceV2", MoneyV2.class, "subtotalPriceV2", MoneyV2.class, "totalShippingPriceV2", MoneyV2.class,
                    "totalTaxV2", MoneyV2.class);
        }
        public OrderLineItemConnection n() { return (OrderLineItemConnection) c("lineItems"); }
    }

    /** OrderLineItemConnection. */
    public static class OrderLineItemConnection extends Response {
        public OrderLineItemConnection(JsonObject o) { super(o, "edges", g6_2.class); }
        @SuppressWarnings("unchecked")
        public List<g6_2> l() { return (List<g6_2>) c("edges"); }
    }

    /** OrderLineItemEdge. */
    public static class g6_2 extends Response {
        public g6_2(JsonObject o) { super(o, "node", OrderLineItem.class); }
        public OrderLineItem l() { return (OrderLineItem) c("node"); }
    }

    /** OrderLineItem. */
    public static class OrderLineItem extends Response {
        public OrderLineItem(JsonObject o) { super(o, "variant", n7_2.class, "originalTotalPrice", MoneyV2.class); }
        public String n() { return (String) c("title"); }
        public n7_2 o() { return (n7_2) c("variant"); }
    }
}
