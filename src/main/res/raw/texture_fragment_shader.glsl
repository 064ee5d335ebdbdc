precision mediump float;
uniform sampler2D u_TextureUnit;
uniform float u_Alpha;
uniform vec4 u_Color;
varying vec2 v_TextureCoordinates;

void main()
{
    vec4 tex = texture2D(u_TextureUnit, v_TextureCoordinates);
    gl_FragColor = vec4(mix(tex.rgb, u_Color.rgb, u_Color.a), tex.a * u_Alpha);
}
