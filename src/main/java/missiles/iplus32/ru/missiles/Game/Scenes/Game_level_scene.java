/*
 * Runs a multi-level play session on the scene framework, with six cities, up to three air
 * defences and their repair and add-rockets buttons, and levels drawn from a table. The field
 * _level_state ties everything together: scene_mind steps it, mouse_up_event reads it to route
 * taps, and two background threads write it. prepare_to_start_new_level loads a level, resets
 * defences and runs a 3-2-1 countdown on its own thread before switching to play. When a level
 * ends, show_level_results counts leftover missiles, surviving cities and bonus cities on another
 * thread, then continues, offers an ad video to restore defences, or ends the game. At game end
 * the points log kept by add_points is checked before a score is written to the results table.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels_list;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_001_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_002_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_002_002;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_003_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_003_002;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_004_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_004_002;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_004_003;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_004_004;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_005_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_006_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_007_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_008_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_009_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_010_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_universal;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level_EMH_universal_parrallel;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_label_counter;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_label_flashing;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AD_base;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense_gun;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense_lazer;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Background;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Bonus;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_add_rockets_repair;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Complex_City;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_object;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ParticleSystem;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ParticleSystemEnemy;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Shield;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Sky;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Wallpaper;
import missiles.iplus32.ru.missiles.History_rec;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c200_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c200_destroyed_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Air_boom_1_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Air_boom_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Background_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Boom_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.CityNormal_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.City_boom_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_air_bomb_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_plane_f22_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_3div_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_3div_part_1_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_3div_part_2_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_3div_part_3_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_c200_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_c300_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_c400_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_icon_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Sky_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Smoke_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.MainActivity;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

/**
 * Scene for the whole play session; its state lives in plain fields that the scene callbacks, the
 * level loader thread and the results thread all read and write, with _level_state as the switch
 * they share.
 */
public class Game_level_scene extends Scene {
    public static  final  String TAG = "iplus32";
    /**
     * After load_objects this always holds six cities: the first three on the left at y -3.9, the
     * last three on the right at y -4.0.
     */
    public Complex_City[] _cities;
    /**
     * Holds one to three defences. A base with no defence is left out rather than left as a gap,
     * so an array slot is not the base index, and each defence carries its base index separately.
     */
    public AirDefense[] _air_defences;
    /**
     * Runs parallel to _air_defences slot for slot; scene_mind shows and hides each button from
     * the state of the defence in the same slot.
     */
    public Button_add_rockets_repair[] btn_add_rockets;
    public Button_add_rockets_repair[] btn_repair_kits;
    /**
     * Null while a level loads; scene_mind only advances past INIT_FIRST once the loader thread
     * has set it.
     */
    public Level _current_level = null;
    /**
     * Counts levels started. prepare_to_start_new_level increments it before loading, so the first
     * level is 1; it appears in the results text and is stored with the final score.
     */
    public int _current_level_index = 0;
    /**
     * Row n holds the level classes for level n+1, and one class is picked at random from the row
     * on each load; levels past the last row keep reusing it. Every class needs a constructor
     * taking a Scene, because the loader creates it by reflection.
     */
    public Class levels[][] = {

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//1
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//2
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//3

            {Level_EMH_001_001.class},//4

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//5
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//6

            {Level_EMH_002_001.class},//7

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//8
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//9
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//10

            {Level_EMH_002_001.class},//11
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//12
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//13
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//14

            {Level_EMH_003_001.class},//15
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//16
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//17

            {Level_EMH_003_001.class},//18
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//19
            {Level_EMH_003_001.class},//20

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//21
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//22
            {Level_EMH_003_002.class},//23

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//24
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//25
            {Level_EMH_002_002.class},//26

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//27
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//28
            {Level_EMH_003_002.class},//29
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//30
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//31
            {Level_EMH_004_001.class},//32

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//33
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//34
            {Level_EMH_004_002.class,Level_EMH_004_004.class},//35

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//36
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//37
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//38
            {Level_EMH_004_003.class},//39
            {Level_EMH_001_001.class},//40

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//41
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//42
            {Level_EMH_005_001.class},//43

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//44
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//45
            {Level_EMH_006_001.class},//46

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//47
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//48
            {Level_EMH_007_001.class},//49

            {Level_EMH_002_001.class},//50
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//51
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//52
            {Level_EMH_008_001.class},//53

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//54
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//55
            {Level_EMH_009_001.class},//56

            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//57
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//58
            {Level_EMH_010_001.class},//59
            {Level_EMH_universal.class,Level_EMH_universal_parrallel.class},//60
    };
    /**
     * Points for each surviving city in the results count, before level_points_factor is applied.
     */
    public int city_cost = 100;
    /**
     * Multiplier that add_points applies to every amount it receives.
     */
    public int level_points_factor = 1;
    /**
     * Every bonus_city_cost points earn one bonus city; see get_bonus_cities.
     */
    public int bonus_city_cost = 1000;
    /**
     * State codes for _level_state, not in numeric order (company end is 10). Normal flow is
     * INIT_FIRST, LOAD_LEVEL, PLAY_LEVEL, PREPARE_TO_SHOW_RESULTS, then SHOW_RESULTS back to
     * INIT_FIRST, or SHOW_END to ENDING; the three ad states sit between the results count and its
     * outcome.
     */
    public final int LEVEL_STATE_INIT_FIRST = 0;
    public final int LEVEL_STATE_LOAD_LEVEL = 1;
    public final int LEVEL_STATE_PLAY_LEVEL = 2;
    public final int LEVEL_STATE_PREPARE_TO_SHOW_RESULTS = 3;
    public final int LEVEL_STATE_SHOW_RESULTS = 4;
    public final int LEVEL_STATE_SHOW_END = 5;
    public final int LEVEL_STATE_SHOW_COMPANY_LEVEL_END = 10;
    public final int LEVEL_STATE_ENDING = 6;
    public final int LEVEL_STATE_WAIT_CLICK_VIDEO_ADS = 7;
    public final int LEVEL_STATE_WATCHED_ADS_VIDEO = 8;
    public final int LEVEL_STATE_WATCHING_ADS_VIDEO = 9;
    /**
     * Live enemies. scene_mind drops those flagged ready to die, and a level only ends once this
     * list is empty.
     */
    public ArrayList<Enemy_object> _enemies;
    public ArrayList<Bonus> _bonuses;
    public ArrayList<Shield> _shields;
    /**
     * Results labels built by show_level_results and released by hide_level_results; all are null
     * outside the results screens.
     */
    protected ABC_float text_level_done = null;
    protected ABC_float text_rockets_left = null;
    protected ABC_float text_saved_cities = null;
    protected ABC_label_flashing text_press_eny_key = null;
    protected ABC_float text_rockets_left_value = null;
    protected ABC_float text_saved_cities_value = null;
    protected ABC_float text_points = null;
    protected ABC_float text_points_value = null;
    protected ABC_float text_bonus_city = null;
    protected ABC_float text_bonus_city_value = null;
    protected ABC_float text_game_over = null;
    protected ABC_float text_restore_zrk = null;
    /**
     * Set by a tap in a results or end state and consumed by scene_mind; it is cleared each time a
     * prompt finishes fading in, so earlier taps don't count.
     */
    protected boolean click_to_continue = false;
    protected ABC_float[] txt_result_mass = null;
    /**
     * restore_air_deforce_counter counts ad offers made, at most three;
     * restore_air_deforce_seconds is the countdown length; restore_video_shown is set by the ad
     * callbacks in mouse_up_event and read by check_for_video_ads_watch.
     */
    int restore_air_deforce_counter = 0;
    int restore_air_deforce_seconds = 0;
    boolean restore_video_shown = false;
    /**
     * Guarded by its own lock in add_booms_preview and remove_from_preview_booms;
     * get_booms_preview hands out the list itself.
     */
    protected ArrayList<Booms_preview> booms_preview_list = new ArrayList<>();
    /**
     * Time the last sky was added, in the units of the time passed to skies_update.
     */
    long skies_last_add_time = 0;
    /**
     * Log of every amount passed through add_points and, in the same order, a digest of each
     * entry's 1-based position and amount; _all_points_checker holds a digest of the running
     * total. The end-of-game check in scene_mind recomputes all of these before a score is stored.
     */
    protected ArrayList<Integer> _points_counter = new ArrayList<>();
    protected ArrayList<String> _points_checker = new ArrayList<>();
    String _all_points_checker = "";
    Background bg;
    /**
     * Starts at INIT_FIRST, so the first scene_mind call starts level 1.
     */
    protected int _level_state = LEVEL_STATE_INIT_FIRST;
    int _level_index = 0;
    private int cities_destroy_counter = 0;
    private int airdefence_destroy_counter = 0;
    /**
     * Scene-wide switches; scene_mind shows a repair or add-rockets button only when the matching
     * switch and the defence's own flag both allow it.
     */
    private boolean _can_use_repair_kit_flag = true;
    private boolean _can_use_add_rockets_kit_flag = true;
    /**
     * Corner points label, created on first use by show_pointer_text.
     */
    private ABC_float _current_points_text_view = null;
    protected int _current_points = 0;
    /**
     * Bonus cities already spent; subtracted in get_bonus_cities.
     */
    protected int _bonus_cities_used = 0;
    /**
     * Decorative skies. They are not passed to add_object here: skies_update adds and updates
     * them, and Render draws them itself.
     */
    public ArrayList<Sky> skies = new ArrayList<>();

