/*
 * Checks FilterShowActivity, the rotation editor, against an 8×4 PNG written to the cache before
 * each test. One test follows the round trip from the photo viewer: the edit click starts the
 * editor for a result, the editor loads the image into the EditSession singleton, and Apply
 * finishes it with RESULT_OK and the image URI. Another test checks that each button press rotates
 * by 90° and that Apply commits the rotation to the session preset, where reopening finds it. The
 * last test covers syncing the editor when the preset holds a filter of the wrong type, or no
 * rotation filter at all.
 */
package com.brilevel.horns.camera.motion.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.transport.home.core.FilterRotateRepresentation;

import app.ui.FilterEditClickListener;
import app.ui.PhotoViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import representation.FilterRepresentation;
import views.RotationFilterView;

@RunWith(RobolectricTestRunner.class)
public class FilterShowActivityTest {
    /** The viewer's host, keeping the result it gets back. */
    public static class Host extends FragmentActivity {
        /**
         * -1 marks "no result yet", so a received request code of 0 can be told apart from the
         * default.
         */
        int requestCode = -1;
        int resultCode;
        Intent data;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    Uri image;

    @Before
    public void setUp() throws Exception {
        // EditSession is a singleton shared across tests, so its URI is cleared first; a leftover
        // value could make the editor skip loading.
        EditSession.getInstance().uri = null;
        // This activity only supplies a cache directory for the test image.
        Host any = Robolectric.buildActivity(Host.class).setup().get();
        File file = new File(any.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = Uri.fromFile(file);
    }

    FilterShowActivity open() {
        return Robolectric.buildActivity(FilterShowActivity.class,
                new Intent(Intent.ACTION_EDIT).setDataAndType(image, "image/*")).setup().get();
    }

    @Test
    public void viewerOpensEditorAndGetsResultWithRequestCodeZero() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PhotoViewFragment viewer = new PhotoViewFragment();
        viewer.hostActivity = host;
        viewer.sourceUri = image;
        // The listener does not need the clicked view, so null is passed.
        new FilterEditClickListener(viewer).onClick(null);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertEquals(FilterShowActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("edit_filter_mode", false));
        assertEquals(130, started.intent.getIntExtra("edit_filter_default_id", 0));

        // The editor is built from the exact intent the viewer started, extras included.
        FilterShowActivity editor = Robolectric.buildActivity(FilterShowActivity.class, started.intent).setup().get();
        assertEquals(image, EditSession.getInstance().uri);
        assertNotNull(EditSession.getInstance().image);
        FrameLayout container = editor.findViewById(R.id.filter_editor_container);
        assertSame(editor.editor.rotationView, container.getChildAt(0));

        editor.findViewById(R.id.filter_apply).performClick();
        assertTrue(editor.isFinishing());
        // Robolectric does not pass results between activities, so the editor's result is handed
        // to the host by hand.
        shadowOf(host).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(0, host.requestCode);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        assertEquals(image, host.data.getData());
    }

    @Test
    public void rotateStepsNinetyDegreesAndApplyCommitsToPreset() {
        FilterShowActivity activity = open();
        Button button = activity.findViewById(R.id.blendmodebutton);
        // Each press adds 90°, so two presses give 180, shown after the reset label.
        button.performClick();
        button.performClick();
        assertEquals(activity.getString(R.string.motion_reset) + " 180", button.getText().toString());

        activity.findViewById(R.id.filter_apply).performClick();
        FilterRotateRepresentation committed =
                (FilterRotateRepresentation) EditSession.getInstance().getPreset().findFilter("ROTATION");
        assertSame(activity.editor.rotationView.getFinalRepresentation(), committed);
        assertEquals(180, committed.getRotation());

        // The same image opens again with its rotation.
        assertEquals(180, open().editor.rotationView.getLocalValue());
    }

    @Test
    public void syncWithOtherTypeOnlyLogsAndMissingFilterGivesNull() {
        FilterShowActivity activity = open();
        RotationFilterView view = activity.editor.rotationView;
        FilterRotateRepresentation before = view.rotateRepresentation;

        // A plain FilterRepresentation under the name "ROTATION" is not a
        // FilterRotateRepresentation. Sync therefore keeps the old one and logs a warning under
        // tag "a".
        EditSession.getInstance().getPreset().addFilter(new FilterRepresentation("ROTATION"));
        activity.editor.syncWithCurrentFilter();
        assertSame(before, view.rotateRepresentation);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("a")) {
            logged |= item.type == Log.WARN && item.msg.contains("FilterRotateRepresentation");
        }
        assertTrue(logged);

        // An empty preset has no "ROTATION" filter, so sync sets the view's representation to
        // null.
        EditSession.getInstance().preset = new FilterPreset();
        activity.editor.syncWithCurrentFilter();
        assertNull(view.rotateRepresentation);
    }
}
