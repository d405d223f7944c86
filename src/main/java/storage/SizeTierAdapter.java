/*
 * Groups filter entries into size tiers for a tiered list, largest tier first. buildTiers walks
 * the tree with a TierCollector that drops each item's entry into one of seven buckets by total
 * size. It then keeps only the non-empty buckets, copying them into parallel arrays of lists,
 * titles and lower bounds. The tier getters read those arrays, so buildTiers must run first, and
 * context must be set before it.
 */
package storage;

import adapter.BaseTierAdapter;

import android.content.Context;
import android.content.res.Resources;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.motion.fragment.FilterEntry;
import com.brilevel.horns.camera.motion.fragment.FilterItem;
import com.brilevel.horns.camera.motion.fragment.FilterTierTree;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "null"})
public final class SizeTierAdapter extends BaseTierAdapter {
    // Tier i holds sizes from TIER_THRESHOLDS[i] up to but not including TIER_THRESHOLDS[i+1];
    // tier 6 has no upper bound.
    public static final long[] TIER_THRESHOLDS = new long[] {
        0L,
        1024L * 1024,
        10L * 1024 * 1024,
        100L * 1024 * 1024,
        1024L * 1024 * 1024,
        2048L * 1024 * 1024,
        4096L * 1024 * 1024
    };

    public String[] tierTitles;
    public long[] tierSizes;
    public ArrayList<FilterEntry>[] tierLists;
    public Context context;

    public SizeTierAdapter() {
        super(0);
    }

    @Override
    public int getTierCount() {
        return this.tierLists.length;
    }

    @Override
    public String getTierTitle(int pos) {
        return this.tierTitles[pos];
    }

    @Override
    public ArrayList<FilterEntry> getTierList(int pos) {
        return this.tierLists[pos];
    }

    // Integer division keeps only whole units: index 5 (2048 MiB) gives "2GB", index 1 gives
    // "1MB".
    public static String formatTierSize(int index) {
        long size = TIER_THRESHOLDS[index];

        if (size >= 1024L * 1024 * 1024) {
            return (size /  (1024 * 1024 * 1024)) + "GB";
        } else {
            return (size /  (1024 * 1024)) + "MB";
        }
    }

    @Override
    public void buildTiers(FilterTierTree tree) {
        ArrayList[] tierBuckets = new ArrayList[7];
        TierCollector collector = new TierCollector(tierBuckets);
        tree.traverse(collector, 0);

        int count = 0;
        for (int i = 0; i < 7; i++) {
            if (tierBuckets[i] != null) {
                count++;
            }
        }

        this.tierLists = new ArrayList[count];
        this.tierTitles = new String[count];
        this.tierSizes = new long[count];

        Resources res = this.context.getResources();
        int out = 0;

        // Walking down from tier 6 puts the largest non-empty tier at position 0; the smallest
        // tier is titled by its upper bound, the largest by its lower bound.
        for (int tier = 6; tier >= 0; tier--) {
            if (tierBuckets[tier] != null) {
                this.tierLists[out] = tierBuckets[tier];
                if (tier == 0) {
                    this.tierTitles[out] = String.format(res.getString(R.string.motion_tier_small), formatTierSize(tier + 1));
                } else if (tier == 6) {
                    this.tierTitles[out] = String.format(res.getString(R.string.motion_tier_large), formatTierSize(tier));
                } else {
                    this.tierTitles[out] = String.format(res.getString(R.string.motion_tier_range), formatTierSize(tier), formatTierSize(tier + 1));
                }

                this.tierSizes[out] = TIER_THRESHOLDS[tier];
                out++;
            }
        }
    }

    static final class TierCollector implements FilterTierTree.TierVisitor {
        private final ArrayList[] lists;

        TierCollector(ArrayList[] lists) {
            this.lists = lists;
        }

        @Override
        public final void collect(int index, FilterItem item) {
            long size = item.getTotalSize();
            int tier;
            // Stops at the first upper bound the size falls under, so 5 MiB lands in tier 1; sizes
            // of 4 GiB or more finish the loop at tier 6.
            for (tier = 0; tier < 6; tier++) {
                if (size < TIER_THRESHOLDS[tier + 1]) {
                    break;
                }
            }

            ArrayList list = this.lists[tier];
            if (list == null) {
                list = new ArrayList();
                this.lists[tier] = list;
            }

            list.add(item.entry);
        }
    }
}
