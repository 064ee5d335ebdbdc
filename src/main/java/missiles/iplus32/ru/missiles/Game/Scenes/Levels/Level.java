/*
 * Queues a level's enemies and bonuses against the scene clock and releases them into a
 * Game_level_scene once each one's time offset has passed. init creates two empty queues and then
 * fills them on a background thread: the subclass's initialisation queues enemies, prepare_bonus
 * queues random bonuses, and only then does the volatile flag let update do any work. start_level
 * records the scene time that offsets count from. Each update compares the elapsed time with every
 * queued offset, sends due enemies toward a random target, and hands them and due bonuses to the
 * scene. The level reports its end once the enemy queue is empty.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Bonus;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_death_star;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_object;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;
import missiles.iplus32.ru.missiles.Setup;

/**
 * Subclasses supply only initialisation; queuing, release timing and bonus setup all live here.
 */
abstract public class Level {
    /**
     * Written by the initialisation thread and read by update on the caller's thread, so volatile
     * makes the final true visible; init resets it to false before starting the thread.
     */
    private volatile boolean initialisation_done_flag;
    /**
     * Scene time at start_level; until that call it stays 0, so elapsed time equals the raw scene
     * time.
     */
    long start_time ;
    long sys_time =0;

    /**
     * Leaves both queues null, so init must run before any add, update or is_level_end call.
     */
    protected Level( ) {
    }

    public Level(Scene scene) {
        init(scene);
    }

    /**
     * The lists are replaced before the thread starts, so the thread's add calls find them and any
     * entries from an earlier init are dropped. The scene is cast to Game_level_scene inside the
     * thread, so any other Scene type fails there and not in the caller.
     */
    public void init( final Scene scene){
        initialisation_done_flag = false;
        enemy_tab = new ArrayList<>();
        bonus_tab = new ArrayList<>();

        Thread thready = new Thread(new Runnable() {
            @Override
            public void run() {
                // Enemies are queued first, then bonuses, and the flag is set last, so update
                // never sees half-filled queues.
                initialisation(scene, ((Game_level_scene) scene).get_all_targets(),((Game_level_scene) scene).get_all_worked_targets() );
                prepare_bonus( (Game_level_scene) scene);
                Log.d("iplus32", "run: BONUSES FOR LEVEL = " + bonus_tab.size());
                initialisation_done_flag = true;
            }
        });

        thready.setName("INITIALISATION_THREATH of level"+this.getClass().getName());
        thready.start();

    }

    /**
     * Runs on the initialisation thread with the scene's target arrays; implementations queue
     * enemies through add_enemy_to_level_on_start.
     */
    public abstract void initialisation( Scene scene, PointF[] targets,PointF[] targets_worked);
    public void start_level(Scene scene) {
        start_time = scene.get_scene_time();
        sys_time = start_time;
    }

    /**
     * Entries leave enemy_tab when released to the scene or when their object is ready to die, so
     * an empty list means no enemy is still waiting.
     */
    ArrayList<Enemy_tab> enemy_tab = null;
    ArrayList<Bonus_tab> bonus_tab = null;

    //расставить на старте уровня
    protected void add_enemy_to_level_on_start(Enemy_object object, long time) {
        enemy_tab.add(new Enemy_tab(object, time));
    }

    public void add_enemy_to_level_local(Enemy_object object, long time) {
        enemy_tab.add(new Enemy_tab(object, time));
    }


    public void add_bonus_to_level(Bonus bonus, long time) {
        bonus_tab.add(new Bonus_tab(bonus, time));
    }

    public void clear_enemy_tab() {
        enemy_tab.clear();
    }

