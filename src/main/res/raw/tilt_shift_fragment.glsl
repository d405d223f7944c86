precision mediump float;

uniform sampler2D inputImageTexture;
uniform float distanceNormalizationFactor;

varying vec2 blurCoordinates[5];

void main()
{
    vec4 centralColor = texture2D(inputImageTexture, blurCoordinates[0]);
    float weightSum = 0.4;
    vec4 sum = centralColor * 0.4;
    vec4 sampleColor;
    float weight;

    sampleColor = texture2D(inputImageTexture, blurCoordinates[1]);
    weight = 0.2 * (1.0 - min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0));
    weightSum += weight;
    sum += sampleColor * weight;

    sampleColor = texture2D(inputImageTexture, blurCoordinates[2]);
    weight = 0.2 * (1.0 - min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0));
    weightSum += weight;
    sum += sampleColor * weight;

    sampleColor = texture2D(inputImageTexture, blurCoordinates[3]);
    weight = 0.1 * (1.0 - min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0));
    weightSum += weight;
    sum += sampleColor * weight;

    sampleColor = texture2D(inputImageTexture, blurCoordinates[4]);
    weight = 0.1 * (1.0 - min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0));
    weightSum += weight;
    sum += sampleColor * weight;

    gl_FragColor = sum / weightSum;
}
