/*
 * Exposes a menu as an indexed item list with a current selection, filling reused item holders by
 * index.
 */
package app.menu;

import adapter.MenuAdapter;

import com.brilevel.horns.camera.motion.fragment.MenuSource;

public interface ItemListMenu extends MenuSource {

    int getCount();

    int getSelectedIndex();

    void setSelectedIndex(int index);

    void bindItem(int index, MenuAdapter.ItemHolder reusableItem);
}
