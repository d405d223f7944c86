/*
 * Edits the rotation filter through a single RotationFilterView that is built lazily and serves as
 * both image and main view. The editor flags itself as affecting geometry. A button rotates the
 * view's representation and relabels itself with the reset text plus the view's current value.
 * syncWithCurrentFilter points the edit session at the preset's ROTATION filter, lets the base
 * class sync, then hands the current representation to the view. onApplyFinal commits the view's
 * final representation.
 */
package filter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.motion.fragment.EditSession;
import com.brilevel.horns.camera.motion.fragment.FilterEditorBase;
import com.brilevel.horns.camera.motion.fragment.FilterShowActivity;
import com.brilevel.horns.camera.transport.home.core.FilterRotateRepresentation;

import geometry.GeometryMath;
import representation.FilterRepresentation;
import views.RotationFilterView;

public final class RotationFilterEditor extends FilterEditorBase
{
    public RotationFilterView rotationView;
    public RotationFilterEditor()
    {
        super(R.id.motion_filter_names_rotation);
        affectsGeometry = true;
    }
    @Override
    public void setUpEditor(final FilterShowActivity activity, final FrameLayout container)
    {
        super.setUpEditor(activity, container);

        // The view, its new geometry state and its rotate representation are created only on the
        // first setup; later setups reuse them, keeping any rotation already applied.
        if (rotationView == null)
        {
            rotationView = new RotationFilterView(activity);
            rotationView.geometryState = new GeometryMath.State();
            rotationView.rotateRepresentation = new FilterRotateRepresentation();
        }

        imageView = rotationView;
        mainView = rotationView;
        rotationView.setEditor(this);
    }

    @Override
    public void onApplyFinal()
    {
        commitRepresentation(rotationView.getFinalRepresentation());
    }

    public void setUpControls(final LinearLayout layout)
    {
        final Button button = layout.findViewById(R.id.blendmodebutton);
        button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                rotationView.rotateRepresentation.rotate();
                rotationView.invalidate();

                String value = context.getString(R.string.motion_reset);
                value += " " + rotationView.getLocalValue();
                button.setText(value);
            }
        });
    }

    public void syncWithCurrentFilter()
    {
        EditSession session = EditSession.getInstance();
        // The session's current representation is replaced with the preset's ROTATION filter
        // before the base sync runs.
        session.currentRepresentation = session.getPreset().findFilter("ROTATION");

        super.syncWithCurrentFilter();

        FilterRepresentation filter = getCurrentRepresentation();
        // A null filter takes the else branch, so the view is handed null; only a non-null filter
        // of another type is logged and left unapplied.
        if ((filter != null) && (!(filter instanceof FilterRotateRepresentation))) {
            Log.w("a", "Could not reflect current filter, not of type: " + FilterRotateRepresentation.class.getSimpleName());
        } else {
            rotationView.setFilterRotateRepresentation((FilterRotateRepresentation) filter);
        }
        rotationView.invalidate();
    }
}