    public Game_level_scene(Game t) {
        super(t);
    }

    public boolean is_can_use_repair_kit() {
        return this._can_use_repair_kit_flag;
    }

    public boolean is_can_use_add_rockets_kit() {
        return this._can_use_add_rockets_kit_flag;
    }

    public void set_can_use_repair_kit(boolean f) {
        this._can_use_repair_kit_flag = f;
    }

    public void set_can_use_add_rockets_kit(boolean f) {
        this._can_use_add_rockets_kit_flag = f;
    }

    public void city_destroy_inc() {
        this.cities_destroy_counter++;
    }

    public void airdefence_destroy_inc() {
        this.airdefence_destroy_counter++;
    }

    public int get_city_destroyed_times() {
        return this.cities_destroy_counter;
    }

    public int get_airdefence_destroy_times() {
        return this.airdefence_destroy_counter;
    }

    /**
     * Starts a color_to animation toward to_color over duration on every label in txt.
     */
    public void move_from_color_to_color(ABC_float[] txt, int from_color, int to_color, long duration) {
        long start_time = get_scene_time();
        int r1 = Color.red(from_color);
        int g1 = Color.green(from_color);
        int b1 = Color.blue(from_color);
        int a1 = Color.alpha(from_color);
        int r2 = Color.red(to_color);
        int g2 = Color.green(to_color);
        int b2 = Color.blue(to_color);
        int a2 = Color.alpha(to_color);
        for (int i = 0; i < txt.length; i++) {
            txt[i].color_to(to_color, duration);
        }
    }

    /**
     * Fades the press-to-continue prompt in over 100, and only in the fade callback switches to
     * res_id and clears click_to_continue, so a tap registered before the prompt is visible
     * doesn't count.
     */
    protected void level_results_press_any_key_show(final int res_id) {
        this.text_press_eny_key.alpha_to(1.0f, 100, new Runnable() {
            public void run() {
                Game_level_scene.this.click_to_continue = false;
                Game_level_scene.this._level_state = res_id;
            }
        });
    }

