package selections;

import com.shopify.buy3.b_2;

/**
 * The selection of a node(id) query for an applied gift card: its last characters, balance and the
 * amount used on the checkout.
 */
public final class NodeSelection implements b_2.x5_2 {
    public static final NodeSelection INSTANCE = new NodeSelection();

    @Override
    public void f(b_2.w5_2 query) {
        query.c("AppliedGiftCard");
        b_2.d_2 giftCard = new b_2.d_2(query.a);
        giftCard.b("lastCharacters");
        giftCard.b("balanceV2");
        query.a.append("{amount,currencyCode}");
        giftCard.b("amountUsedV2");
        query.a.append("{amount,currencyCode}");
        query.a.append('}');
    }
}
