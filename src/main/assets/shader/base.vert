#version 300 es
// The full-screen quad, placed through uMatrix; hands the texture corner on.
in vec4 aPosition;
in vec2 aTexCoord;
uniform mat4 uMatrix;
out vec2 vTexCoord;

void main() {
    gl_Position = uMatrix * aPosition;
    vTexCoord = aTexCoord;
}
