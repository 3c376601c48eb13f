#version 300 es
// The picture with the colour effect of ColorFilter.COLOR_FLAG: 2 turns each colour to its opposite.
precision mediump float;
in vec2 vTexCoord;
uniform sampler2D uTexture;
uniform int uColorFlag;
out vec4 fragColor;

void main() {
    vec4 color = texture(uTexture, vTexCoord);
    if (uColorFlag == 2) {
        color.rgb = vec3(1.0) - color.rgb;
    }
    fragColor = color;
}
