/*
 * Recolours each frame on the GPU through a per-channel lookup image and blends the result with
 * the original by a mix factor. The constructor supplies the fragment shader and decodes the
 * lookup bitmap into a static field shared by every instance. onInit uploads that bitmap as a
 * texture and binds it to input unit 1, and onPreDraw pushes the mix value before each draw.
 * destroy deletes the texture and onDestroyed zeroes its handle, so the next onInit uploads it
 * again.
 */
package filter;

import effect.gl.GlFilter;
import effect.gl.GlUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.brilevel.horns.camera.R;

public final class LutFilter extends GlFilter
{
  public static Bitmap lutBitmap;
  public int lutTexture;

  public int mixLocation;
  public float mixValue;

  public LutFilter(Context context, float mix)
  {
    // Each channel value is the x coordinate into its own horizontal band of the lookup image (red
    // at y 0.16666, green at 0.5, blue at 0.83333), then mixed linearly: mixValue 0.5 with base
    // red 0.2 and looked-up red 0.6 gives 0.4.
    super(
    // language=GLSL
    "" +
    "precision lowp float;\n" +
    "varying highp vec2 textureCoordinate;\n" +
    "\n" +
    " uniform sampler2D inputImageTexture;\n" +
    " uniform sampler2D inputImageTexture2;\n" +
    " uniform float mixValue;\n" +
    " \n" +
    " void main()\n" +
    " {\n" +
    "     mediump vec3 base = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
    "     mediump vec3 texel = base;\n" +
    "     \n" +
    "     vec2 red = vec2(texel.r, 0.16666);\n" +
    "     vec2 green = vec2(texel.g, 0.5);\n" +
    "     vec2 blue = vec2(texel.b, 0.83333);\n" +
    "     \n" +
    "     texel = vec3(\n" +
    "           texture2D(inputImageTexture2, red).r,\n" +
    "           texture2D(inputImageTexture2, green).g,\n" +
    "           texture2D(inputImageTexture2, blue).b);\n" +
    "     \n" +
    "     vec3 frag = mix(base, texel, mixValue);\n" +
    "     gl_FragColor = vec4(frag, 1.0);\n" +
    " }"
    );
    mixValue = mix;
    flipTexture = false;

    if (lutBitmap == null)
    {
      lutBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lut_basic_square64);
    }
  }

  @Override
  public int getFilterType() {
    return 0;
  }

  @Override
  public void onInit()
  {
    super.onInit();
    mixLocation = GLES20.glGetUniformLocation(programId, "mixValue");

    if (lutTexture == 0)
      lutTexture = GlUtils.loadTexture(lutBitmap, true);
    setInputTexture(lutTexture, 1);
    GlUtils.checkGlError("onInit", true);
  }

  @Override
  public void destroy()
  {
    GlUtils.deleteTexture(lutTexture);
    super.destroy();
  }

  @Override
  public void onDestroyed()
  {
    super.onDestroyed();
    lutTexture = 0;
  }

  @Override
  public void onPreDraw()
  {
    super.onPreDraw();
    GLES20.glUniform1f(mixLocation, mixValue);
    GlUtils.checkGlError("onPreDraw", true);
  }
}
