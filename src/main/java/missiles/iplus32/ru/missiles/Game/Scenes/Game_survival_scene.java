/*
 * Runs the survival mode of the missile-defence game as a scene on top of the level scene base
 * class. Each frame, scene_mind shows or hides the repair and add-rockets buttons for each unit,
 * prunes finished shields, enemies and bonuses, and advances a level state machine. When the
 * survival level ends and no enemies remain, show_level_results stops the guns, adds red result
 * labels and starts show_game_over on a new thread. After a tap in the show-end state, the score
 * is checked against MD5 hashes; if all checks pass it is saved with a world-place or
 * personal-record screen, otherwise the start screen loads.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_survival;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_label_flashing;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense_gun;
import missiles.iplus32.ru.missiles.History_rec;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Game_survival_scene extends Game_level_scene {

    public Game_survival_scene (Game game) {
        super (game);
        // Each of the four rows holds two Level_survival entries, so whichever row and column the
        // base class picks, the survival level class is used.
        levels = new Class[][] {
                {Level_survival.class,Level_survival.class},
                {Level_survival.class,Level_survival.class},
                {Level_survival.class,Level_survival.class},
                {Level_survival.class,Level_survival.class},
        };
    }

    /**
     * Moves the scene into the results phase and clears click_to_continue first, so only a tap
     * made after this point can continue past the results in scene_mind.
     */
    @Override
    public void show_level_results() {
        Log.d("iplus32","show_level_results: start");

        _level_state = LEVEL_STATE_PREPARE_TO_SHOW_RESULTS; // показ результатов уровня
        click_to_continue = false;

        // Only units of type AD_TYPE_INDEX_ZU are cast to AirDefense_gun and stopped, so other
        // defence types are left in their current state.
        for (int i = 0; i < _air_defences.length; i++) //тормозим все пушки
            if (_air_defences[i].get_ad_type_index() == AirDefense.AD_TYPE_INDEX_ZU)
                ((AirDefense_gun)_air_defences[i]).stop_targeting_and_fire(); //не стреляем больше

        Tsound_lib.get(get_context()).play_game_over();

        int[] back_colors = {Color.WHITE, Color.RED};
        String[] level_complete = {get_context().getString(R.string.survival_game)};

        // The prompt and the game-over text get alpha_to 0 with a zero second argument, so they
        // are added to the scene hidden; the title at y=3 is scaled to 2 instead.
        this.text_press_eny_key = new ABC_label_flashing(new PointF(0,-3),
                get_context().getString(R.string.press_to_continue), get_scene_time());
        text_press_eny_key.alpha_to(0.0f, 0);

        this.text_game_over = new ABC_float(new PointF(0,-2.0f),
                get_context().getString(R.string.game_over), get_scene_time());
        text_game_over.alpha_to(0.0f, 0);

        this.text_level_done = new ABC_float(new PointF(0,3),
                level_complete[0], get_scene_time());
        text_level_done.scale_to(2.0f, 0);

        // All three labels get back_colors[1], red, with the same zero second argument, and
        // add_objects then puts them in the scene in one call.
        txt_result_mass = new ABC_float[]{text_press_eny_key, text_level_done,
                text_game_over};
        for (int i = 0; i < txt_result_mass.length; i++)
            txt_result_mass[i].color_to(back_colors[1], 0);

        add_objects(txt_result_mass);

        // show_game_over runs on a newly started thread, so this method returns at once to
        // scene_mind while that sequence goes on alongside the frame loop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("iplus32","show_level_results: thread start");
                Log.d("iplus32","result 4");

                show_game_over();

                Log.d("iplus32","result 9");
            }
        }).start();

        Log.d("iplus32","show_level_results: end");
    }

    /**
     * Per-frame update: button bookkeeping for every defence unit first, then list pruning, then
     * one branch of the level state machine keyed on _level_state.
     */
    @Override
    public void scene_mind() {
        // curr_time is read once, so whichever skies_update call runs this frame uses that single
        // scene time.
        long curr_time = get_scene_time();
        Setup setup = Setup.get(get_context());

        // убираем кнопки из цикла
        for (int i = 0; i < _air_defences.length; i++) {
            // Slots with a null unit are skipped entirely, so their buttons keep whatever
            // visibility they already had.
            if (_air_defences[i] != null) {
                if ((_air_defences[i].get_state() == AirDefense.STATE_DESTROYED)) { // ЗРК уничтожен
                    if ((btn_add_rockets[i]).in_work) {
                        (btn_add_rockets[i]).hide();
                    }
                }
                // These hides come before the show checks further down, so when both apply in one
                // pass the later show wins and the button ends the frame visible.
                if ((btn_repair_kits[i]).in_work) { //убираем кнопку ремкомплекта, если ЗРК дышит
                    if (!_air_defences[i].is_destroied()) {
                        btn_repair_kits[i].hide();
                    }
                }

                if ((btn_repair_kits[i]).in_work) { //убираем кнопку ремкомплекта, если уровень не идет
                    if (_level_state != LEVEL_STATE_PLAY_LEVEL) {
                        btn_repair_kits[i].hide();
                    }
                }

                // A repair button appears only when the level is playing, the stored record for
                // this unit (found in Setup by base index, type index and zrk index) has at least
                // one repair kit, and both the scene and the unit allow a kit.
                if (_air_defences[i].get_state() == AirDefense.STATE_DESTROYED) {
                    if (_level_state == LEVEL_STATE_PLAY_LEVEL) {
                        int j = _air_defences[i].get_ad_type_index();
                        int k = _air_defences[i].get_zrk_index();

                        if ((Setup.get(_context)).get_base(_air_defences[i].get_base_index()).get_ad_by_type_and_index(j, k).get_repair_kits() > 0) {
                            if (is_can_use_repair_kit()) { //можно ли употреблять ремкомплект
                                if (_air_defences[i].is_can_use_repair_kit()) {
                                    btn_repair_kits[i].show();
                                }
                            }
                        }
                    }
                } else {
                    // A unit in STATE_PREPARE is reloaded with this scene on every frame it stays
                    // in that state.
                    if (_air_defences[i].get_state() == AirDefense.STATE_PREPARE) { _air_defences[i].reload(this); }

                    // An empty launcher gets the add-rockets button only while the level plays,
                    // its stored record has more than zero bought holders, and both the scene and
                    // the unit allow the kit; the log prints the slot index and holder count each
                    // frame.
                    if (_air_defences[i].get_state() == AirDefense.STATE_EMPTY) {
                        if (_level_state == LEVEL_STATE_PLAY_LEVEL) {
                            int j = _air_defences[i].get_ad_type_index();
                            int k = _air_defences[i].get_zrk_index();
                            AirDefense a = (Setup.get(_context)).get_base(_air_defences[i].get_base_index()).get_ad_by_type_and_index(j, k);
                            Log.v("iplus32", "BOUGHT HOLDERS: " + String.valueOf(i) + " == " + String.valueOf(a.get_bought_holders()));
                            if (a.get_bought_holders() > 0) {
                                if (is_can_use_add_rockets_kit()) {
                                    if (_air_defences[i].is_can_use_add_rockets_kit())
                                        btn_add_rockets[i].show();
                                }
                            }
                        }
                    }

                    // Once the unit has missiles again the button is removed; it is also removed
                    // whenever the level leaves the play state.
                    if ((btn_add_rockets[i]).in_work) {
                        if (_air_defences[i].get_missiles_left() > 0)
                            { btn_add_rockets[i].hide(); }
                    }

                    if ((btn_add_rockets[i]).in_work) {
                        if (_level_state != LEVEL_STATE_PLAY_LEVEL) {
                            btn_add_rockets[i].hide();
                        }
                    }
                }
            }
        }
        //конец убираем кнопки из цикла

        //почистим списки, если объекты самоликвидировались
        try {
            // Each list is walked from the end, so removing index i never shifts an element not
            // yet visited; each loop has its own try, so an exception in one list still lets the
            // other two be pruned.
            for (int i = _shields.size() - 1; i >= 0; i--) {
                if ((_shields.get(i)).is_ready_to_die_flag()) {
                    _shields.remove(i);
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }
        try {
            for (int i = _enemies.size() - 1; i >= 0; i--) {
                if ((_enemies.get(i)).is_ready_to_die_flag()) {
                    _enemies.remove(i);
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }
        try {
            for (int i = _bonuses.size() - 1; i >= 0; i--) {
                // Bonuses are dropped either when flagged to die or when is_done reports true.
                if ((_bonuses.get(i)).is_ready_to_die_flag() || (_bonuses.get(i)).is_done()) {
                    _bonuses.remove(i);
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }
        //конец: почистим списки, если объекты самоликвидировались

        if (_level_state == LEVEL_STATE_INIT_FIRST) {
            //игра началась
            //уровень сменился
            prepare_to_start_new_level();
        }
        else if (_current_level == null) return;
        else if (_level_state == LEVEL_STATE_LOAD_LEVEL) {
            // INIT_FIRST is handled before the null check, so a scene with no current level can
            // still start one, while every later state needs _current_level; in the load state
            // only the sky is updated.
            skies_update(curr_time);
        }
        else if (_level_state == LEVEL_STATE_PLAY_LEVEL) {
            ((Level_survival) _current_level).scene_mind(this);
            // The survival level's own scene_mind runs before the generic update, both with this
            // scene.
            _current_level.update(this);

            // The level ends only when the level says so and _enemies is empty; with 2 missiles
            // still listed, the sky keeps updating and results wait.
            if (_current_level.is_level_end() && (_enemies.size() == 0)) {
                //закончили уровень, все ракеты уничтожены
                _current_level.clear_bonuses();
                show_level_results();
            }
            else { skies_update(curr_time); }
        }
        else if (_level_state == LEVEL_STATE_SHOW_END) {
            // Nothing happens in the show-end state until a tap sets click_to_continue.
            if (click_to_continue == true) {
                //ждем касания
                hide_level_results();
                // Setting ENDING right away makes this branch run once per game end, even when the
                // record code below returns early.
                _level_state = LEVEL_STATE_ENDING;

//++++ТАБЛИЦА РЕКОРДОВ++++//
                History_rec.new_record(get_context(),
                        "end game with results: " +
                                "points " + String.valueOf(get_current_points()) +
                                " level " + String.valueOf(_current_level_index)
                );

                // all_cheks gates saving the score through four checks in a row; once it is false,
                // every later check leaves it false.
                boolean all_cheks = true;

                final int new_high_score = get_current_points();
                // Both places are looked up with second argument 0; a smaller place number counts
                // as better, as the new_place < old_place test below relies on.
                final int old_high_score = get_game().tableResults.get_points();
                final int old_place = get_game().tableResults.get_place(old_high_score,0);
                final int new_place = get_game().tableResults.get_place(new_high_score,0);

                // First check: _points_checker must hold as many entries as _points_counter, and
                // two empty lists also pass.
                if (_points_checker.size() == _points_counter.size()) {
                    all_cheks &= true;
                }
                else {
                    all_cheks &= false;
                }

                Log.d("iplus32", "all checkers done1: " + String.valueOf(all_cheks));

                if (all_cheks) {
                    int last_scores = 0;

                    // Only the last entry is kept; with an empty list last_scores stays 0, so the
                    // next check passes for 350 points but fails for 0.
                    for (int i = 0; i < _points_counter.size(); i++) { //если есть предоставленные очки
                        last_scores = _points_counter.get(i);
                    }

                    // Second check: the last counted value must differ from the final total.
                    if (all_cheks && (last_scores != new_high_score))
                    { all_cheks &= true;
                    }
                    else {
                        all_cheks &= false;
                    }
                }

                Log.d("iplus32", "all checkers done2: " + String.valueOf(all_cheks));

                if (all_cheks) {
                    for (int i = 0; i < _points_checker.size(); i++) { //если есть предоставленные очки
                        int check_v = i + 1;

                        // Third check: entry i is hashed as its one-based position followed by its
                        // value and the fixed suffix, so i = 0 with value 150 gives
                        // "1150_tra_tra_tra_", whose MD5 must equal checker entry i.
                        String check_s = check_v + String.valueOf(_points_counter.get(i)) + "_tra_tra_tra_";
                        String cryptoNewPoints = IPfunc.MD5(check_s);

                        if (all_cheks && (cryptoNewPoints.equals(_points_checker.get(i)))) {
                            all_cheks &= true;
                        }
                        else {
                            all_cheks &= false;
                        }
                    }
                }

                Log.d("iplus32", "all checkers done3: " + String.valueOf(all_cheks));

                if (all_cheks) {
                    //ИТОГО: если хэш всех очков не совпадает, результаты не записываем
                    if (all_cheks) {
                        String allCheckerFromServer = _all_points_checker;
                        // Fourth check: the total is hashed as "all", the value of _current_points
                        // and "_", e.g. "all350_", and must equal _all_points_checker.
                        String cryptoAllPoints = IPfunc.MD5("all" + String.valueOf(this._current_points) + "_");
                        if (all_cheks && (cryptoAllPoints.equals(allCheckerFromServer)))
                        {
                            all_cheks &= true;
                        }
                        else {
                            all_cheks &= false;
                        }
                    }
                }

                Log.d("iplus32", "all checkers done4: " + String.valueOf(all_cheks));

                if (all_cheks) {
                    try { //если новое место в мировом рейтинге выше прежнего
                        // A better world place takes priority over a personal record;
                        // click_to_continue is cleared and the method returns, so the next screen
                        // comes from load_new_place_in_the_world, not the start screen.
                        if (new_place < old_place) {
                            click_to_continue = false;

                            // Without a stored username, the save and the world-place screen run
                            // only inside the callback given to input_player_name; with a username
                            // they run at once.
                            if (!Setup.get(get_context()).is_username_set()) {
                                //в мировом рейтинге и нет имени игрока, ввод ника юзеру
                                get_game().input_player_name(new Runnable() {
                                    @Override
                                    public void run() {
                                        //выполним просто новый рекорд, но в мировом рейтинге
                                        get_game().tableResults.update_results(get_context(), new_high_score, _current_level_index, 0);

                                        get_game().load_new_place_in_the_world(old_high_score, new_high_score);
                                    }
                                }, get_context().getString(R.string.you_got_new_place_in_the_world));
                            }
                            else {
                                //в мировом рейтинге и есть имя игрока, просто обновляем результаты
                                get_game().tableResults.update_results(get_context(), new_high_score, _current_level_index, 0);

                                get_game().load_new_place_in_the_world(old_high_score, new_high_score);
                            }
                            return;
                        }
                    }
                    catch (Exception e) { Log.d("iplus32","scene_mind: ERROR 1"); e.printStackTrace(); }

                    try { //если рекорд больше того что есть сейчас
                        // Reached when the world place did not improve or that block threw; a
                        // score above the table's stored points saves get_current_points() and
                        // opens the local record screen.
                        if (new_high_score > old_high_score) {
                            click_to_continue = false;

                            if (!Setup.get(get_context()).is_username_set()) {
                                //новый рекорд игрока и нет имени игрока, ввод ника юзеру
                                get_game().input_player_name(new Runnable() {
                                    @Override
                                    public void run() {
                                        //выполним просто новый рекорд
                                        get_game().tableResults.update_results(get_context(), get_current_points(), _current_level_index, 0);

                                        get_game().load_local_new_record(old_high_score, new_high_score);
                                    }
                                }, get_context().getString(R.string.you_got_new_record));
                            }
                            else {
                                //новый рекорд игрока и есть имя игрока, просто обновляем результаты
                                get_game().tableResults.update_results(get_context(), get_current_points(), _current_level_index, 0);

                                get_game().load_local_new_record(old_high_score, new_high_score);
                            }
                            // Returning skips load_start_screen, which is reached only when a
                            // check failed or neither the place nor the score improved.
                            return;
                        }
                    }
                    catch (Exception e) { Log.d("iplus32","scene_mind: ERROR 2"); e.printStackTrace(); }
                }
//---- ТАБЛИЦА РЕКОРДОВ----//

                get_game().load_start_screen();
            }
        }
    }
}
