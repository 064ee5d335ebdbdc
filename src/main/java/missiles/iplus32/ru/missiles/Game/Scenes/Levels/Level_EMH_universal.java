/*
 * Fills a level with enemies whose number and mix grow with the scene's level index.
 * initialisation derives an enemy count from that index, then for each enemy draws a random start
 * time and a weighted random class from a table picked by level tier, and passes both to
 * add_enemy_to_level_on_start. get_parralel_flag switches the count and time formulas to their
 * parallel variants; it returns false here and a subclass overrides it. After the main loop, a
 * one-in-ten roll may add a single extra plane.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_death_star;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_EMH_universal extends Level {

    /**
     * Pairs an enemy class with a relative weight. Weights in one table are summed and need not
     * add up to 100, so weights 5 and 1 give picks of about 5/6 and 1/6.
     */
    public class Class_proc {

        public Class class_value;
        /**
         * Relative weight used by the weighted pick; it must be positive to ever be chosen.
         */
        public float proc_value;

        public Class_proc(Class _class_value, float _proc_value) {
            class_value = _class_value;
            proc_value = _proc_value;
        }
    }





    public Level_EMH_universal(Scene _scene) {
        super(_scene);

    }

    @Override
    public void initialisation(Scene _scene, PointF[] main_point1, PointF[] main_point2) {
        int _counts_of_enemy;




        // The count is the zero-based scene index plus one, so index 0 gives one enemy. In
        // parallel mode it is halved with truncation and raised to at least 2: index 8 gives 9,
        // then 4.5, then 4; index 0 gives 1, then 0, then 2.
        int current_level_index = ((Game_level_scene)_scene)._current_level_index + 1;
        if (get_parralel_flag())
        {
            current_level_index = (int)(current_level_index / 2.0f);
            if (current_level_index < 2)
            {
                current_level_index = 2;
            }
        }
            _counts_of_enemy = current_level_index;
        for (int i = 0; i < _counts_of_enemy; i++) {

            // Start time is uniform in [0, (count*200 + 2000) * 1000000). For count 10 the window
            // is 4000 * 1000000 = 4,000,000,000. Both formulas are evaluated on every pass, so
            // each pass consumes two random draws even when the second one is discarded.
            long new_object_time = (long) (Math.random() * (_counts_of_enemy * 200 + 2000) * 1000000.0);




            // The parallel window grows at half the rate per enemy: count 10 gives 3000 * 1000000.
            long new_object_time_parrallel = (long) (Math.random() * (_counts_of_enemy * 100 + 2000) * 1000000.0);

            if (get_parralel_flag())
            {
                new_object_time = new_object_time_parrallel;
            }

            Class_proc[] class_procs;

            // Tiers test the raw zero-based index, not the incremented count, so indices 0 to 10
            // spawn only the first class. Each higher tier adds classes or raises weights, and
            // from index 61 the largest table applies.
            if (((Game_level_scene)_scene)._current_level_index < 11)
            {
                class_procs = new Class_proc[]{
                        new Class_proc(Enemy_rocket_tomahawk.class, 1.0f)
                };
            }
            else if (((Game_level_scene)_scene)._current_level_index < 15)
            {
                class_procs = new Class_proc[]{
                        new Class_proc(Enemy_rocket_tomahawk.class, 5.0f),
                        new Class_proc(Enemy_air_bomb.class, 1.0f)
                };
            }
            else if (((Game_level_scene)_scene)._current_level_index < 20)
            {
                class_procs = new Class_proc[]{
                        new Class_proc(Enemy_rocket_tomahawk.class, 5.0f),
                        new Class_proc(Enemy_rocket_3div.class, 1.0f),
                        new Class_proc(Enemy_air_bomb.class, 2.0f)
                };
            }
            else if (((Game_level_scene)_scene)._current_level_index < 30)
            {
                class_procs = new Class_proc[]{
                        new Class_proc(Enemy_rocket_tomahawk.class, 10.0f),
                        new Class_proc(Enemy_rocket_3div.class, 3.0f),
                        new Class_proc(Enemy_air_bomb.class, 2.0f),
                        new Class_proc(Enemy_dron.class, 1.0f)
                };
            }
            else if (((Game_level_scene)_scene)._current_level_index < 40)
            {
                class_procs = new Class_proc[]{
                        new Class_proc(Enemy_rocket_tomahawk.class, 10.0f),
                        new Class_proc(Enemy_rocket_3div.class, 2.0f),
                        new Class_proc(Enemy_plane_b52h.class, 1.0f),
                        new Class_proc(Enemy_dron.class, 1.0f),
                        new Class_proc(Enemy_air_bomb.class, 2.0f)
                };
            }
            else if (((Game_level_scene)_scene)._current_level_index < 50)
            {
                class_procs = new Class_proc[]{
                        new Class_proc(Enemy_rocket_tomahawk.class, 20.0f),
                        new Class_proc(Enemy_rocket_3div.class, 5.0f),
                        new Class_proc(Enemy_plane_b52h.class, 1.0f),
                        new Class_proc(Enemy_plane_f22.class, 1.0f),
                        new Class_proc(Enemy_dron.class, 1.0f),
                        new Class_proc(Enemy_air_bomb.class, 2.0f)
                };
            }
            else
            {
                if (((Game_level_scene)_scene)._current_level_index < 61) {
                    class_procs = new Class_proc[]{
                        new Class_proc(Enemy_plane_b52h.class, 2.0f),
                        new Class_proc(Enemy_plane_f22.class, 2.0f),
                        new Class_proc(Enemy_dron.class, 2.0f),
                        new Class_proc(Enemy_air_bomb.class, 5.0f),
                        new Class_proc(Enemy_rocket_tomahawk.class, 20.0f),
                        new Class_proc(Enemy_rocket_3div.class, 5.0f),
                        new Class_proc(Enemy_ufo.class, 1.0f),
                    };
                }
                else {
                    class_procs = new Class_proc[]{
                        new Class_proc(Enemy_plane_b52h.class, 5.0f),
                        new Class_proc(Enemy_plane_f22.class, 5.0f),
                        new Class_proc(Enemy_dron.class, 5.0f),
                        new Class_proc(Enemy_air_bomb.class, 5.0f),
                        new Class_proc(Enemy_rocket_tomahawk.class, 20.0f),
                        new Class_proc(Enemy_rocket_3div.class, 10.0f),
                        new Class_proc(Enemy_ufo.class, 2.0f),
                        new Class_proc(Enemy_death_star.class, 1.0f),
                    };
                }
            }

            // Sum of all weights in the chosen table, used as the range for the random draw.
            float all_lenght = 0;

            for (int j = 0; j < class_procs.length; j++)
            {
                all_lenght += class_procs[j].proc_value;
            }

            // weighted random choice of the enemy class
            float proc_random = (float) (Math.random() * (all_lenght - 0.01f));

            // The draw lies in [0, total - 0.01). Weights are subtracted in table order until the
            // remainder reaches zero or below, and that class is spawned. With weights 5 and 1, a
            // draw of 5.5 leaves 0.5 after the first entry and -0.5 after the second, so the
            // second class is chosen. Any draw up to 5 picks the first, and a draw of exactly 0
            // also picks the first. Keeping the draw below the total stops float rounding from
            // leaving a positive remainder after the last weight.
            for (int j = 0; j < all_lenght; j++)
            {
                proc_random -= class_procs[j].proc_value;
                if (proc_random <= 0)
                {
                    add_enemy_to_level_on_start(class_procs[j].class_value, _scene, new_object_time);
                    break;
                }
            }
        }


        // occasional extra plane
        if (Math.random() * 10 < 1) {
            // Two equal weights give each plane a one-in-two chance, and its time uses the same
            // window formulas based on the final enemy count.
            Class_proc[] add_class_procs = new Class_proc[]
            {
            new Class_proc(Enemy_plane_b52h.class, 1),
            new Class_proc(Enemy_plane_f22.class, 1)
            };

            long new_object_time = (long) (Math.random() * (_counts_of_enemy * 200 + 2000) * 1000000.0);
            long new_object_time_parrallel = (long) (Math.random() * (_counts_of_enemy * 100 + 2000) * 1000000.0);
            if (get_parralel_flag())
            {
                new_object_time = new_object_time_parrallel;
            }

            float all_lenght = 0;

            for (int j = 0; j < add_class_procs.length; j++)
            {
                all_lenght += add_class_procs[j].proc_value;
            }

            float proc_random = (float) (Math.random() * (all_lenght - 0.01f));

            for (int j = 0; j < all_lenght; j++)
            {
                proc_random -= add_class_procs[j].proc_value;
                if (proc_random <= 0)
                {
                    add_enemy_to_level_on_start(add_class_procs[j].class_value, _scene, new_object_time);
                    break;
                }
            }
        }


    }

    /**
     * Hook that selects the parallel formulas; subclasses override it instead of passing a flag.
     */
    protected boolean get_parralel_flag()
    {
        return false;
    }
}
