/*
 * A two-pass blur built from the same raw shaders: the first pass offsets only along x and the
 * second only along y, each with a distance factor of 10.
 */
package effect.gl;

import android.content.Context;
import com.brilevel.horns.camera.R;

public final class TiltShiftGroupFilter extends FilterGroup {

	public TiltShiftGroupFilter(Context context, float blurSize) {
		super(null);
		final String vShader = GlUtils.readRawResource(context, R.raw.tilt_shift_vertex);
		String fShader = GlUtils.readRawResource(context, R.raw.tilt_shift_fragment);
		horizontalBlur = new TiltShiftBlurFilter(vShader, fShader);
		// The horizontal pass is added first, so it runs first, and the vertical pass is terminal
		// and supplies the output.
		addFilter(horizontalBlur);
		verticalBlur = new TiltShiftBlurFilter(vShader, fShader);
		addFilter(verticalBlur);

		horizontalBlur.texelWidthOffset = blurSize;
		horizontalBlur.texelHeightOffset = 0.0f;
		verticalBlur.texelWidthOffset = 0.0f;
		verticalBlur.texelHeightOffset = blurSize;
		horizontalBlur.distanceFactor = 10.0f;
		verticalBlur.distanceFactor = 10.0f;
	}
	
	public final TiltShiftBlurFilter horizontalBlur;
	public final TiltShiftBlurFilter verticalBlur;
}
