/*
 * Draws the shared edit session's bitmap turned about the view's centre by the angle of a
 * FilterRotateRepresentation. The representation is set from outside, read back as the local value
 * in degrees and returned as the final representation. Each onDraw copies that angle into the
 * geometry state and calls GeometryMath.fit with the image and view sizes. It then draws the
 * bitmap into the state's bounds on a rotated canvas. Nothing is drawn until both an image and a
 * representation exist.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.brilevel.horns.camera.motion.fragment.EditSession;
import com.brilevel.horns.camera.motion.fragment.FilterEditorBase;
import com.brilevel.horns.camera.transport.home.core.FilterRotateRepresentation;

import geometry.GeometryMath;
import representation.FilterRepresentation;

/**
 * Draws the session's image turned by the rotation representation.
 */
public class RotationFilterView extends View {
    public GeometryMath.State geometryState;
    public FilterRotateRepresentation rotateRepresentation;
    public FilterEditorBase editor;
    /**
     * Bitmap filtering smooths the image once it is scaled and turned.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public RotationFilterView(Context context) {
        super(context);
    }

    public void setEditor(FilterEditorBase editor) {
        this.editor = editor;
    }

    public FilterRepresentation getFinalRepresentation() {
        return rotateRepresentation;
    }

    /** The rotation in degrees. */
    public int getLocalValue() {
        return rotateRepresentation.getRotation();
    }

    public void setFilterRotateRepresentation(FilterRotateRepresentation representation) {
        rotateRepresentation = representation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap image = EditSession.getInstance().image;
        if (image == null || rotateRepresentation == null) {
            return;
        }
        geometryState.rotation = rotateRepresentation.getRotation();
        GeometryMath.fit(geometryState, image.getWidth(), image.getHeight(), getWidth(), getHeight());
        // The canvas is saved here and restored after drawing, so the rotation about the centre
        // applies to this bitmap only and not to later drawing.
        canvas.save();
        canvas.rotate(geometryState.rotation, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(image, null, geometryState.bounds, paint);
        canvas.restore();
    }
}
