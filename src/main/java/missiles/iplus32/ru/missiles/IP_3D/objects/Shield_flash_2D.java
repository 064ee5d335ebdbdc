/*
 * Textured Object_2D loading shield_flash, with PointF(1,1) and PointF(4,1) passed to the base.
 * draw_animation hands its arguments to the base draw, packing shaderLevel and animationLevel into
 * one Point.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Shield_flash_2D extends Object_2D {
    private final static String TAG = "iplus32";

    public Shield_flash_2D(Context context){
        super(
                new PointF(1,1),
                new PointF(4,1)
        );
        load_texture(R.drawable.shield_flash, context);
    }

    public void draw_animation(IP_Renderer rend, float cx, float cy, float z, float degrees, float scale, float alpha, int shaderLevel, int animationLevel) {
        super.draw(rend, cx, cy, z, degrees, scale, alpha, new Point(shaderLevel, animationLevel) );
    }



}
