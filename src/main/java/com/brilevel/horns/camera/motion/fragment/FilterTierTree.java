package com.brilevel.horns.camera.motion.fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of media items that the grouping adapters walk through, each visitor seeing every item
 * with its index.
 */
public class FilterTierTree {
    public final ArrayList<FilterItem> items;

    public FilterTierTree(List<FilterItem> items) {
        // The list is copied, so later changes to the caller's list do not reach the tree.
        this.items = new ArrayList<>(items);
    }

    public int getPointCount() {
        return items.size();
    }

    /**
     * Hands each item from startIndex on to the visitor's onPoint, with its index.
     */
    public void visitPoints(TierVisitor visitor, int startIndex) {
        // A startIndex at or past the end visits nothing; a negative one throws from get.
        for (int i = startIndex; i < items.size(); i++) {
            visitor.onPoint(i, items.get(i));
        }
    }

    /**
     * Hands each item from startIndex on to the visitor's collect, with its index.
     */
    public void traverse(TierVisitor visitor, int startIndex) {
        for (int i = startIndex; i < items.size(); i++) {
            visitor.collect(i, items.get(i));
        }
    }

    /**
     * Both calls default to no-ops, so a visitor implements only the one it uses.
     */
    public interface TierVisitor {
        default void onPoint(int index, FilterItem item) {
        }

        default void collect(int index, FilterItem item) {
        }
    }
}
