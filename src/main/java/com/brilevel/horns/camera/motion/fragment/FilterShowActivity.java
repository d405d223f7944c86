package com.brilevel.horns.camera.motion.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.transport.home.core.FilterRotateRepresentation;

import java.io.InputStream;

import filter.RotationFilterEditor;

/**
 * The filter editor opened by the photo viewer: shows the image given as the intent's data in
 * the rotation editor; applying commits the rotation and returns the image's uri to the caller.
 */
public class FilterShowActivity extends AppCompatActivity {
    public RotationFilterEditor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("launch-fullscreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.filter_show_activity);

        // A new image starts a new edit with no rotation; the same image goes on with its edit.
        EditSession session = EditSession.getInstance();
        Uri uri = intent.getData();
        // A new image, or an intent with no data, resets the session. Without data the image stays
        // null and every launch starts afresh.
        if (session.uri == null || !session.uri.equals(uri)) {
            session.uri = uri;
            session.image = loadImage(uri);
            session.preset = new FilterPreset();
            // Every new edit starts with a rotation filter in its preset.
            session.preset.addFilter(new FilterRotateRepresentation());
        }

        FrameLayout container = findViewById(R.id.filter_editor_container);
        editor = new RotationFilterEditor();
        editor.setUpEditor(this, container);
        container.addView(editor.mainView);
        editor.setUpControls((LinearLayout) findViewById(R.id.filter_editor_controls));
        // The editor takes the session's current representation, which may be one left by an
        // earlier edit.
        editor.syncWithCurrentFilter();

        findViewById(R.id.filter_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.onApplyFinal();
                // The result carries the session's uri, which is the intent's data for this edit.
                setResult(RESULT_OK, new Intent().setData(EditSession.getInstance().uri));
                finish();
            }
        });
    }

    /**
     * Gives null for a null uri, an unreadable source, or data that BitmapFactory cannot decode.
     */
    public Bitmap loadImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
