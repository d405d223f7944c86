/*
 * Subclasses group a FilterTierTree in clusterPlaces and expose each group by index through
 * getGroupCount, getGroupTitle and getChildren, which returns MediaEntry lists; kind is fixed at
 * construction.
 */
package adapters;

import com.brilevel.horns.camera.motion.fragment.FilterTierTree;
import com.brilevel.horns.camera.motion.fragment.MediaEntry;

import java.util.ArrayList;

/**
 * Groups the items of a FilterTierTree into titled groups.
 */
public abstract class BaseTierAdapter {
    public final int kind;

    public BaseTierAdapter(int kind) {
        this.kind = kind;
    }

    public abstract void clusterPlaces(FilterTierTree tree);

    public abstract int getGroupCount();

    public abstract String getGroupTitle(int index);

    public abstract ArrayList<MediaEntry> getChildren(int index);
}