    /**
     * Queues one or more new enemies of the given class, all with the same offset. The game mode
     * sets the count: modes 0 and 3 give 1, mode 1 gives 2, mode 2 gives 3.
     */
    public void add_enemy_to_level_on_start(Class enemy_class, Scene scene,long time) {
        int count = 1;
        int game_mode = Setup.get(scene.get_context()).get_game_mode();

        switch (game_mode) {
            case 0:
                count = 1;
                break;
            case 1:
                count = 2;
                break;
            case 2:
                count = 3;
                break;
            case 3:
                count = 1;
                break;
            default:
                // Any other mode gives 1 + mode; mode 5, for example, gives 6 copies, and mode -1
                // gives 0.
                count = 1 + game_mode;
                break;

        }
        /*
        0-один игrok
        1-один игрок + 1 AI
        2-один игрок + 2 AI
        3-1 управляет несколько  пушек
        * */
        for (int i = 0; i < count; i++) {
            Log.d("iplus32", "add_enemy_to_level_on_start = " + enemy_class.getName());

            // Random start with x in [-8, 16 - 8) and y in [8, 10), used only by the rocket-type
            // classes below.
            PointF startPointF = new PointF(
                    (float) (-8.0f + 16.0f * Math.random() ),
                    (float) (8.0f + 2.0f * Math.random())
            );

            // Rocket types get the start point, a random heading in [0, 360) and the current scene
            // time.
            if (enemy_class == Enemy_rocket_tomahawk.class) {
                Enemy_rocket_tomahawk enemy_rocket = new Enemy_rocket_tomahawk(startPointF, (float) (360.0f * Math.random()), scene.get_scene_time());

                add_enemy_to_level_on_start(enemy_rocket, time);
            }
            if (enemy_class == Enemy_rocket_3div.class) {
                Enemy_rocket_3div enemy_rocket = new Enemy_rocket_3div(startPointF, (float) (360.0f * Math.random()), scene.get_scene_time());

                add_enemy_to_level_on_start(enemy_rocket, time);
            }
            if (enemy_class == Enemy_air_bomb.class) {
                Enemy_air_bomb enemy_rocket = new Enemy_air_bomb(startPointF, (float) (360.0f * Math.random()), scene.get_scene_time());

                add_enemy_to_level_on_start(enemy_rocket, time);
            }


        // These classes are built from the time offset alone. A class that matches none of the
        // checks queues nothing.
        if (enemy_class == Enemy_dron.class) {
            Enemy_dron enemy_rocket = new Enemy_dron( time);
            add_enemy_to_level_on_start(enemy_rocket, time);
        }
            if (enemy_class == Enemy_plane_b52h.class) {
                Enemy_plane_b52h enemy_rocket = new Enemy_plane_b52h(time);
                add_enemy_to_level_on_start(enemy_rocket, time);
            }
            if (enemy_class == Enemy_plane_f22.class) {
                Enemy_plane_f22 enemy_rocket = new Enemy_plane_f22(time);
                add_enemy_to_level_on_start(enemy_rocket, time);
            }
            if (enemy_class == Enemy_ufo.class) {
                Enemy_ufo enemy_rocket = new Enemy_ufo(time);
                add_enemy_to_level_on_start(enemy_rocket, time);
            }
            if (enemy_class == Enemy_death_star.class) {
                Enemy_death_star enemy_rocket = new Enemy_death_star(time);
                add_enemy_to_level_on_start(enemy_rocket, time);
            }
        }
    }

    /**
     * Queues random bonuses according to the game mode, each with a random offset.
     */
    public void prepare_bonus(Game_level_scene scene){
        int game_mode = Setup.get(scene.get_context()).get_game_mode();
        int bonus_count=0;
        /*
0-один игrok
1-один игрок + 1 AI
2-один игрок + 2 AI
3-1 управляет несколько  пушек
        * */

        switch (game_mode) {
            case 0://один игрок
                // 4.99 * random truncates to 0 through 4. Later levels lower the cap: above index
                // 5 at most 3, above 10 at most 2, above 20 at most 1. For example, a draw of 4 at
                // index 12 becomes 2.
                bonus_count = (int)(4.99f*Math.random());
                if(scene._current_level_index>5){
                    bonus_count = Math.min(3,bonus_count);
                }
                if(scene._current_level_index>10){
                    bonus_count = Math.min(2,bonus_count);
                }
                if(scene._current_level_index>20){
                    bonus_count = Math.min(1,bonus_count);
                }
                for(int i=0;i<bonus_count;i++){
                    // The cast truncates 3000 + 20000 * random to a whole number in 3000..22999
                    // before scaling, so r = 0.5 gives 13000 * 1000000 = 13 000 000 000 scene-time
                    // units.
                    long time_to_bonus = (long)(3000 +20000*Math.random())*1000000L;
                    Bonus b = new Bonus(Bonus.BONUS_ITEM_RANDOM, scene);
                    add_bonus_to_level(b, time_to_bonus);
                }
                break;
            // 2.5 * random truncates to 0, 1 or 2 bonuses.
            case 1:
                bonus_count = (int)(2.5*Math.random());
                for(int i=0;i<bonus_count;i++){
                    long time_to_bonus = (long)(3000 +20000*Math.random())*1000000L;
                    Bonus b = new Bonus(Bonus.BONUS_ITEM_RANDOM, scene);
                    add_bonus_to_level(b, time_to_bonus);
                }
                break;
            // 1.5 * random truncates to 0 or 1 bonus.
            case 2:
                bonus_count = (int)(1.5*Math.random());
                for(int i=0;i<bonus_count;i++){
                    long time_to_bonus = (long)(3000 +20000*Math.random())*1000000L;
                    Bonus b = new Bonus(Bonus.BONUS_ITEM_RANDOM, scene);
                    add_bonus_to_level(b, time_to_bonus);
                }
                break;
            // Mode 3, and any mode not listed, queues no bonuses.
            case 3:
                break;
        }
    }
    public boolean isInitialisation_done_flag() {
        return initialisation_done_flag;
    }

