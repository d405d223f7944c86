package app.ui;

import android.preference.PreferenceManager;

import com.brilevel.horns.camera.motion.fragment.WatermarkController;

public final class LogoSelectionListener implements WatermarkController.SelectionListener {
    public final PhotoViewFragment fragment;

    public LogoSelectionListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLogoSelected(int index) {
        // The index is stored first, since the redraw reads the logo from the preference.
        PreferenceManager.getDefaultSharedPreferences(fragment.hostActivity).edit()
                .putInt("pref_photo_logo_index", index).apply();
        // apply() updates the in-memory preferences at once, so this redraw sees the new index
        // before it reaches disk.
        fragment.updateDisplayBitmap();
    }
}
