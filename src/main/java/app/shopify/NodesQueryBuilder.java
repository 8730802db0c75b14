package app.shopify;

import com.shopify.buy3.b_2;

import java.util.ArrayList;

import persistence.NodeListSelection;

/**
 * nodes(ids:[...]) for the store pages the menus link to, each node read as a page.
 */
public final class NodesQueryBuilder implements b_2.y7_2 {
    public final int kind;
    public final ArrayList ids;

    public NodesQueryBuilder(ArrayList ids, int kind) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public void j(b_2.x7_2 query) {
        query.f(this.ids, NodeListSelection.INSTANCE);
    }
}
