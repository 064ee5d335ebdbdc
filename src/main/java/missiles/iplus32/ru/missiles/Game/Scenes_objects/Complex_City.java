/*
 * Manages one city target built from ten building parts that are laid out, damaged, rebuilt and
 * drawn as a group. A hit from boom adds an explosion, counts the first hit while the city is
 * intact, and raises _destroyed_state from -1 to 0 and then 1. Each step knocks out half of the
 * buildings and then the rest through destroy_city. restore_all and restore_one undo that state,
 * may spawn a crane, and rebuild buildings on random delays. Render draws each building until all
 * report fully restored, then switches to one whole-city image until the next destroy_city.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.CityBuild_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.CityNormal_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Complex_City extends GameObject {

    /**
     * Ten parts created in Create_city; every other method indexes them up to _buildings.length.
     */
    private CityBuild[] _buildings;
    boolean _destroyed = false;
    /**
     * -1 means intact, 0 means about half destroyed, 1 means everything destroyed.
     */
    int _destroyed_state = -1;
    /**
     * When true, Render draws the single intact-city image instead of the separate buildings.
     */
    boolean show_basic_image = false;
    private int destroy_counter = 0;

    public Complex_City(PointF p, Scene s) {
        super(p, new PointF(1, 0.5f), s.get_scene_time());
        Create_city(s);
    }

    /**
     * Each building gets its local offset, a scale and a last integer argument, then is lowered by
     * 0.4 in y. The default state is saved after that move, so it includes the shift. For example,
     * building 3 ends at (-0.5, -0.3).
     */
    public void Create_city(Scene s) {
        PointF offset_xy = new PointF(0, -0.4f);

        _buildings = new CityBuild[10];
        _buildings[0] = new CityBuild(new PointF(-0.5f, 0), new PointF(0.9f, 1), s, 9);
        _buildings[1] = new CityBuild(new PointF(-0.6f, 0), new PointF(1, 1), s, 7);
        _buildings[2] = new CityBuild(new PointF(-0.7f, 0), new PointF(1, 1), s, 6);
        _buildings[3] = new CityBuild(new PointF(-0.5f, 0.1f), new PointF(0.5f, 1), s, 5);
        _buildings[4] = new CityBuild(new PointF(0.4f, 0.1f), new PointF(0.8f, 1), s, 4);
        _buildings[5] = new CityBuild(new PointF(0.6f, 0.05f), new PointF(0.8f, 0.8f), s, 8);
        _buildings[6] = new CityBuild(new PointF(-0.4f, 0), new PointF(0.8f, 1), s, 3);
        _buildings[7] = new CityBuild(new PointF(0, 0), new PointF(0.7f, 1), s, 0);
        _buildings[8] = new CityBuild(new PointF(0.8f, 0), new PointF(0.7f, 1), s, 1);
        _buildings[9] = new CityBuild(new PointF(-1.0f, 0), new PointF(0.8f, 1), s, 2);

        for (int i = 0; i < _buildings.length; i++) {
            PointF p = _buildings[i].get_position();
            p.set(p.x + offset_xy.x, p.y + offset_xy.y);
            _buildings[i].move_to(p, 0);
            _buildings[i].save_dafault_state();
            _buildings[i].set_parent(this);
        }
    }

    @Override
    public Class get_object_2D() {
        return CityBuild_2D.class;
    }

    public boolean is_destroyed() {
        return _destroyed;
    }

    public void set_destroyed() {
        _destroyed = true;
    }

    public int get_destroy_times() {

        return destroy_counter;
    }

    /**
     * Requires a Game_level_scene because of the cast in the counting step.
     */
    public void boom(Scene s) {
        Context context = s.get_context();

        // The explosion is added on every hit, even when the city is already fully destroyed.
        s.add_object(new City_boom(get_position(), s));

        // Only the first hit on an intact city is counted, so repeated hits on a damaged city do
        // not raise the scene count or destroy_counter again.
        if(is_destroyed() == false){
            ((Game_level_scene)s).city_destroy_inc();
            destroy_counter++;

        }

        set_destroyed();
        // State goes -1 to 0 on the first hit and 0 to 1 on the second; from 1 on, hits only add
        // explosions with no more damage or vibration.
        if (_destroyed_state < 1) {
            destroy_city(++_destroyed_state, s);

            Setup setup = Setup.get(context);
            if (setup.is_vibration())
                IPfunc.vibration_long(context);
        }

    }

    public void destroy_city(int destroy_state, Scene s) {
        // Cleared so Render goes back to drawing buildings individually while they collapse.
        show_basic_image = false;

        switch (destroy_state) {
            case 0:
                // With 10 buildings the bound is 5.0, so five buildings are taken down.
                for (int i = 0; i < _buildings.length / 2f; i++) {
                    CityBuild build;
                    // Retries random picks until it finds one not yet destroyed; this loop only
                    // ends while an undestroyed building remains.
                    while (true) {
                        // Multiplying by 9.99 and truncating yields 0 to 9, so index 10 is never
                        // produced.
                        build = _buildings[(int) (Math.random() * (_buildings.length - 0.01f))];
                        if (build.is_destroied() == false) {
                            break;
                        }
                    }
                    // Each collapse starts after its own random delay between 2000 and 5000, so
                    // the buildings fall one after another.
                    long time = (long) (Math.random() * 3000 + 2000);
                    build.destroy(time, s);
                }
                break;

            case 1:
                for (int i = 0; i < _buildings.length; i++) {
                    CityBuild build;

                    build = _buildings[i];

                    if (build.is_destroied())
                        continue;

                    long time = (long) (Math.random() * 3000 + 2000);
                    build.destroy(time, s);
                }
                break;

        }
    }

    public int get_destroyed_state() {
        return _destroyed_state;
    }

    @Override
    public boolean check_point_inside(PointF p) {
        // Treats any point within distance 1 of the city center as a hit.
        return IPfunc.get_lenght(get_position(), p) <= 1f;
    }

    @Override
    public void Render(IP_Renderer IP_r) {
        if (show_basic_image == false) {
            boolean all_ready = true;
            for (int i = 0; i < _buildings.length; i++) {
                CityBuild build = _buildings[i];
                build.Render(IP_r, _destroyed);

                // Stays true only while every building so far reports fully restored; one building
                // that is not restored keeps the per-building rendering for this frame.
                if (all_ready == true && build.is_restored_full())
                    all_ready = true;
                else
                    all_ready = false;
            }
            if (all_ready == true)
                show_basic_image = true;
        } else {
            PointF p = get_position();
            PointF s = get_scale();

            //коэфф масштабирования
            float koef = 1.0667f;
            s.x *= koef;
            s.y *= koef;

            float delta_x = -0.13687073f;
            float delta_y = 0.13687073f;

            p.x += s.x * delta_x;
            p.y += s.y * delta_y;


            try {
                CityNormal_2D city_normal_2D = (CityNormal_2D) IP_r.get_object(CityNormal_2D.class);
                city_normal_2D.draw(IP_r, p.x, p.y, 0, s.x, s.y, 1, new float[]{0, 0, 0, 0});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void restore_all(Scene s) {
        if (_destroyed) {
            Tsound_lib sound_lib = Tsound_lib.get(s.get_context());
            sound_lib.play_repair_city();

            Kran kran;
            // The crane appears at height -0.3 to -0.4, half a unit left or right of the city. A
            // negative x scale mirrors it when it is on the left.
            PointF position = new PointF(0, (float) (-0.3f - Math.random() * 0.1f));
            float k;
            if (Math.random() < 0.5) {
                position.x += -0.5f;
                k = -1;
            } else {
                position.x += 0.5f;
                k = 1;
            }

            kran = new Kran(position, s.get_scene_time(), (long) (Math.random() * 3000 + 3000));
            kran.scale_to(new PointF(k, 1), 0);
            kran.set_parent(this);

            // With equal chance the crane is inserted ahead of the city in the scene's object list
            // or appended after it.
            if (Math.random() < 0.5)
                s.add_object_before(kran, this);
            else
                s.add_object(kran);
        }

        // Full reset: the city counts as intact again, and every building gets a restore call,
        // including ones that were never destroyed.
        _destroyed_state = -1;
        _destroyed = false;
        for (int i = 0; i < _buildings.length; i++) {
            CityBuild build = _buildings[i];
            long time = (long) (Math.random() * 3000 + 2000);
            build.restore(time, s);
        }
    }

    public void restore_one(Scene s) {
        if (_destroyed) {
            Tsound_lib sound_lib = Tsound_lib.get(s.get_context());
            sound_lib.play_repair_city();

            Kran kran;
            PointF position = new PointF(0, (float) (-0.3f - Math.random() * 0.1f));
            float k;
            if (Math.random() < 0.5) {
                position.x += -0.5f;
                k = -1;
            } else {
                position.x += 0.5f;
                k = 1;
            }

            kran = new Kran(position, s.get_scene_time(), (long) (Math.random() * 3000 + 3000));
            kran.scale_to(new PointF(k, 1), 0);
            kran.set_parent(this);

            if (Math.random() < 0.5)
                s.add_object_before(kran, this);
            else
                s.add_object(kran);
        }

        // Steps the damage back by one level. Going from 1 to 0 keeps _destroyed true; going from
        // 0 to -1 clears it.
        _destroyed_state--;
        _destroyed = _destroyed_state > -1;

        int restored = 0;
        for (int i = 0; i < _buildings.length; i++) {
            CityBuild build = _buildings[i];

            if (build.is_destroied()) {
                long time = (long) (Math.random() * 3000 + 2000);
                build.restore(time, s);
                restored++;
            }

            // While still damaged, restoring stops after the sixth building, because 6 is the
            // first count above 5.0. Starting from all ten destroyed, four stay down. Once intact,
            // every destroyed building is restored.
            if (_destroyed && restored > _buildings.length / 2f)
                break;
        }
    }

    @Override
    public void update(Scene s) {
        // Buildings are updated after the city's own state, every frame.
        super.update(s);
        for (int i = 0; i < _buildings.length; i++) {
            CityBuild build = _buildings[i];
            build.update(s);
        }
    }
}
