/*
 * Draws a text label whose alpha pulses with time. Render multiplies the object's own alpha by
 * |sin| of the time elapsed since start_time, so the label fades out and back once per period. The
 * pulse advances only as the system_time field does.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ABC_float_2D;

public class ABC_label_flashing extends ABC_float {
    private static final String TAG = "devstudio";
    public long start_time = 0;
    /**
     * Time in system_time units for the drawn alpha to go from zero through full and back to zero.
     */
    long period = 2000000000L;
    public ABC_label_flashing(PointF position, String text, int align, long system_time) {
        super(position, text, new PointF(1,1.2f),-1, align, system_time);
        scale_to(0.5f,0);
        this.system_time = system_time;
        start_time = system_time;
    }

    public ABC_label_flashing(PointF position, String text, long system_time) {
        super(position, text, new PointF(1,1.2f), system_time);
        scale_to(0.5f,0);
        this.system_time = system_time;
        start_time = system_time;
    }

    public void Render(IP_Renderer renderer) {
        PointF position  =get_position();
        PointF scale = get_scale();
        float rotation_angle = get_rotation_angle();
        float a = get_alpha();
        // b is elapsed/period*180 degrees. At half a period b is 90 and the label is at full
        // alpha. At one period b is 180 and the label is invisible.
        float b = 1f*(system_time - start_time)/period*180;
        double c = Math.sin(Math.toRadians(b));
        float flash_a = (float)(a*Math.abs(c));
        ABC_float_2D obj2D =(ABC_float_2D)renderer.get_object(get_object_2D());
        obj2D.draw(renderer, position.x, position.y, rotation_angle, scale.x, scale.y, get_text(),
                flash_a, get_align(), get_color() );
    }

}
