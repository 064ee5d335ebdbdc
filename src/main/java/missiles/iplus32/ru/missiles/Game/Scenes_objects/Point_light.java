/*
 * Blinking coloured light drawn by Point_light_2D. The radius becomes the object's scale, the
 * colour int is converted to an array once, and at each Render the alpha follows a sine over a
 * cycle whose length is set by interval.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Object_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Point_light_2D;

public class Point_light extends GameObject{
    private static final String TAG = "iplus32";
    private float interval = 1;
    /**
     * Converted once in the constructor so Render does not convert the colour on every frame.
     */
    private float[] color;
    public Point_light(PointF position, float radius,float interval, int color_int){
        super(position,new PointF(1.0f,1.0f),0);
        scale_to(radius,0);
        this.interval=interval;
        this.color = Object_2D.color_to_color_array(color_int);
    }

    @Override
    public Class get_object_2D() {
        return Point_light_2D.class;
    }

    @Override
    public void Render(IP_Renderer render) {
        PointF loc=get_position();
        PointF Scale=get_scale();
        float angle =get_rotation_angle();
        // фаза мигания 0..1, затем яркость по синусу
        float nn=(system_time/1000000L/interval*100f)%100f/100f;
        // Example: with interval 500 and system_time/1000000 equal to 1250, 1250/500*100 = 250,
        // mod 100 gives 50, so nn is 0.5 and sin(90°) makes a full brightness of 1. At nn 0 the
        // light is dark.
        float a=(float)Math.sin(Math.toRadians(nn*180));

        ((Point_light_2D) render.get_object(get_object_2D())).draw_point(render,loc.x, loc.y, angle, Scale.x, Scale.y, a, color);
    }
}
