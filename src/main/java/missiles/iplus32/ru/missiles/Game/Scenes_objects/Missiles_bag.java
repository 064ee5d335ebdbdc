/*
 * Holds the missiles loaded onto a launcher, at most capacity of them. get_rockets_from_store
 * pulls missiles from the front of a shared store list, move_to and rotate_to make every loaded
 * missile animate to a common position and angle, and get_missile_to_fire hands them out oldest
 * first. destroy empties the bag by detonating or killing its missiles and sets _state_destroy.
 * restore clears that flag and the list.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;

class Missiles_bag {
    private static final String TAG = "iplus32";
    boolean _state_destroy=false;
    public PointF curr_missiles_pos = new PointF(0f,-10);//позиция снарядов на рисунке установки
    public float curr_misslies_angle=0f;
    private ArrayList<Missile> _missiles=new ArrayList<Missile>();
    /**
     * Enforced only by get_rockets_from_store.
     */
    int capacity;

    public Missiles_bag(Context _context,int capacity,boolean destroy){
        this.capacity=capacity;
    }


    public void destroy(Scene scene){
        int count=0;
        while (_missiles.size()>0){
            Missile m=_missiles.get(0);
            _missiles.remove(0);
            // count rises for every removed missile, so only the first five removed can boom: with
            // 7 missiles that all detonate on the bag, missiles 0 to 4 boom and 5 and 6 just die.
            if (m.detonation_on_bag()&&count<5) m.boom(scene);else m.die();
            count++;
        }
        _state_destroy=true;
    }

    /**
     * Drops the remaining missiles without calling die or boom on them, unlike destroy.
     */
    public void restore(){
        _state_destroy=false;
        _missiles.clear();
    }

    public boolean is_empty(){
       return _missiles.size()==0;
    };
    public void move_to(PointF xy,int time){//анимаровать перемещение снарядов
        // Keeps the caller's PointF itself, not a copy, so later changes to xy also change
        // curr_missiles_pos; get_position returns a copy instead.
        curr_missiles_pos=xy;
        for (int i=_missiles.size()-1;i>=0;i--){
            _missiles.get(i).move_to(curr_missiles_pos,time);
        }
    }
    public void rotate_to(float angle,int time){//анимаровать поворот снарядов
        curr_misslies_angle=angle;
        for (int i=_missiles.size()-1;i>=0;i--){
            _missiles.get(i).rotate_to(curr_misslies_angle,time);
        }
    }

    public int get_missiles_count(){
        return _missiles.size();
    };

    /**
     * The position, rotation, scale and alpha arguments go unused; each missile draws itself, and
     * an exception from one missile is caught so the others still render.
     */
    public void Render(IP_Renderer render,float x,float y,float r, float sx, float sy,float alpha) {
        for (int i=_missiles.size()-1;i>=0;i--){
            try{
                Missile m=_missiles.get(i);
                if (m!=null) m.Render(render);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public PointF get_position() {
        return new PointF(curr_missiles_pos.x,curr_missiles_pos.y);
    }

    /**
     * Takes missiles from the front of store, removing them there, until capacity is reached or
     * store is empty. Each moved missile gets STATE_IN_ORDER.
     */
    public void get_rockets_from_store(ArrayList<Missile> store){
        while(_missiles.size()< capacity &&store.size()!=0) {
            Missile m = store.get(0);
            store.remove(0);
            m.set_state(Missile.STATE_IN_ORDER);
            _missiles.add(m);
        }

    }

    /**
     * Returns and removes the oldest loaded missile, or null when the bag is empty or the lookup
     * throws.
     */
    public Missile get_missile_to_fire() {
        try {
            Log.d(TAG, "get_missile_to_fire size = "+_missiles.size());
            if (_missiles.size()==0) {
                return null;
            } else {
                Missile missile=_missiles.get(0);
                try{
                    _missiles.remove(0);
                }catch (Exception ex){ex.printStackTrace();}
                return missile;
            }
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }
}
