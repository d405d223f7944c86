/*
 * Shows one photo full screen with share, save, delete and edit controls, an optional watermark,
 * and optional grid borders drawn into the displayed copy. The source Uri from the arguments is
 * decoded off the main thread by LoadBitmapTask and rotated by its EXIF orientation into
 * sourceBitmap. That bitmap is copied into displayBitmap, where drawGridBorders paints borders and
 * the logo, and showBitmap then puts it on screen and schedules logoUpdater to place the logo view
 * over the fitted photo. onCreateView must run before setLoading, loadImage and the click
 * listeners, since they use the views, hostActivity and controllers it sets. Closing goes through
 * dismiss, which first hides an open watermark or SNS panel.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.menu.SlidingPanel;

import catalog.SnsCatalog;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.builder.log.LogoCatalog;
import com.brilevel.horns.camera.invoke.SubMenuContainer;
import com.brilevel.horns.camera.layout.utility.MultiToggleButton;
import com.brilevel.horns.camera.motion.AppSettings;
import com.brilevel.horns.camera.motion.fragment.PhotoViewListener;
import com.brilevel.horns.camera.motion.fragment.ScreenLayoutUtil;
import com.brilevel.horns.camera.motion.fragment.ViewGroupUtil;
import com.brilevel.horns.camera.motion.fragment.WatermarkController;

import imaging.BitmapLoader;
import navigation.CloseHandler;
import saving.SaveHandler;
import sharing.SnsMenuController;
import sns.SnsIntents;

import java.util.ArrayList;

public class PhotoViewFragment extends Fragment {
    private static final String TAG = "PhotoViewFragment";
    /**
     * True from onAttach until onDetach; while it is false, logoUpdater only logs.
     */
    public boolean attached = false;
    public boolean autoSaveMode = false;
    public boolean galleryMode = false;
    /**
     * Chooses the extra edit button in onCreateView: 2 shows the filter edit button, 1 the grid
     * border toggle, and any other value shows neither.
     */
    public int editMode = 0;
    /**
     * Column and row counts that drawGridBorders hands to ScreenLayoutUtil.splitGrid; both default
     * to 1, which gives one cell covering the whole bitmap.
     */
    public int colCount = 1;
    public int rowCount = 1;
    public WatermarkController watermarkController;
    public SnsMenuController snsController;
    /**
     * The running decode, if any; a newer loadImage or onDestroy cancels it so that its result is
     * dropped.
     */
    public LoadBitmapTask loadTask = null;

    /**
     * Decoded and rotated photo, kept undecorated so that every redraw of borders starts from a
     * fresh copy of it.
     */
    public Bitmap sourceBitmap = null;
    // EXIF rotation of the loaded photo
    public int rotation = 0;

    public PhotoViewListener listener;
    public View rootView;
    public View logoView;
    public ImageView deleteButton;
    public ImageView toggleIcon;
    public ProgressBar progressBar;
    public TextView captionText;
    public ViewGroup container;
    public ImageView photoView;
    /**
     * Uri handed in through setImageUri; the delete button and the edit request act on it, not on
     * sourceUri.
     */
    public Uri imageUri = null;
    /**
     * Mutable copy of sourceBitmap carrying the borders and logo; photoView shows this bitmap, and
     * it is recycled before each replacement and in onDestroy.
     */
    public Bitmap displayBitmap = null;
    public Uri pendingUri = null;
    /**
     * Uri read from the arguments in onCreate and decoded from onCreateView.
     */
    public Uri sourceUri = null;
    /**
     * One-shot flag: setImageUri clears it and reports the save exactly once.
     */
    public boolean saveRequested;

    /**
     * Becomes true in setImageUri; until then onCreateView starts in the loading state.
     */
    public boolean hasSource = false;
    /**
     * Mirrors the argument of the last updateModeButtons call.
     */
    public boolean emptyState = false;
    public FragmentActivity hostActivity;

    public GestureDetector gestureDetector;
    /**
     * Only onFling acts; the other callbacks either do nothing or return fixed values, so taps and
     * scrolls close nothing.
     */
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public final boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public final boolean onFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            // a mostly horizontal fling closes the view
            if (me1 != null) {
                // The first event can be null, hence the guard. Example: a swipe moving 300 px
                // across and 40 px down, at 2000 px/s against 300 px/s, passes both tests and
                // dismisses, while a mostly vertical swipe fails them and returns false.
                float dx = Math.abs(me1.getX() - me2.getX());
                float dy = Math.abs(me1.getY() - me2.getY());
                if (Math.abs(velocityX) > Math.abs(velocityY) && dx > dy) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
        }

        @Override
        public final void onShowPress(MotionEvent e) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    };

    /**
     * Feeds every touch on the root view into gestureDetector, which is created near the end of
     * onCreateView, before the view is returned and can receive touches.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    };

    public final Runnable clearContainerTask = new Runnable() {
        @Override
        public final void run() {
            ViewGroupUtil.clear(container);
        }
    };

    /**
     * Requires the host to implement PhotoViewListener and throws RuntimeException otherwise, so
     * listener is set whenever attached becomes true.
     */
    @Override
    public final void onAttach(Context context) {
        Log.d(TAG, "onAttach");
        super.onAttach(context);
        if (context instanceof PhotoViewListener) {
            listener = (PhotoViewListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        attached = true;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedState);

        // Each key falls back to the field's current value, so a missing key keeps the defaults
        // declared above.
        Bundle args = getArguments();
        if (args != null) {
            sourceUri = args.getParcelable("sourceUri");
            autoSaveMode = args.getBoolean("autoSaveMode", autoSaveMode);
            galleryMode = args.getBoolean("galleryMode", galleryMode);
            editMode = args.getInt("editMode", editMode);
            colCount = args.getInt("colCount", colCount);
            rowCount = args.getInt("rowCount", rowCount);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hostActivity is set first because the preference reads, both controllers and
        // LoadBitmapTask use it.
        hostActivity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_photo_layout, container, false);
        rootView.setOnTouchListener(touchListener);
        photoView = rootView.findViewById(R.id.photo_view);
        overlayView = rootView.findViewById(R.id.photo_overlay);
        logoView = rootView.findViewById(R.id.logo_view);
        progressBar = rootView.findViewById(R.id.loadingIndicator);
        rootView.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.button_share).setOnClickListener(new ClickDispatcher(this, 0));
        rootView.findViewById(R.id.button_save).setOnClickListener(new SaveButtonListener(this, 0));
        // Must come before setLoading below, because it looks up deleteButton, toggleIcon and
        // captionText, which setLoading changes without null checks. Auto-save mode starts with
        // the loaded-state buttons; otherwise the view starts in the empty state.
        updateModeButtons(!autoSaveMode);
        if (editMode == 2) {
            View filterEditButton = rootView.findViewById(R.id.button_filtereditmode);
            filterEditButton.setVisibility(View.VISIBLE);
            filterEditButton.setOnClickListener(new FilterEditClickListener(this));
        } else if (editMode == 1) {
            MultiToggleButton gridBordersEditButton = rootView.findViewById(R.id.button_editmode);
            gridBordersEditButton.setVisibility(View.VISIBLE);
            gridBordersEditButton.setOnSelectedChangeListener(new ToggleListener(this));
        }

        if (logoView != null) {
            // With the logo preference off, logoView is hidden and watermarkController stays null.
            // drawGridBorders and showBitmap check for null, so no logo is then drawn or
            // positioned.
            if (!AppSettings.isEnabled(hostActivity, "app_pref_settings_logo_key")) {
                logoView.setVisibility(View.GONE);
            } else {
                WatermarkController controller = new WatermarkController(rootView, hostActivity);
                ResourceItem[] logoItems = LogoCatalog.entries;
                // The menu is wired only once: its items come from LogoCatalog.entries, selection
                // is shown by alpha, and the controller itself hears submenu changes.
                if (controller.menuContainer == null) {
                    controller.menuContainer = rootView.findViewById(R.id.logo_menu);
                    controller.menuContainer.setImageMenuLayout(R.layout.logo_menu_item);
                    controller.menuContainer.setOnSubMenuChangedListener(controller);
                    controller.menuContainer.setSelectionStyleAlpha(true);
                    controller.menuContainer.setItems(logoItems, true, R.color.logo_menu_selection);
                    controller.bindFadeHandlers(rootView.findViewById(R.id.logo_view),
                            controller.getPanelView().findViewById(R.id.button_close_panel));
                }
                watermarkController = controller;
                SubMenuContainer logoMenu = controller.menuContainer;
                // Preselects the saved logo index, 0 when none is stored; the index is used
                // directly on LogoCatalog.entries.
                SlidingPanel.showSubMenu(logoMenu,
                        logoMenu.getItemView(logoItems[PreferenceManager.getDefaultSharedPreferences(hostActivity)
                                .getInt("pref_photo_logo_index", 0)], false));
                if (galleryMode) {
                    View text = watermarkController.getPanelView().findViewById(R.id.firstRunTip);
                    if (text != null) {
                        text.setVisibility(View.GONE);
                    }
                }
                watermarkController.selectionListener = new LogoSelectionListener(this);
                watermarkController.listener = new LogoPanelCallback(this);
            }
        }

        SnsMenuController sns = new SnsMenuController(rootView, hostActivity);
        // items is cleared here and replaced by the ordered list below.
        sns.items = null;
        if (sns.menuContainer == null) {
            sns.menuContainer = rootView.findViewById(R.id.sns_menu);
            sns.menuContainer.setOnSubMenuChangedListener(sns);
        }
        ResourceItem[] snsItems = SnsCatalog.entries;
        ArrayList<Integer> savedIds = new ArrayList<>();
        // The default is the catalog order encoded by SnsIntents.encodeIds. The saved string is
        // split on single spaces and each part is parsed with Integer.parseInt, which throws for
        // any part that is not an integer.
        String defaultIds = SnsIntents.encodeIds(snsItems);
        String savedList = PreferenceManager.getDefaultSharedPreferences(hostActivity)
                .getString("pref_photo_sns_list", defaultIds);
        if (savedList != null && savedList.length() > 0) {
            String[] parts = savedList.split(" ");
            for (String part : parts) {
                savedIds.add(Integer.valueOf(Integer.parseInt(part)));
            }
        }
        // restore the saved SNS order, falling back to the default order if it doesn't match
        ResourceItem[] ordered;
        // The saved order is used only if it holds exactly 12 ids and each one matches an id among
        // the first 12 catalog entries. Positions are matched independently, so duplicates are
        // kept. Any miss, or a different count, rewrites the preference with the default string
        // and falls back to a copy of the catalog; for example, 11 saved ids take the else branch
        // at once.
        if (savedIds.size() == 12) {
            ordered = new ResourceItem[savedIds.size()];
            int index = 0;
            // The labelled break leaves both loops as soon as one saved id has no match.
            sorting:
            while (index < savedIds.size()) {
                int id = savedIds.get(index);
                int candidate = 0;
                while (true) {
                    if (candidate >= 12) {
                        Log.e("SnsController", "could not find the SNS item for sorting");
                        String ids = SnsIntents.encodeIds(snsItems);
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(hostActivity).edit();
                        editor.putString("pref_photo_sns_list", ids);
                        editor.apply();
                        ordered = snsItems.clone();
                        break sorting;
                    }
                    ResourceItem entry = snsItems[candidate];
                    if (id == entry.id) {
                        ordered[index] = entry;
                        index++;
                        break;
                    }
                    candidate++;
                }
            }
        } else {
            String ids = SnsIntents.encodeIds(snsItems);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(hostActivity).edit();
            editor.putString("pref_photo_sns_list", ids);
            editor.apply();
            ordered = snsItems.clone();
        }
        sns.items = ordered;
        // An entry stays only if its Intent is non-null and at least one installed activity
        // handles it under MATCH_DEFAULT_ONLY.
        ArrayList<ResourceItem> available = new ArrayList<>();
        for (ResourceItem entry : sns.items) {
            Intent intent = SnsIntents.createIntent(hostActivity, entry.id, null);
            if (intent != null && hostActivity.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                available.add(entry);
            }
        }
        if (!available.isEmpty()) {
            int size = available.size();
            ResourceItem[] availableItems = new ResourceItem[size];
            available.toArray(availableItems);
            // Buttons 1 to 3 take the first available entries; with fewer entries, the remaining
            // buttons are not set here.
            if (size >= 1) {
                sns.setButton(R.id.sns_button_1, availableItems[0]);
            }
            if (size >= 2) {
                sns.setButton(R.id.sns_button_2, availableItems[1]);
            }
            if (size >= 3) {
                sns.setButton(R.id.sns_button_3, availableItems[2]);
            }
            // the fourth button either shows the last item or opens the overflow menu
            ResourceItem[] overflow;
            if (size == 4) {
                sns.setButton(R.id.sns_button_4, availableItems[3]);
                overflow = null;
            } else if (size > 4) {
                // With more than four entries, the fourth button gets a more item and the overflow
                // menu takes every entry from index 3 on. Example: 7 available entries fill
                // buttons 1 to 3 and put the other 4 into the overflow.
                sns.setButton(R.id.sns_button_4, new ResourceItem(100, R.drawable.ic_more_sns, -1));
                overflow = new ResourceItem[size - 3];
                for (int i = 3; i < size; i++) {
                    overflow[i - 3] = availableItems[i];
                }
            } else {
                overflow = null;
            }
            // Four or fewer entries leave the overflow null; with no available entries this whole
            // block, including this call, is skipped.
            sns.menuContainer.setItems(overflow, false, 0);
        }
        sns.bindFadeHandlers(null, sns.getPanelView().findViewById(R.id.button_close_panel));
        snsController = sns;
        if (galleryMode) {
            View text = sns.getPanelView().findViewById(R.id.firstRunTip);
            if (text != null) {
                text.setVisibility(View.GONE);
            }
        }
        snsController.shareListener = new PhotoShareListener(this, 2);
        gestureDetector = new GestureDetector(hostActivity, gestureListener);

        // On a first creation hasSource is still false, so the spinner shows until setImageUri
        // marks a source.
        setLoading(!hasSource);

        // A bitmap kept from an earlier view creation is redrawn at once. photoView is not laid
        // out yet at this point, so drawGridBorders falls back to its 0.5 stroke scale.
        if (sourceBitmap != null) {
            updateDisplayBitmap();
        }
        // sourceUri triggers a fresh decode on each view creation.
        if (sourceUri != null) {
            loadImage(sourceUri);
        }

        // show the watermark menu hint a limited number of times
        Looper mainLooper = Looper.getMainLooper();
        // The hint check runs once, 1000 ms after the view is created, on the main thread.
        Handler handler = new Handler(mainLooper);
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // logoView is read when the runnable fires, not when it is posted.
                View anchor = logoView;
                // The stored count defaults to 1. On the first run, 1 is stored back as 0 and the
                // action is posted; later runs find 0 and do nothing. A stored count n shows the
                // hint n more times.
                int nTimes = PreferenceManager.getDefaultSharedPreferences(hostActivity)
                        .getInt("pref_show_indicator_more_watermark", 1);
                if (nTimes > 0) {
                    int remaining = nTimes - 1;
                    if (remaining >= 0) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(hostActivity).edit();
                        editor.putInt("pref_show_indicator_more_watermark", remaining);
                        editor.apply();
                        final Handler mainHandler = new Handler(hostActivity.getMainLooper());
                        mainHandler.post(new ActionRunnable(PhotoViewFragment.this, 0, anchor));
                    }
                }
            }
        };
        long delay = 1000;
        handler.postDelayed(runnable, delay);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy");
        // The pending decode is cancelled without interrupting it; its onPostExecute checks
        // isCancelled and leaves the fields alone.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
        if (sourceBitmap != null) {
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
            sourceBitmap = null;
        }
        // photoView drops its bitmap before displayBitmap is recycled, so the view is not left
        // holding a recycled bitmap.
        if (photoView != null) {
            photoView.setImageBitmap(null);
        }
        if (displayBitmap != null) {
            if (!displayBitmap.isRecycled()) {
                displayBitmap.recycle();
            }
            displayBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        Log.d(TAG, "onDetach");
        attached = false;
        listener = null;
        if (logoView != null) {
            // Removes a pending logo placement so it does not run after detach.
            logoView.removeCallbacks(logoUpdater);
        }
        super.onDetach();
    }

    @Override
    public final void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    public final void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // draws the selected grid borders and the watermark onto the bitmap
    public final void drawGridBorders(Bitmap bitmap, int width, int height) {

        // Ratio of the bitmap's short side to the view's short side, so borders keep their
        // on-screen thickness in bitmap pixels; the ratio is 0.5 when the view has no size yet.
        // Example: a 3000x4000 bitmap in a 1080x1920 view gives 3000/1080, about 2.78.
        float strokeScale = 0.5F;
        if (width > 0 && height > 0) {
            float w = Math.min(bitmap.getWidth(), bitmap.getHeight());
            float h = Math.min(width, height);
            strokeScale = w / h;
        }

        // Reads the grid border toggle whatever editMode is: index 0 draws no borders, 2 black
        // ones, and any other index white ones.
        int borderStyle = ((MultiToggleButton) rootView.findViewById(R.id.button_editmode)).getSelectIndex();
        if (borderStyle != 0) {
            int borderColor;
            if (borderStyle == 2) {
                borderColor = Color.BLACK;
            } else {
                borderColor = Color.WHITE;
            }
            float gridLineWidth = getResources().getDimension(R.dimen.grid_border_width) * strokeScale;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(gridLineWidth);
            Rect[] cells = ScreenLayoutUtil.splitGrid(new Rect(0, 0, bitmapWidth, bitmapHeight), rowCount, colCount);
            float halfLine = gridLineWidth / 2.0F;
            // keep the outer lines inside the bitmap
            for (Rect cell : cells) {
                // Outer edges move inward by half the stroke, then each edge grows outward by one
                // pixel. Example with a 6 px stroke on a 3000 px wide bitmap: a left edge at 0
                // becomes 3 then 2, a right edge at 3000 becomes 2997 then 2998, and an inner left
                // edge at 1500 becomes 1499.
                int left = cell.left;
                if (left == 0) {
                    cell.left = (int) (left + halfLine);
                }
                cell.left--;
                int top = cell.top;
                if (top == 0) {
                    cell.top = (int) (top + halfLine);
                }
                cell.top--;
                int right = cell.right;
                if (right == bitmapWidth) {
                    cell.right = (int) (right - halfLine);
                }
                cell.right++;
                int bottom = cell.bottom;
                if (bottom == bitmapHeight) {
                    cell.bottom = (int) (bottom - halfLine);
                }
                cell.bottom++;
                canvas.drawRect(cell, paint);
            }
        }

        // The logo goes into the same bitmap after the borders, so it is drawn over them.
        if (watermarkController != null) {
            WatermarkController.drawLogo(hostActivity, bitmap);
        }
    }

    /**
     * Replaces displayBitmap with a fresh mutable copy of sourceBitmap, recycling the old copy
     * first, so borders from an earlier style never stack. Does nothing while sourceBitmap is
     * null.
     */
    public final void updateDisplayBitmap() {
        if (sourceBitmap != null) {
            if (displayBitmap != null) {
                displayBitmap.recycle();
            }
            displayBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
            drawGridBorders(displayBitmap, photoView.getWidth(), photoView.getHeight());
            showBitmap(displayBitmap);
        }
    }

    /**
     * Sets logoView's size and its right and bottom margins from the area where photoView shows
     * the photo. showBitmap posts it to logoView, so it runs later on the main thread.
     */
    public final Runnable logoUpdater = new Runnable() {
        @Override
        public final void run() {
            if (attached && photoView != null && logoView != null) {
                View target = logoView;
                Drawable logo = getResources().getDrawable(R.drawable.photo_logo);
                Drawable photo = photoView.getDrawable();
                Rect targetRect = new Rect(0, 0, photoView.getWidth(), photoView.getHeight());
                // First finds the size of the fitted photo. When the photo is relatively narrower
                // than the view it takes the full view height, otherwise the full width. left and
                // top hold that width and height until they are turned into centring offsets
                // below. Example: a 3000x4000 photo in a 1080x1920 view has ratio 0.75 against
                // 0.5625, so it is 1080x1440, giving offsets 0 and 240 and a target of (0, 240,
                // 1080, 1680).
                float ratio = photo.getIntrinsicWidth() / (float) photo.getIntrinsicHeight();
                float destRatio = targetRect.width() / (float) targetRect.height();
                int left;
                int top;
                if (ratio < destRatio) {
                    left = photo.getIntrinsicWidth() * targetRect.height() / photo.getIntrinsicHeight();
                    top = targetRect.height();
                } else {
                    left = targetRect.width();
                    top = photo.getIntrinsicHeight() * targetRect.width() / photo.getIntrinsicWidth();
                }
                left = (targetRect.width() - left) / 2;
                top = (targetRect.height() - top) / 2;
                targetRect.left += left;
                targetRect.right -= left;
                targetRect.top += top;
                targetRect.bottom -= top;

                Rect border = WatermarkController.logoBounds(targetRect, logo.getIntrinsicWidth(), logo.getIntrinsicHeight());
                // x is the gap WatermarkController.logoBounds leaves between the logo and the
                // fitted photo's right edge. That gap plus the centring offsets becomes both the
                // right and the bottom margin of logoView.
                int x = targetRect.right - border.right;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) target.getLayoutParams();
                layoutParams.width = border.width();
                layoutParams.height = border.height();
                layoutParams.setMargins(0, 0, x + left, x + top);
                target.setLayoutParams(layoutParams);
            } else {
                Log.e(TAG, "failed to update photo logo");
            }
        }
    };

    /**
     * Shows the bitmap only if it is present and not recycled, then reschedules logo placement,
     * removing any pending run so it happens once for the latest bitmap.
     */
    public final void showBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled() && photoView != null) {
            photoView.setImageBitmap(bitmap);
            if (watermarkController != null && logoView != null) {
                logoView.removeCallbacks(logoUpdater);
                logoView.post(logoUpdater);
            }
        }
    }

    public View overlayView;
    public ViewGroup hintView;

    public final Runnable hideHintRunnable = new Runnable() {
        @Override
        public final void run() {
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Switches the bottom controls between the empty state (true) and the loaded state (false) and
     * records the choice in emptyState. It also fills deleteButton, toggleIcon and captionText,
     * which setLoading needs.
     */
    public final void updateModeButtons(boolean nothingSelected) {

        emptyState = nothingSelected;
        deleteButton = rootView.findViewById(R.id.button_delete);
        toggleIcon = rootView.findViewById(R.id.button_edit);
        View confirmButton = rootView.findViewById(R.id.button_confirm);
        captionText = rootView.findViewById(R.id.sourceLabel);
        deleteButton.setOnClickListener(deleteClickListener);

        deleteButton.setImageResource(R.drawable.ic_delete_white_24dp);

        // Empty state: delete is hidden, and the confirm button sends the edit request through
        // shareClickListener, with a borderless ripple taken from the theme.
        if (emptyState) {
            deleteButton.setVisibility(View.INVISIBLE);

            toggleIcon.setImageResource(R.drawable.ic_done_white_24dp);

            captionText.setText(R.string.try_samples);
            captionText.setVisibility(View.INVISIBLE);

            confirmButton.setOnClickListener(shareClickListener);
            TypedValue outValue = new TypedValue();
            requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
            confirmButton.setBackgroundResource(outValue.resourceId);
        } else {
            // Loaded state: the confirm button gets a ConfirmClickListener, and background 0
            // clears the ripple.
            deleteButton.setVisibility(View.VISIBLE);

            toggleIcon.setImageResource(R.drawable.ic_format_paint_white_24dp);

            captionText.setText(R.string.edit_selected_photo);
            captionText.setVisibility(View.VISIBLE);

            confirmButton.setOnClickListener(new ConfirmClickListener(this, 0));
            confirmButton.setBackgroundResource(0);
        }
    }

    public final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // With no listener the result stays false, and the view returns to the empty state
            // without ever showing the spinner.
            boolean result;
            if (listener == null) {
                result = false;
            } else {
                setLoading(true);
                // Passes the arguments' source Uri, the Uri from setImageUri and the EXIF rotation
                // of the last decode.
                result = listener.onEditRequested(PhotoViewFragment.this.sourceUri, imageUri, rotation);
            }
            if (result) {
                // The buttons switch to the loaded state only when the listener accepts the edit
                // request. A refusal ends the loading and leaves the empty state's buttons.
                updateModeButtons(false);
            } else {
                setLoading(false);
                updateModeButtons(true);
            }
        }
    };

    public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Does nothing until setImageUri has given a Uri.
            if (imageUri != null) {
                ContentResolver contentResolver = hostActivity.getContentResolver();
                Uri uri = imageUri;
                // Any Throwable from the delete shows the failure toast and returns, so the view
                // stays open. Only after a normal return is the success toast shown and closing
                // requested from the listener, when set, and from CloseHandler.
                try {
                    contentResolver.delete(uri, null, null);
                } catch (Throwable e) {
                    Log.e("CameraStorage", "Failed to delete image: " + uri);
                    Toast.makeText(hostActivity, getString(R.string.file_delete_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(hostActivity, getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onCloseRequested(PhotoViewFragment.this);
                }
                CloseHandler.onClose(hostActivity);
            }
        }
    };

    /**
     * True shows the spinner and hides the delete button, caption and edit icon; false reverses
     * this. It is skipped before the view exists, but after that updateModeButtons must already
     * have run, since only the progress bar is null-checked.
     */
    public final void setLoading(boolean state) {
        if (rootView != null) {
            if (state) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                deleteButton.setVisibility(View.INVISIBLE);
                captionText.setVisibility(View.INVISIBLE);
                toggleIcon.setVisibility(View.INVISIBLE);
            } else {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                deleteButton.setVisibility(View.VISIBLE);
                captionText.setVisibility(View.VISIBLE);
                toggleIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts a decode of uri, cancelling the previous one without interrupting it so its late
     * result is dropped in onPostExecute. A null uri shows the not-found toast and asks the
     * listener to close. The task reads hostActivity's display, so this needs onCreateView to have
     * run.
     */
    public final void loadImage(Uri uri) {
        if (uri != null) {
            if (loadTask != null) {
                loadTask.cancel(false);
            }
            loadTask = new LoadBitmapTask();
            loadTask.execute(uri);
        } else {
            Toast.makeText(hostActivity, getString(R.string.photo_not_found), Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onCloseRequested(this);
            }
        }
    }

    /**
     * Marks the source as present and ends the loading state; a null Uri switches to the empty
     * state. A pending save request is cleared before SaveHandler.onSaved so that it is reported
     * once.
     */
    public final void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        setLoading(false);
        hasSource = true;
        if (imageUri == null) {
            updateModeButtons(true);
        }
        if (saveRequested) {
            saveRequested = false;
            SaveHandler.onSaved(hostActivity, this.imageUri);
        }
    }

    /**
     * Each call closes the innermost open layer: an open watermark panel first, then an open SNS
     * panel. Only when neither hides does it ask the listener and CloseHandler to close. Example:
     * with the SNS panel open, the first fling hides it and a second fling closes the view.
     */
    public final void dismiss() {
        if (watermarkController != null && watermarkController.hideIfVisible()) {
            return;
        }
        if (snsController != null && snsController.hideIfVisible()) {
            return;
        }
        if (listener != null) {
            listener.onCloseRequested(this);
        }

        CloseHandler.onClose(hostActivity);
    }

    /**
     * Decodes one Uri in the background; onPostExecute receives the Bitmap and reads the degrees
     * stored in exifRot.
     */
    public final class LoadBitmapTask extends AsyncTask {
        public final Rect originalSize;
        public int exifRot;
        public final int screenSize;
        /**
         * Captured on the main thread at construction, so the background work never reads
         * hostActivity.
         */
        public final Activity launchingActivity;

        public LoadBitmapTask() {
            this.exifRot = 0;
            this.originalSize = new Rect();
            DisplayMetrics metrics = new DisplayMetrics();
            PhotoViewFragment.this.hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The longer display side bounds the decode; for example, a 1080x2340 display gives
            // 2340.
            this.screenSize = Math.max(metrics.heightPixels, metrics.widthPixels);
            this.launchingActivity = PhotoViewFragment.this.hostActivity;
        }

        // decodes the image sized to the screen and applies its EXIF rotation
        @Override
        public final Bitmap doInBackground(Object... uris) {
            Uri uri = (Uri) uris[0];
            Bitmap bitmap = BitmapLoader.decode(uri, this.launchingActivity, this.screenSize, this.originalSize, false);
            int orientation = BitmapLoader.readOrientation(this.launchingActivity, uri);
            // Only the three rotation tags map to degrees; every other value, flips included,
            // counts as 0 and leaves the bitmap as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    orientation = 0;
                    break;
            }
            this.exifRot = orientation;

            // A failed decode is handed on as null, whatever the orientation, for onPostExecute to
            // report.
            if (this.exifRot != 0 && bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.preRotate(this.exifRot);
                // preRotate turns the matrix about the origin, and createBitmap sizes the result
                // to the rotated bounds, so a 90 or 270 rotation swaps width and height.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object result) {

            Bitmap bitmap = (Bitmap) result;

            // A cancelled task returns before touching any field, so a superseded or destroyed
            // load never replaces the bitmap.
            if (isCancelled()) {
                return;
            }

            // Both fields are stored even on failure, so a failed load leaves sourceBitmap null.
            sourceBitmap = bitmap;
            rotation = this.exifRot;

            // A null or zero-sized bitmap shows the not-found toast, marks the activity result as
            // cancelled and asks the listener to close. A good bitmap is copied, decorated and
            // shown by updateDisplayBitmap.
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                Log.w(TAG, "couldn't load");
                Toast.makeText(hostActivity, getString(R.string.photo_not_found), Toast.LENGTH_SHORT).show();
                getActivity().setResult(Activity.RESULT_CANCELED, new Intent());
                if (listener != null) {
                    listener.onCloseRequested(PhotoViewFragment.this);
                }
            } else {
                updateDisplayBitmap();
            }
        }
    }

}