    /**
     *  период на уровне
     */
    public long get_period(Scene scene ){
       // Elapsed scene time since start_level. This is the same value update compares offsets
       // against.
       return scene.get_scene_time()-start_time;
    }

    /**
     * Does nothing until initialisation has finished, so it can be called every frame from the
     * moment the level is built.
     */
    public void update(Game_level_scene scene) {
        if(_stop_flag){
            return;
        }
        if(initialisation_done_flag==false ){
            return;
        }

        PointF[] targets = scene.get_all_targets();


        long period = scene.get_scene_time()-start_time;
        // Walks the list backwards so that remove(i) does not shift entries that have not been
        // visited yet.
        for(int i = enemy_tab.size()-1; i>=0;i--){
            try{
                Enemy_tab enemy_tab_object = enemy_tab.get(i);
                // Entries whose object is ready to die are dropped whatever their offset.
                if(enemy_tab_object.object.is_ready_to_die_flag() ){
                    enemy_tab.remove(i );
                }else{
                    if(enemy_tab_object.object.get_state()==Enemy_object.STATE_WAIT){//расставить при старте в зависимости от времени
                        // Strict comparison: an entry with offset 0 is released on the first
                        // update where elapsed time is above 0. Entries in any state other than
                        // STATE_WAIT stay queued.
                        if(enemy_tab_object.time_to_add<period ){
                            // Picks a target uniformly at random. An empty targets array throws
                            // here; the catch below logs it, and the entry stays queued for the
                            // next update.
                            int index = (int)(targets.length*Math.random() );
                            PointF rnd_target = targets[index];
                            enemy_tab_object.object.fly_to_target(rnd_target.x, rnd_target.y ,scene);
                            scene.add_object(enemy_tab_object.object);
                            scene._enemies.add(enemy_tab_object.object);
                            // Once the scene owns the enemy it leaves the queue, which brings
                            // is_level_end closer to true.
                            enemy_tab.remove(i);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // A single try covers the whole bonus loop, so an exception skips the remaining due
        // bonuses until the next update.
        try{
            for(int i = bonus_tab.size()-1; i>=0;i--){
                Bonus_tab bonus_object = bonus_tab.get(i);
                if(bonus_object.time_to_add<period ){
                    bonus_object.object.start(scene);
                    scene.add_object(bonus_object.object);
                    scene._bonuses.add(bonus_object.object);
                    bonus_tab.remove(i);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True once no queued enemy is left waiting. Released enemies still in the scene do not count.
     */
    public boolean is_level_end() {
        return enemy_tab.size()==0;
    }

    public void clear_bonuses() {
        bonus_tab.clear();
    }

    private boolean _stop_flag = false;
    /**
     * Pairs an enemy with the elapsed scene time after which update releases it.
     */
    public class Enemy_tab {
        Enemy_object object = null;
        long time_to_add = 0;

        public Enemy_tab(Enemy_object object, long time_to_add) {
            this.object = object;
            this.time_to_add = time_to_add;
        }
    }

    /**
     * Pairs a bonus with the elapsed scene time after which update starts it and hands it to the
     * scene.
     */
    public class Bonus_tab {
        Bonus object = null;
        long time_to_add = 0;

        public Bonus_tab(Bonus object, long time_to_add) {
            this.object = object;
            this.time_to_add = time_to_add;
        }
    }
}
