/*
 * Subclasses sort a FilterTierTree into tiers in buildTiers, then expose each tier by index
 * through the count, title and FilterEntry-list getters; kind is a tag fixed at construction.
 */
package adapter;

import com.brilevel.horns.camera.motion.fragment.FilterEntry;
import com.brilevel.horns.camera.motion.fragment.FilterTierTree;

import java.util.ArrayList;

/**
 * Sorts the items of a FilterTierTree into titled tiers.
 */
public abstract class BaseTierAdapter {
    public final int kind;

    public BaseTierAdapter(int kind) {
        this.kind = kind;
    }

    public abstract void buildTiers(FilterTierTree tree);

    public abstract int getTierCount();

    public abstract String getTierTitle(int index);

    public abstract ArrayList<FilterEntry> getTierList(int index);
}
