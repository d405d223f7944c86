/*
 * Sticker picker panel. onAttach keeps the host as an EditorPanel when it implements one, onCreate
 * keeps the activity, and onCreateView builds one pager page per sticker source found in the app
 * assets. The pages are an optional Default page from "s/d", then a Selfie page, then one page per
 * folder under "resource". Each page is a StickerListFragment that learns its source and id from a
 * Bundle. TabViewFactory reads currentStickerPath and stickerPaths, so both are filled before the
 * tab view and the pager are attached.
 */
package sticker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.motion.fragment.EditorPanel;
import com.brilevel.horns.camera.motion.fragment.StickerListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import sticker2.StickerCatalog;
import tabs.TabClickDispatcher;
import themes.ImageTinter;

public class StickerFragment extends Fragment {
    /**
     * Page positions whose lists still need filling; TabPageChangeListener removes a position when
     * its page is selected.
     */
    public ArrayList pendingPositions;
    public FragmentPagerItemAdapter pagerAdapter;
    public ArrayList stickerItems;
    public FragmentActivity activity;
    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView toggleIcon;
    public EditorPanel stickerHost;
    /**
     * Stays -1 until a resource folder matches the selectedSticker argument, then holds that
     * folder's page id.
     */
    public int selectedItem = -1;
    /**
     * Each added page takes the current value before it is advanced, so page ids equal pager
     * positions.
     */
    public int nextItemId = 0;
    public int selectedStickerPos;
    /**
     * Asset path of the first file in "s/d". It stays null when no Default page was added, which
     * tells TabViewFactory whether tab 0 is Default.
     */
    public String currentStickerPath;
    /**
     * Icon asset path for each tab position; the slots before the resource folders are left null.
     */
    public String[] stickerPaths;
    public String[] stickerNames;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // A host that is not an EditorPanel leaves stickerHost null instead of failing the
            // attach.
            this.stickerHost = (EditorPanel) context;
        } catch (ClassCastException unused) {
            return;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String str = null;
        View inflate = inflater.inflate(R.layout.fragment_sticker, container, false);
        this.tabLayout = inflate.findViewById(R.id.sticker_tabs);
        this.viewPager = inflate.findViewById(R.id.sticker_pager);
        this.toggleIcon = (ImageView) inflate.findViewById(R.id.sticker_toggle);
        View findViewById = inflate.findViewById(R.id.sticker_close);
        // The close button uses ClickHandler mode 0, which asks stickerHost to close the panel.
        findViewById.setOnClickListener(new ClickHandler(this, 0));
        Bundle args = getArguments();
        if (args != null) {
            str = args.getString("selectedSticker", null);

            selectedStickerPos = args.getInt("selectedStickerPos", -1);
            args.getString("name", null);
            boolean theme = args.getBoolean("darkTheme", false);

            // The dark background is applied only when the caller asked for it; otherwise the
            // layout's own background stays.
            if (theme) {
                inflate.setBackgroundColor(ContextCompat.getColor(activity, R.color.sticker_panel_dark_background));
            }

        }
        pendingPositions = new ArrayList<>();
        stickerItems = new ArrayList<>();
        FragmentPagerItems va = new FragmentPagerItems(getActivity());
        // k counts the pages placed before the resource folders (Default if present, plus Selfie),
        // so resource folder i lands at position i + k.
        int k = 0;
        try {
            String[] files = getActivity().getAssets().list("s/d");
            // The Default page needs more than one file in "s/d". With one file or none it is left
            // out and currentStickerPath stays null.
            if (files != null && files.length > 1) {
                Bundle bundle2 = new Bundle();
                currentStickerPath = "s/d/" + files[0];
                k++;
                bundle2.putBoolean("is_shift", true);
                bundle2.putInt("id", nextItemId++);
                FragmentPagerItem fragmentPagerItem = FragmentPagerItem.of("Default", StickerListFragment.class, bundle2);
                va.add(fragmentPagerItem);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerCatalog.Sticker[] presets = StickerCatalog.presets;
        k++;
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("sticker_sprite", true);
        bundle1.putInt("id", nextItemId++);
        FragmentPagerItem fragmentPagerItem1 = FragmentPagerItem.of("Selfie", StickerListFragment.class, bundle1);
        va.add(fragmentPagerItem1);

        try
        {
            // sticker folders under "resource", ordered by the number in their names
            stickerNames = this.activity.getAssets().list("resource");
            Arrays.sort(stickerNames, new NumericStringComparator());
        }
        catch (final IOException e)
        {
            e.printStackTrace();
            Toast.makeText(activity, "Cannot load stickers!", Toast.LENGTH_LONG).show();
        }
        if (stickerNames != null && stickerNames.length > 0)
        {
            // With the Default and Selfie pages (k = 2) and three folders, the array has 5 slots,
            // and slots 2 to 4 get each folder's first file.
            stickerPaths=new String[stickerNames.length+k];
            for (int i=0; i< stickerNames.length; i++)
            {
                try{
                    // A folder that cannot be listed adds no page and does not advance nextItemId,
                    // so the page ids stay equal to positions.
                    String[] files=activity.getAssets().list("resource/"+stickerNames[i]);
                    stickerPaths[i+k]="resource/"+ stickerNames[i]+"/"+files[0];
                    Bundle bundle = new Bundle();
                    String name= stickerNames[i];
                    bundle.putString("sticker_list", name);
                    bundle.putInt("id", nextItemId);
                    // The folder named by selectedSticker passes selectedStickerPos as click_item,
                    // and its page id is kept so the pager can open on it.
                    if(str!= null && str.equals(name)) {
                        selectedItem=nextItemId;
                        bundle.putInt("click_item",selectedStickerPos);
                    }
                    va.add(FragmentPagerItem.of(name, StickerListFragment.class, bundle));
                    nextItemId++;
                }catch(IOException e){
                    e.printStackTrace();
                }
            }

        }


        // The pages belong to this panel, so a reopened panel shows them in its own pager.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), va);
        viewPager.setAdapter(pagerAdapter);
        LayoutInflater inflater2 = LayoutInflater.from(activity);
        tabLayout.setCustomTabView(new TabViewFactory(this, inflater2));
        tabLayout.setOnTabClickListener(new TabClickDispatcher(this,2));
        tabLayout.setViewPager(viewPager);
        // The jump is skipped when no folder matched (-1) and when the match is page 0, which is
        // already current.
        if(selectedItem>0) {
            viewPager.setCurrentItem(selectedItem);
        }
        // Page changes go to TabPageChangeListener, which fills pending pages when they are shown.
        tabLayout.setOnPageChangeListener(new TabPageChangeListener(StickerFragment.this));

        return inflate;
    }

    /**
     * Both branches set the same drawable. Night mode tints it through ImageTinter; otherwise a
     * sticker_icon_tint filter with SRC_ATOP recolours only the drawable's opaque pixels.
     */
    public final void updateIcon(boolean isNightMode) {
        if (isNightMode) {
            toggleIcon.setImageResource(R.drawable.sticker_toggle_icon);
            ImageTinter.tint(getActivity(), toggleIcon);
        } else {
            toggleIcon.setImageResource(R.drawable.sticker_toggle_icon);
            Context context = getActivity();
            int color = context.getResources().getColor(R.color.sticker_icon_tint);
            toggleIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

}
