/*
 * Writes one storefront query or mutation field into a shared StringBuilder, picking the field by
 * mode and using value as its argument. Through j, mode 0 writes a collection by handle with image
 * fields, and mode 5 writes a page by handle. Mode 7 writes a customer by access token, while mode
 * 1 and any unlisted mode hand value to builder.d. Through i, mode 2 applies a discount code, mode
 * 4 associates a customer, and any other mode updates the email. All three i mutations read the
 * checkout id from the application instance.
 */
package app.shopify;

import app.handles.HandleFields;
import app.lookups.HandleLookupFields;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.a2_2;
import com.shopify.buy3.b_2.j2_2;
import com.shopify.buy3.b_2.o6_2;
import com.shopify.buy3.b_2.p4_2;
import com.shopify.buy3.b_2.t5_2;
import com.shopify.buy3.b_2.u5_2;
import com.shopify.buy3.b_2.x7_2;
import com.shopify.buy3.b_2.y7_2;

import java.util.HashSet;

public final class ShopQueryBuilder implements y7_2, u5_2 {

    /**
     * j and i read the same field, so a mode only means something to the method that handles it;
     * for example, mode 2 given to j falls to the default lookup.
     */
    public final int mode;
    public final String value;

    public ShopQueryBuilder(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void j(x7_2 builder) {
        switch (this.mode) {
            case 0:
                String handle = this.value;
                builder.b("collection");
                StringBuilder args = builder.a;
                // usedArgs starts empty on each call, so with only the handle argument the add
                // succeeds. firstArg turns false once '(' is written, and that decides whether ')'
                // follows.
                HashSet usedArgs = new HashSet<>();
                boolean firstArg = true;
                // A null handle writes no argument list at all, giving collection{...}.
                if (handle != null) {
                    if (usedArgs.add("handle")) {
                        args.append('(');
                        args.append("handle");
                        args.append(':');
                        u9.g_2.a(builder.a, handle);
                        firstArg = false;
                    } else {
                        throw new RuntimeException("Already specified argument handle");
                    }
                }
                if (!firstArg) {
                    args.append(')');
                }
                builder.a.append('{');
                StringBuilder sb = builder.a;
                j2_2 collectionFields = new j2_2(sb);
                collectionFields.b("handle");
                collectionFields.b("title");
                // For handle h the result is
                // collection(handle:h){handle,title,image{originalSrc,transformedSrc, then the
                // size arguments, then id}}.
                collectionFields.b("image");
                new HashSet<>();
                sb.append('{');
                p4_2 imageFields = new p4_2(sb);
                imageFields.b("originalSrc");
                imageFields.b("transformedSrc");
                p4_2.a_2 imageArgs = imageFields.new a_2(sb);
                // Both image arguments take the same getImageSize() value, and ')' is appended
                // only when imageArgs.c is false.
                imageArgs.c(BelritoApplication.instance.getImageSize());
                imageArgs.b(BelritoApplication.instance.getImageSize());
                if (!imageArgs.c) {
                    imageArgs.a.append(')');
                }
                imageFields.b("id");
                sb.append('}');
                builder.a.append('}');
                break;
            case 1:
                // Mode 1 and the default both hand value to builder.d, but with different field
                // sets: HandleFields here and HandleLookupFields in the default.
                builder.d(this.value, HandleFields.INSTANCE);
                break;
            case 5:
                builder.b("page");
                StringBuilder pageArgs = builder.a;
                HashSet usedPageArgs = new HashSet<>();
                boolean firstPageArg = true;
                String pageHandle = this.value;
                // As in mode 0, a null handle leaves the argument list out; the body then selects
                // body, handle, title and onlineStoreUrl.
                if (pageHandle != null) {
                    if (usedPageArgs.add("handle")) {
                        pageArgs.append('(');
                        pageArgs.append("handle");
                        pageArgs.append(':');
                        u9.g_2.a(builder.a, pageHandle);
                        firstPageArg = false;
                    } else {
                        throw new RuntimeException("Already specified argument handle");
                    }
                }
                if (!firstPageArg) {
                    pageArgs.append(')');
                }
                builder.a.append('{');
                StringBuilder pageBuilder = builder.a;
                o6_2 pageFields = new o6_2(pageBuilder);
                pageFields.b("body");
                pageFields.b("handle");
                pageFields.b("title");
                pageFields.b("onlineStoreUrl");
                builder.a.append('}');
                break;
            case 7:
                String tokenValue = this.value;
                builder.b("customer");
                builder.a.append("(customerAccessToken:");
                // tokenValue.toString() throws NullPointerException on a null value, whereas the
                // handle modes simply skip a null argument.
                u9.g_2.a(builder.a, tokenValue.toString());
                builder.a.append(')');
                builder.a.append('{');
                // Result shape:
                // customer(customerAccessToken:…){firstName,lastName,id,email,phone}.
                builder.a.append("firstName").append(',').append("lastName").append(',')
                        .append("id").append(',').append("email").append(',').append("phone");
                builder.a.append('}');
                break;
            default:
                builder.d(this.value, HandleLookupFields.INSTANCE);
                break;
        }
    }

    @Override
    public void i(t5_2 builder) {
        switch (this.mode) {
            case 2:
                String discountCode = this.value;
                // BelritoApplication.instance.checkout must be set before any i mode runs, because
                // each one reads its id.
                u9.e_2 id = BelritoApplication.instance.checkout.getId();
                builder.b("checkoutDiscountCodeApplyV2");
                builder.a.append("(discountCode:");
                // The discount code is written before checkoutId here, while modes 4 and default
                // write checkoutId first.
                u9.g_2.a(builder.a, discountCode.toString());
                builder.a.append(',');
                builder.a.append("checkoutId:");
                u9.g_2.a(builder.a, id.a);
                builder.a.append(')');
                builder.a.append('{');
                StringBuilder rawBuilder = builder.a;
                // The payload selects the checkout through CheckoutQuery and then
                // checkoutUserErrors with code, field and message; "checkoutUserErrors" is also
                // the key CheckoutTask's default mode reads.
                CheckoutQuery checkoutQuery = new CheckoutQuery();
                rawBuilder.append("checkout");
                rawBuilder.append('{');
                checkoutQuery.b(new a2_2(rawBuilder));
                rawBuilder.append('}');
                rawBuilder.append(',');
                rawBuilder.append("checkoutUserErrors");
                rawBuilder.append('{');
                rawBuilder.append("code").append(',');
                rawBuilder.append("field").append(',');
                rawBuilder.append("message");
                rawBuilder.append('}');
                builder.a.append('}');
                break;
            case 4:
                String customerToken = this.value;
                u9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
                // Unlike the other two mutations, this payload selects only checkout, with no
                // checkoutUserErrors.
                builder.b("checkoutCustomerAssociateV2");
                builder.a.append("(checkoutId:");
                u9.g_2.a(builder.a, checkoutId.a);
                builder.a.append(',');
                builder.a.append("customerAccessToken:");
                u9.g_2.a(builder.a, customerToken.toString());
                builder.a.append(')');
                builder.a.append('{');
                StringBuilder assocBuilder = builder.a;
                androidx.core.view.b_2.a(assocBuilder, "checkout", '{').b(new a2_2(assocBuilder));
                assocBuilder.append('}');
                builder.a.append('}');
                break;
            default:
                String emailValue = this.value;
                u9.e_2 emailCheckoutId = BelritoApplication.instance.checkout.getId();
                builder.b("checkoutEmailUpdateV2");
                builder.a.append("(checkoutId:");
                u9.g_2.a(builder.a, emailCheckoutId.a);
                builder.a.append(',');
                builder.a.append("email:");
                u9.g_2.a(builder.a, emailValue.toString());
                builder.a.append(')');
                builder.a.append('{');
                StringBuilder emailBuilder = builder.a;
                // Here checkoutUserErrors comes first and checkout second, and the checkout
                // selection comes from CheckoutSummaryQuery rather than CheckoutQuery.
                emailBuilder.append("checkoutUserErrors");
                emailBuilder.append('{');
                emailBuilder.append("code").append(',');
                emailBuilder.append("message").append(',');
                emailBuilder.append("field").append('}');
                CheckoutSummaryQuery summaryQuery = new CheckoutSummaryQuery();
                emailBuilder.append(',');
                emailBuilder.append("checkout");
                emailBuilder.append('{');
                summaryQuery.b(new a2_2(emailBuilder));
                emailBuilder.append('}');
                builder.a.append('}');
                break;
        }
    }
}
