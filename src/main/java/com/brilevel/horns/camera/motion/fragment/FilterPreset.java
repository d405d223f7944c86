package com.brilevel.horns.camera.motion.fragment;

import java.util.ArrayList;

import representation.FilterRepresentation;

/**
 * The filters of one edit, at most one for each serialization name.
 */
public class FilterPreset {
    public final ArrayList<FilterRepresentation> filters = new ArrayList<>();

    /**
     * Linear search by equal names; gives null when no filter matches.
     */
    public FilterRepresentation findFilter(String serializationName) {
        for (FilterRepresentation filter : filters) {
            if (filter.getSerializationName().equals(serializationName)) {
                return filter;
            }
        }
        return null;
    }

    /** Adds the filter, replacing one of the same serialization name. */
    public void addFilter(FilterRepresentation filter) {
        FilterRepresentation old = findFilter(filter.getSerializationName());
        if (old != null) {
            // Replacing in place keeps the filters in their order.
            filters.set(filters.indexOf(old), filter);
        } else {
            filters.add(filter);
        }
    }
}
