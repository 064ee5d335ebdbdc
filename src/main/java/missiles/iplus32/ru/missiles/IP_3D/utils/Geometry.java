package missiles.iplus32.ru.missiles.IP_3D.utils;

/**
 * Geometry types shared by the drawing code.
 */
public class Geometry {

    /**
     * A point in world units.
     */
    public static class Point {

        public final float x, y, z;

        public Point(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
