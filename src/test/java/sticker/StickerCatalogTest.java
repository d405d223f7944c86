/*
 * Checks how sticker lists are parsed from JSON, assembled into the full catalogue and turned into
 * bitmaps, using files written to app storage and native graphics so decoded images have real
 * pixels. parseStickers is checked for filtering, typing and stopping on bad input. loadAll joins
 * a placeholder, the downloaded list, asset entries and presets, and loadBitmap is checked for
 * sheet cropping, shadows and hashtag labels.
 */
package sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.brilevel.horns.camera.ads.custom.properties.HashTagManager;
import com.brilevel.horns.camera.motion.fragment.AppStorage;
import com.brilevel.horns.camera.motion.fragment.StickerFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import sticker2.StickerCatalog;
import sticker2.StickerCatalog.Sticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCatalogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void write(File file, String text) throws Exception {
        // Creates the sticker folder when it is missing; the text is written as bytes in the
        // default charset.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    @Test
    public void parseStickersFiltersAndTypesEntries() throws Exception {
        // Only here.png exists on disk; gone.png has no file.
        write(StickerFiles.getStickerFile(context, "here.png"), "x");
        String json = "[{\"id\":1,\"name\":\"here.png\",\"type\":0,\"leftEye\":0.3,\"rightEye\":0.7,\"maskEye\":0.5},"
                + "{\"id\":2,\"name\":\"gone.png\",\"type\":1},"
                + "{\"id\":3,\"name\":\"h.png\",\"type\":1,\"hide\":true},"
                + "{\"id\":4,\"name\":\"s.png\",\"type\":100,\"hideStickerScreen\":true}]";
        ArrayList<Sticker> downloaded = StickerCatalog.parseStickers(context, json, true, false);
        assertEquals(3, downloaded.size());
        // here.png gets sourceType 3 and path d/here.png, and its rightEye value 0.7 appears as
        // posY.
        assertEquals(3, downloaded.get(0).sourceType);
        assertEquals(0.7F, downloaded.get(0).posY, 0F);
        assertEquals("d/here.png", downloaded.get(0).path);
        // gone.png stays, with sourceType 2; id 3, marked hide, is dropped under these flags, so
        // id 4 is third.
        assertEquals(2, downloaded.get(1).sourceType);
        assertEquals(4, downloaded.get(2).id);
        ArrayList<Sticker> all = StickerCatalog.parseStickers(context, json, false, true);
        assertEquals(3, all.size());
        // With the flags reversed, id 3 is kept, and because the list of three holds it at index
        // 2, id 4 is the entry left out.
        assertEquals(3, all.get(2).id);
        assertEquals(1, all.get(2).sourceType);
        assertEquals("s/d/h.png", all.get(2).path);
    }

    @Test
    public void badJsonKeepsWhatParsedBefore() {
        // Empty JSON and cut-off JSON both give an empty list, not an error.
        assertTrue(StickerCatalog.parseStickers(context, "", false, false).isEmpty());
        assertTrue(StickerCatalog.parseStickers(context, "[{\"id\":1", false, false).isEmpty());
        ArrayList<Sticker> stickers = StickerCatalog.parseStickers(context,
                "[{\"id\":1,\"name\":\"a\",\"type\":1},5,{\"id\":3,\"name\":\"c\",\"type\":1}]", false, false);
        // The number 5 where an object should be stops parsing: id 1 is kept and id 3 after it is
        // lost.
        assertEquals(1, stickers.size());
    }

    @Test
    public void typeZeroWithoutEyeValuesEndsParsing() {
        ArrayList<Sticker> stickers = StickerCatalog.parseStickers(context,
                "[{\"id\":1,\"name\":\"a\",\"type\":1},{\"id\":2,\"name\":\"b\",\"type\":0,\"leftEye\":0.3},"
                        + "{\"id\":3,\"name\":\"c\",\"type\":1}]", false, false);
        // A type 0 entry with leftEye but no other eye values stops parsing at id 2, so only id 1
        // is kept.
        assertEquals(1, stickers.size());
        assertEquals(1, stickers.get(0).id);
    }

    @Test
    public void loadAllOrdersPlaceholderDownloadedAssetsPresets() throws Exception {
        // No downloaded list yet (files/s is missing): only that group is left out.
        Sticker[] all = StickerCatalog.loadAll(context);
        // Placeholder, two asset entries and 64 presets make 67.
        assertEquals(1 + 2 + 64, all.length);
        // Writing the downloaded list file adds its one entry.
        write(AppStorage.getFile(context, "inf", File.separator + "s"), "[{\"id\":9,\"name\":\"n.png\",\"type\":1}]");
        all = StickerCatalog.loadAll(context);
        assertEquals(1 + 1 + 2 + 64, all.length);
        // The order is placeholder id -1, downloaded id 9, asset ids 1 and 2, then the presets.
        assertEquals(-1, all[0].id);
        assertEquals(9, all[1].id);
        assertEquals(1, all[2].id);
        assertEquals(2, all[3].id);
        // The presets are the same objects as in StickerCatalog.presets, not copies.
        assertSame(StickerCatalog.presets[0], all[4]);
        assertSame(StickerCatalog.presets[63], all[all.length - 1]);
    }

    @Test
    public void loadBitmapSamplesCropsAndShadows() throws Exception {
        // One 512-pixel cell of a 3-column sheet is read at a quarter, then cropped to the cell.
        File sheet = StickerFiles.getStickerFile(context, "sheet.png");
        sheet.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(sheet)) {
            Bitmap.createBitmap(1536, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Sticker wide = new Sticker(1, 0, 0F, 0F, 0F, 3, 1, 3);
        // sourceType 3 and this name point loadBitmap at the sheet written above.
        wide.sourceType = 3;
        wide.name = "sheet.png";
        assertEquals(128, wide.loadBitmap(context).getWidth());
        // The first preset loads an 8-pixel-wide bitmap.
        assertEquals(8, StickerCatalog.presets[0].loadBitmap(context).getWidth());

        // s/d/sticker_1.png is opaque from 8 to 23: the shadow reaches x 28 only for id 106.
        Bitmap big = new Sticker(106, "sticker_1.png", "s/d/sticker_1.png", 1, "", 1).loadBitmap(context);
        Bitmap small = new Sticker(5, "sticker_1.png", "s/d/sticker_1.png", 1, "", 1).loadBitmap(context);
        // >>> 24 takes the alpha byte without sign extension; id 5's shadow reaches x 26 but not x
        // 28.
        assertNotEquals(0, big.getPixel(28, 20) >>> 24);
        assertEquals(0, small.getPixel(28, 20) >>> 24);
        assertNotEquals(0, small.getPixel(26, 20) >>> 24);
    }

    @Test
    public void textStickerDrawsItsTagOnTheSideItsPlaceImplies() {
        StickerCatalog.TextSticker top = new StickerCatalog.TextSticker(1, 0, 0.5F, 0.1F, 0.5F);
        top.hashTag = new HashTagManager.HashTag("#tag", HashTagManager.HashtagStyle.DARK);
        StickerCatalog.TextSticker middle = new StickerCatalog.TextSticker(2, 0, 0.5F, 0.5F, 0.5F);
        middle.hashTag = top.hashTag;
        // top and middle differ only in the fourth argument, 0.1 against 0.5; 0.1 gives LEFT, and
        // middle's label is the narrower one.
        assertEquals(HashTagManager.Position.LEFT, top.getPosition());
        Bitmap left = top.createBitmap(context);
        Bitmap plain = middle.createBitmap(context);
        // The pointer widens the label on its left and fills the middle of that edge.
        int pointer = left.getWidth() - plain.getWidth();
        assertTrue(pointer > 0);
        // The top-left corner stays transparent.
        assertEquals(0, left.getPixel(1, 1) >>> 24);
        assertNotEquals(0, left.getPixel(pointer / 2, left.getHeight() / 2) >>> 24);
        Bitmap thumb = top.loadBitmap(context);
        // The thumbnail is square, baseSize on each side, whatever the width of the label.
        assertEquals(HashTagManager.baseSize, thumb.getWidth());
        assertEquals(HashTagManager.baseSize, thumb.getHeight());
    }
}
