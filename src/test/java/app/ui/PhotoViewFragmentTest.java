/*
 * Drives PhotoViewFragment inside a Robolectric CameraActivity. Helpers write red test images to
 * the cache dir and open the viewer either through the gallery button's result or straight through
 * openPhotoView with arguments, then pump the main looper until loadTask finishes. Tests then read
 * the fragment's bitmaps, views and controllers, plus the shadow activity's intents, result and
 * toasts. Every test gets a fresh activity and the default SharedPreferences from setUp, and some
 * seed preferences before opening so the viewer sees them at load.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.builder.log.LogoCatalog;
import com.brilevel.horns.camera.motion.fragment.CameraActivity;
import com.brilevel.horns.camera.motion.fragment.FilterShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewFragmentTest {
    CameraActivity activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Writes a solid red bitmap of the given size at quality 100 and returns its file Uri. A
     * non-zero orientation is added afterward as the EXIF orientation tag only, so the stored
     * pixels stay unturned and the viewer must read the tag; 0 writes no tag.
     */
    Uri image(String name, int width, int height, Bitmap.CompressFormat format, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return Uri.fromFile(file);
    }

    /** Picks the image as the gallery button does (request 909) and waits for the viewer's load. */
    PhotoViewFragment pick(Uri uri) throws Exception {
        activity.findViewById(R.id.button_gallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(909, request.requestCode);
        // RESULT_OK with the Uri as data stands for the picker's answer. With a null uri the
        // intent carries no data at all, which one missing-photo case relies on.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return loaded();
    }

    /**
     * Skips the picker and opens the viewer straight from fragment arguments. Tests pass editMode
     * 1 with a 2x2 grid for the border test and editMode 0 with 1x1 elsewhere.
     */
    PhotoViewFragment open(Uri uri, int editMode, int cols, int rows) throws Exception {
        Bundle args = new Bundle();
        args.putParcelable("sourceUri", uri);
        args.putInt("editMode", editMode);
        args.putInt("colCount", cols);
        args.putInt("rowCount", rows);
        activity.openPhotoView(args);
        return loaded();
    }

    PhotoViewFragment loaded() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        PhotoViewFragment fragment = viewer();
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
        // what the load posts back is delivered. The loop ends at once when no viewer is showing
        // or no loadTask exists, so a viewer that closed on a bad photo returns null.
        for (int i = 0; i < 500 && fragment != null && fragment.loadTask != null && fragment.loadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    PhotoViewFragment viewer() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets pending fragment transactions commit; a null result means the viewer
        // has closed.
        return (PhotoViewFragment) activity.getSupportFragmentManager().findFragmentByTag("photo_view");
    }

    void click(PhotoViewFragment fragment, int id) {
        fragment.rootView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertClosedWith(int message) {
        assertNull(viewer());
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    void installShareApp(int snsId) throws Exception {
        String pkg = sns.SnsIntents.PACKAGES[snsId];
        ComponentName component = new ComponentName(pkg, pkg + ".Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void pickedJpegShowsRotatedAndSizedToScreen() throws Exception {
        PhotoViewFragment fragment = pick(image("wide.jpg", 1000, 500, Bitmap.CompressFormat.JPEG, 6));

        // EXIF orientation 6 is the standard tag for a quarter turn clockwise, read here as a
        // rotation of 90.
        assertEquals(90, fragment.rotation);
        // The 1000x500 photo is sampled by 4 to fit the 470 px screen, then turned upright.
        assertEquals(125, fragment.sourceBitmap.getWidth());
        // Sampling by 4 gives 250x125; the quarter turn swaps the sides to 125 wide and 250 tall.
        assertEquals(250, fragment.sourceBitmap.getHeight());
        assertEquals(125, fragment.displayBitmap.getWidth());
        // A freshly loaded photo starts in emptyState with the filter edit button offered; the
        // confirm test shows that storing ends that state.
        assertTrue(fragment.emptyState);
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.button_filtereditmode).getVisibility());
    }

    @Test
    public void nullMissingOrUnreadablePhotoClosesWithPhotoNotFound() throws Exception {
        pick(null);
        assertClosedWith(R.string.photo_not_found);

        pick(Uri.fromFile(new File(activity.getCacheDir(), "missing.jpg")));
        assertClosedWith(R.string.photo_not_found);

        // This file exists, so the failure comes from bytes that do not decode as an image.
        File broken = new File(activity.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        pick(Uri.fromFile(broken));
        assertClosedWith(R.string.photo_not_found);

        // Cut after its EXIF block: a quarter turn is tagged, but there is no picture to turn.
        Uri rotated = image("rotated.jpg", 40, 40, Bitmap.CompressFormat.JPEG, 6);
        byte[] jpeg = Files.readAllBytes(Paths.get(rotated.getPath()));
        // Bytes 4 and 5 hold the first segment's big-endian length, which counts those two bytes.
        // Keeping 4 + length bytes therefore keeps the start marker, the segment marker and the
        // whole segment: a length of 100 keeps 104 bytes.
        Files.write(Paths.get(rotated.getPath()), Arrays.copyOf(jpeg, 4 + ((jpeg[4] & 0xFF) << 8 | (jpeg[5] & 0xFF))));
        pick(rotated);
        assertClosedWith(R.string.photo_not_found);
        // A failed load sets no OK result; RESULT_CANCELED is also what Android reports when
        // setResult was never called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void gridBorderToggleCyclesNoneWhiteBlackFromUntouchedSource() throws Exception {
        // With a 400x400 source split into 2 columns and 2 rows, each cell is 200 px, so the
        // dividing lines run through x = 200 and y = 200.
        PhotoViewFragment fragment = open(image("grid.png", 400, 400, Bitmap.CompressFormat.PNG, 0), 1, 2, 2);
        View toggle = fragment.rootView.findViewById(R.id.button_editmode);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // (200, 100) lies on the line between the two columns; (100, 100) inside the first cell.
        assertEquals(Color.RED, fragment.displayBitmap.getPixel(200, 100));

        toggle.performClick();
        assertEquals(Color.WHITE, fragment.displayBitmap.getPixel(200, 100));
        // (100, 200) lies on the line between the rows, while the cell interior stays red, so only
        // the lines change colour.
        assertEquals(Color.WHITE, fragment.displayBitmap.getPixel(100, 200));
        assertEquals(Color.RED, fragment.displayBitmap.getPixel(100, 100));

        toggle.performClick();
        assertEquals(Color.BLACK, fragment.displayBitmap.getPixel(200, 100));

        toggle.performClick();
        assertEquals(Color.RED, fragment.displayBitmap.getPixel(200, 100));
        // sourceBitmap still reads red under the line after three presses, so the borders go only
        // into displayBitmap and the third press returns to none.
        assertEquals(Color.RED, fragment.sourceBitmap.getPixel(200, 100));
    }

    @Test
    public void watermarkMenuRestoresSavedLogoAndDrawsItBottomRight() throws Exception {
        // Seeding these before opening turns the watermark on and selects the third catalog entry,
        // index 2.
        prefs.edit().putBoolean("app_pref_settings_logo_key", true).putInt("pref_photo_logo_index", 2).commit();
        PhotoViewFragment fragment = open(image("logo.png", 400, 400, Bitmap.CompressFormat.PNG, 0), 0, 1, 1);

        ViewGroup menu = (ViewGroup) fragment.rootView.findViewById(R.id.logo_menu);
        // The menu holds one child per LogoCatalog entry, and the saved index marks which child is
        // selected.
        assertEquals(LogoCatalog.entries.length, menu.getChildCount());
        assertTrue(menu.getChildAt(2).isSelected());
        assertFalse(menu.getChildAt(0).isSelected());
        // Logo 3 (dark) covers the bottom-right quarter-size square, inset by 12 px.
        assertNotEquals(Color.RED, fragment.displayBitmap.getPixel(340, 340));
        // A quarter of 400 is a 100 px square, and inset 12 px it spans 288 to 388 on each axis.
        // So (340, 340) is inside, (280, 340) lies left of it and (392, 392) falls in the inset.
        assertEquals(Color.RED, fragment.displayBitmap.getPixel(280, 340));
        assertEquals(Color.RED, fragment.displayBitmap.getPixel(392, 392));
        int dark = fragment.displayBitmap.getPixel(340, 340);

        menu.getChildAt(1).performClick();
        // Picking another entry saves its index at once and redraws the photo, so the pixel inside
        // the logo changes.
        assertEquals(1, prefs.getInt("pref_photo_logo_index", 0));
        assertNotEquals(dark, fragment.displayBitmap.getPixel(340, 340));

        // The logo view sits over the photo's own bottom-right corner inside the taller view.
        int width = fragment.photoView.getWidth();
        int height = fragment.photoView.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.logoView.getLayoutParams();
        assertEquals(width / 4, params.width);
        // The square photo fits the view's width, leaving (height - width) / 2 above and below it.
        // The bottom margin therefore exceeds the right margin by that gap: a 320x470 view gives
        // 75.
        assertEquals((height - width) / 2, params.bottomMargin - params.rightMargin);
    }

    @Test
    public void moreWatermarkHintShowsOnce() throws Exception {
        PhotoViewFragment first = open(image("hint.png", 40, 40, Bitmap.CompressFormat.PNG, 0), 0, 1, 1);
        // Advancing the main looper's clock by a second lets delayed main-thread work run before
        // the hint is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(first.hintView);
        assertEquals(View.VISIBLE, first.hintView.getVisibility());
        assertEquals(activity.getString(R.string.more_watermark_hint),
                ((TextView) first.hintView.findViewById(R.id.hint_text)).getText().toString());
        // Showing the hint writes 0 to this key, whose default here is 1, which is why the second
        // viewer creates no hint view.
        assertEquals(0, prefs.getInt("pref_show_indicator_more_watermark", 1));

        first.hintView.performClick();
        assertEquals(View.GONE, first.hintView.getVisibility());

        first.dismiss();
        PhotoViewFragment second = open(image("hint.png", 40, 40, Bitmap.CompressFormat.PNG, 0), 0, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(second.hintView);
    }

    @Test
    public void shareButtonsKeepSavedOrderAndOverflowBehindMore() throws Exception {
        for (int id = 1; id <= 6; id++) {
            installShareApp(id);
        }
        // The saved order lists all twelve ids backwards; only ids 1 to 6 have an app installed.
        prefs.edit().putString("pref_photo_sns_list", "12 11 10 9 8 7 6 5 4 3 2 1").commit();
        Uri photo = image("share.png", 40, 40, Bitmap.CompressFormat.PNG, 0);
        PhotoViewFragment fragment = open(photo, 0, 1, 1);

        // A full, valid order is kept as saved rather than reset.
        assertEquals("12 11 10 9 8 7 6 5 4 3 2 1", prefs.getString("pref_photo_sns_list", null));
        click(fragment, R.id.sns_button_1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Button 1 targets id 6, the first installed id in the saved order, and passes the photo's
        // Uri as EXTRA_STREAM.
        assertEquals("com.facebook.orca", share.getPackage());
        assertEquals(photo, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Six services: buttons 1-3 show ids 6, 5, 4; the fourth is "more", opening ids 3, 2, 1.
        View panel = fragment.snsController.getPanelView();
        assertEquals(View.GONE, panel.getVisibility());
        click(fragment, R.id.sns_button_4);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewGroup overflow = (ViewGroup) fragment.rootView.findViewById(R.id.sns_menu);
        assertEquals(3, overflow.getChildCount());
        // Overflow child 2 is the last of ids 3, 2, 1, so it shares to the package of id 1.
        overflow.getChildAt(2).performClick();
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void badSavedShareOrderIsResetToCatalogOrder() throws Exception {
        installShareApp(2);
        installShareApp(9);
        String catalogOrder = "1 2 3 4 5 6 7 8 9 10 11 12";
        // One saved order is too short and the other holds an id outside 1 to 12; both are
        // replaced by the catalog order.
        for (String bad : new String[] {"9 2", "1 2 3 4 5 6 7 8 9 10 11 99"}) {
            prefs.edit().putString("pref_photo_sns_list", bad).commit();
            PhotoViewFragment fragment = open(image("order.png", 40, 40, Bitmap.CompressFormat.PNG, 0), 0, 1, 1);
            assertEquals(catalogOrder, prefs.getString("pref_photo_sns_list", null));
            click(fragment, R.id.sns_button_1);
            // In catalog order the installed ids are 2 then 9, so button 1 shares to id 2's
            // package, and with only two installed, button 3 is gone.
            assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getPackage());
            assertEquals(View.GONE, fragment.rootView.findViewById(R.id.sns_button_3).getVisibility());
            fragment.dismiss();
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-port")
    public void everyControlShowsWhollyOnA320dpPortraitScreen() throws Exception {
        for (int id = 1; id <= 6; id++) {
            installShareApp(id);
        }
        // Registering the media store target first lets the confirm click store the photo, so the
        // checks see the stored state with delete shown.
        storedImage(new ByteArrayOutputStream());
        PhotoViewFragment fragment = pick(image("fit.jpg", 40, 40, Bitmap.CompressFormat.JPEG, 0));
        click(fragment, R.id.button_confirm);
        int[] controls = {R.id.closeButton, R.id.button_delete, R.id.button_edit, R.id.button_confirm, R.id.button_share,
                R.id.button_save, R.id.button_filtereditmode, R.id.sns_button_1, R.id.sns_button_2, R.id.sns_button_3, R.id.sns_button_4};
        for (int id : controls) {
            ImageView control = (ImageView) fragment.rootView.findViewById(id);
            Rect shown = new Rect();
            String name = activity.getResources().getResourceEntryName(id);
            assertTrue(name, control.isShown() && control.getGlobalVisibleRect(shown));
            // A visible rect with the same area as the whole view means no part of the control is
            // clipped by the screen or a parent.
            assertEquals(name, control.getWidth() * control.getHeight(), shown.width() * shown.height());
            assertNotNull(name, control.getDrawable());
        }
        // The icon the code sets lies on the button that takes the click.
        Rect icon = new Rect();
        Rect button = new Rect();
        fragment.rootView.findViewById(R.id.button_edit).getGlobalVisibleRect(icon);
        fragment.rootView.findViewById(R.id.button_confirm).getGlobalVisibleRect(button);
        assertEquals(button, icon);
    }

    /** Stands in for the media store's file behind the first inserted image. */
    Uri storedImage(ByteArrayOutputStream written) {
        // Bytes the viewer writes to this Uri land in the given stream, so tests can check that
        // something was written.
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(activity.getContentResolver()).registerOutputStream(stored, written);
        return stored;
    }

    @Test
    public void confirmStoresThroughHostThenSaveHandsItOnAndConfirmCloses() throws Exception {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        Uri stored = storedImage(written);
        Uri photo = image("edit.jpg", 40, 40, Bitmap.CompressFormat.JPEG, 0);
        PhotoViewFragment fragment = pick(photo);

        // The filter edit button starts FilterShowActivity for a result, passing the photo as
        // data, filter mode on and a default id of 130.
        click(fragment, R.id.button_filtereditmode);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilterShowActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo, edit.getData());
        assertTrue(edit.getBooleanExtra("edit_filter_mode", false));
        assertEquals(130, edit.getIntExtra("edit_filter_default_id", 0));

        assertEquals(View.INVISIBLE, fragment.deleteButton.getVisibility());
        // Confirm while empty stores the photo: imageUri becomes the media store Uri, bytes are
        // written, emptyState ends, delete shows and the caption changes, yet no result is set.
        click(fragment, R.id.button_confirm);
        assertEquals(stored, fragment.imageUri);
        assertTrue(written.size() > 0);
        assertFalse(fragment.emptyState);
        assertEquals(View.VISIBLE, fragment.deleteButton.getVisibility());
        assertEquals(activity.getString(R.string.edit_selected_photo), fragment.captionText.getText().toString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // Save then hands the stored Uri on, both as the activity's OK result and in the first
        // broadcast sent.
        click(fragment, R.id.button_save);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(stored, shadowOf(activity).getResultIntent().getData());
        assertEquals(stored, shadowOf(activity).getBroadcastIntents().get(0).getData());

        click(fragment, R.id.button_confirm);
        assertNull(viewer());
    }

    @Test
    public void shareButtonStoresFirstThenOpensViewerAndDeleteRemovesImage() throws Exception {
        Uri stored = storedImage(new ByteArrayOutputStream());
        PhotoViewFragment fragment = pick(image("view.jpg", 40, 40, Bitmap.CompressFormat.JPEG, 0));

        // Unsaved: the host stores the photo and the pending request hands it on at once.
        click(fragment, R.id.button_share);
        assertEquals(stored, fragment.imageUri);
        // saveRequested is cleared once the pending request is served, and the second share press
        // opens a viewer instead.
        assertFalse(fragment.saveRequested);
        assertEquals(stored, shadowOf(activity).getResultIntent().getData());

        click(fragment, R.id.button_share);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(stored, view.getData());

        click(fragment, R.id.button_delete);
        // Delete removes the stored Uri through the content resolver, then the viewer closes with
        // the file-deleted message.
        assertTrue(shadowOf(activity.getContentResolver()).getDeletedUris().contains(stored));
        assertClosedWith(R.string.file_deleted);
    }

    @Test
    public void flingOrCloseHidesOpenPanelBeforeClosing() throws Exception {
        prefs.edit().putBoolean("app_pref_settings_logo_key", true).commit();
        PhotoViewFragment fragment = open(image("close.png", 40, 40, Bitmap.CompressFormat.PNG, 0), 0, 1, 1);
        View logoPanel = fragment.watermarkController.getPanelView();
        click(fragment, R.id.logo_view);
        assertEquals(View.VISIBLE, logoPanel.getVisibility());

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 110, 0);
        // A mostly horizontal fling, 190 px across and 10 down at 3000 px/s, is consumed while a
        // panel is open. A second later the panel is gone but the viewer stays.
        assertTrue(fragment.gestureListener.onFling(down, up, 3000, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, logoPanel.getVisibility());
        assertNotNull(viewer());

        // With the share panel showing, the first close press only hides it.
        fragment.snsController.setVisibleFading(true);
        click(fragment, R.id.closeButton);
        assertNotNull(viewer());
        // A mostly vertical fling, 10 px across and 300 down, is not consumed.
        assertFalse(fragment.gestureListener.onFling(down, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 400, 0), 100, 3000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(fragment, R.id.closeButton);
        assertNull(viewer());
    }
}
