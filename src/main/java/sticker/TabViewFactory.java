/*
 * Builds the icon view for each sticker tab and also serves as a callback for other interfaces.
 * createTabView treats listener as a StickerFragment and inflater as a LayoutInflater, while
 * invoke treats inflater as the payload and listener as the target it forwards to. An instance
 * built for one role fails with a ClassCastException when used in the other.
 */
package sticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.ClickDispatcher;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.l.p_2;
import com.brilevel.horns.camera.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yandex.div.internal.widget.tabs.j_2;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.io.InputStream;

import sticker2.StickerCatalog;

// Shared by the sticker tab strip and a player event callback; the two fields hold different objects per use.
public final class TabViewFactory implements SmartTabLayout.TabProvider, p_2.a_2, j_2.a_2 {
    public final Object inflater;
    public final Object listener;

    public TabViewFactory(Object listener, Object inflater) {
        this.listener = listener;
        this.inflater = inflater;
    }

    @Override
    public View createTabView(ViewGroup tabStrip, int i, PagerAdapter adapter) {
        StickerFragment stickerFragment = (StickerFragment) this.listener;
        // Each tab gets a new ImageView inflated from sticker_tab_icon without attaching it to the
        // strip.
        ImageView imageView = (ImageView) ((LayoutInflater) this.inflater).inflate(R.layout.sticker_tab_icon, tabStrip, false);
        String currentPath;
        // Only tab 0 when the default folder was found.
        if (i == 0 && (currentPath = stickerFragment.currentStickerPath) != null && !currentPath.equals("")) {
            final String listFile = stickerFragment.currentStickerPath;
            final Context ctx = stickerFragment.activity;
            Bitmap bm=null;
            AssetManager AM = ctx.getAssets();
            try {
                // The asset is read fully into memory and then decoded. On an IOException bm stays
                // null and the tab shows no image.
                InputStream in = AM.open(listFile);
                byte[] buffer = kotlin.io.ByteStreamsKt.readBytes(in);
                in.close();
                bm=BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            } catch (final IOException e) {
                e.printStackTrace();
            }
            imageView.setImageBitmap(bm);
        } else if (i == (stickerFragment.currentStickerPath != null && !stickerFragment.currentStickerPath.equals("") ? 1 : 0)) {
            // Selfie follows the default tab, or is tab 0 without it.
            StickerCatalog.Sticker[] stickerArr = StickerCatalog.presets;
            // The Selfie tab shows the bitmap of the first preset sticker.
            Bitmap myBitmap= stickerArr[0].loadBitmap(stickerFragment.activity);
            imageView.setImageBitmap(myBitmap);
        } else if(stickerFragment.stickerPaths[i]!=null){
            // Picasso loads the asset through an android_asset URL. It scales to 200 px wide, uses
            // a height of 0 to keep the aspect ratio, only scales down, and shows the placeholder
            // until the image loads.
            String imgUrl="file:///android_asset/"+ stickerFragment.stickerPaths[i];
            RequestCreator creator = Picasso.get().load(imgUrl);
            creator.resize(200, 0);
            creator.onlyScaleDown();
            // Tagging with the activity groups these requests, so they can be paused or cancelled
            // together by tag.
            creator.tag(stickerFragment.activity);
            creator.placeholder(R.drawable.sticker_tab_placeholder);
            creator.into(imageView);
        }
        // The listener is set on the whole strip, so each call replaces the previous one with a
        // new mode-1 ClickDispatcher.
        tabStrip.setOnClickListener(new ClickDispatcher(stickerFragment, 1));
        return imageView;
    }

    @Override
    public void invoke(Object obj) {
        // In this role, inflater holds the payload and listener holds the target, and the incoming
        // object is passed along with both to a static helper.
        ac payload = (ac) this.inflater;
        com.applovin.exoplayer2.a.b_2 callback = (com.applovin.exoplayer2.a.b_2) obj;
        com.applovin.exoplayer2.a.a_2.B((com.applovin.exoplayer2.a.b_2.a_2) this.listener, payload, callback);
    }

}
