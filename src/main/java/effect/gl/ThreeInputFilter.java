package effect.gl;

/**
 * A filter with two extra inputs: inputImageTexture2 in slot 1 and inputImageTexture3 in slot 2.
 */
public class ThreeInputFilter extends ImageFilter {

    public ThreeInputFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public int getExtraInputCount() {
        // setSourceTexture therefore puts the chain texture in slot 2 (inputImageTexture3).
        return 2;
    }
}
