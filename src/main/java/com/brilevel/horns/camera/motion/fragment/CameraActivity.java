/*
 * Runs the camera screen. onCreate wires the time stamp grid, the sticker panel, the gallery
 * button and the face-mode switch, and places the preview and its overlay beneath the layout's own
 * children. The sticker panel and the photo viewer are fragments added over the content area under
 * fixed tags, which later lookups use to find or remove them. A photo picked from the gallery
 * opens the viewer. The viewer's save requests come back through onEditRequested, which writes its
 * bitmap to media storage and passes the resulting uri to the viewer.
 */
package com.brilevel.horns.camera.motion.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.inter.high.stream.TimeSelectionView;
import com.brilevel.horns.camera.invoke.listener.constraint.TimeStampManager;

import camera.FaceModeListener;
import app.ui.PhotoViewFragment;

import handler.TimeStampSelectionHandler;
import preview.PreviewCallbackProcessor;
import sticker.ClickHandler;
import sticker.StickerFragment;
import tick.TimeTickHelper;

import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends AppCompatActivity implements TimeStampSelectionHandler, EditorPanel, PhotoViewListener {

    public TimeSelectionView timeSelectionView;
    public TimeTickHelper timeTickHelper;
    /** The time stamp chosen in the grid; null for the default slot. */
    public TimeStampManager.TimeStamp timeStamp;
    public ActivityHolder activityHolder;
    public FaceModeListener faceModeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        timeTickHelper = new TimeTickHelper(this);
        timeSelectionView = (TimeSelectionView) findViewById(R.id.time_stamp_view);
        timeSelectionView.setTimeTickHelper(timeTickHelper);
        timeSelectionView.setListener(this);
        findViewById(R.id.button_time_stamp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimeStamps();
            }
        });
        findViewById(R.id.button_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });

        // face mode: the preview and its logo overlay sit under the controls; the switch starts and
        // stops face detection on the preview processor
        activityHolder = new ActivityHolder(this);
        activityHolder.previewProcessor = new PreviewCallbackProcessor();
        ViewGroup root = (ViewGroup) findViewById(R.id.camera_root);
        // Indexes 0 and 1 put the preview at the bottom of the root's children and the overlay
        // just above it, so the controls from the layout stay drawn on top.
        root.addView(activityHolder.cameraView, 0);
        root.addView(activityHolder.overlay, 1);
        // the gallery button picks a photo (request 909) for the photo viewer
        findViewById(R.id.button_gallery).setOnClickListener(new ClickHandler(activityHolder, 2));
        faceModeListener = new PreviewDetectorController(activityHolder);
        ((CompoundButton) findViewById(R.id.face_mode_switch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Checked sends state 1 with the logo drawable; unchecked sends 0 with resource 0.
                faceModeListener.onStateChanged(checked ? 1 : 0, checked ? R.drawable.face_mode_logo : 0);
            }
        });
    }

    /**
     * Shows the time stamp grid, loading the saved stamps on the first opening.
     */
    public void openTimeStamps() {
        if (timeSelectionView.timeStamps == null) {
            timeSelectionView.setLayouts(TimeStampManager.load(this));
        }
        timeSelectionView.setVisible(true);
    }

    @Override
    public void onTimeStampSelected(TimeStampManager.TimeStamp timeStamp, int position) {
        this.timeStamp = timeStamp;
    }

    /**
     * Shows the sticker panel over the screen, unless it is already shown.
     */
    @Override
    public void open() {
        if (getSupportFragmentManager().findFragmentByTag("sticker") == null) {
            // commitNow adds the fragment at once, so a quick second tap already finds the tag and
            // adds no second panel.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StickerFragment(), "sticker").commitNow();
        }
    }

    @Override
    public void closeStickerPanel() {
        androidx.fragment.app.Fragment panel = getSupportFragmentManager().findFragmentByTag("sticker");
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing and unregistering run only while the helper still holds tasks; with no tasks
        // the receiver is left alone.
        if (!timeTickHelper.tasks.isEmpty()) {
            timeTickHelper.tasks.clear();
            unregisterReceiver(timeTickHelper);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909: the photo picked through the gallery button opens in the photo viewer
        if (requestCode == 909 && resultCode == RESULT_OK) {
            // data can be null even with RESULT_OK, and the null uri is then still passed to the
            // viewer.
            Uri picked = data != null ? data.getData() : null;
            Bundle args = new Bundle();
            args.putParcelable("sourceUri", picked);
            args.putBoolean("galleryMode", true);
            args.putInt("editMode", 2);
            // openPhotoView commits at once, so the returned fragment is already added when
            // loadImage is called below.
            PhotoViewFragment fragment = openPhotoView(args);
            if (picked == null) {
                // the viewer reports a pick without an image and closes again
                fragment.loadImage(null);
            }
        }
    }

    public PhotoViewFragment openPhotoView(Bundle args) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        fragment.setArguments(args);
        // The fixed tag photo_view lets onEditRequested find this viewer again.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "photo_view").commitNow();
        return fragment;
    }

    /**
     * Stores the viewer's picture (over the earlier copy when there is one) and hands its URI back.
     */
    @Override
    public boolean onEditRequested(Uri sourceUri, Uri imageUri, int rotation) {
        PhotoViewFragment fragment = (PhotoViewFragment) getSupportFragmentManager().findFragmentByTag("photo_view");
        // With no viewer, or no bitmap on it, there is nothing to store, so the request is
        // refused.
        if (fragment == null || fragment.displayBitmap == null) {
            return false;
        }
        Uri saved = imageUri;
        // Without an earlier uri, a new JPEG entry is inserted into external images.
        if (saved == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            saved = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // try-with-resources closes the stream. A failing open or write returns false, and the
        // viewer then gets no uri.
        try (OutputStream out = getContentResolver().openOutputStream(saved)) {
            fragment.displayBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        // The viewer hears of the uri only after a successful write.
        fragment.setImageUri(saved);
        return true;
    }

    @Override
    public void onCloseRequested(PhotoViewFragment fragment) {
        // Removing only a fragment that is still added and not already leaving keeps a repeated
        // close from queuing a second removal. commitAllowingStateLoss lets the removal run even
        // after the state was saved.
        if (fragment.isAdded() && !fragment.isRemoving()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
