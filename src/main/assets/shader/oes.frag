#version 300 es
#extension GL_OES_EGL_image_external_essl3 : require
// The camera's picture (an external texture) as it is.
precision mediump float;
in vec2 vTexCoord;
uniform samplerExternalOES uTexture;
out vec4 fragColor;

void main() {
    fragColor = texture(uTexture, vTexCoord);
}
