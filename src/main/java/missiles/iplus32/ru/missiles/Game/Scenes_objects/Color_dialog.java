/*
 * An HSV colour picker made of an outer hue ring and an inner triangle for saturation and value.
 * mouse_down maps the touch into local units and accepts it only within radius 1. It sets
 * selector_tip to 2 for the ring (radius above 0.7) or 1 for the hue-rotated triangle, then
 * color_change writes the result into _HSV. mouse_move keeps calling color_change while the press
 * is held. mouse_up clears selector_tip. The current colour is read from _HSV by
 * get_selected_color and drawn by ColorDialog_2D.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ColorDialog_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public class Color_dialog extends GameObject {


    /**
     * Colour state in the layout used by android.graphics.Color: [hue in degrees 0 to 360,
     * saturation, value].
     */
    private float []_HSV = {0f,1f,1f};
    float  hue = 0;

    /**
     * Which part the current press edits: 0 none, 1 triangle, 2 hue ring. It is set on press and
     * reset on release.
     */
    int selector_tip = 0;

    public Color_dialog(PointF position, int select_color, Runnable click_action)
    {
        super(position, new PointF(2,2), 0);

        this.click_action = click_action;
        set_update_profile_rect_flag(true);

        Color.colorToHSV(select_color, _HSV);
    }


    @Override
    public Class get_object_2D() {
        return ColorDialog_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer) {

        PointF pos   = get_position();
        PointF scale = get_scale();

        ColorDialog_2D cd = (ColorDialog_2D)renderer.get_object(get_object_2D());
        cd.draw_dialog(renderer, pos.x, pos.y,get_rotation_angle(),scale.x,scale.y,_HSV);

    }


    public void set_hue_from_color(int color)
    {

        float []hsv = {0,0,0};

        Color.colorToHSV(color,hsv);

    }

    /**
     * Maps a screen point to dialog-local units relative to the centre. For example, position
     * (3,2), scale (2,2) and a touch at (4,2) give (0.5,0).
     */
    private PointF calc_coord(PointF in)
    {
        PointF r = get_position();
        PointF s = get_scale();

        return new PointF((in.x-r.x)/s.x,(in.y-r.y)/s.y);
    }

    private void color_change(PointF def)
    {

        // Hue is 90 minus the vector angle, wrapped into [0,360). An angle of 90 gives hue 0, and
        // an angle of 120 gives -30, which wraps to 330.
        if(selector_tip == 2) {

            Vector2D all_ring = new Vector2D(def);
            float    rotate = 90 - all_ring.get_angle();

            if(rotate < 0)
                rotate+=360;

            _HSV[0] = rotate;

        }


        if(selector_tip == 1) {


            float []hsv = {0,0,0};

            for(int a=0;a<_HSV.length;a++)
                hsv[a] = _HSV[a];

            PointF p1;
            PointF p2;
            PointF p3;
            PointF cross;

            Vector2D []profile = new Vector2D[3];

            float r_trigun = 0.7f;

            // The triangle vertices sit at radius 0.7 and angles hue, hue+120 and hue+240, with x
            // from sin and y from cos. At hue 0 the first vertex is (0,0.7).
            profile[0] = new Vector2D((float) Math.sin(Math.toRadians(hsv[0])*1)*r_trigun,
                    (float) Math.cos(Math.toRadians(hsv[0])*1)*r_trigun);

            profile[1] = new Vector2D((float) Math.sin(Math.toRadians((hsv[0] + 120) % 360)*1)*r_trigun,
                    (float) Math.cos(Math.toRadians((hsv[0] + 120) % 360)*1)*r_trigun);

            profile[2] = new Vector2D((float) Math.sin(Math.toRadians((hsv[0] + 240) % 360)*1)*r_trigun,
                    (float) Math.cos(Math.toRadians((hsv[0] + 240) % 360)*1)*r_trigun);

            p1 = new PointF(profile[0].x(),profile[0].y());
            p2 = new PointF(profile[1].x(),profile[1].y());
            p3 = new PointF(profile[2].x(),profile[2].y());

            // A point outside the triangle is pulled onto the edge crossed by the line from the
            // centre to it, trying p1-p2, then p1-p3, then p2-p3. def is changed in place, and it
            // stays unchanged if no edge intersects.
            if(!IPfunc.check_point_inside_profile(profile,def))
            {
                cross = IPfunc.checkIntersection(new PointF(0,0),def,p1,p2);

                if(cross != null)
                    def.set(cross.x,cross.y);
                else
                {
                    cross = IPfunc.checkIntersection(new PointF(0,0),def,p1,p3);
                    if(cross != null)
                        def.set(cross.x,cross.y);
                    else
                    {
                        cross = IPfunc.checkIntersection(new PointF(0,0),def,p2,p3);
                        if(cross != null)
                            def.set(cross.x,cross.y);
                    }
                }

            }


            Vector2D inside_tri = new Vector2D(def);
            Vector2D deg = inside_tri.rotate_center_grad(hsv[0], new Vector2D(0,0));  //повернём triangl

            PointF def_rot = deg.toPointF();

            // Dividing by 0.7 scales the rotated triangle to unit radius before the saturation and
            // value formulas are applied.
            def_rot.x*=1/r_trigun;
            def_rot.y*=1/r_trigun;

            float alpha;
            float beta;
            float gamma;

            // For example, the point (0,1) gives gamma 3, saturation 1 and value 1; the centre
            // (0,0) gives gamma 2, saturation 0.5 and value about 0.667.
            gamma = 2+def_rot.y + (float)Math.sqrt(3)*def_rot.x;
            beta = (1+ 2*def_rot.y)/gamma;
            alpha = gamma/3;


            hsv[1] = beta;
            hsv[2] = alpha;




            for(int a=0;a<3;a++)
                _HSV[a] = hsv[a];



        }



        Color.HSVToColor(_HSV);
    }

    @Override
    public boolean mouse_down(PointF point,int id) {



        // Returns false while the inherited point_id is above 0 or while a press is already
        // active.
        if(point_id>0)
            return false;

        if(mouse_down_flag)
            return false;



        PointF pos = calc_coord(new PointF(point.x,point.y));
        // Only touches within radius 1 of the centre in local units are handled; all others are
        // passed on by returning false.
        boolean inside_ring = IPfunc.get_lenght(new PointF(0,0),pos)<=1;

        if(!inside_ring) {
            mouse_down_flag = false;
            return false;
        }

        //проверим в какую область мы сейчас нажали

        boolean on_hue_band = IPfunc.get_lenght(new PointF(0,0),pos)>0.7f;

        // In the inner disk the press counts only when it is inside the triangle. Otherwise
        // mouse_down_flag stays false, and with selector_tip at 0 after the last mouse_up,
        // color_change changes nothing.
        if(!on_hue_band) {

            float []hsv = {0,0,0};

            for(int a=0;a<_HSV.length;a++)
                hsv[a] = _HSV[a];

            Vector2D []profile = new Vector2D[3];

            float r_trigun = 0.7f;

            profile[0] = new Vector2D((float) Math.sin(Math.toRadians(hsv[0])*1)*r_trigun,
                    (float) Math.cos(Math.toRadians(hsv[0])*1)*r_trigun);

            profile[1] = new Vector2D((float) Math.sin(Math.toRadians((hsv[0] + 120) % 360)*1)*r_trigun,
                    (float) Math.cos(Math.toRadians((hsv[0] + 120) % 360)*1)*r_trigun);

            profile[2] = new Vector2D((float) Math.sin(Math.toRadians((hsv[0] + 240) % 360)*1)*r_trigun,
                    (float) Math.cos(Math.toRadians((hsv[0] + 240) % 360)*1)*r_trigun);

            if(IPfunc.check_point_inside_profile(profile,pos)) {
                mouse_down_flag = true;
                selector_tip = 1;
            }

        }
        else {
            selector_tip = 2;
            mouse_down_flag = true;
        }


        // Applies the touch point immediately, so a tap without a drag already sets the colour.
        color_change(pos);


        return mouse_down_flag;
    }

    @Override
    public void mouse_up(PointF pos,Context context, int id) {
        super.mouse_up(pos, context, id);
        selector_tip = 0;
    }

    @Override
    public void mouse_move(PointF current_mouse_pos, int id) {
        super.mouse_move(current_mouse_pos, id);

        // A drag that started on the ring keeps editing hue, and one that started in the triangle
        // keeps editing saturation and value, even if the finger crosses into the other zone.
        if(!mouse_down_flag)
            return;

        PointF pos = calc_coord(new PointF(current_mouse_pos.x,current_mouse_pos.y));

        color_change(pos);

    }

    public void set_selected_color(int color)
    {
        Color.colorToHSV(color,_HSV);
    }

    public int get_selected_color()
    {
        return Color.HSVToColor(_HSV);
    }
}
