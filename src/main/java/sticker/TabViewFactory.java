package sticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.ui.ClickDispatcher;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.l.p_2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.s_2;
import com.yandex.div.internal.widget.tabs.j_2;

import java.io.IOException;

import sticker2.StickerCatalog;

// Shared by the sticker tab strip and a player event callback; the two fields hold different objects per use.
public final class TabViewFactory implements SmartTabLayout.g_2, p_2.a_2, j_2.a_2 {
    public final Object inflater;
    public final Object listener;

    public TabViewFactory(Object obj, Object obj2) {
        this.listener = obj;
        this.inflater = obj2;
    }

    @Override
    public View a(com.ogaclejapan.smarttablayout.a_2 tabStrip, int i, I0.a_2 adapter) {
        StickerFragment stickerFragment = (StickerFragment) this.listener;
        ImageView imageView = (ImageView) ((LayoutInflater) this.inflater).inflate(2131558558, tabStrip, false);
        String currentPath;
        // Only tab 0 when the default folder was found; otherwise tab 0 falls through to the
        // stickerPaths lookup.
        if (i == 0 && (currentPath = stickerFragment.currentStickerPath) != null && !currentPath.equals("")) {
            final String listFile = stickerFragment.currentStickerPath;
            final Context ctx = stickerFragment.activity;
            Bitmap bm=null;
            AssetManager AM = ctx.getAssets();
            try {
                byte[] buffer = kotlin.reflect.p_2.e(AM.open(listFile), true);
                bm=BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            } catch (final IOException e) {
                e.printStackTrace();
            }
            // A failed read leaves bm null, so the tab shows no image rather than failing.
            imageView.setImageBitmap(bm);
        } else if (i == 1) {
            StickerCatalog.Sticker[] stickerArr = StickerCatalog.presets;
            Bitmap myBitmap= stickerArr[0].loadBitmap(stickerFragment.activity);
            imageView.setImageBitmap(myBitmap);
        } else if(stickerFragment.stickerPaths[i]!=null){
            String imgUrl="file:///android_asset/"+ stickerFragment.stickerPaths[i];
            s_2 creator = Picasso.d().e(imgUrl);
            // Target width is 200 with height 0, so the height follows the image aspect ratio.
            creator.b.a(200, 0);
            creator.b();
            creator.c(stickerFragment.activity);
            creator.c=2131231389;
            creator.a(imageView);
        }
        tabStrip.setOnClickListener(new ClickDispatcher(stickerFragment, 1));
        return imageView;
    }

    @Override
    public void invoke(Object obj) {
        ac payload = (ac) this.inflater;
        com.applovin.exoplayer2.a.b_2 callback = (com.applovin.exoplayer2.a.b_2) obj;
        com.applovin.exoplayer2.a.a_2.B((com.applovin.exoplayer2.a.b_2.a_2) this.listener, payload, callback);
    }

}
