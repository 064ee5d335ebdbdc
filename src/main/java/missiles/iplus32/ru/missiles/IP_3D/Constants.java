package missiles.iplus32.ru.missiles.IP_3D;

/**
 * A Java float always takes 4 bytes, so buffer sizes are float counts times this.
 */
public class Constants {
    // Размер float в байтах
    // (нужно для расчета buffer'ов в OpenGL)
    public static final int BYTES_PER_FLOAT = 4;
}
