precision mediump float;
uniform float u_Alpha;
uniform vec4 u_Color;
varying vec4 v_Color;

void main()
{
    gl_FragColor = vec4(mix(v_Color.rgb, u_Color.rgb, u_Color.a), v_Color.a * u_Alpha);
}
