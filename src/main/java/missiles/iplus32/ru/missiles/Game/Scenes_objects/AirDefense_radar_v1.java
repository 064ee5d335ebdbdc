/*
 * Radar unit that draws each tracked enemy's flight line as a blue strip from its current position
 * to its destination. It reads the parent's _radar_lines map, which update refreshes every frame
 * while the unit is not destroyed. Lines whose start point lies outside the rectangle x -8..8, y
 * -4.5..4.5 are skipped. Upgrading produces AirDefense_radar_v2.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.HashMap;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_radar_v1_2D;
import missiles.iplus32.ru.missiles.R;

public class AirDefense_radar_v1 extends AirDefense_radar{

    public AirDefense_radar_v1(PointF p, PointF scale, Context c, long time) {
        super(p, scale, c, time);

    }

    public AirDefense_radar_v1(Context c) {

        super(c);
    }

    @Override
    public Class get_upgrade_class() {

        // The parent's upgrade builds this class through its (PointF, PointF, Context, long)
        // constructor, so the returned class must keep that constructor or upgrading returns null.
        return(AirDefense_radar_v2.class);
    }

    @Override
    public String get_name(Context c) { return c.getString(R.string.radar_v1_name); }

    @Override
    public int get_cost() { return 10000; }   //цена юнита в очках

    @Override
    public int get_repair_kit_cost() {return 5000;}  //цена ремкомплекта в баллах

    @Override
    public int get_zrk_index() { return(0); } //возвращает индекс скина до уровня

    @Override
    protected int get_radar_about() { return R.string.radar_v1_about; }   //краткая информация об радаре

    @Override
    public Class object_2d_normal() {
        return(AirDefense_radar_v1_2D.class);
    }

    @Override
    protected PointF correct_position_by_gun_ungle(PointF p)//точка на стволе ЗРК
    {return new PointF(0, 0);}

    @Override
    public void render_radar(IP_Renderer mp) {

        try{

            if (is_destroied() == true) return;

            // Draws from a copy of the map, so entries put or removed in _radar_lines while this
            // loop runs do not change what it iterates.
            HashMap<Enemy_object, IPLines> copyMap = new HashMap<Enemy_object, IPLines>(_radar_lines);

            IPLines[] m = copyMap.values().toArray( new IPLines[ copyMap.size() ] );

            for (int i=0; i<m.length; i++)
            {
                IPLines l = m[i];

                if (l == null) continue;
                if (l.src == null || l.dest == null) continue;
                // Only the source point is tested: a line starting at (9, 0) is skipped, while one
                // starting at (0, 0) is drawn even if its destination lies far outside.
                if (l.src.x < -8                                      ) continue;
                if (l.src.x >  8                                      ) continue;
                if (l.src.y > 4.5f                                      ) continue;
                if (l.src.y < -4.5f                                      ) continue;
                strip_2D.draw(mp, l.src.x, l.src.y, l.dest.x, l.dest.y, Color.BLUE, 0.5f);

            }

        }catch (Exception ex){ex.printStackTrace();}

    }

}
