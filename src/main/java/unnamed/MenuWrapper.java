/*
 * Caches one wrapper per support menu item (G4) and per support sub-menu (H4), so repeated wrap
 * calls return the same wrapper object. Each store is created only on the first wrap of its kind.
 * clearWrappers and the two removal methods prune those stores and do nothing when a store was
 * never created.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
    /**
     * Both stores stay null until the first wrap call of their kind.
     */
    public N1<G4, MenuItem> menuItemWrappers;
    public N1<H4, SubMenu> subMenuWrappers;
    public final Context context;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Items that are not G4 pass through unchanged. For a G4, the stored wrapper is returned, or
     * on a miss a new g0 is built from the shared context, stored under the item, and returned.
     */
    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof G4) {
            G4 supportItem = (G4) item;
            if (this.menuItemWrappers == null) {
                this.menuItemWrappers = new N1<>();
            }

            item = this.menuItemWrappers.get(item);
            if (item == null) {
                g0 wrapper = new g0(this.context, supportItem);
                this.menuItemWrappers.put(supportItem, wrapper);
                return wrapper;
            }
        }

        return item;
    }

    public final SubMenu wrapSubMenu(SubMenu menu) {
        if (!(menu instanceof H4)) {
            return menu;
        } else {
            H4 supportSubMenu = (H4) menu;
            if (this.subMenuWrappers == null) {
                this.subMenuWrappers = new N1<>();
            }

            SubMenu wrapper = this.subMenuWrappers.get(supportSubMenu);
            // The miss path mirrors wrapMenuItem but builds a p0, and later calls with the same
            // sub-menu get this same instance.
            if (wrapper == null) {
                wrapper = new p0(this.context, supportSubMenu);
                this.subMenuWrappers.put(supportSubMenu, wrapper);
            }

            return wrapper;
        }
    }

    public final void clearWrappers() {
        N1 wrappers = this.menuItemWrappers;
        if (wrappers != null) {
            wrappers.clear();
        }

        wrappers = this.subMenuWrappers;
        if (wrappers != null) {
            wrappers.clear();
        }

    }

    /**
     * Removes every cached item whose group id matches, scanning by position.
     */
    public final void removeItemsByGroup(int groupId) {
        if (this.menuItemWrappers != null) {
            for (int index = 0; index < this.menuItemWrappers.size(); index++) {
                if (this.menuItemWrappers.i(index).getGroupId() == groupId) {
                    this.menuItemWrappers.k(index);
                    // stay on this index, the next entry has moved into it
                    index--;
                }
            }

        }
    }

    /**
     * Stops after the first match, so at most one entry with that id is removed even if several
     * share it.
     */
    public final void removeItemById(int itemId) {
        if (this.menuItemWrappers != null) {
            for (int index = 0; index < this.menuItemWrappers.size(); index++) {
                if (this.menuItemWrappers.i(index).getItemId() == itemId) {
                    this.menuItemWrappers.k(index);
                    break;
                }
            }

        }
    }
}