    /**
     * Called once when a level ends. It stops the gun defences, decides whether the game is lost,
     * builds the results labels, and hands the slow counting to a new thread so the caller returns
     * at once.
     */
    public void show_level_results() {
        int all;

        Log.d(TAG, "show_level_results: start");
        // PREPARE_TO_SHOW_RESULTS makes mouse_up_event ignore taps and scene_mind do nothing until
        // the counting thread picks the next state.
        this._level_state = LEVEL_STATE_PREPARE_TO_SHOW_RESULTS;
        this.click_to_continue = false;
        for (int i = 0; i < this._air_defences.length; i++) {
            // Type index ZU is cast to AirDefense_gun, so that type index must always belong to
            // that class.
            if (this._air_defences[i].get_ad_type_index() == AirDefense.AD_TYPE_INDEX_ZU) {
                ((AirDefense_gun) this._air_defences[i]).stop_targeting_and_fire();
            }
            this._air_defences[i].get_ad_type_index();
        }
        // result_all_dead ends as 1 only when every city is destroyed: once a standing city sets
        // it to 0 nothing sets it back. Five destroyed cities and one standing give 0.
        int result_all_dead = 1;
        for (int city_index = 0; city_index < this._cities.length; city_index++) {
            Complex_City city = this._cities[city_index];
            if (result_all_dead == 0 || !city.is_destroyed()) {
                result_all_dead = 0;
            } else {
                result_all_dead = 1;
            }
        }
        // In hard mode losing every defence also counts as all dead: all ends as 1 only when the
        // mode is hard and get_zrk_in_work() returns 0.
        if (Setup.get(get_context()).get_game_mode() == Setup.GAME_MODE_HARD) {
            all = 1;
        } else {
            all = 0;
        }
        if (all == 0 || get_zrk_in_work() != 0) {
            all = 0;
        } else {
            all = 1;
        }
        if (all != 0) {
            result_all_dead = 1;
        }
        if (result_all_dead != 0) {
            Tsound_lib.get(get_context()).play_game_over();
        } else {
            Tsound_lib.get(get_context()).play_game_continue();
        }
        // Index 0, opaque white, colours the labels when the level was survived; index 1, opaque
        // red, when result_all_dead is 1.
        int[] result_colors = {-1, -65536};
        String[] press_to_continue_result_options = {get_context().getString(R.string.level) + " " + String.valueOf(this._current_level_index) + " " + get_context().getString(R.string.done), get_context().getString(R.string.level) + " " + String.valueOf(this._current_level_index) + " " + get_context().getString(R.string.game_over)};
        // Every label starts fully transparent through alpha_to(0, 0). The prompt, the restore
        // offer and the game-over text stay hidden until a later step fades them in, while the
        // rows of figures fade in over 2000.
        this.text_press_eny_key = new ABC_label_flashing(new PointF(0.0f, -3.0f), get_context().getString(R.string.press_to_continue), get_scene_time());
        this.text_press_eny_key.alpha_to(0.0f, 0);
        this.text_restore_zrk = new ABC_float(new PointF(0.0f, -3.0f), get_context().getString(R.string.click_to_watch_video_ads_and_restore_air_deforces), get_scene_time());
        this.text_restore_zrk.alpha_to(0.0f, 0);
        this.text_restore_zrk.scale_to(0.5f, 0);
        this.text_game_over = new ABC_float(new PointF(0.0f, -2.0f), get_context().getString(R.string.game_over), get_scene_time());
        this.text_game_over.alpha_to(0.0f, 0);
        this.text_level_done = new ABC_float(new PointF(0.0f, 3.0f), press_to_continue_result_options[0], get_scene_time());
        this.text_rockets_left = new ABC_float(new PointF(-6.0f, 2.0f), get_context().getString(R.string.weapons_left), -1, get_scene_time());
        this.text_rockets_left.alpha_to(0.0f, 0);
        this.text_rockets_left.alpha_to(1.0f, 2000);
        this.text_saved_cities = new ABC_float(new PointF(-6.0f, 1.0f), get_context().getString(R.string.saved_cities), -1, get_scene_time());
        this.text_saved_cities.alpha_to(0.0f, 0);
        this.text_saved_cities.alpha_to(1.0f, 2000);
        get_context().getString(R.string.x);
        this.text_rockets_left_value = new ABC_float(new PointF(3.0f, 2.0f), "0", -1, get_scene_time());
        this.text_rockets_left_value.alpha_to(0.0f, 0);
        this.text_rockets_left_value.alpha_to(1.0f, 2000);
        this.text_saved_cities_value = new ABC_float(new PointF(3.0f, 1.0f), "0", -1, get_scene_time());
        this.text_saved_cities_value.alpha_to(0.0f, 0);
        this.text_saved_cities_value.alpha_to(1.0f, 2000);
        this.text_points = new ABC_float(new PointF(-6.0f, 0.0f), get_context().getString(R.string.points), -1, get_scene_time());
        this.text_points.alpha_to(0.0f, 0);
        this.text_points.alpha_to(1.0f, 2000);
        this.text_points_value = new ABC_float(new PointF(3.0f, 0.0f), String.valueOf(get_current_points()), -1, get_scene_time());
        this.text_points_value.alpha_to(0.0f, 0);
        this.text_points_value.alpha_to(1.0f, 2000);
        this.text_bonus_city = new ABC_float(new PointF(-6.0f, -1.0f), get_context().getString(R.string.bonus_cities), -1, get_scene_time());
        this.text_bonus_city.alpha_to(0.0f, 0);
        this.text_bonus_city.alpha_to(1.0f, 2000);
        this.text_bonus_city_value = new ABC_float(new PointF(3.0f, -1.0f), String.valueOf(get_bonus_cities()), -1, get_scene_time());
        this.text_bonus_city_value.alpha_to(0.0f, 0);
        this.text_bonus_city_value.alpha_to(1.0f, 2000);
        // hide_level_results removes the results labels only through this array, so any label
        // added here has to be listed in it.
        this.txt_result_mass = new ABC_float[]{this.text_press_eny_key, this.text_level_done, this.text_rockets_left, this.text_rockets_left_value, this.text_saved_cities, this.text_saved_cities_value, this.text_bonus_city, this.text_bonus_city_value, this.text_points, this.text_points_value, this.text_game_over, this.text_restore_zrk};
        for (int i = 0; i < this.txt_result_mass.length; i++) {
            this.txt_result_mass[i].color_to(result_colors[result_all_dead], 0);
        }
        add_objects(this.txt_result_mass);
        final int all_dead = result_all_dead;
        // Counting thread: waits 1500, then turns leftover missiles, surviving cities and bonus
        // cities into points and sounds one step at a time, and finally picks continue, ad offer
        // or game over.
        new Thread(new Runnable() {
            public void run() {
                Log.d(Game_level_scene.TAG, "show_level_results: thread start");
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int used_bonus_missiles = 0;
                for (int i = 0; i < Game_level_scene.this._air_defences.length; i++) {
                    // extract_missile is called until it returns false, emptying each defence.
                    // Each missile passes get_missile_points_cost times level_points_factor to
                    // add_points, and the label shows how many missiles were counted so far.
                    while (Game_level_scene.this._air_defences[i].extract_missile()) {
                        Log.d(Game_level_scene.TAG, "run: exract missile");
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();

                        }
                        used_bonus_missiles++;
                        try {
                            Tsound_lib.get(Game_level_scene.this.get_context()).play_add_point();
                            int missile_points = Game_level_scene.this._air_defences[i].get_missile_points_cost() * Game_level_scene.this.level_points_factor;
                            Game_level_scene.this.text_rockets_left_value.setText(String.valueOf(used_bonus_missiles));
                            Game_level_scene.this.add_points(missile_points);
                            Game_level_scene.this.text_points_value.setText(String.valueOf(Game_level_scene.this.get_current_points()));
                            Game_level_scene.this.text_bonus_city_value.setText(String.valueOf(Game_level_scene.this.get_bonus_cities()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Surviving cities are counted after missiles; with the default factor of 1, four
                // survivors pass 4 × 100 = 400 points to add_points, one city per 100 pause.
                int result_saved_cities = 0;
                for (int city_index = 0; city_index < Game_level_scene.this._cities.length; city_index++) {
                    if (!Game_level_scene.this._cities[city_index].is_destroyed()) {
                        result_saved_cities++;
                    }
                }
                if (result_saved_cities > 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                for (int saved = 1; saved <= result_saved_cities; saved++) {
                    Log.d(Game_level_scene.TAG, "run: saved_city");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Tsound_lib.get(Game_level_scene.this.get_context()).play_add_point();
                    Game_level_scene.this.text_saved_cities_value.setText(String.valueOf(saved));
                    Game_level_scene.this.add_points(Game_level_scene.this.city_cost * Game_level_scene.this.level_points_factor);
                    Game_level_scene.this.text_points_value.setText(String.valueOf(Game_level_scene.this.get_current_points()));
                    // The points added above can cross a multiple of bonus_city_cost, so the bonus
                    // count is refreshed on every step.
                    Game_level_scene.this.text_bonus_city_value.setText(String.valueOf(Game_level_scene.this.get_bonus_cities()));
                }
                if (Game_level_scene.this.get_bonus_cities() > 0 && Game_level_scene.this.get_destroyed_cities() > 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Spends bonus cities on destroyed cities, one per pass. Cities with destroyed
                // state 0 are chosen first; only when none are left are those with state 1
                // considered. The loop stops when no bonus remains or no city qualifies.
                ArrayList<Complex_City> city_lst = new ArrayList<>();
                while (Game_level_scene.this.get_bonus_cities() > 0) {
                    city_lst.clear();
                    for (int city_index2 = 0; city_index2 < Game_level_scene.this._cities.length; city_index2++) {
                        Complex_City city2 = Game_level_scene.this._cities[city_index2];
                        if (city2.is_destroyed() && city2.get_destroyed_state() == 0) {
                            city_lst.add(city2);
                        }
                    }
                    if (city_lst.size() == 0) {
                        for (int city_index3 = 0; city_index3 < Game_level_scene.this._cities.length; city_index3++) {
                            Complex_City city3 = Game_level_scene.this._cities[city_index3];
                            if (city3.is_destroyed() && city3.get_destroyed_state() == 1) {
                                city_lst.add(city3);
                            }
                        }
                    }
                    if (city_lst.size() != 0) {
                        // Random pick: the factor size - 1 + 0.99 keeps the index below size, so
                        // with three candidates Math.random() × 2.99 truncates to 0, 1 or 2, and
                        // with one candidate always to 0.
                        Complex_City city4 = city_lst.get((int) (Math.random() * (city_lst.size() - 1 + 0.99f)));
                        // Hard mode calls restore_one on the chosen city, other modes restore_all.
                        if (Setup.get(Game_level_scene.this.get_context()).get_game_mode() == Setup.GAME_MODE_HARD) {
                            city4.restore_one(Game_level_scene.this);
                        } else {
                            city4.restore_all(Game_level_scene.this);
                        }
                        // Each restoration spends one bonus: raising _bonus_cities_used lowers
                        // get_bonus_cities by one.
                        Game_level_scene.this._bonus_cities_used++;
                        try {
                            Game_level_scene.this.text_bonus_city_value.setText(String.valueOf(Game_level_scene.this.get_bonus_cities()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // When everything was lost but bonus cities rebuilt some, so fewer than six are
                // still destroyed, play continues unless hard mode has no working defence, which
                // leads to the ad offer; six destroyed cities end the game. When the level was
                // survived, hard mode with no working defence also leads to the ad offer,
                // otherwise the prompt leads to SHOW_RESULTS.
                if (all_dead != 0) {
                    Log.d(Game_level_scene.TAG, "result 1");
                    if (Game_level_scene.this.get_destroyed_cities() != 6) {
                        Log.d(Game_level_scene.TAG, "result 2");
                        if (Setup.get(Game_level_scene.this.get_context()).get_game_mode() == Setup.GAME_MODE_HARD) {
                            Log.d(Game_level_scene.TAG, "result 3");
                            boolean no_zrk_left;
                            if (Game_level_scene.this.get_zrk_in_work() == 0) {
                                no_zrk_left = true;
                            } else {
                                no_zrk_left = false;
                            }
                            if (no_zrk_left) {
                                // check_for_video_ads_watch blocks this counting thread until the
                                // offer times out or the video reports back, and it picks the
                                // final outcome itself.
                                Game_level_scene.this.check_for_video_ads_watch();
                                return;
                            }
                        }
                        Game_level_scene.this.show_game_continue();
                    } else {
                        Log.d(Game_level_scene.TAG, "result 4");
                        Game_level_scene.this.show_game_over();
                    }
                } else {
                    Log.d(Game_level_scene.TAG, "result 5");
                    if (Setup.get(Game_level_scene.this.get_context()).get_game_mode() == Setup.GAME_MODE_HARD) {
                        boolean result_all_dead2 = true;
                        if (Game_level_scene.this.get_zrk_in_work() != 0) {
                            result_all_dead2 = false;
                        }
                        if (result_all_dead2) {
                            Game_level_scene.this.check_for_video_ads_watch();
                            return;
                        }
                        Log.d(Game_level_scene.TAG, "result 6");
                    }
                    Log.d(Game_level_scene.TAG, "result 7");
                    Game_level_scene.this.level_results_press_any_key_show(Game_level_scene.this.LEVEL_STATE_SHOW_RESULTS);
                    Log.d(Game_level_scene.TAG, "result 8");
                }
                Log.d(Game_level_scene.TAG, "result 9");
            }
        }).start();
        Log.d(TAG, "show_level_results: end");
    }

    /**
     * Turns every results label red over 1000 and pops the game-over text from scale 2 to 1 while
     * it fades in; when the fade ends the prompt appears and the state becomes SHOW_END. It needs
     * the labels built by show_level_results.
     */
    public void show_game_over() {
        move_from_color_to_color(this.txt_result_mass, this.text_level_done.get_color_int(), -65536, 1000);
        this.text_game_over.scale_to(2.0f, 0);
        this.text_game_over.scale_to(1.0f, 1000);
        this.text_game_over.alpha_to(1.0f, 1000, new Runnable() {
            @Override
            public void run() {
                Game_level_scene.this.level_results_press_any_key_show(Game_level_scene.this.LEVEL_STATE_SHOW_END);
            }
        });
    }

    /**
     * Plays the continue sound, whitens all results labels over 1000 and moves to SHOW_RESULTS
     * through the prompt.
     */
    public void show_game_continue() {
        Tsound_lib.get(get_context()).play_game_continue();
        for (int i = 0; i < this.txt_result_mass.length; i++) {
            this.txt_result_mass[i].color_to(-1, 1000);
        }
        level_results_press_any_key_show(this.LEVEL_STATE_SHOW_RESULTS);
    }

    /**
     * Offers an ad video to restore defences at most three times; nothing in this class resets the
     * counter, so a fourth call goes straight to game over. It blocks the calling thread, polling
     * every 100 while the state is in one of the ad states.
     */
    public void check_for_video_ads_watch() {
        if (this.restore_air_deforce_counter < 3) {
            this.text_restore_zrk.alpha_to(1.0f, 1000);
            this.restore_air_deforce_counter++;
            this.restore_video_shown = false;
            this.restore_air_deforce_seconds = 10;
            long start_clock = System.nanoTime();
            // A tap in this state makes mouse_up_event start the video and switch to WATCHING; the
            // ad callbacks then set WATCHED_ADS_VIDEO, which ends the polling.
            this._level_state = this.LEVEL_STATE_WAIT_CLICK_VIDEO_ADS;
            do {
                Log.d(TAG, "check_for_video_ads_watch: wait video clock");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Wall-clock countdown from nanoTime: seconds_left is 10 minus whole elapsed
                // seconds, so after 3.4 s the text shows 7, and the loop breaks once 11 s have
                // passed and seconds_left would be -1.
                int seconds_left = this.restore_air_deforce_seconds - ((int) ((System.nanoTime() - start_clock) / 1000000000));
                if (seconds_left < 0) {
                    break;
                }
                this.text_restore_zrk.setText(get_context().getString(R.string.click_to_watch_video_ads_and_restore_air_deforces) + " " + String.valueOf(seconds_left));
            } while (this._level_state == this.LEVEL_STATE_WAIT_CLICK_VIDEO_ADS || this._level_state == this.LEVEL_STATE_WATCHING_ADS_VIDEO);
            this.text_restore_zrk.alpha_to(0.0f, 1000);
            // If the countdown ran out while still waiting for a tap, no video was started and the
            // second wait is skipped; otherwise it keeps polling until the started video reports
            // back.
            if (this._level_state != this.LEVEL_STATE_WAIT_CLICK_VIDEO_ADS) {
                do {
                    Log.d(TAG, "check_for_video_ads_watch: wait video show");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                } while (this._level_state == this.LEVEL_STATE_WAIT_CLICK_VIDEO_ADS || this._level_state == this.LEVEL_STATE_WATCHING_ADS_VIDEO);
            }
            // restore_video_shown is true only when the first ad callback ran; then every
            // destroyed defence is restored and play continues, otherwise the game ends.
            if (this.restore_video_shown) {
                for (int i = 0; i < this._air_defences.length; i++) {
                    if (this._air_defences[i].is_destroied()) {
                        this._air_defences[i].restore(get_context());
                    }
                }
                show_game_continue();
                return;
            }
            show_game_over();
            return;
        }
        show_game_over();
    }

    /**
     * Counts defences whose is_destroied() is false; hard mode uses a count of 0 to send the
     * results to the ad offer.
     */
    public int get_zrk_in_work() {
        int ret = 0;
        for (int i = 0; i < this._air_defences.length; i++) {
            if (!this._air_defences[i].is_destroied()) {
                ret++;
            }
        }
        return ret;
    }

    public int get_destroyed_cities() {
        int ret = 0;
        for (int i = 0; i < this._cities.length; i++) {
            if (this._cities[i].is_destroyed()) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Removes the results labels from the end of the array backwards: a label already invisible
     * dies at once, a visible one fades out over 1000 and dies in the fade callback. Every
     * reference is cleared afterwards, so show_level_results must build new labels before results
     * can be shown again.
     */
    public void hide_level_results() {
        Exception e;

        Log.d(TAG, "hide_level_results: start");
        try {
            if (this.txt_result_mass != null) {
                for (int i = this.txt_result_mass.length - 1; i >= 0; i--) {
                    GameObject so = this.txt_result_mass[i];
                    if (so != null) {
                        if (so.get_alpha() == 0.0f) {
                            so.die();
                        } else {
                            so.alpha_to(0.0f, 1000, new Runnable() {
                                public void run() {
                                    so.die();
                                }
                            });
                        }
                        // The slot is cleared now even while its label is still fading; the fade
                        // callback keeps its own reference to the label.
                        this.txt_result_mass[i] = null;
                    }
                }
            }
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
        }
        this.text_rockets_left_value = null;
        this.text_rockets_left = null;
        this.text_saved_cities = null;
        this.text_saved_cities_value = null;
        this.text_level_done = null;
        this.text_points = null;
        this.text_points_value = null;
        this.text_bonus_city = null;
        this.text_bonus_city_value = null;
        this.text_press_eny_key = null;
        this.text_restore_zrk = null;
        this.text_game_over = null;
        this.txt_result_mass = null;
        Log.d(TAG, "hide_level_results: end");
    }

    /**
     * Creates and records a preview entry under the list's lock and returns it, so the caller can
     * later pass the same object to remove_from_preview_booms.
     */
    public Booms_preview add_booms_preview(float x, float y, float r) {
        Booms_preview ret;
        synchronized (this.booms_preview_list) {
            ret = new Booms_preview(x, y, r);
            this.booms_preview_list.add(ret);
        }
        return ret;
    }

    public void remove_from_preview_booms(Booms_preview obj) {
        synchronized (this.booms_preview_list) {
            this.booms_preview_list.remove(obj);
        }
    }

    /**
     * Lets other objects move the state machine directly; the value is not checked.
     */
    public void set_level_state(int state) {
        this._level_state = state;
    }

    /**
     * On the caller this only moves to LOAD_LEVEL, drops the old level and bumps the index; the
     * rest runs on a named thread that ends by setting _current_level and PLAY_LEVEL. Until then
     * scene_mind sees a null level and does nothing.
     */
    public void prepare_to_start_new_level() {
        Log.d(TAG, "prepare_to_start_new_level: start ");
        this._level_state = this.LEVEL_STATE_LOAD_LEVEL;
        this._current_level = null;
        this._current_level_index++;
        // Boom previews left from the previous level are dropped before loading.
        this.booms_preview_list.clear();
        Thread level_init_thread = new Thread(new Runnable() {
            public void run() {
                Level loaded_level;
                Log.d(Game_level_scene.TAG, "run: LEVEL_STATE_LOAD_LEVEL");
                // Row choice: level 1 uses row 0, level 12 uses row 11, and every level above 60
                // uses row 59, the last row.
                int level_pack = Math.min(Game_level_scene.this._current_level_index - 1, Game_level_scene.this.levels.length - 1);
                int current_level_index_get = Game_level_scene.this._current_level_index;
                int game_mode = Setup.get(Game_level_scene.this._context).get_game_mode();
                // The first level also shows a two-word intro that fades in over 1000, holds near
                // full alpha for 3000, then stretches, rises and fades before it dies.
                if (Game_level_scene.this._current_level_index == 1) {
                    ABC_float[] init_txt = {new ABC_float(new PointF(-4.0f, -3.0f), Game_level_scene.this.get_context().getString(R.string.defend), Game_level_scene.this.get_scene_time()), new ABC_float(new PointF(4.0f, -3.0f), Game_level_scene.this.get_context().getString(R.string.cities), Game_level_scene.this.get_scene_time())};
                    for (int i = 0; i < 2; i++) {
                        final ABC_float tmp = init_txt[i];
                        tmp.alpha_to(0.0f, 0);
                        tmp.alpha_to(1.0f, 1000, new Runnable() {
                            @Override
                            public void run() {
                                tmp.alpha_to(0.95f, 3000, new Runnable() {
                                    @Override
                                    public void run() {
                                        tmp.alpha_to(0.0f, 800);
                                        tmp.scale_to(new PointF(1.0f, 3.0f), 1000);
                                        tmp.move_to_y(1.0f, 1000, new Runnable() {
                                            @Override
                                            public void run() {
                                                tmp.die();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        Game_level_scene.this.add_object(tmp);
                    }
                }
                // Air defences are reset between levels. In game mode 2 any DESTROYED stay as
                // they are. In other modes an upgraded defence that was destroyed is replaced by a
                // fresh default from its base, and every other one is restored.
                try {
                    for (int i2 = 0; i2 < Game_level_scene.this._air_defences.length; i2++) {
                        Log.d(Game_level_scene.TAG, "_air_defences i=" + String.valueOf(i2));
                        if (Game_level_scene.this._air_defences[i2] != null) {
                            if (game_mode == Setup.GAME_MODE_HARD) {
                                if (Game_level_scene.this._air_defences[i2].get_state() != AirDefense.STATE_DESTROYED) {
                                    Game_level_scene.this._air_defences[i2].restore(Game_level_scene.this.get_context());
                                }
                            } else if (Game_level_scene.this._air_defences[i2].is_upgrated() && Game_level_scene.this._air_defences[i2].is_destroied()) {
                                Game_level_scene.this.restore_air_defence_to_default(Game_level_scene.this._air_defences[i2], Game_level_scene.this.get_context());
                            } else {
                                Game_level_scene.this._air_defences[i2].restore(Game_level_scene.this.get_context());
                            }
                        }
                    }
                    // The level class is picked at random from the row (a two-class row gives
                    // index 0 or 1) and created through its Scene constructor. A reflection
                    // failure is printed and the thread ends, leaving the scene in LOAD_LEVEL.
                    loaded_level = (Level) Game_level_scene.this.levels[level_pack][(int) (Math.random() * Game_level_scene.this.levels[level_pack].length)].getDeclaredConstructor(Scene.class).newInstance(Game_level_scene.this);
                    // Every tenth level gets two waves of random bonuses, 5 - game_mode per wave;
                    // the second wave is queued 4000 × 1000000 = 4,000,000,000 time units after
                    // the first. With game_mode 1 that is four bonuses per wave.
                    if (Game_level_scene.this._current_level_index % 10 == 0 && Game_level_scene.this._current_level_index != 0) {
                        for (int j = 0; j < 2; j++) {
                            for (int i3 = 0; i3 < 5 - game_mode; i3++) {
                                Bonus bn = new Bonus(Bonus.BONUS_ITEM_RANDOM, Game_level_scene.this);
                                loaded_level.add_bonus_to_level(bn, ((long) j) * 4000 * 1000000);
                            }
                        }
                    }
                    // In easy mode, destroyed cities with destroyed state 0 are fully rebuilt
                    // before each level.
                    if (game_mode == Setup.GAME_MODE_EASY) {
                        for (int i4 = 0; i4 < Game_level_scene.this._cities.length; i4++) {
                            if (Game_level_scene.this._cities[i4].is_destroyed() && Game_level_scene.this._cities[i4].get_destroyed_state() == 0) {
                                Game_level_scene.this._cities[i4].restore_all(Game_level_scene.this);
                            }
                        }
                    }
                    // Countdown 3, 2, 1, one second apart with a tick each, plus the alarm label
                    // and a siren on the first level, all before the level is published.
                    try {
                        Thread.sleep(1000);
                        Log.d(Game_level_scene.TAG, "run: counter 3");
                        Game_level_scene.this.add_object(new ABC_label_counter(new PointF(0.0f, 0.0f), String.valueOf(3), Game_level_scene.this.get_scene_time()));
                        Tsound_lib.get(Game_level_scene.this.get_context()).play_tick();
                        Thread.sleep(1000);
                        Log.d(Game_level_scene.TAG, "run: counter_2");
                        Game_level_scene.this.add_object(new ABC_label_counter(new PointF(0.0f, 0.0f), String.valueOf(2), Game_level_scene.this.get_scene_time()));
                        Tsound_lib.get(Game_level_scene.this.get_context()).play_tick();
                        Thread.sleep(1000);
                        Log.d(Game_level_scene.TAG, "run: counter -1");
                        Game_level_scene.this.add_object(new ABC_label_counter(new PointF(0.0f, 0.0f), String.valueOf(1), Game_level_scene.this.get_scene_time()));
                        Tsound_lib.get(Game_level_scene.this.get_context()).play_tick();
                        Thread.sleep(1000);
                        if (Game_level_scene.this._current_level_index == 1) {
                            Game_level_scene.this.add_object(new ABC_label_counter(new PointF(0.0f, 0.0f), Game_level_scene.this.get_context().getString(R.string.alarm), Game_level_scene.this.get_scene_time()));
                            Tsound_lib.get(Game_level_scene.this.get_context()).play_sirena_short();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The level is published, started, and only then is the state set to
                    // PLAY_LEVEL; while the state is still LOAD_LEVEL, scene_mind only updates the
                    // skies and never calls the level's update.
                    Game_level_scene.this._current_level = loaded_level;
                    Game_level_scene.this._current_level.start_level(Game_level_scene.this);
                    Game_level_scene.this._level_state = Game_level_scene.this.LEVEL_STATE_PLAY_LEVEL;
                    Log.d(Game_level_scene.TAG, "run: PLAY_LEVEL");
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InstantiationException e3) {
                    e3.printStackTrace();
                } catch (InvocationTargetException e4) {
                    e4.printStackTrace();
                } catch (NoSuchMethodException e5) {
                    e5.printStackTrace();
                }
            }
        });
        level_init_thread.setName("LEVEL INIT THREAD");
        level_init_thread.start();
        Log.d(TAG, "prepare_to_start_new_level: end");
    }

    /**
     * A laser stops firing before the swap. The new object keeps the base index,
     * takes over the shields of the old one, and goes into the same array slot. The button
     * callbacks, which read the array by slot at click time, then reach the new defence.
     */
    public void upgrade_air_defence(AirDefense ad, Context c) {
        // The base index is read before the upgrade and copied onto the new object that upgrade
        // returns.
        int tmp = ad.get_base_index();
        if (ad.get_ad_type_index() == AirDefense.AD_TYPE_INDEX_LAZER) {
            ((AirDefense_lazer) ad).stop_targeting_and_fire();
        }
        AirDefense new_ad = ad.upgrade(c);
        new_ad.set_base_index(tmp);
        try {
            // Shields are walked backwards and repointed, so anything protecting the old object
            // goes on protecting its replacement.
            for (int i = this._shields.size() - 1; i >= 0; i--) {
                Shield sh = this._shields.get(i);
                if (sh.get_protected_object() == ad) {
                    sh.change_protected_object(new_ad);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The old object dies and is moved to y -10 at once. If ad is not in _air_defences, the
        // new object is never added to the scene.
        for (int i2 = 0; i2 < this._air_defences.length; i2++) {
            if (this._air_defences[i2] == ad) {
                ad.die();
                ad.move_to_y(-10.0f, 0);
                this._air_defences[i2] = new_ad;
                add_object(new_ad);
            }
        }
    }

    /**
     * Replaces a defence with a fresh one from create_air_defence for the same base index, at the
     * old position and scale 1, then calls restore on it. Between levels this is used for upgraded
     * defences that were destroyed.
     */
    public void restore_air_defence_to_default(AirDefense ad, Context c) {
        for (int i = 0; i < this._air_defences.length; i++) {
            if (this._air_defences[i] == ad) {
                PointF p = ad.get_position();
                int bi = ad.get_base_index();
                AirDefense new_ad = create_air_defence(bi, p, new PointF(1.0f, 1.0f), get_context(), get_scene_time());
                new_ad.set_base_index(bi);
                ad.die();
                ad.move_to_y(-10.0f, 0);
                this._air_defences[i] = new_ad;
                add_object(new_ad);
                new_ad.restore(c);
            }
        }
    }

    /**
     * Builds whatever defence type Setup's base number currently holds, by reflection on that
     * item's class, which needs a constructor taking (PointF position, PointF scale, Context,
     * long). Returns null when the base has no current item or the reflection fails.
     */
    public AirDefense create_air_defence(int number, PointF pos, PointF sc, Context c , long timer_base) {
        Log.d(TAG,"CREATE_AIR_DEFENCE NUMBER="+String.valueOf(number));
        AD_base base = Setup.get(this._context).get_base(number);
        try {
            if(base.get_current_ad_item()==null){
                return null;
            }
            return (AirDefense) base.get_current_ad_item().getClass().getDeclaredConstructor(new Class[]{PointF.class, PointF.class, Context.class, Long.TYPE}).newInstance(new Object[]{pos, sc, c, Long.valueOf(timer_base)});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e2) {
            e2.printStackTrace();
            return null;
        } catch (InvocationTargetException e3) {
            e3.printStackTrace();
            return null;
        } catch (NoSuchMethodException e4) {
            e4.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the playfield once: wallpaper, particle systems, backgrounds, six cities, the
     * defences for bases 0 to 2, and hidden repair and add-rockets buttons for each defence.
     * _enemies, _bonuses and _shields are created here, so nothing may add to them before this
     * runs.
     */
    @Override
    protected void load_objects(Game main_game) {
        add_object(new Wallpaper(get_scene_time()));
        this._enemies = new ArrayList<>();
        this._bonuses = new ArrayList<>();
        this._shields = new ArrayList<>();
        add_object(new ParticleSystem(get_scene_time()));
        add_object(new ParticleSystemEnemy(get_scene_time()));
        add_object(new Background(new PointF(0.0f, -4.0f), get_scene_time()));
        this._current_points = 0;
        this._level_index = 1;
        this._cities = new Complex_City[6];
        // Left cities step 1.9 from x -5.4, giving -5.4, -3.5 and -1.6; right cities use j × 2 ×
        // 0.85 + 1.8, giving 1.8, 3.5 and 5.2.
        for (int i = 0; i < 3; i++) {
            this._cities[i] = new Complex_City(new PointF(i * 1.9f + -5.4f, -3.9f), this);
            add_object(this._cities[i]);
        }
        for (int j = 0; j < 3; j++) {
            Complex_City cmplx = new Complex_City(new PointF(((float) (j * 2)) * 0.85f + 1.8f, -4.0f), this);
            this._cities[j + 3] = cmplx;
            add_object(this._cities[j + 3]);
            add_object(cmplx);
        }
        this.bg = new Background(new PointF(0.0f, -4.1f), get_scene_time());
        add_object(this.bg);
        // Defences for bases 0, 1 and 2 sit left, centre and right; create_air_defence gives null
        // for a base with no current item.
        AirDefense ad = create_air_defence(0, new PointF(-7.1f, -3.5f), new PointF(1.0f, 1.0f), get_context(), get_scene_time());
        AirDefense ad2 = create_air_defence(1, new PointF(0.0f, -3.5f), new PointF(1.0f, 1.0f), get_context(), get_scene_time());
        AirDefense ad3 = create_air_defence(2, new PointF(6.8f, -3.3f), new PointF(1.0f, 1.0f), get_context(), get_scene_time());
        if(ad!=null) {
            ad.set_base_index(0);
        }
        if(ad2!=null) {
            ad2.set_base_index(1);
        }
        if(ad3!=null) {
            ad3.set_base_index(2);
        }
        // Null defences are left out: all three present give three slots, a missing base 2 gives
        // {0, 1}, and a missing base 0 gives {1, 2}, where slot 0 holds base 1. That is why base
        // indices are set explicitly above.
        if (ad != null && ad2!=null && ad3!=null) {
            this._air_defences = new AirDefense[]{ad, ad2, ad3};
        } else if (ad != null && ad2!=null){
            this._air_defences = new AirDefense[]{ad, ad2};
        }else if (ad2 != null && ad3!=null){
            this._air_defences = new AirDefense[]{ad2, ad3};
        }else{
            this._air_defences = new AirDefense[]{ad2};
        }
        for (int i2 = 0; i2 < this._air_defences.length; i2++) {
            add_object(this._air_defences[i2]);
        }
        // The button arrays run parallel to _air_defences, slot for slot. The click callbacks
        // capture the slot number and pass that defence's base index.
        this.btn_add_rockets = new Button_add_rockets_repair[this._air_defences.length];
        // Each add-rockets button sits below its defence at y -4.0, starts scaled to 0.7 and stays
        // hidden until scene_mind shows it.
        for (int i3 = 0; i3 < this._air_defences.length; i3++) {
            if(this._air_defences[i3]==null){
                btn_add_rockets[i3]=null;
            }else {
                final int final_i = i3;
                Button_add_rockets_repair _btn = new Button_add_rockets_repair(1, new PointF(this._air_defences[i3].get_position().x, -4.0f), new Runnable() {
                    public void run() {
                        Game_level_scene.this._air_defences[final_i].use_missile_kit(Game_level_scene.this, Game_level_scene.this._air_defences[final_i].get_base_index());
                        Game_level_scene.this.btn_add_rockets[final_i].hide();
                    }
                }, get_scene_time());
                this.btn_add_rockets[i3] = _btn;
            }
        }
        for (int i4 = 0; i4 < this.btn_add_rockets.length; i4++) {
            if(this.btn_add_rockets[i4]!=null) {
                this.btn_add_rockets[i4].scale_to(0.7f, 0);
                this.btn_add_rockets[i4].hide_direct();
            }
        }
        add_objects(this.btn_add_rockets);
        // Repair buttons sit at the defence's own position rather than below it.
        this.btn_repair_kits = new Button_add_rockets_repair[this._air_defences.length];
        for (int i5 = 0; i5 < this.btn_repair_kits.length; i5++) {
            if(this._air_defences[i5]==null) {
                this.btn_repair_kits[i5] = null;
            }else{
                final int tmp_i = i5;
                this.btn_repair_kits[i5] = new Button_add_rockets_repair(0, new PointF(this._air_defences[i5].get_position().x, this._air_defences[i5].get_position().y), new Runnable() {
                    public void run() {
                        Game_level_scene.this._air_defences[tmp_i].use_repair_kit(Game_level_scene.this, Game_level_scene.this._air_defences[tmp_i].get_base_index());
                        Game_level_scene.this.btn_repair_kits[tmp_i].hide();
                    }
                }, get_scene_time());
                this.btn_repair_kits[i5].scale_to(0.7f, 0);
                this.btn_repair_kits[i5].hide_direct();
            }
        }
        add_objects(this.btn_repair_kits);
    }

    /**
     * Collects the positions of all six cities, then every non-null defence, as new PointF
     * objects, and trims the nine-slot buffer to the count used; destroyed cities and defences are
     * included. With three defences the result has nine entries.
     */
    public PointF[] get_all_targets() {
        PointF[] p = new PointF[9];
        int pi = 0;
        for (int id = 0; id < this._cities.length; id++) {
            p[id] = new PointF(this._cities[id].get_position().x, this._cities[id].get_position().y);
            pi++;
        }
        for (int id2 = 0; id2 < this._air_defences.length; id2++) {
            if (this._air_defences[id2] != null) {
                p[pi] = new PointF(this._air_defences[id2].get_position().x, this._air_defences[id2].get_position().y);
                pi++;
            }
        }
        PointF[] pa = new PointF[pi];
        for (int i = 0; i < pi; i++) {
            pa[i] = p[i];
        }
        return pa;
    }

    /**
     * Same 9-slot buffer, but defences come first, and only defences not DESTROYED and cities not
     * destroyed are included.
     */
    public PointF[] get_all_worked_targets() {
        PointF[] p = new PointF[9];
        int pi = 0;
        for (int id2 = 0; id2 < this._air_defences.length; id2++) {
            // With one defence destroyed and two cities destroyed, the result has 2 + 4 = 6
            // entries, defences first.
            if (this._air_defences[id2].get_state() != AirDefense.STATE_DESTROYED) {
                p[pi] = new PointF(this._air_defences[id2].get_position().x, this._air_defences[id2].get_position().y);
                pi++;
            }
        }
        for (int id = 0; id < this._cities.length; id++) {
            if (!this._cities[id].is_destroyed()) {
                p[pi] = new PointF(this._cities[id].get_position().x, this._cities[id].get_position().y);
                pi++;
            }
        }
        PointF[] pa = new PointF[pi];
        for (int i = 0; i < pi; i++) {
            pa[i] = p[i];
        }
        return pa;
    }

    /**
     * Adds and moves decorative skies, but only once more than (4 - game_mode) × 5,000,000,000
     * time units have passed since the last sky was added; with game_mode 1 that is
     * 15,000,000,000. After that, each call adds a sky with a 4-in-10000 chance, and only while
     * fewer than (game_mode + 1) × 10 skies exist.
     */
    public void skies_update(long current_time) {
        int game_mode = Setup.get(get_context()).get_game_mode();
        if(current_time - this.skies_last_add_time>(4-game_mode)*5000000000L) {
            // img_index doubles as the chance test: only values 0 to 3 pass, and that value is
            // what Sky receives.
            int img_index = (int) (Math.random()*10000);
            if (this.skies.size() < (game_mode+1)*10 && img_index<4) {
                this.skies_last_add_time = current_time;
                PointF position = new PointF((float) ((Math.random() * 16) - 8), (float) (4.5D - (Math.random() * 2.0D)));
                int direction = (int) (Math.random() * 2.0D);
                float scale_mult;
                // Skies start just off one edge at x ±12, at a random height between 2.5 and 4.5;
                // direction 1 starts on the right with scale multiplier 1, direction 0 on the left
                // with -1.
                if (direction==1) {
                    position.x = 12f;
                    scale_mult = 1f;
                } else {
                    position.x = -12f;
                    scale_mult = -1f;
                }
                Sky sky = new Sky(position,current_time,img_index, scale_mult);
                Log.d(TAG, "skies_update: ADD SKY!!!!");
                Log.d(TAG, "skies_update: POS="+sky.get_position());
                this.skies.add(sky);
            }
            // Existing skies are updated and removed only inside the same time gate, walking
            // backwards so a removal doesn't skip an entry.
            for(int i = skies.size()-1; i>=0; i--){
                Sky sky = this.skies.get(i);
                sky.update(this);
                if(sky.is_ready_to_die_flag()){
                    this.skies.remove(sky);
                    Log.d(TAG, "REMOVE SKY");
                }
            }
        }
    }

    /**
     * Steps the scene: button visibility for each defence, pruning of the shield, enemy and bonus
     * lists, then the level state machine.
     */
    @Override
    public void scene_mind() {
        long scene_time = get_scene_time();
        Setup.get(get_context());
        for (int i = 0; i < this._air_defences.length; i++) {
            AirDefense ad = this._air_defences[i];
            if (ad != null) {
                // These checks hide buttons that no longer apply: add-rockets once the defence is
                // destroyed, repair once it is no longer destroyed, and repair outside PLAY_LEVEL.
                if (ad.get_state() == AirDefense.STATE_DESTROYED && this.btn_add_rockets[i].in_work) {
                    this.btn_add_rockets[i].hide();
                }
                if (this.btn_repair_kits[i].in_work && !this._air_defences[i].is_destroied()) {
                    this.btn_repair_kits[i].hide();
                }
                if (this.btn_repair_kits[i].in_work && this._level_state != this.LEVEL_STATE_PLAY_LEVEL) {
                    this.btn_repair_kits[i].hide();
                }
                if (ad.get_state() == AirDefense.STATE_DESTROYED) {
                    // The repair button appears only during play, when the matching record in this
                    // defence's base has repair kits left and both the scene flag and the defence
                    // flag allow it.
                    if (this._level_state == this.LEVEL_STATE_PLAY_LEVEL && Setup.get(this._context).get_base(ad.get_base_index()).get_ad_by_type_and_index(ad.get_ad_type_index(), ad.get_zrk_index()).get_repair_kits() > 0 && is_can_use_repair_kit() && ad.is_can_use_repair_kit()) {
                        this.btn_repair_kits[i].show();
                    }
                } else {
                    // PREPARE triggers a reload. In EMPTY during play, the add-rockets button
                    // appears when holders were bought for this defence.
                    if (ad.get_state() == AirDefense.STATE_PREPARE) {
                        ad.reload(this);
                    }
                    if (ad.get_state() == AirDefense.STATE_EMPTY && this._level_state == this.LEVEL_STATE_PLAY_LEVEL) {
                        AirDefense rezal_ad = Setup.get(this._context).get_base(ad.get_base_index()).get_ad_by_type_and_index(ad.get_ad_type_index(), ad.get_zrk_index());
                        Log.v(TAG, "BOUGHT HOLDERS: " + String.valueOf(i) + " == " + String.valueOf(rezal_ad.get_bought_holders()));
                        if (rezal_ad.get_bought_holders() > 0 && is_can_use_add_rockets_kit() && ad.is_can_use_add_rockets_kit()) {
                            this.btn_add_rockets[i].show();
                        }
                    }
                    // Once the defence has missiles again, its add-rockets button goes away.
                    if (this.btn_add_rockets[i].in_work && ad.get_missiles_left() > 0) {
                        this.btn_add_rockets[i].hide();
                    }
                    if (this.btn_add_rockets[i].in_work && this._level_state != this.LEVEL_STATE_PLAY_LEVEL) {
                        this.btn_add_rockets[i].hide();
                    }
                }
            }
        }
        // Each list is walked from the end, so removing by index doesn't shift entries not yet
        // visited; a failure while pruning is printed and the step carries on.
        try {
            for (int i2 = this._shields.size() - 1; i2 >= 0; i2--) {
                if (this._shields.get(i2).is_ready_to_die_flag()) {
                    this._shields.remove(i2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (int i3 = this._enemies.size() - 1; i3 >= 0; i3--) {
                if (this._enemies.get(i3).is_ready_to_die_flag()) {
                    this._enemies.remove(i3);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            for (int i4 = this._bonuses.size() - 1; i4 >= 0; i4--) {
                if (this._bonuses.get(i4).is_ready_to_die_flag() || this._bonuses.get(i4).is_done()) {
                    this._bonuses.remove(i4);
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // INIT_FIRST starts a new level. Every other branch needs _current_level set;
        // PREPARE_TO_SHOW_RESULTS, ENDING and the ad states have no branch here, because the
        // results thread and the touch handler move them on.
        if (this._level_state == this.LEVEL_STATE_INIT_FIRST) {
            prepare_to_start_new_level();
        } else if ((this._current_level != null || this._level_state == this.LEVEL_STATE_LOAD_LEVEL) && this._current_level != null) {
            if (this._level_state == this.LEVEL_STATE_LOAD_LEVEL) {
                skies_update(scene_time);
                return;
            }
            if (this._level_state == this.LEVEL_STATE_PLAY_LEVEL) {
                this._current_level.update(this);
                // A level ends only when it reports its end and no enemy is left; its bonuses are
                // cleared before results start, and show_level_results changes the state, so this
                // branch runs once.
                if (!this._current_level.is_level_end() || this._enemies.size() != 0) {
                    skies_update(scene_time);
                    return;
                } else {
                    this._current_level.clear_bonuses();
                    show_level_results();
                    return;
                }
            } else if (this._level_state == this.LEVEL_STATE_SHOW_RESULTS) {
                // Back to INIT_FIRST, so the next scene_mind call loads the next level; points,
                // cities and defences carry over.
                if (this.click_to_continue) {
                    hide_level_results();
                    this._level_state = this.LEVEL_STATE_INIT_FIRST;
                }
            } else if (this._level_state == this.LEVEL_STATE_SHOW_COMPANY_LEVEL_END) {
                if (this.click_to_continue) {
                    this._level_state = this.LEVEL_STATE_ENDING;
                    // Hands control to the company level list at this level's index in
                    // Company_levels_list.
                    get_game().load_screen_select_company_level(Company_levels_list.get(get_context()).get_level_index(this._current_level.getClass()));
                }
            } else if (this._level_state == this.LEVEL_STATE_SHOW_END && this.click_to_continue) {
                // Game end: the results are hidden and the state is set to ENDING at once, so this
                // branch can't run twice; the game is logged in History_rec, and the total is
                // checked against the points log before the results table is touched.
                hide_level_results();
                this._level_state = this.LEVEL_STATE_ENDING;
                History_rec.new_record(get_context(), "end game with results: points " + String.valueOf(get_current_points()) + " level " + String.valueOf(this._current_level_index));
                int points = get_current_points();
                // last_points and both places are read from the table before any update; both
                // branches below compare the new total against them.
                int last_points = get_game().tableResults.get_points();
                int last_number = get_game().tableResults.get_place(last_points, 0);
                int points_number = get_game().tableResults.get_place(points, 0);
                // the points log and its checksums must be consistent before a record is stored
                boolean all_points_checks_done = this._points_checker.size() == this._points_counter.size();
                Log.d(TAG, "all checkers done1: " + String.valueOf(all_points_checks_done));
                if (all_points_checks_done) {
                    int last_local_points = 0;
                    for (int i5 = 0; i5 < this._points_counter.size(); i5++) {
                        last_local_points = this._points_counter.get(i5).intValue();
                    }
                    if (!all_points_checks_done || last_local_points == points) {
                        all_points_checks_done = false;
                    } else {
                        all_points_checks_done = true;
                    }
                }
                Log.d(TAG, "all checkers done2: " + String.valueOf(all_points_checks_done));
                if (all_points_checks_done) {
                    for (int i6 = 0; i6 < this._points_checker.size(); i6++) {
                        // Each log entry's digest is recomputed from its 1-based position and
                        // amount the way add_points made it; a single mismatch keeps the flag
                        // false for the rest of the loop.
                        String val_checker = IPfunc.MD5(String.valueOf(i6 + 1) + String.valueOf(this._points_counter.get(i6)) + "_tra_tra_tra_");
                        if (all_points_checks_done && val_checker.equals(this._points_checker.get(i6))) {
                            all_points_checks_done = true;
                        } else {
                            all_points_checks_done = false;
                        }
                    }
                }
                Log.d(TAG, "all checkers done3: " + String.valueOf(all_points_checks_done));
                if (all_points_checks_done) {
                    // The running-total digest must also match the current points.
                    if (!all_points_checks_done || !IPfunc.MD5("all" + String.valueOf(this._current_points) + "_").equals(this._all_points_checker)) {
                        all_points_checks_done = false;
                    } else {
                        all_points_checks_done = true;
                    }
                }
                Log.d(TAG, "all checkers done4: " + String.valueOf(all_points_checks_done));
                // When the place computed for the new total is lower than the one for the stored
                // points, the result is stored and the world-place screen loads. If no player name
                // is set yet, the name prompt runs first and does both in its callback. The return
                // skips the start screen in both cases.
                if (all_points_checks_done && points_number < last_number) {
                    this.click_to_continue = false;
                    try {
                        if (!Setup.get(get_context()).is_username_set()) {
                            get_game().input_player_name(new Runnable() {
                                public void run() {
                                    Game_level_scene.this.get_game().tableResults.update_results(Game_level_scene.this.get_context(), points, Game_level_scene.this._current_level_index, 0);
                                    Game_level_scene.this.get_game().load_new_place_in_the_world(last_points, points);
                                }
                            }, get_context().getString(R.string.you_got_new_place_in_the_world));
                            return;
                        }
                        get_game().tableResults.update_results(get_context(), points, this._current_level_index, 0);
                        get_game().load_new_place_in_the_world(last_points, points);
                        return;
                    } catch (Exception e4) {
                        Log.d(TAG, "scene_mind: ERROR 1");
                        e4.printStackTrace();
                    }
                }
                // Otherwise a total above the stored points is saved as a local record in the same
                // way. A failure in either branch is logged and falls through to the start screen.
                if (all_points_checks_done && points > last_points) {
                    try {
                        this.click_to_continue = false;
                        if (!Setup.get(get_context()).is_username_set()) {
                            get_game().input_player_name(new Runnable() {
                                public void run() {
                                    Game_level_scene.this.get_game().tableResults.update_results(Game_level_scene.this.get_context(), Game_level_scene.this.get_current_points(), Game_level_scene.this._current_level_index, 0);
                                    Game_level_scene.this.get_game().load_local_new_record(last_points, points);
                                }
                            }, get_context().getString(R.string.you_got_new_record));
                            return;
                        }
                        get_game().tableResults.update_results(get_context(), get_current_points(), this._current_level_index, 0);
                        get_game().load_local_new_record(last_points, points);
                        return;
                    } catch (Exception e5) {
                        Log.d(TAG, "scene_mind: ERROR 2");
                        e5.printStackTrace();
                    }
                }
                // Reached when no score is stored.
                get_game().load_start_screen();
            }
        }
    }

    /**
     * A first press shows a short toast (duration 0 is Toast.LENGTH_SHORT) through the activity's
     * UI thread and records the time; a second press within 3000 ms of it leaves for the start
     * screen.
     */
    @Override
    protected void onBackPressed() {
        if (System.currentTimeMillis() - this.last_back_pressed_time > 3000) {
            ((MainActivity) get_context()).runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Game_level_scene.this.get_context(), R.string.press_back_again_to_exit_main_menu, 0).show();
                }
            });
            this.last_back_pressed_time = System.currentTimeMillis();
            return;
        }
        get_game().load_start_screen();
    }

    @Override
    public Class[] preloaded_objects_array() {
        return new Class[]{Boom_2D.class, City_boom_2D.class, Missile_icon_2D.class, Missile_c200_2D.class, Missile_c300_2D.class, Missile_c400_2D.class, Background_2D.class, Air_boom_2D.class, Air_boom_1_2D.class, Enemy_plane_f22_2D.class, Enemy_air_bomb_2D.class, Sky_2D.class, AirDefense_c200_2D.class, AirDefense_c200_destroyed_2D.class, CityNormal_2D.class, Enemy_rocket_3div_2D.class, Enemy_rocket_3div_part_1_2D.class, Enemy_rocket_3div_part_2_2D.class, Enemy_rocket_3div_part_3_2D.class, Smoke_2D.class};
    }

    /**
     * Routes a released touch by state. In the ad wait it starts the video; in the results and end
     * states it registers the tap. During play and loading it lets defences and add-rockets
     * buttons claim the touch, and otherwise fires the best available defence.
     */
    @Override
    public void mouse_up_event(float xx, float yy, int pointer_id) {
        super.mouse_up_event(xx, yy, pointer_id);
        if (this._level_state == this.LEVEL_STATE_WAIT_CLICK_VIDEO_ADS) {
            // Switching to WATCHING before the video starts keeps check_for_video_ads_watch
            // waiting; both callbacks set WATCHED_ADS_VIDEO, and only the first marks the video as
            // shown.
            this._level_state = this.LEVEL_STATE_WATCHING_ADS_VIDEO;
            ((MainActivity) get_context()).show_video_ads_restore_air_defence(new Runnable() {
                public void run() {
                    Game_level_scene.this.restore_video_shown = true;
                    Game_level_scene.this._level_state = Game_level_scene.this.LEVEL_STATE_WATCHED_ADS_VIDEO;
                }
            }, new Runnable() {
                public void run() {
                    Game_level_scene.this.restore_video_shown = false;
                    Game_level_scene.this._level_state = Game_level_scene.this.LEVEL_STATE_WATCHED_ADS_VIDEO;
                }
            });
        } else if (this._level_state == this.LEVEL_STATE_SHOW_RESULTS) {
            this.click_to_continue = true;
        } else if (this._level_state == this.LEVEL_STATE_SHOW_END) {
            this.click_to_continue = true;
        } else if (this._level_state == this.LEVEL_STATE_SHOW_COMPANY_LEVEL_END) {
            this.click_to_continue = true;
        } else if (this._level_state != this.LEVEL_STATE_PREPARE_TO_SHOW_RESULTS) {
            if (this._level_state != this.LEVEL_STATE_SHOW_END) {
                if (this._level_state != this.LEVEL_STATE_SHOW_COMPANY_LEVEL_END) {
                    if (this._level_state != this.LEVEL_STATE_SHOW_RESULTS) {
                        Log.d(TAG, "mouse_down_event: ");
                        for (int i = 0; i < this._air_defences.length; i++) {
                            // The first defence that claims the release ends the handling, and a
                            // release inside any add-rockets button is also swallowed, so neither
                            // fires a missile.
                            if (this._air_defences[i].mouse_up_on_ad(new PointF(xx, yy), pointer_id, this)) {
                                return;
                            }
                        }
                        for (int i2 = 0; i2 < this.btn_add_rockets.length; i2++) {
                            if (this.btn_add_rockets[i2].check_point_inside(new PointF(xx, yy))) {
                                return;
                            }
                        }
                        // Among defences not being aimed by hand and with autofire on, the one
                        // with the smallest get_time_to_target fires; 1,000,000,000,000 is the
                        // upper bound, so a defence needing longer is never chosen. With times 300
                        // and 200, the second defence fires.
                        long min_time = 1000000000000L;
                        int best_id = -1;
                        for (int i3 = 0; i3 < this._air_defences.length; i3++) {
                            AirDefense ads = this._air_defences[i3];
                            if (!ads.is_under_sighting() && ads.is_autofire()) {
                                long time_to_target = ads.get_time_to_target(xx, yy);
                                if (time_to_target < min_time) {
                                    min_time = time_to_target;
                                    best_id = i3;
                                }
                            }
                        }
                        if (best_id > -1) {
                            this._air_defences[best_id].fire_to_point(xx, yy, this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void mouse_down_event(float xx, float yy, int pointer_id) {
        super.mouse_down_event(xx, yy, pointer_id);
        if (this._level_state == this.LEVEL_STATE_PLAY_LEVEL) {
            PointF p = new PointF(xx, yy);
            // Defences are asked in slot order, and the loop stops at the first that claims the
            // press.
            for (int i = 0; i < this._air_defences.length && !this._air_defences[i].mouse_down_on_ad(p, pointer_id, this); i++) {
            }
        }
    }

    @Override
    public void mouse_move_event(float xx, float yy, int pointer_id) {
        super.mouse_move_event(xx, yy, pointer_id);
        if (this._level_state == this.LEVEL_STATE_PLAY_LEVEL) {
            PointF p = new PointF(xx, yy);
            for (int i = 0; i < this._air_defences.length; i++) {
                // Every defence receives the move, not only the first.
                this._air_defences[i].mouse_move_on_ad(p, pointer_id, this);
            }
        }
    }

    /**
     * Skies are drawn here after the scene's own objects, at full alpha during loading and play
     * and dimmed to 0.1 otherwise; a sky that is already dying keeps its own fade.
     */
    @Override
    public void Render(IP_Renderer render) {
        super.Render(render);
        try {
            float show_level;
            if (this._level_state == this.LEVEL_STATE_PLAY_LEVEL || this._level_state == LEVEL_STATE_LOAD_LEVEL){
                show_level = 1.0f;
            }else{
                show_level = 0.1f;
            }
            for (int i = this.skies.size()-1; i >= 0; i--) {
                Sky sky = this.skies.get(i);
                if(!sky.is_dieing()){
                    sky.alpha_to(show_level, 0);
                }
                if(!sky.is_ready_to_die_flag()){
                    sky.Render(render,get_scene_time());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bonus cities earned minus those spent, with integer division: 2,500 points and one used give
     * 2500 / 1000 - 1 = 1.
     */
    public int get_bonus_cities() {
        return (this._current_points / this.bonus_city_cost) - this._bonus_cities_used;
    }

    public int get_current_points() {
        return this._current_points;
    }

    /**
     * Creates the corner label on first use, then updates its text and pulses it to scale 0.6 over
     * 250 and back to 0.5 over 1000.
     */
    private void show_pointer_text(int _new_points_counter) {
        if (this._current_points_text_view == null) {
            this._current_points_text_view = new ABC_float(new PointF(-7.9f, 4.3f), "", -1, 0);
            this._current_points_text_view.scale_to(0.5f, 0);
            add_object(this._current_points_text_view);
        }
        this._current_points_text_view.setText(get_context().getString(R.string.points) + " " + String.valueOf(_new_points_counter));
        this._current_points_text_view.scale_to(this._current_points_text_view.get_scale(), 0);
        this._current_points_text_view.scale_to(0.6f, 250, new Runnable() {
            public void run() {
                Game_level_scene.this._current_points_text_view.scale_to(0.5f, 1000);
            }
        });
    }

    /**
     * Multiplies by level_points_factor, adds to the total, appends the amount and its digest to
     * the log, refreshes the total's digest, and passes the same amount to Setup; the scaled
     * amount is returned. Changing _current_points anywhere else would make the end-of-game digest
     * check fail.
     */
    public int add_points(int new_points_counter) {
        new_points_counter *= this.level_points_factor;
        this._current_points += new_points_counter;
        this._points_counter.add(Integer.valueOf(new_points_counter));
        this._points_checker.add(IPfunc.MD5(String.valueOf(this._points_counter.size()) + String.valueOf(new_points_counter) + "_tra_tra_tra_"));
        this._all_points_checker = IPfunc.MD5("all" + String.valueOf(this._current_points) + "_");
        Setup.get(get_context()).add_points(new_points_counter, get_context());
        show_pointer_text(this._current_points);
        return new_points_counter;
    }

    /**
     * Registers the enemy with the current level at scene time, adds it to the scene and to
     * _enemies; _current_level must be set, so this only works while a level is loaded.
     */
    public void add_enemy_object_to_scene(Enemy_object object) {
        this._current_level.add_enemy_to_level_local(object, get_scene_time());
        add_object(object);
        this._enemies.add(object);
    }

    public ArrayList<Booms_preview> get_booms_preview() {
        return this.booms_preview_list;
    }

    /**
     * Defences whose is_destroied() is true, in slot order.
     */
    public ArrayList<AirDefense> get_destroyed_air_defense() {
        ArrayList<AirDefense> res = new ArrayList<>();
        for (int i = 0; i < this._air_defences.length; i++) {
            if (this._air_defences[i].is_destroied()) {
                res.add(this._air_defences[i]);
            }
        }
        return res;
    }

    public void add_shield(Shield shield) {
        this._shields.add(shield);
        add_object(shield);
    }

    /**
     * Protected objects of all shields, newest first; an exception while reading returns an empty
     * list rather than a partial one.
     */
    public ArrayList<GameObject> get_objects_under_shields() {
        ArrayList<GameObject> res = new ArrayList<>();
        try {
            for (int i = this._shields.size() - 1; i >= 0; i--) {
                res.add(this._shields.get(i).get_protected_object());
            }
            return res;
        } catch (Exception e) {
            res.clear();
            return res;
        }
    }

    @Override
    public int get_game_position_of_scene() {
        return 2;
    }
}
