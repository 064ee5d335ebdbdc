/*
 * Shows a label that pops up and vanishes. Starting from zero scale, it grows to 2 over 700 and
 * then to 3 over 300 before calling die. Alpha meanwhile rises to 0.9 over 800, then falls to 0.1
 * over 200.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

public class ABC_label_counter extends ABC_float {
    public ABC_label_counter(PointF position, String text, long system_time) {
        super(position, text, new PointF(1,1.2f), system_time);
        this.system_time =system_time;
        scale_to(0f, 0);
        alpha_to(.9f, 800, new Runnable() {
            public void run() {
                alpha_to(.1f, 200);
            }
        });
        scale_to(2f, 700, new Runnable() {
            public void run() {
                scale_to(3f, 300, new Runnable() {
                    public void run() {
                        die();
                    }
                });
            }
        });
    }
}
