/*
 * Runs an endless survival mode in which enemies arrive in growing batches until every city is
 * destroyed. Each call to scene_mind first tops up bonuses, then waits until both the scene's live
 * enemies and the pending enemy_tab queue are small. After that it picks a weighted enemy table
 * from the batch counter, draws a batch of random types with random delays, and hands each one to
 * add_enemy_to_level. add_enemy_to_level builds the concrete enemy at a random spawn point and
 * queues it with an absolute start time. The counter valves is the shared state that raises
 * difficulty, since it controls the enemy mix, the batch size and the on-screen limit.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_survival_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Bonus;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_death_star;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_survival extends Level_EMH_universal {

    private final static String TAG = "iplus32";
    private Scene _scene;

    /**
     * Only scene_mind changes this counter, once per batch. gen_array and gen_kolvo read it, and
     * so does the on-screen enemy limit.
     */
    private int valves=0;  //Счетчик циклов создания цели
    long last_bonus_time =0;
    /**
     * Starts at 0, so the first bonuses_add_mind call with a non-negative scene time adds a bonus
     * at once.
     */
    long next_bonus_time =0;
    final long max_bonus_period = 1000*30;
    final long min_bonus_period = 1000*10;

    public Level_survival(Scene _current_scene) {
        super(_current_scene);
        _scene = _current_scene;
    }

    /**
     * Returns the weighted enemy table for the current counter, checking thresholds from highest
     * to lowest so the first match wins. Weights are relative and need not total 100. For example,
     * the top table sums to 145, so a tomahawk there has a chance of 60/145.
     */
    private Class_proc[] gen_array(){
        Class_proc[] enemy;
        Class_proc[] tmp;

        // Only above 120 batches do UFOs join the mix. The tables for 51 to 80 and 81 to 120 are
        // identical.
        if (valves > 120){
            tmp = new Class_proc[]{
                    new Class_proc(Enemy_rocket_tomahawk.class, 60),
                    new Class_proc(Enemy_plane_f22.class, 15),
                    new Class_proc(Enemy_plane_b52h.class, 15),
                    new Class_proc(Enemy_dron.class, 10),
                    new Class_proc(Enemy_air_bomb.class, 15),
                    new Class_proc(Enemy_rocket_3div.class, 15),
                    new Class_proc(Enemy_ufo.class, 15)
                           };
            return tmp;
        }

        if (valves > 80){
            tmp = new Class_proc[]{
                    new Class_proc(Enemy_rocket_tomahawk.class, 60),
                    new Class_proc(Enemy_plane_f22.class, 15),
                    new Class_proc(Enemy_plane_b52h.class, 15),
                    new Class_proc(Enemy_dron.class, 10),
                    new Class_proc(Enemy_air_bomb.class, 15),
                    new Class_proc(Enemy_rocket_3div.class, 15)
                           };
            return tmp;
        }

        if (valves > 50){
            tmp = new Class_proc[]{
                    new Class_proc(Enemy_rocket_tomahawk.class, 60),
                    new Class_proc(Enemy_plane_f22.class, 15),
                    new Class_proc(Enemy_plane_b52h.class, 15),
                    new Class_proc(Enemy_dron.class, 10),
                    new Class_proc(Enemy_air_bomb.class, 15),
                    new Class_proc(Enemy_rocket_3div.class, 15)
                           };
            return tmp;
        }

        if (valves > 40){
            tmp = new Class_proc[]{
                    new Class_proc(Enemy_rocket_tomahawk.class, 60),
                    new Class_proc(Enemy_plane_f22.class, 15),
                    new Class_proc(Enemy_plane_b52h.class, 15),
                    new Class_proc(Enemy_dron.class, 10),
                    new Class_proc(Enemy_air_bomb.class, 10),
                    new Class_proc(Enemy_rocket_3div.class, 15)
                           };
            return tmp;
        }


        if (valves > 20){
            tmp = new Class_proc[]{
                    new Class_proc(Enemy_rocket_tomahawk.class, 80),
                    new Class_proc(Enemy_plane_f22.class, 10),
                    new Class_proc(Enemy_plane_b52h.class, 10),
                    new Class_proc(Enemy_air_bomb.class, 5)
                           };
            return tmp;
        }

        if (valves > 5){
            tmp = new Class_proc[]{
                    new Class_proc(Enemy_rocket_tomahawk.class, 90),
                    new Class_proc(Enemy_plane_f22.class, 10),
                    new Class_proc(Enemy_air_bomb.class, 2)
                           };
            return tmp;
        }

        // Batches 0 to 5 list the tomahawk twice, so every pick yields a tomahawk.
        enemy = new Class_proc[]{
                new Class_proc(Enemy_rocket_tomahawk.class, 90),
                new Class_proc(Enemy_rocket_tomahawk.class, 90)
                       };
        return enemy;
    }

    /**
     * scene_mind calls this after incrementing valves, so the first batch has 2 enemies, the
     * second 3, and so on without a cap.
     */
    private int gen_kolvo(){
        int kol;


        kol = valves+1;
        return kol;
    }

    /** Добавление бонусов на уровень*/
    public void bonuses_add_mind(){
        long pause;

        // Nothing happens until the scene clock reaches the scheduled time. A bonus is then added
        // with zero delay, and the next one is scheduled relative to the current scene time.
        if (next_bonus_time > _scene.get_scene_time()) return;

        pause = 0;
        add_bonus_to_level(new Bonus(Bonus.BONUS_ITEM_RANDOM, _scene), pause);

        // The draw is min + [0, max - min), so the gap is 10000..29999 before scaling by a
        // million.
        pause = (long)(Math.random()*(max_bonus_period-min_bonus_period) + min_bonus_period)*1000*1000;
        next_bonus_time = _scene.get_scene_time() + pause;
    }


    /** Создаем цели на сцене указанного класса и координатах*/
    public void scene_mind(Game_survival_scene _current_scene){
        long period;
        long pause;
        Class_proc[] enemys;
        int enemy_size;
        float summ_proc;



        // bonuses_add_mind runs only after this check, so no bonuses appear once every city is
        // destroyed.
        if (is_level_end()) return;

        bonuses_add_mind();


        // A new batch waits until the enemies on screen drop to min(valves/2, 20). For example, at
        // valves 10 the limit is 5, and from valves 40 onward it stays at 20.
        if (_current_scene._enemies.size()> Math.min(valves/2,20)) return;
        // enemy_tab is checked too, so a batch starts only after every queued enemy from the
        // previous one has been released.
        if (enemy_tab.size()> 0) return;

        //Получаем список возможных целей на сцене
        enemys = gen_array();

        //увеличиваем счетчик вызовов
        valves ++;

        //Получаем число создаваемых целей в этом цикле
        enemy_size = gen_kolvo();

        //Получаем период разброса появления целей в этом цикле
        period =  enemy_size* (long)(Math.random()*500)*1000*1000;


        //общая сумма вероятностей по массиву классов
        summ_proc = 0;
        // period is enemy_size times a whole draw below 500, scaled by a million; for example, 3
        // and 200 give 600 million, and each pause then falls below that. A zero draw puts the
        // whole batch at the same time.
        for (int i=0; i<enemys.length; ) {  summ_proc += enemys[i].proc_value;    i++;}


        //Цикл расчета цели со своим временем появления
        for(int i = 0; i<enemy_size; i++) {

            //Находим время добавления текущей цели
            pause = (long)(Math.random()*period);

            //Определяем какой класс создать
            int c =0;
            // Weighted pick: rand_c lies in [0, summ_proc), and the first class whose running
            // weight total exceeds it is chosen. With weights 90, 10 and 2, a draw of 95 passes
            // the tomahawk's 90 and stops at the F22, since 100 > 95.
            float rand_c = (float)(Math.random()*summ_proc);
            float tmp=0;
            for (; c<enemys.length; ) {
                tmp += enemys[c].proc_value;
                if (tmp> rand_c){
                    //Добавляем созданную цель
                    add_enemy_to_level(enemys[c].class_value, _current_scene, pause);
                    break;
                }
                c++;
            }

        }

    }


    /** Добавляем цель на сцену
     *
     * _pause = задержка создания
     * */
    public void add_enemy_to_level(Class enemy, Scene _current_scene, long _pause)
    {
        long now_time;
        long time_tmp;
        PointF c_tmp;

        now_time = _current_scene.get_scene_time();

        // The delay is relative, and adding the current scene time turns it into the absolute
        // start time passed to add_enemy_to_level_on_start.
        time_tmp = now_time+_pause;


        // The body runs once per call, creating exactly one enemy for a matching class.
        for (int w=0; w<1; ) {



            // The spawn point has x in [-8, 8) and y in [8, 10), used only by the three missile
            // types below.
            c_tmp = new PointF((float) (Math.random() * (16) + (-8)), (float) (Math.random() * (2) + (8)));

            // Missile types get the spawn point, a random heading in [0, 360) and the current
            // scene time. The aircraft types below get only the delayed start time. A class
            // matching none of these checks adds nothing.
            if (enemy == Enemy_rocket_tomahawk.class)
                add_enemy_to_level_on_start(new Enemy_rocket_tomahawk(c_tmp, (float) (Math.random() * 360), _current_scene.get_scene_time()), time_tmp);

            if (enemy == Enemy_rocket_3div.class)
                add_enemy_to_level_on_start(new Enemy_rocket_3div(c_tmp, (float) (Math.random() * 360), _current_scene.get_scene_time()), time_tmp);

            if (enemy == Enemy_air_bomb.class)
                add_enemy_to_level_on_start(new Enemy_air_bomb(c_tmp, (float) (Math.random() * 360), _current_scene.get_scene_time()), time_tmp);

            if (enemy == Enemy_dron.class)
                add_enemy_to_level_on_start(new Enemy_dron(time_tmp), time_tmp);

            if (enemy == Enemy_plane_b52h.class)
                add_enemy_to_level_on_start(new Enemy_plane_b52h(time_tmp), time_tmp);

            if (enemy == Enemy_plane_f22.class)
                add_enemy_to_level_on_start(new Enemy_plane_f22(time_tmp), time_tmp);

            if (enemy == Enemy_ufo.class)
                add_enemy_to_level_on_start(new Enemy_ufo(time_tmp), time_tmp);

            if (enemy == Enemy_death_star.class)
                add_enemy_to_level_on_start(new Enemy_death_star(time_tmp), time_tmp);




            w++;
        }

    }




    @Override
    public boolean is_level_end() {

        // Without a scene the level counts as over, which stops scene_mind.
        if (_scene==null) return true;
        Boolean ok = true;
        Game_survival_scene _cur_scene;
        _cur_scene = (Game_survival_scene)_scene;
        // The level ends only when every city is destroyed. An empty city array leaves ok true, so
        // it ends at once. The cast requires the scene to be a Game_survival_scene.
        for (int w=0; w<_cur_scene._cities.length;w++){ if (!_cur_scene._cities[w].is_destroyed()) {ok = false; break;}}


        if (ok) return true;

        return false;
    }

    @Override
    public void initialisation(Scene _current_scene, PointF[] _scene_city_coord, PointF[] _scene_weapon_coord)
    {
        // The cast requires a Game_level_scene, and level is the 1-based form of its current level
        // index.
        int level = ((Game_level_scene)_current_scene)._current_level_index+1;

        //определяем характер параллельности
        if (get_parralel_flag()){
            int max = (int)(level/2f);
        }

    }
}
