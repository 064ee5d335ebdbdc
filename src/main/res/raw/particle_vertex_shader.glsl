uniform mat4 u_Matrix;
uniform float u_Time;
attribute vec4 a_Position;
attribute float a_StartTime;
varying float v_Alpha;

// Life of a particle in seconds.
const float LIFE_TIME = 2.0;

void main()
{
    float age = (u_Time - a_StartTime) / LIFE_TIME;
    v_Alpha = clamp(1.0 - age, 0.0, 1.0);
    gl_Position = u_Matrix * a_Position;
    gl_PointSize = v_Alpha > 0.0 ? mix(6.0, 24.0, age) : 0.0;
}
