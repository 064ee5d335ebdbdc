/*
 * Draws a target marker that spins and pulses at its own position, plus a blue line from a source
 * point to it. Both animations come from System.nanoTime rather than scene time. The source point
 * is copied at construction and replaced through set_src_point.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AD_sight_laser_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Death_star_laser_points_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Sight_2D;

public class Sight_laser extends GameObject
{
    private static final String TAG="iplus32";

    private Death_star_laser_points_2D laser_points;
    /**
     * Opaque blue as RGBA; laser_points gets the same colour with zero alpha as its second colour.
     */
    private float[] line_color={0f,0f,1,1};
    private PointF src_point;
    private AD_sight_laser_2D sight_laser_line;

    public Sight_laser(PointF pos, long time) {
        super(pos,new PointF(1,1),time);

        // A separate copy, so set_src_point changes only this object's point and never the
        // caller's PointF.
        src_point=new PointF(pos.x,pos.y);
        sight_laser_line=new AD_sight_laser_2D();
        laser_points=new Death_star_laser_points_2D(line_color,new float[]{line_color[0],line_color[1],line_color[2],0});
    }
    @Override
    public Class get_object_2D()
        {return Sight_2D.class;};


    public void set_src_point(PointF pt){src_point.set(pt);};


    @Override
    public void Render(IP_Renderer r) {

        PointF pos = get_position();
        float x=pos.x;
        float y=pos.y;
        PointF size=new PointF(1,1);

        // Time in ms is divided by 500, multiplied by 90 and taken mod 90, then truncated to whole
        // degrees; at 250 ms the angle is 45, and it turns 90 degrees every 500 ms.
        float angle=(int)((((float)(System.nanoTime()/1000000)/500)*90)%90);
        // This gives 0..89 whole degrees every 2000 ms, doubled to 0..178 and converted to
        // radians; at 1000 ms that is 90 degrees.
        float jj=(float) Math.toRadians((int)((((float)(System.nanoTime()/1000000)/2000)*90)%90)*2);
        // Since sin(jj) runs 0→1→0, both axes pulse from 1 to 2 and back; at jj = 90 degrees the
        // size is 2.
        size.set((float) (size.x*Math.sin(jj)*1)+1,(float) (size.y*Math.sin(jj)*1)+1);

        Sight_2D sight = (Sight_2D) (r.get_object(get_object_2D()));
        sight.draw(r,pos.x,pos.y,angle,size.x,size.y,get_alpha(),get_color());

        sight_laser_line.draw(r,new PointF(x,y),src_point,line_color);

    }
}
