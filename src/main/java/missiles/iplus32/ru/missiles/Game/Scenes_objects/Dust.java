/*
 * Short-lived dust puff that is given a random rotation at once, grows over its lifetime, fades
 * out and then calls die() from the fade's completion callback. The first constructor fades from
 * its current alpha over 1 to 3 seconds without moving. The other two start invisible, fade in
 * over 200 ms, then drift to a target while fading back out. The third also sets the starting
 * scale and the lower bound of the final scale.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.objects.Dust_2D;

public class Dust extends GameObject {

    public Dust(PointF position, long start_time) {
        super(position, new PointF(1, 1), start_time);
        // Lifetime of 1000 to 3000; growth and fade share it, so the puff reaches its largest size
        // just as it vanishes.
        int time = (int) (1000 + Math.random() * 2000);
        rotate_to((float) (Math.random() * 360), 0);
        scale_to((float) (1 + Math.random() * 2), time);

        alpha_to(0, time, new Runnable() {
            @Override
            public void run() {
                die();
            }
        });


    }

    public Dust(PointF position, PointF to, long start_time){
        super(position, new PointF(1, 1), start_time);
        // The drift takes 5000 to 7000. The fade-out only starts after the 200 ms fade-in, so the
        // puff disappears about 200 after it stops moving.
        int time = (int) (5000 + Math.random() * 2000);

        rotate_to((float) (Math.random() * 360), 0);
        scale_to((float) (1 + Math.random() * 2), time);
        move_to(to, time);

        alpha_to(0, 0);
        alpha_to(1, 200, new Runnable() {
            @Override
            public void run() {
                alpha_to(0, time, new Runnable() {
                    @Override
                    public void run() {
                        die();
                    }
                });
            }
        });
    }

    public Dust(PointF position, PointF to, float start_scale, float min_scale, long start_time){
        super(position, new PointF(1, 1), start_time);
        int time = (int) (5000 + Math.random() * 2000);

        scale_to(start_scale, 0);
        rotate_to((float) (Math.random() * 360), 0);
        // The final scale falls between min_scale and min_scale + 2, so the puff may shrink or
        // grow from start_scale.
        scale_to((float) (min_scale + Math.random() * 2), time);
        move_to(to, time);

        alpha_to(0, 0);
        alpha_to(1, 200, new Runnable() {
            @Override
            public void run() {
                alpha_to(0, time, new Runnable() {
                    @Override
                    public void run() {
                        die();
                    }
                });
            }
        });
    }

    @Override
    public Class get_object_2D() {
        return Dust_2D.class;
    }
}
