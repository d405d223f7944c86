/*
 * A plain Dialog that exposes public fields for its views, its confirm listener and the edited
 * time stamp with its position. The click listeners in this package read these fields. The owner
 * therefore has to set displayCheck and confirmListener before the matching buttons are clicked.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;

import com.brilevel.horns.camera.invoke.listener.constraint.TimeStampManager;

/**
 * Dialog that adds or edits one time stamp; its owner wires the content views.
 */
public class TimeStampEditDialog extends Dialog {
    public DatePicker datePicker;
    public Button confirmButton;
    public CheckedTextView displayCheck;
    public DialogInterface.OnClickListener confirmListener;
    public TimeStampManager.TimeStamp timeStamp;
    public int position;

    public TimeStampEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
