/*
 * Draws the ring at its own position, then uses the parent unit's state to draw extra icons. Both
 * icons use this ring as parent, so their move_to positions are relative to it. When the unit is
 * ready, one shared Missile_icon is moved and drawn once per loaded missile. When it is reloading,
 * the reload icon is drawn with the ring's clock.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Sight_field_2D;

/**
 * Ring drawn around an air-defense unit, with one icon per loaded missile when READY_TO_FIGHT and a
 * reload icon when RELOADING.
 */
public class Sight_field extends GameObject
{

    AirDefense parent_ad;
    /**
     * A single instance is reused: it is repositioned and rendered once per missile each frame.
     */
    Missile_icon icon;
    Game_icons reload_icon;
    public Sight_field(PointF pos, long time, AirDefense parent) {
        super(pos,new PointF(1,1),time);
        parent_ad=parent;
        scale_to(6,250);

        icon=new Missile_icon(new PointF(0,0),parent.get_missile_icon_index(),time);
        icon.scale_to(0.2f,0);
        icon.set_parent(this);

        reload_icon=new Game_icons(new PointF(0,1),0,time);
        reload_icon.scale_to(0.15f,0);
        reload_icon.set_parent(this);



    }
    @Override
    public Class get_object_2D()
        {return Sight_field_2D.class;};


    @Override
    public void Render(IP_Renderer r) {

        PointF pos = get_position();
        PointF size=get_scale();
        float angle=get_rotation_angle();
        Sight_field_2D sight = (Sight_field_2D) (r.get_object(get_object_2D()));
        sight.draw(r,pos.x,pos.y,angle,size.x,size.y,get_alpha(),get_color());

        if(parent_ad==null) return;

        if(parent_ad.get_state()== AirDefense.STATE_READY_TO_FIGHT)
        {
            // The fan spans 90 degrees divided by capacity; with capacity 4 the step is 22.5, so
            // icons sit at 0, 22.5, 45 and 67.5 degrees.
            float rotate_angle=90f/parent_ad.missiles_bag.capacity;
            // For a unit on the right half (x > 0), the fan is mirrored so it opens toward the
            // centre.
            if(pos.x>0) rotate_angle*=-1;
            int m_count=parent_ad.missiles_bag.get_missiles_count();
            for (int loop = 0; loop < m_count; loop++) {
                float ofset_angle=loop*(rotate_angle);
                // Icons sit on a radius of 1.5; offset 0 is straight up, because y uses the
                // cosine.
                float x=(float)Math.sin(Math.toRadians(ofset_angle))*1.5f;
                float y=(float)Math.cos(Math.toRadians(ofset_angle))*1.5f;
                // Rotating by the negative offset keeps each icon aligned with its spoke.
                icon.rotate_to(-ofset_angle,0);
                icon.move_to(new PointF(x,y),0);
                icon.Render(r);
                // While at least one missile is loaded, the reload icon's start time follows the
                // current time, so its animation begins fresh when reloading starts.
                reload_icon.start_time=system_time;

            }
        }
        else if(parent_ad.get_state()== AirDefense.STATE_RELOADING)
        {
            // The reload icon is not updated elsewhere here, so it takes the ring's clock before
            // drawing.
            reload_icon.system_time=system_time;

            reload_icon.Render(r);

        }
    }



}
