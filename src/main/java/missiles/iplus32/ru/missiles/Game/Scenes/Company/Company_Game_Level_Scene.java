/*
 * Runs one campaign level inside the game scene: it starts the level behind a countdown, turns
 * leftover missiles and surviving cities into points when the level ends, and then either awards
 * stars or shows game over. prepare_to_start_new_level and show_level_results do their setup on
 * the calling thread and hand the timed part to a worker thread, which changes the scene state
 * through set_level_state and adds animated labels with add_object. The results worker asks the
 * held Company_level whether the mission is complete and then calls show_game_continue or
 * show_game_over from that same thread, so their sleeps pace the animations without blocking the
 * caller. Both end paths finish through level_results_press_any_key_show, which reveals the prompt
 * and moves the state to LEVEL_STATE_SHOW_COMPANY_LEVEL_END. The level's data is saved before play
 * and again after the result.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;
import android.widget.Toast;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_label_counter;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_label_flashing;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense_gun;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Company_stars_icons;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Complex_City;
import missiles.iplus32.ru.missiles.MainActivity;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Company_Game_Level_Scene extends Game_level_scene {

    /**
     * Both result labels are created hidden by show_level_results; show_game_continue fades in the
     * complete one and show_game_over fades in the not-complete one, so only one of them is ever
     * shown.
     */
    protected ABC_float text_result_mission_complete;
    protected ABC_float text_result_mission_not_complete;
    /**
     * The campaign level being played; it supplies init and start logic, the mission check, star
     * scoring and persistence, and it is also used to find the level's index in the list when
     * leaving.
     */
    private Company_level _level;

    public Company_Game_Level_Scene(Game game, Company_level level) {
        super(game);
        this._level = level;

    }

    @Override
    protected void onBackPressed() {
        // A back press opens a three-second window: the first press only shows a toast and stamps
        // the time, and a second press inside the window leaves. For example, presses 2000 ms
        // apart leave, while presses 4000 ms apart only show the toast again.
        if (System.currentTimeMillis() - last_back_pressed_time > 3000L) {
            ((MainActivity) get_context()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(get_context(), R.string.press_back_again_to_exit_to_levels, Toast.LENGTH_SHORT).show();
                }
            });
            last_back_pressed_time = System.currentTimeMillis();
        } else {
            // Returns to the level selection screen, positioned on this level by looking up the
            // index of the level's class in the shared level list.
            get_game().load_screen_select_company_level(
                    Company_levels_list.get(get_context()).get_level_index(_level.getClass()));
        }

    }

    /**
     * Sets LOAD_LEVEL and returns while a worker thread restores defenses and plays the countdown.
     */
    @Override
    public void prepare_to_start_new_level() {
        Log.d("iplus32", "prepare_to_start_new_level: start ");
        // The state goes to LOAD_LEVEL before any data is touched, so the scene knows a level is
        // loading while the worker below runs the countdown.
        set_level_state(LEVEL_STATE_LOAD_LEVEL);
        // The order matters: the previous data is saved first, then the pre-play snapshot, and
        // tries are read back from that old data before init builds the level against this scene.
        _level.save_old_data(get_context());
        _level.old_level_data.save_before_play(get_context());
        _level.tries_from_old_data();
        _level.init(Company_Game_Level_Scene.this);
        // Stays null through the countdown, so no level runs until the init thread below assigns
        // it.
        _current_level = null;
        // The incremented index is what the countdown checks below, so the alarm plays only when
        // it has just become 1.
        _current_level_index++;
        booms_preview_list.clear();
        Thread th_init_level = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("iplus32", "run: LEVEL_STATE_LOAD_LEVEL");
                try {
                    // Defenses that were upgraded and then destroyed are reset to their default
                    // setup; every other defense, destroyed or not, is simply restored.
                    for (int i = 0; i < _air_defences.length; i++) {
                        if (_air_defences[i].is_upgrated() && _air_defences[i].is_destroied()) {
                            restore_air_defence_to_default(_air_defences[i], get_context());
                        } else {
                            _air_defences[i].restore(get_context());
                        }
                    }
                    // The level is captured in a local before the countdown sleeps, and that
                    // captured object is the one made current afterwards.
                    Company_level level = _level;
                    try {

                        // Each step waits one second and then shows the next number with a tick: 3
                        // at 1 s, 2 at 2 s, 1 at 3 s, then the alarm label and short siren at 4 s
                        // when the level index is 1.
                        Thread.sleep(1000);
                        Log.d("iplus32", "run: counter 3");
                        add_object(new ABC_label_counter(new PointF(0, 0), String.valueOf(3),
                                get_scene_time()));
                        Tsound_lib.get(get_context()).play_tick();
                        Thread.sleep(1000);
                        Log.d("iplus32", "run: counter_2");
                        add_object(new ABC_label_counter(new PointF(0, 0), String.valueOf(2),
                                get_scene_time()));
                        Tsound_lib.get(get_context()).play_tick();
                        Thread.sleep(1000);
                        Log.d("iplus32", "run: counter -1");
                        add_object(new ABC_label_counter(new PointF(0, 0), String.valueOf(1),
                                get_scene_time()));
                        Tsound_lib.get(get_context()).play_tick();
                        Thread.sleep(1000);
                        if (_current_level_index == 1) {
                            add_object(new ABC_label_counter(new PointF(0, 0), get_context().getString(R.string.alarm),
                                    get_scene_time()));
                            Tsound_lib.get(get_context()).play_sirena_short();
                        }
                    } catch (Exception e) {
                        // A failure in the countdown is only logged; execution falls through so
                        // the level is still assigned and started.
                        e.printStackTrace();
                    }
                    // Level is assigned, started, and only then the state is set to PLAY_LEVEL.
                    _current_level = level;
                    _current_level.start_level(Company_Game_Level_Scene.this);
                    set_level_state(LEVEL_STATE_PLAY_LEVEL);
                    Log.d("iplus32", "run: PLAY_LEVEL");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        th_init_level.setName("LEVEL INIT THREAD");
        th_init_level.start();
        Log.d("iplus32", "prepare_to_start_new_level: end");
    }


    @Override
    public void show_level_results() {
        Log.d("iplus32", "show_level_results: start");
        // The state is switched first, then the gun defenses stop aiming and firing, so none keep
        // shooting while results are counted.
        set_level_state(LEVEL_STATE_PREPARE_TO_SHOW_RESULTS);

        // Cleared so a click made before the results are shown cannot continue; the prompt
        // callback clears it again when the prompt appears.
        click_to_continue = false;

        for (int i = 0; i < _air_defences.length; i++) {
            if (_air_defences[i].get_ad_type_index() == AirDefense.AD_TYPE_INDEX_ZU) {
                ((AirDefense_gun) _air_defences[i]).stop_targeting_and_fire();
            }

        }
        // Capitulation is true only when every city is destroyed; with no cities at all the loop
        // does not run and it stays true.
        boolean capitulation = true;
        for (int i = 0; i < _cities.length; i++) {
            capitulation = capitulation && _cities[i].is_destroyed();
        }

        // Index 1 (red) is used on capitulation and index 0 (white) otherwise, applied to every
        // result label below.
        int[] colors = new int[]{Color.WHITE, Color.RED};
        int message_index = 0;
        // message_index stays 0 here, so the level-done label shows the first message; the second
        // message would include the current level index.
        String[] level_messages = new String[]{
                get_context().getString(R.string.level) + " " + get_context().getString(R.string.done),
                get_context().getString(R.string.level) + " " + String.valueOf(_current_level_index) + " " + get_context().getString(R.string.game_over)
        };

        // Hidden at once with a zero duration; level_results_press_any_key_show fades it in later.
        text_press_eny_key = new ABC_label_flashing(
                new PointF(0, -3),
                get_context().getString(R.string.press_to_continue),
                get_scene_time());
        text_press_eny_key.alpha_to(0, 0);

        // Hidden and shrunk to half size at once; it is added with the other result labels and
        // recolored with them.
        text_restore_zrk = new ABC_float(
                new PointF(0, -3),
                get_context().getString(R.string.click_to_watch_video_ads_and_restore_air_deforces),
                get_scene_time());
        text_restore_zrk.alpha_to(0, 0);
        text_restore_zrk.scale_to(0.5f, 0);


        text_game_over = new ABC_float(
                new PointF(0, -2),
                get_context().getString(R.string.game_over),
                get_scene_time());
        text_game_over.alpha_to(0, 0);


        text_level_done = new ABC_float(
                new PointF(0, 3),
                level_messages[message_index],
                get_scene_time());

        // The four row captions and their values, plus the bonus-city value, start hidden and then
        // fade in over 2000 ms, while the results worker waits 1500 ms before counting.
        text_rockets_left = new ABC_float(
                new PointF(-6, 2),
                get_context().getString(R.string.weapons_left), Color.WHITE,
                get_scene_time());
        text_rockets_left.alpha_to(0, 0);
        text_rockets_left.alpha_to(1, 2000);


        // Created with a transparent color, but the recoloring loop below replaces that color with
        // white or red while the alpha stays at zero.
        text_result_mission_not_complete = new ABC_float(
                new PointF(0, 2),
                get_context().getString(R.string.mission_is_not_complete), Color.TRANSPARENT,
                get_scene_time());
        text_result_mission_not_complete.alpha_to(0, 0);

        text_result_mission_complete = new ABC_float(
                new PointF(0, 2),
                get_context().getString(R.string.mission_is_complete), Color.TRANSPARENT,
                get_scene_time());
        text_result_mission_complete.alpha_to(0, 0);

        text_saved_cities = new ABC_float(
                new PointF(-6, 1),
                get_context().getString(R.string.saved_cities), Color.WHITE,
                get_scene_time());
        text_saved_cities.alpha_to(0, 0);
        text_saved_cities.alpha_to(1, 2000);

        String t_x = get_context().getString(R.string.x);
        text_rockets_left_value = new ABC_float(
                new PointF(3, 2),
                "0", Color.WHITE,
                get_scene_time());
        text_rockets_left_value.alpha_to(0, 0);
        text_rockets_left_value.alpha_to(1, 2000);

        text_saved_cities_value = new ABC_float(
                new PointF(3, 1),
                "0", Color.WHITE,
                get_scene_time());
        text_saved_cities_value.alpha_to(0, 0);
        text_saved_cities_value.alpha_to(1, 2000);

        text_points = new ABC_float(
                new PointF(-6, 0),
                get_context().getString(R.string.points), Color.WHITE,
                get_scene_time());
        text_points.alpha_to(0, 0);
        text_points.alpha_to(1, 2000);

        text_points_value = new ABC_float(
                new PointF(3, 0),
                String.valueOf(get_current_points()), Color.WHITE,
                get_scene_time());
        text_points_value.alpha_to(0, 0);
        text_points_value.alpha_to(1, 2000);

        text_bonus_city_value = new ABC_float(
                new PointF(3, -1),
                String.valueOf(get_bonus_cities()), Color.WHITE,
                get_scene_time());
        text_bonus_city_value.alpha_to(0, 0);
        text_bonus_city_value.alpha_to(1, 2000);


        // Holds every result label so the loop below can recolor all of them at once;
        // show_game_over and show_game_continue later replace it with the smaller set they
        // recolor.
        txt_result_mass = new ABC_float[]{
                text_result_mission_not_complete,
                text_result_mission_complete,
                text_press_eny_key,
                text_level_done,
                text_rockets_left,
                text_rockets_left_value,
                text_saved_cities,
                text_saved_cities_value,
                text_points,
                text_points_value,
                text_game_over,
                text_restore_zrk
        };
        for (int i = 0; i < txt_result_mass.length; i++) {
            txt_result_mass[i].color_to(colors[capitulation ? 1 : 0], 0);
        }
        add_objects(txt_result_mass);
        // The tally runs on its own thread because it sleeps between each point added, so every
        // missile and city is counted one at a time with a sound.
        final Thread level_results_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("iplus32", "show_level_results: thread start");
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int rockets_left = 0;
                int points_rockets_left = 0;
                int saved_cities = 0;
                int points_saved_cities = 0;
                // extract_missile is called until it returns false, so each defense gives up all
                // its remaining missiles. For example, 5 missiles costing 10 with a level factor
                // of 2 add 5 × 10 × 2 = 100 points, and the counter label reads 5.
                for (int i = 0; i < _air_defences.length; i++) {
                    while (_air_defences[i].extract_missile()) {
                        Log.d("iplus32", "run: exract missile");
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        rockets_left++;

                        try {
                            Tsound_lib.get(get_context()).play_add_point();

                            int m_points = _air_defences[i].get_missile_points_cost();
                            text_rockets_left_value.setText(String.valueOf(rockets_left));
                            // Points go to the scene total shown in the points label, and are also
                            // summed in points_rockets_left, which is later saved on the level if
                            // the mission is complete.
                            add_points(m_points * level_points_factor);
                            points_rockets_left += m_points * level_points_factor;
                            text_points_value.setText(String.valueOf(get_current_points()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Cities are counted first, and the extra half-second pause is taken only when at
                // least one city survived.
                for (int i = 0; i < _cities.length; i++) {
                    if (!_cities[i].is_destroyed()) {
                        saved_cities++;
                    }
                }
                if (saved_cities > 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Each surviving city adds city_cost × level_points_factor; for example, 3 cities
                // with cost 50 and factor 2 add 300, and the label steps from 1 to 3.
                for (int i = 1; i <= saved_cities; i++) {
                    Log.d("iplus32", "run: saved_city");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Tsound_lib.get(get_context()).play_add_point();
                    text_saved_cities_value.setText(String.valueOf(i));
                    add_points(city_cost * level_points_factor);
                    points_saved_cities = points_saved_cities +
                            city_cost * level_points_factor;
                    text_points_value.setText(String.valueOf(get_current_points()));

                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Only the six tally rows fade out; the level-done text and the mission labels
                // stay on screen for the outcome that follows.
                ABC_float[] abcs = new ABC_float[]{
                        text_rockets_left,
                        text_rockets_left_value,
                        text_saved_cities,
                        text_saved_cities_value,
                        text_points,
                        text_points_value,
                };
                for (int i = 0; i < 6; i++) {
                    abcs[i].alpha_to(0, 1000);
                }

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A completed mission stores only the points earned in this tally before the stars
                // are shown; a failed one is saved straight away and goes to game over.
                if (_level.is_mission_complete(Company_Game_Level_Scene.this)) {
                    _level.set_points(points_saved_cities + points_rockets_left);
                    show_game_continue();
                } else {
                    _level.save_after_company_play(get_context(), Company_Game_Level_Scene.this);
                    show_game_over();
                }
            }
        });
        level_results_thread.start();
        Log.d("iplus32", "show_level_results: end");
    }

    @Override
    public void show_game_over() {
        // Recolors the level-done text, the failure label, the game-over text and the prompt from
        // the current level-done color to red over one second.
        Tsound_lib.get(get_context()).play_game_over();
        txt_result_mass = new ABC_float[]{
                text_level_done,
                text_result_mission_not_complete,
                text_game_over,
                text_press_eny_key};
        text_result_mission_not_complete.alpha_to(1, 500);
        move_from_color_to_color(txt_result_mass,
                text_level_done.get_color_int(),
                Color.RED, 1000);
        // The game-over text is set to double size at once and shrinks back to normal over one
        // second while it fades in.
        text_game_over.scale_to(2, 0);
        text_game_over.scale_to(1, 1000);
        // Press-any-key appears only after the game-over fade ends, with SHOW_COMPANY_LEVEL_END.
        text_game_over.alpha_to(1, 1000, new Runnable() {
            @Override
            public void run() {
                level_results_press_any_key_show(LEVEL_STATE_SHOW_COMPANY_LEVEL_END);
            }
        });
    }

    @Override
    public void show_game_continue() {
        // When reached from the results worker, the sleeps in this method pause that worker, so
        // each star is revealed in turn.
        Tsound_lib.get(get_context()).play_game_continue();
        txt_result_mass = new ABC_float[]{
                text_level_done,
                text_result_mission_complete,
                text_press_eny_key};
        text_result_mission_complete.alpha_to(1, 500);
        move_from_color_to_color(txt_result_mass,
                text_level_done.get_color_int(),
                Color.WHITE, 1000);

        // The three stars sit at x = -3, 0 and 3 and all start at index 0; their captions, in the
        // same order (mission, air defenses, cities), are parented to them below.
        final Company_stars_icons[] star_icons = {
                new Company_stars_icons(0, new PointF(-3, 0), null, get_scene_time()),
                new Company_stars_icons(0, new PointF(0, 0), null, get_scene_time()),
                new Company_stars_icons(0, new PointF(3, 0), null, get_scene_time())};

        final ABC_float[] abc_floats = {
                new ABC_float(new PointF(0, -3),
                        get_context().getString(R.string.mission), get_scene_time()),
                new ABC_float(new PointF(0, -3),
                        get_context().getString(R.string.air_defenses), get_scene_time()),
                new ABC_float(new PointF(0, -3),
                        get_context().getString(R.string.cities), get_scene_time()),
        };
        // Подсчитываем количество звезд
        int[] stars_count = new int[]{12, 0, 0};
        // The mission star is always 12. Each surviving defense adds the level's index once, and
        // once more if it was never destroyed; with index 3 and two survivors, one never
        // destroyed, the star gets 3 + 3 + 3 = 9.
        int air_denfece_survive_index_for_stars = _level.get_air_defence_survive_index_for_stars();
        for (int i = 0; i < _air_defences.length; i++) {
            AirDefense ad = _air_defences[i];
            if (!ad.is_destroied()) {
                stars_count[1] = stars_count[1] + air_denfece_survive_index_for_stars;
                if (ad.get_destroy_times() == 0) {
                    stars_count[1] = stars_count[1] + air_denfece_survive_index_for_stars;
                }
            }
        }

        // A city adds one when it is standing and one more when its destroy count is zero, and the
        // two checks are made separately; for example, 4 cities with 3 standing, 2 of them never
        // destroyed, give 5.
        for (int i = 0; i < _cities.length; i++) {
            Complex_City city = _cities[i];
            if (!city.is_destroyed()) {
                stars_count[2]++;
            }
            if (city.get_destroy_times() == 0) {
                stars_count[2]++;
            }
        }

        // The stars start scaled to zero, so each one appears only when its turn below scales it
        // up; the captions are drawn at 0.4 scale relative to their star.
        for (int i = 0; i < star_icons.length; i++) {
            star_icons[i].scale_to(0, 0);
            abc_floats[i].set_parent(star_icons[i]);
            abc_floats[i].scale_to(0.4f, 0);
        }
        add_objects(star_icons);
        add_objects(abc_floats);
        for (int i = 0; i < star_icons.length; i++) {
            // Остановимся для начисления очков за звезды
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            final Company_stars_icons icon = star_icons[i];
            ABC_float label = abc_floats[i];
            // The star's points are added before its animation runs, and the same value is shown
            // by the floating label that follows.
            final int stars = stars_count[i];
            icon.scale_to(2, 250, new Runnable() {
                @Override
                public void run() {
                    icon.scale_to(1, 250);
                }
            });
            int points_for_stars = _level.get_stars_points(stars);
            add_points(points_for_stars);

            // The loop runs stars + 1 times, moving the icon through indexes 0 to stars, 200 ms
            // apart; each step also sends a small star flying in from a random direction.
            for (int index = 0; index <= stars; index++) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                icon.set_index(index);
                // The flying icon is created at the same x as star i; it grows to half size, then
                // shrinks to zero and is removed with die.
                final Company_stars_icons winged_icon =
                        new Company_stars_icons(0, new PointF(-3 + i * 3, 0), null, get_scene_time());
                winged_icon.scale_to(0.5f, 250, new Runnable() {
                    @Override
                    public void run() {
                        winged_icon.scale_to(0, 250, new Runnable() {
                            @Override
                            public void run() {
                                winged_icon.die();
                            }
                        });
                    }
                });
                winged_icon.alpha_to(500, 0);
                // The random direction is 0–360 degrees and the distance 2–4 units; x uses the
                // sine and y the cosine, so a course of 90 degrees and distance 3 gives an offset
                // of (3, 0).
                float course = (float) (Math.random() * 360);
                float distance = (float) (Math.random() * 2 + 2);
                PointF vector = new PointF(
                        (float) (distance * Math.sin(Math.toRadians(course))),
                        (float) (distance * Math.cos(Math.toRadians(course)))
                );
                PointF start_point = winged_icon.get_position();
                PointF end_point = winged_icon.get_position();

                start_point.offset(vector.x, vector.y);
                winged_icon.move_to(start_point, 0);
                winged_icon.move_to(end_point, 500);

                add_object(winged_icon);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Parented to the star, this label shows the star's points and rises from y = -1 to y
            // = -3 while fading out over two seconds.
            ABC_float points_icon = new ABC_float(new PointF(0, -1), String.valueOf(points_for_stars), get_scene_time());
            points_icon.set_parent(icon);
            points_icon.move_to(new PointF(0, -3), 2000);
            points_icon.alpha_to(0, 2000);
            add_object(points_icon);
            // если это звезда со всеми лучами
            if (icon.get_index() == 12) {
                // спецэффекты
                float distanse = (float) (Math.random() * 2 + 2);
                // f takes 0, 2, …, 34, giving 18 icons at angles f × 10 = 0, 20, …, 340 degrees,
                // evenly around a circle whose radius is picked once for the whole burst.
                for (int f = 0; f < 35; f = f + 2) {
                    final Company_stars_icons winged_icon =
                            new Company_stars_icons(12, new PointF(-3 + i * 3, 0), null, get_scene_time());
                    winged_icon.scale_to(0.5f, 250, new Runnable() {
                        @Override
                        public void run() {
                            winged_icon.scale_to(0, 250, new Runnable() {
                                @Override
                                public void run() {
                                    winged_icon.die();
                                }
                            });
                        }
                    });
                    PointF vector = new PointF(
                            (float) (distanse * Math.sin(Math.toRadians(f * 10))),
                            (float) (distanse * Math.cos(Math.toRadians(f * 10)))
                    );

                    winged_icon.alpha_to(500, 0);
                    PointF end_point = winged_icon.get_position();
                    end_point.offset(vector.x, vector.y);
                    winged_icon.move_to(end_point, 500);

                    add_object(winged_icon);
                }

            }
        }
        // When all three stars reached 12, a further get_stars_points(12) is added and shown with
        // the all-stars label.
        if (star_icons[0].get_index() == 12 && star_icons[1].get_index() == 12 && star_icons[2].get_index() == 12) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            int points_for_stars = _level.get_stars_points(12);
            ABC_float points_icon = new ABC_float(new PointF(0, -2),
                    String.valueOf(get_context().getString(R.string.all_stars)), get_scene_time());
            points_icon.scale_to(4, 2000);
            points_icon.alpha_to(0, 2000);
            add_object(points_icon);

            points_icon = new ABC_float(new PointF(0, -2), String.valueOf(points_for_stars), get_scene_time());
            points_icon.move_to(new PointF(0, -4), 1000);
            points_icon.alpha_to(0, 1000);
            add_object(points_icon);

            add_points(points_for_stars);

        }
        // The mission slot is always stored as 12, while the defense and city slots keep the
        // higher of the new count and the stored one, so a weaker replay does not lower them.
        _level.set_stars(
                stars_count[0],
                Math.max(stars_count[1], _level.get_star(1)),
                Math.max(stars_count[2], _level.get_star(2)));
        // The level is marked done and saved before the shared level list refreshes its results
        // from the game.
        _level.set_level_done();
        _level.save_after_company_play(get_context(), this);
        // Обновляем информацию
        Company_levels_list.get(get_context()).update_results(get_game());
        // SHOW_COMPANY_LEVEL_END is set once the prompt is visible.
        level_results_press_any_key_show(LEVEL_STATE_SHOW_COMPANY_LEVEL_END);
    }

    @Override
    protected void level_results_press_any_key_show(final int res_id) {
        // The prompt fades in over 100 ms; its end callback clears click_to_continue and sets the
        // given state, so continuing is possible only once the prompt is visible.
        text_press_eny_key.alpha_to(1, 100, new Runnable() {
            @Override
            public void run() {
                click_to_continue = false;
                set_level_state(res_id);
            }
        });
    }
}
