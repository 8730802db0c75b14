/*
 * Routes a showcase click to ShowcaseActions, using an action kind given at construction. Kind 0
 * opens the collection by id, kind 2 opens the first detail item, and kind 3 opens the showcase's
 * URL as a page. Kind 1, kinds 4 to 8 and any other value all open the showcase by id, title and
 * handle.
 */
package app.misc;

import android.view.View;

import com.belrito.base.util.AppUtil;
import com.belrito.base.util.ShowcaseActions;
import app.model.Showcase;
import app.model.ShowcaseDetail;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ShowcaseActions target;
    public final Showcase item;

    @Override
    public final void onClick(View view) {
        ShowcaseActions actions;
        Showcase showcase;
        switch(this.kind) {
            case 0:
                actions = this.target;
                showcase = this.item;
                actions.openCollection(showcase.getId());
                break;
            case 1:
                actions = this.target;
                showcase = this.item;
                actions.openShowcase(showcase.getId(), showcase.getTitle(), showcase.getHandle());
                break;
            case 2:
                actions = this.target;
                showcase = this.item;
                // An item list that is null or empty makes the click do nothing. Otherwise only
                // element 0 is opened, cast to ShowcaseDetail.
                if (showcase.getItems() != null && showcase.getItems().size() > 0) {
                    actions.openItem((ShowcaseDetail)showcase.getItems().get(0));
                }
                break;
            case 3:
                // Unlike the other cases, this one goes through AppUtil with the target's context
                // and the URL alone; the id, title and handle are not passed.
                AppUtil.openPage(this.target.context, this.item.getUrl(), null, null, null);
                break;
            case 4:
                actions = this.target;
                showcase = this.item;
                actions.openShowcase(showcase.getId(), showcase.getTitle(), showcase.getHandle());
                break;
            case 5:
                actions = this.target;
                showcase = this.item;
                actions.openShowcase(showcase.getId(), showcase.getTitle(), showcase.getHandle());
                break;
            case 6:
                actions = this.target;
                showcase = this.item;
                actions.openShowcase(showcase.getId(), showcase.getTitle(), showcase.getHandle());
                break;
            case 7:
                actions = this.target;
                showcase = this.item;
                actions.openShowcase(showcase.getId(), showcase.getTitle(), showcase.getHandle());
                break;
            case 8:
                actions = this.target;
                showcase = this.item;
                actions.openShowcase(showcase.getId(), showcase.getTitle(), showcase.getHandle());
                break;
            default:
                actions = this.target;
                showcase = this.item;
                actions.openShowcase(showcase.getId(), showcase.getTitle(), showcase.getHandle());
        }

    }

    /**
     * The switch has only a default branch, so every kind stores target and item the same way.
     * Only onClick gives the kind a meaning.
     */
    public ClickHandler(ShowcaseActions target, Showcase item, int kind) {
        this.kind = kind;
        switch(this.kind) {
            default:
                this.target = target;
                this.item = item;
        }
    }
}
