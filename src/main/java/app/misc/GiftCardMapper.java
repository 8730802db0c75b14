package app.misc;

import java.util.ArrayList;
import java.util.List;

import model.GiftCard;

/**
 * Pairs the gift cards the checkout reports as applied with the codes the customer entered.
 */
public final class GiftCardMapper {

    private GiftCardMapper() {
    }

    /**
     * A GiftCard for each applied card whose last characters end one of the entered codes
     * (case ignored): the applied card's id with that code. Applied cards matching no entered code
     * are left out.
     */
    public static ArrayList<GiftCard> toGiftCards(List appliedGiftCards, ArrayList codes) {
        ArrayList<GiftCard> cards = new ArrayList<>();
        for (Object applied : appliedGiftCards) {
            u9.a_2 appliedCard = (u9.a_2) applied;
            String lastCharacters = (String) appliedCard.c("lastCharacters");
            if (lastCharacters == null) {
                continue;
            }
            for (Object code : codes) {
                String text = code.toString();
                if (text.length() >= lastCharacters.length()
                        && text.substring(text.length() - lastCharacters.length()).equalsIgnoreCase(lastCharacters)) {
                    GiftCard card = new GiftCard();
                    card.id = ((u9.e_2) appliedCard.c("id")).a;
                    card.code = text;
                    cards.add(card);
                    break;
                }
            }
        }
        return cards;
    }
}
