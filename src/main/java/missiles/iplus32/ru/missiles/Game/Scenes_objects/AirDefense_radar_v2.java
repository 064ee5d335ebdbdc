/*
 * Radar unit that does not draw flight lines but marks, with a circle, each point where an enemy's
 * line from its position to its destination crosses the left, right or top edge of the rectangle x
 * -8..8, y -4.5..4.5. Line data comes from the parent's _radar_lines map, refreshed in update.
 * When use_color_for_distance is set, each mark is coloured by how far the crossing lies from the
 * enemy, otherwise it is plain green. Upgrading produces AirDefense_radar_v3.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.HashMap;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_radar_v2_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;

public class AirDefense_radar_v2 extends AirDefense_radar{

    private static final String TAG = "iplus32";

    public AirDefense_radar_v2(PointF p, PointF scale, Context c, long time) {
        super(p, scale, c, time);


    }

    public AirDefense_radar_v2(Context c) {

        super(c);
    }

    @Override
    public Class get_upgrade_class() { return(AirDefense_radar_v3.class); }

    @Override
    public String get_name(Context c) { return c.getString(R.string.radar_v2_name); }

    @Override
    public int get_cost() { return 30000; }   //цена юнита в очках

    @Override
    public int get_repair_kit_cost() {return 5000;}  //цена ремкомплекта в баллах

    @Override
    public int get_zrk_index() { return(1); } //возвращает индекс скина до уровня

    @Override
    protected int get_radar_about() { return R.string.radar_v2_about; }   //краткая информация об радаре

    @Override
    public Class object_2d_normal() { return(AirDefense_radar_v2_2D.class); }

    @Override
    protected PointF correct_position_by_gun_ungle(PointF p)//точка на стволе ЗРК
{return new PointF(0, 0);}

    @Override
    public void render_radar(IP_Renderer mp) {

        try{

            if (is_destroied() == true) return;

            // Iterates a copy, so changes to _radar_lines during drawing do not affect this pass.
            HashMap<Enemy_object, IPLines> copyMap = new HashMap<Enemy_object, IPLines>(_radar_lines);

            IPLines[] m = copyMap.values().toArray( new IPLines[ copyMap.size() ] );

            for (int i=0; i<m.length; i++)
            {
                IPLines l = m[i];

                if (l == null) continue;
                if (l.src == null || l.dest == null) continue;

                final float left_border = -8f;
                final float right_border = 8f;
                final float top_border = 4.5f;
                final float bottom_border = -4.5f;

                // Each tested edge is a segment between two corners; no bottom edge is built, so a
                // line leaving through the bottom gets no mark.
                PointF A0 = new PointF(left_border, top_border);  //верхний левый
                PointF A1 = new PointF(left_border, bottom_border);

                PointF B0 = new PointF(right_border, top_border);  //верхний правый
                PointF B1 = new PointF(right_border, bottom_border);

                PointF C0 = new PointF(left_border, top_border);  //левый верхний
                PointF C1 = new PointF(right_border, top_border);


                PointF _border_left;    //точки пересечения
                PointF _border_right;
                PointF _border_top;

                // A null result, skipped below, means the line does not cross that edge.
                _border_left=IPfunc.checkIntersection(A0, A1, l.src, l.dest);
                _border_right=IPfunc.checkIntersection(B0, B1, l.src, l.dest);
                _border_top=IPfunc.checkIntersection(C0, C1, l.src, l.dest);

                PointF _border_point[]={_border_left, _border_right, _border_top};

                for (int b=0; b<_border_point.length; b++){

                    PointF intersection = _border_point[b];

                    if (intersection==null) continue;   //если нет пересечения то нечего отображать



                    // Distances of 10 or more clamp to 10 and give d = 0.
                    float d=IPfunc.get_lenght(l.src, intersection); //растояние от истока линии до пересечения с границей

                    d=10f-Math.min(d, 10);  //если расстояние больше 10, то доля равна нулю

                    // Example: a crossing 4 units from the enemy gives 10 - 4 = 6, then d = 0.6,
                    // so r = 153 and g = 102, a reddish mark; at 10 units d = 0, pure green.
                    d/=10f;

                    float r = 255*d;
                    float g = 255*(1-d);

                    int color = Color.rgb((int) r, (int) g, 0);

                    // Without the distance option every mark is pure green and d is fixed at 1, so
                    // all circles get the same value.
                    if (use_color_for_distance==false) {
                        color = Color.rgb(0, 255, 0);
                        d=1f;
                    }

                    // d is passed together with the colour, so with the option on, nearer
                    // crossings get a larger value than distant ones.
                    strip_2D.draw_circle(mp, intersection.x, intersection.y, d, color, 1.0f);




                }

            }

        }catch (Exception ex){ex.printStackTrace();}

    }

}
