/*
 * Drives the time stamp picker inside a real CameraActivity through its visible controls. Each
 * test saves user stamps through TimeStampManager, opens the panel with the time stamp button,
 * clicks grid cells, and lets queued work run on the main looper. Grid positions are one ahead of
 * indices in timeStamps, because position 0 is a "no stamp" slot. The tests cover selection
 * reported to the activity, the add dialog and the edit dialog, deletion with confirmation, rules
 * that protect the built-in stamps, redrawing on clock ticks, and cleanup on close.
 */
package com.brilevel.horns.camera.inter.high.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.invoke.listener.constraint.TimeStampManager;
import com.brilevel.horns.camera.invoke.listener.constraint.TimeStampManager.TimeStamp;
import com.brilevel.horns.camera.motion.fragment.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import dialog.TimeStampEditDialog;
import tick.TimeTickHelper;

@RunWith(RobolectricTestRunner.class)
public class TimeSelectionViewTest {

    /**
     * Built-in stamps fill indices 0 to DEFAULTS-1, so the first user stamp sits at index DEFAULTS
     * and grid position DEFAULTS + 1.
     */
    private static final int DEFAULTS = TimeStampManager.DEFAULT_ITEMS.length;
    private final Context app = RuntimeEnvironment.getApplication();
    private CameraActivity activity;
    private TimeSelectionView view;

    /** Records what the grid draws it with. */
    static final class RecordingStamp extends TimeStamp {
        /**
         * These keep the last colour and date that the grid passed to createBitmap, so tests can
         * see how each cell was drawn.
         */
        int color;
        Date now;

        RecordingStamp(String text) {
            // A fixed date gives the stamp the same shape as a saved, dated user stamp.
            super(text, "2020/01/02", true);
        }

        @Override
        public Bitmap createBitmap(Context context, Date now, int textColor) {
            this.now = now;
            this.color = textColor;
            return super.createBitmap(context, now, textColor);
        }
    }

    /**
     * Appends to the stored list and saves it, so the panel sees the stamp when open() next loads
     * it.
     */
    private void saveUserStamp(String text, String date) {
        ArrayList<TimeStamp> stamps = TimeStampManager.load(app);
        stamps.add(new TimeStamp(text, date, true));
        TimeStampManager.save(app, stamps);
    }

    /**
     * Builds a new activity on every call, which is how the restart test proves the stamps were
     * persisted.
     */
    private TimeSelectionView open() {
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.findViewById(R.id.button_time_stamp).performClick();
        idle();
        return activity.timeSelectionView;
    }

    private static void idle() {
        // 500 ms is enough for posted work and the show animation to run under the paused looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void click(int position) {
        // A null view is passed because only the position and id reach the grid's item listener.
        view.gridView.performItemClick(null, position, position);
        idle();
    }

    private EditText dialogText() {
        return (EditText) view.editDialog.findViewById(R.id.time_stamp_dialog_text);
    }

    private static void assertDate(DatePicker picker, int year, int month, int day) {
        assertEquals(year, picker.getYear());
        assertEquals(month, picker.getMonth());
        assertEquals(day, picker.getDayOfMonth());
    }

    @Test
    public void showListsSavedStampsHighlightsSelectionAndTickRedraws() {
        saveUserStamp("Trip", "2020/01/02");
        view = open();

        assertEquals(View.VISIBLE, view.getVisibility());
        assertSame(view.showAnimation, view.gridView.getAnimation());
        // One saved stamp gives DEFAULTS built-ins + 1 user stamp + the leading empty slot =
        // DEFAULTS + 2 cells.
        assertEquals(DEFAULTS + 2, view.gridView.getAdapter().getCount());
        assertEquals("Trip", view.timeStamps.get(DEFAULTS).text);
        assertTrue(view.timeTickHelper.tasks.contains(view.tickTask));

        RecordingStamp selected = new RecordingStamp("a");
        RecordingStamp other = new RecordingStamp("b");
        view.timeStamps.add(selected);
        view.timeStamps.add(other);
        // With Trip at index DEFAULTS, selected at DEFAULTS + 1 and other at DEFAULTS + 2,
        // position DEFAULTS + 2 maps to index DEFAULTS + 1, which is the stamp named selected.
        view.setPosition(DEFAULTS + 2);
        view.refreshAdapter();
        idle();
        assertEquals(0xFFF4A8D9, selected.color);
        assertEquals(0xFFFFFFFF, other.color);

        Date before = selected.now;
        // Advancing the clock a minute makes the next Date differ from the one recorded at the
        // first draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertNotEquals(before, selected.now);
        // The tick redraw hands each cell the same Date object that the view keeps as
        // lastUpdateTime.
        assertSame(view.lastUpdateTime, selected.now);
    }

