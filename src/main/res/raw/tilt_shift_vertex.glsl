attribute vec4 position;
attribute vec4 inputTextureCoordinate;

uniform float texelWidthOffset;
uniform float texelHeightOffset;

varying vec2 blurCoordinates[5];

void main()
{
    gl_Position = position;
    vec2 stepOffset = vec2(texelWidthOffset, texelHeightOffset);
    blurCoordinates[0] = inputTextureCoordinate.xy;
    blurCoordinates[1] = inputTextureCoordinate.xy - stepOffset;
    blurCoordinates[2] = inputTextureCoordinate.xy + stepOffset;
    blurCoordinates[3] = inputTextureCoordinate.xy - 2.0 * stepOffset;
    blurCoordinates[4] = inputTextureCoordinate.xy + 2.0 * stepOffset;
}
