package tabs;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import sticker.StickerFragment;

public final class TabClickDispatcher implements SmartTabLayout.OnTabClickListener {
    public final int kind;
    public final Object owner;

    /**
     * Kind 2: owner is a StickerFragment, and a clicked tab shows its page.
     */
    public TabClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onTabClicked(int position) {
        // Other kinds ignore the click; for kind 2 owner must be a StickerFragment, or the cast
        // throws.
        if (this.kind == 2) {
            ((StickerFragment) this.owner).viewPager.setCurrentItem(position);
        }
    }
}
