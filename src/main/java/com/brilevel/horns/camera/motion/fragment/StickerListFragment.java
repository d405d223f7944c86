/*
 * Builds one page of the sticker panel from the fragment's arguments: a four-column grid in which
 * one sticker can be chosen. The list holds either StickerCatalog's preset entries or asset paths
 * formed as folder plus "/" plus file name. The same list backs the adapter, so grid position n is
 * element n of stickers, and click_item indexes into it.
 */
package com.brilevel.horns.camera.motion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import adapter.StickerAdapter;
import sticker2.StickerCatalog;

/**
 * One page of the sticker panel: a grid of the preset stickers ("sticker_sprite"), of the images in
 * s/d ("is_shift") or of those in resource/<"sticker_list">. "click_item" marks one as chosen.
 */
public class StickerListFragment extends Fragment {
    public ArrayList stickers;
    public StickerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        stickers = new ArrayList();
        // The sprite flag is checked first, so with it set, is_shift and sticker_list are ignored
        // and no asset folder is read.
        if (args.getBoolean("sticker_sprite", false)) {
            stickers.addAll(Arrays.asList(StickerCatalog.presets));
        } else {
            String folder = args.getBoolean("is_shift", false) ? "s/d" : "resource/" + args.getString("sticker_list");
            try {
                for (String file : requireContext().getAssets().list(folder)) {
                    stickers.add(folder + "/" + file);
                }
            } catch (IOException e) {
                // A failed asset listing is only printed; the page then shows an empty grid
                // instead of failing to create its view.
                e.printStackTrace();
            }
        }
        adapter = new StickerAdapter(stickers);
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(4);
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setAdapter(adapter);
        int clickItem = args.getInt("click_item", -1);
        // The bounds check stops the default -1, or an index past this page's list, from checking
        // anything. For example, click_item 5 on a page of 4 stickers leaves nothing chosen.
        if (clickItem >= 0 && clickItem < stickers.size()) {
            grid.setItemChecked(clickItem, true);
            grid.setSelection(clickItem);
        }
        return grid;
    }
}
