/*
 * Third radar variant of the air-defence line. It fixes its index, prices and text resources, and
 * draws the radar's tracking lines as strips. Each render pass copies _radar_lines into a fresh
 * map and reads that snapshot. render_radar tests each line against three edges of a 16 by 9 box
 * centred on the origin; when use_color_for_distance is set, it thickens and shades the strip by
 * how near the line's source lies to where it crosses the box. render_radar1 shades by the line's
 * own length instead. A null upgrade class marks it as not upgradeable to Bonus.upgrade_zrk.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.HashMap;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_radar_v3_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;

public class AirDefense_radar_v3 extends AirDefense_radar
{
    public AirDefense_radar_v3(PointF position, PointF scale, Context context, long system_time)
    {
        super(position, scale, context, system_time);
    }

    public AirDefense_radar_v3(Context context)
    {
        super(context);
    }

    @Override
    public int get_zrk_index()
    {
        // Fixed index 2 identifies this variant among the air-defence kinds.
        return 2;
    }

    @Override
    protected PointF correct_position_by_gun_ungle(PointF position)
    {
        // Ignores the given position and returns a new origin point every time.
        return new PointF(0,0);
    }

    @Override
    public int get_repair_kit_cost()
    {
        return 5000;
    }

    @Override
    public int get_cost()
    {
        return 60000;
    }

    @Override
    protected int get_radar_about()
    {
        return R.string.radar_v3_about;
    }

    @Override
    public void render_radar(IP_Renderer renderer)
    {
        try
        {
            // A destroyed radar draws no lines at all.
            if (is_destroied()) return;

            PointF[] out_points = new PointF[3];
            PointF p1, p2, p3, p4;


            // Corners of the box: p1 top-left, p2 bottom-left, p3 top-right, p4 bottom-right; only
            // the left (p1-p2), right (p3-p4) and top (p1-p3) edges are tested below.
            p1 = new PointF(-8.0f, 4.5f);
            p2 = new PointF(-8.0f, -4.5f);
            p3 = new PointF(8.0f, 4.5f);
            p4 = new PointF(8.0f, -4.5f);


            // strip_width is not reset per line, so a width set while colouring one line carries
            // into the next line's draw when colouring is off.
            float strip_width = 0.2f;
            float strip_width_min = 0.2f;


            // The loop reads a copy of the map taken at this moment, so entries added or removed
            // later in the frame do not affect this pass.
            HashMap<Enemy_object, IPLines> hmap = new HashMap<Enemy_object, IPLines>(_radar_lines);

            IPLines[] objects1 = hmap.values().toArray(new IPLines[hmap.size()]);

            int color;

            float difference_length = 10;

            for (int i=0;i<objects1.length;i++)
            {
                IPLines line = objects1[i];
                // Lines without both end points are skipped rather than drawn.
                if(line== null || line.src == null || line.dest == null) continue;

                // Each slot holds the crossing with one box edge, or null when the line does not
                // reach that edge.
                out_points[0] = IPfunc.checkIntersection(p1, p2, line.src, line.dest);
                out_points[1] = IPfunc.checkIntersection(p3, p4, line.src, line.dest);
                out_points[2] = IPfunc.checkIntersection(p1, p3, line.src, line.dest);

                color = Color.rgb(0, 255, 0);
                // In distance mode a line that crosses no tested edge stays red with width 0.5
                // (0.2 × 2.5).
                if(use_color_for_distance)
                {
                    color = Color.rgb(255, 0, 0);
                    strip_width = strip_width_min*2.5f;

                    // Edges are checked left, right, then top, and each non-null crossing
                    // overwrites width and colour, so the last edge crossed decides the look.
                    for (int j = 0; j < 3; j++)
                    {
                        if (out_points[j] != null)
                        {
                            float distance = IPfunc.get_lenght(line.src, out_points[j]);


                            // Example: crossing 4 units from the source gives scale (10 − 4) / 10
                            // = 0.6, width 0.2 + 0.18 = 0.38, colour rgb(153, 102, 0); at 10 or
                            // more units scale is 0, giving pure green at minimum width.
                            float scale;
                            // chunk from 0-1 (max_scale)  0 empty 1 full
                            if (distance > difference_length)
                                scale = 0.0f;
                            else scale = (difference_length - distance ) / difference_length;

                            strip_width = strip_width_min + 0.3f * scale;
                            color = Color.rgb((int) (255 * scale), (int) (255 * (1 - scale)), 0);


                        }
                        if(!use_color_for_distance) color = Color.rgb(0, 255, 0);
                    }
                }

                // The strip always runs from the line's source to its destination; only colour and
                // width depend on the crossings.
                strip_2D.draw(renderer, line.src.x, line.src.y, line.dest.x, line.dest.y, color, strip_width);
            }
        }
        catch (Exception ignored)
        {
            // Any exception stops this frame's remaining strips, and the trace is printed.
            ignored.printStackTrace();
        }
    }

    public void render_radar1(IP_Renderer renderer)
    {
        try
        {
            if (is_destroied()) return;


            float strip_width = 0.2f;


            HashMap<Enemy_object, IPLines> hmap = new HashMap<Enemy_object, IPLines>(_radar_lines);

            IPLines[] objects1 = hmap.values().toArray(new IPLines[hmap.size()]);

            int color;

            float difference_length = 10;

            for (int i=0;i<objects1.length;i++)
            {
                IPLines line = objects1[i];
                if(line== null || line.src == null || line.dest == null) continue;

                float distance = IPfunc.get_lenght(line.src, line.dest);

                color = Color.rgb(0, 255, 0);

                float scale;
                // chunk from 0-1 (max_scale)  0 empty 1 full
                if (distance > difference_length)
                    scale = 0.0f;
                else scale = (difference_length - distance ) / difference_length;

                if(use_color_for_distance) color = Color.rgb((int) (255 * scale), (int) (255 * (1 - scale)), 0);

                strip_2D.draw(renderer, line.src.x, line.src.y, line.dest.x, line.dest.y, color, strip_width);
            }
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();
        }
    }

    @Override
    public Class object_2d_normal()
    {
        // Names the 2D drawer class used to render this radar in its normal state.
        return AirDefense_radar_v3_2D.class;
    }

    @Override
    public String get_name(Context context)
    {
        return context.getString(R.string.radar_v3_name);
    }

    @Override
    public Class get_upgrade_class()
    {
        // Null means there is no further upgrade.
        return null;
    }
}
