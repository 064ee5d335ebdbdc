precision mediump float;
varying float v_Alpha;

void main()
{
    // Round soft point: alpha falls to 0 at the edge.
    float edge = 1.0 - 2.0 * length(gl_PointCoord - vec2(0.5));
    if (edge <= 0.0 || v_Alpha <= 0.0) discard;
    gl_FragColor = vec4(0.85, 0.85, 0.85, v_Alpha * edge * 0.6);
}
