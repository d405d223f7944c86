/*
 * Photo effect built from a chain of GL filters whose parameters are set once in the constructor.
 * onDraw renders along its own path: the tone curve result, passed through saturation, and a
 * soft-focus mask feed the three-input blend, and the hue filter draws the blended image last.
 */
package render.frames;

import effect.gl.FilterGroup;
import effect.gl.ImageFilter;
import effect.gl.ThreeInputFilter;
import effect.gl.ToneCurveFilter;

import filter.LutFilter;

import android.content.Context;
import android.graphics.PointF;

public final class PhotoFilterGroup extends FilterGroup {
  public final hue.HueFilter hueFilter;
  public final softfocus.SoftFocusFilter softFocusFilter;
  public final saturation.SaturationFilter saturationFilter;
  public final ToneCurveFilter curveFilter;
  public final ThreeInputFilter blendFilter;

  public PhotoFilterGroup(Context context) {
    super(null);

    softFocusFilter = new softfocus.SoftFocusFilter();
    addFilter(softFocusFilter);
    addFilter(new contrast.ContrastFilter(1.7f));

    final warmth.WarmthFilter warmthFilter = new warmth.WarmthFilter(0f);
    addFilter(warmthFilter);

    final ToneCurveFilter toneCurveFilter = new ToneCurveFilter();
    addFilter(toneCurveFilter);

    curveFilter = new ToneCurveFilter();
    addFilter(curveFilter);

    LutFilter lutFilter = new LutFilter(context, 1.0f);
    addFilter(lutFilter);

    saturationFilter = new saturation.SaturationFilter(1.3f);
    addFilter(saturationFilter);

    hueFilter = new hue.HueFilter(1.3f);
    addFilter(hueFilter);

    final hue.HueFilter additionalHueFilter = new hue.HueFilter(2.0f);
    addFilter(additionalHueFilter);

    // Mixes inputImageTexture with inputImageTexture2 by the weight 1 - mask.b from
    // inputImageTexture3, with alpha forced to 1; e.g. mask.b 0.25 gives 75 percent of
    // inputImageTexture2.
    blendFilter = new ThreeInputFilter("precision lowp float;\n" +
            " varying highp vec2 textureCoordinate;\n" +
            "\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform sampler2D inputImageTexture2;\n" +
            " uniform sampler2D inputImageTexture3;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "    vec4 image = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 toneCurveImage = texture2D(inputImageTexture2, textureCoordinate);\n" +
            "    vec4 mask = texture2D(inputImageTexture3, textureCoordinate);\n" +
            "    \n" +
            "    gl_FragColor = vec4(mix(image.rgb,toneCurveImage.rgb,1.0 - mask.b),1.0);\n" +
            " }");
    addFilter(blendFilter);

    // Points are in 0 to 1; e.g. input 68/255, about 0.27, maps to 128/255, about 0.50.
    toneCurveFilter.setCurvePoints(new PointF[]{
            new PointF(0.0f, 0.0f),
            new PointF(33.0f / 255.0f, 26.0f / 255.0f),
            new PointF(68.0f / 255.0f, 128.0f / 255.0f),
            new PointF(1.0f, 1.0f)
    });

    // Output starts at 0.07 for black, and 0.2 maps to 0.4, lifting shadows.
    curveFilter.setCurvePoints(new PointF[]{
            new PointF(0.0f, 0.07f),
            new PointF(0.2f, 0.4f),
            new PointF(1.0f, 1.0f)
    });

    lutFilter.mixValue = 1.0f;

    // 20/255 is about 0.078.
    warmthFilter.intensity = 20 / 255f;

    // Matches onDraw, where the hue filter draws last.
    terminalFilter = this.hueFilter;
  }

  @Override
  public final void onDraw() {
    // input data to all filters
    for (ImageFilter filter : initialFilters) {
      filter.setInputTexture(inputTexture, 0);
    }
    // curve filter
    curveFilter.setSourceTexture(inputTexture);
    // Each filter draws into its own framebuffer, so a draw must run before the next step reads
    // its textureId.
    curveFilter.onDraw();

    // curve output goes through the saturation filter into the blend's second input
    saturationFilter.setSourceTexture(curveFilter.framebuffer.textureId);
    saturationFilter.onDraw();
    // Slot 1 of the blend is its second texture, the saturated curve result; slot 2 below takes
    // the soft-focus mask.
    blendFilter.setInputTexture(saturationFilter.framebuffer.textureId, 1);

    // soft focus filter output is the blend mask
    softFocusFilter.setSourceTexture(inputTexture);
    softFocusFilter.onDraw();
    blendFilter.setInputTexture(softFocusFilter.framebuffer.textureId, 2);

    // Runs only after both extra inputs are set for this frame.
    blendFilter.onDraw();

    // hue filter draws the blended result
    hueFilter.setSourceTexture(blendFilter.framebuffer.textureId);
    hueFilter.onDraw();
  }
}