    @Test
    public void selectTellsHostIncludingDefaultSlot() {
        saveUserStamp("Trip", "2020/01/02");
        view = open();

        click(DEFAULTS + 1);
        assertSame(view.timeStamps.get(DEFAULTS), activity.timeStamp);
        assertEquals(DEFAULTS + 1, view.getPosition());

        // Position 0 clears the selection, so the activity's stamp becomes null.
        click(0);
        assertNull(activity.timeStamp);
        assertEquals(0, view.getPosition());
    }

    @Test
    public void addOpensEmptyDialogAndSavedStampSurvivesRestart() {
        view = open();
        // Clicking the overlay opens the dialog in add mode, with an empty text, the display box
        // checked and the date set to today.
        view.overlayView.performClick();

        TimeStampEditDialog dialog = view.editDialog;
        assertTrue(dialog.isShowing());
        assertEquals("", dialogText().getText().toString());
        assertTrue(dialog.displayCheck.isChecked());
        assertEquals(app.getString(R.string.time_stamp_add), dialog.confirmButton.getText().toString());
        Calendar today = Calendar.getInstance();
        assertDate(dialog.datePicker, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

        dialogText().setText("Trip");
        // DatePicker months start at zero, so month 0 is saved as "01", giving "2020/01/02".
        dialog.datePicker.updateDate(2020, 0, 2);
        dialog.confirmButton.performClick();
        idle();

        assertFalse(dialog.isShowing());
        TimeStamp added = view.timeStamps.get(DEFAULTS);
        assertEquals("Trip", added.text);
        assertEquals("2020/01/02", added.date);
        assertTrue(added.visible);
        // The new stamp becomes the selection at its grid position, which is one past its index.
        assertEquals(DEFAULTS + 1, view.getPosition());
        assertSame(added, activity.timeStamp);
        // The delete toggle appears once a user stamp exists.
        assertEquals(View.VISIBLE, view.toggleFirst.getVisibility());

        TimeSelectionView restarted = open();
        assertEquals("Trip", restarted.timeStamps.get(DEFAULTS).text);
        assertEquals("2020/01/02", restarted.timeStamps.get(DEFAULTS).date);
    }

    @Test
    public void addWithEmptyTextStillAddsTheDatedStamp() {
        view = open();
        view.overlayView.performClick();
        // Only the date is set, so the text stays "" and the stamp is still saved.
        view.editDialog.datePicker.updateDate(2020, 0, 2);
        view.editDialog.confirmButton.performClick();
        idle();

        assertEquals(DEFAULTS + 1, TimeStampManager.load(app).size());
        assertEquals("", view.timeStamps.get(DEFAULTS).text);
        assertEquals("2020/01/02", view.timeStamps.get(DEFAULTS).date);
    }

    @Test
    public void editModeFillsDialogAndSavesChanges() {
        saveUserStamp("Trip", "2020/01/02");
        view = open();
        // toggleSecond turns on edit mode; the next cell click opens the dialog and switches the
        // toggle off again.
        view.toggleSecond.performClick();
        click(DEFAULTS + 1);

        TimeStampEditDialog dialog = view.editDialog;
        assertTrue(dialog.isShowing());
        assertFalse(view.toggleSecond.isChecked());
        assertEquals("Trip", dialogText().getText().toString());
        assertDate(dialog.datePicker, 2020, 0, 2);
        assertTrue(dialog.displayCheck.isChecked());
        assertEquals(app.getString(R.string.time_stamp_save), dialog.confirmButton.getText().toString());

        dialogText().setText("Party");
        // Month 5 is June, so the saved date becomes "2021/06/07".
        dialog.datePicker.updateDate(2021, 5, 7);
        // Clicking the checked display box unchecks it, which stores visible as false.
        dialog.displayCheck.performClick();
        dialog.confirmButton.performClick();
        idle();

        TimeStamp saved = TimeStampManager.load(app).get(DEFAULTS);
        assertEquals("Party", saved.text);
        assertEquals("2021/06/07", saved.date);
        assertFalse(saved.visible);
        assertEquals("Party", view.timeStamps.get(DEFAULTS).text);
    }

    @Test
    public void editRulesForDefaultStampsAndStampsWithoutDate() {
        saveUserStamp("Undated", null);
        view = open();

        // Position 1 is a built-in stamp: no dialog opens, yet edit mode is still cleared.
        view.toggleSecond.setChecked(true);
        click(1);
        assertNull(view.editDialog);
        assertFalse(view.toggleSecond.isChecked());

        // A stamp with a null date can still be edited; its text is filled in.
        click(DEFAULTS + 1);
        assertTrue(view.editDialog.isShowing());
        assertEquals("Undated", dialogText().getText().toString());
    }

    /**
     * toggleFirst turns on delete mode, the click asks for confirmation, and the positive button
     * confirms it.
     */
    private void delete(int position) {
        view.toggleFirst.performClick();
        click(position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void deleteConfirmedKeepsSelectionOnItsStampAndHidesToggles() {
        saveUserStamp("Trip", "2020/01/02");
        saveUserStamp("Party", "2021/06/07");
        view = open();
        assertEquals(View.VISIBLE, view.toggleFirst.getVisibility());

        view.toggleFirst.setChecked(true);
        // A built-in cell shows no confirmation and deletes nothing, but it still clears delete
        // mode.
        click(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(view.toggleFirst.isChecked());
        assertEquals(DEFAULTS + 2, view.timeStamps.size());

        // Deleting a stamp before the selected one keeps the selection on its stamp.
        click(DEFAULTS + 2);
        TimeStamp party = activity.timeStamp;
        // Deleting Trip at position DEFAULTS + 1 moves Party from index DEFAULTS + 1 to DEFAULTS,
        // so the selection moves from position DEFAULTS + 2 to DEFAULTS + 1.
        delete(DEFAULTS + 1);
        assertEquals(DEFAULTS + 1, view.getPosition());
        assertSame(party, view.timeStamps.get(DEFAULTS));
        assertSame(party, activity.timeStamp);

        // Deleting the selected last user stamp resets the selection to the empty slot and hides
        // both toggles, because no user stamp is left.
        delete(DEFAULTS + 1);
        assertEquals(DEFAULTS, view.timeStamps.size());
        assertEquals(DEFAULTS, TimeStampManager.load(app).size());
        assertEquals(0, view.getPosition());
        assertNull(activity.timeStamp);
        assertEquals(View.GONE, view.toggleFirst.getVisibility());
        assertEquals(View.GONE, view.toggleSecond.getVisibility());
    }

    @Test
    public void closeHidesGridStopsTickAndClearsModes() {
        view = open();
        view.toggleFirst.setChecked(true);
        view.toggleSecond.setChecked(true);

        activity.findViewById(R.id.time_stamp_close).performClick();
        idle();

        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.toggleFirst.isChecked());
        assertFalse(view.toggleSecond.isChecked());
        // Closing stops the redraws twice over: the tick task is removed and the TimeTickHelper
        // receiver is unregistered.
        assertTrue(view.timeTickHelper.tasks.isEmpty());
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            assertFalse(receiver instanceof TimeTickHelper);
        }
    }
}
