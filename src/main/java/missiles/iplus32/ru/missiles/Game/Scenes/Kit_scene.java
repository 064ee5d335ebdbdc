/*
 * Drives the kit screen, which switches between three sections inside this one scene: a row of
 * three base slots, an upgrade panel for the air-defense item chosen for one slot, and a research
 * tree. Section changes go through show_razdel_select_AD_base, show_razdel_upgrade and
 * show_razdel_researches. Each of them records the section in _razdel and sets razdel_loading_flag
 * while it runs, so overlapping calls are ignored. Section objects are built on first show; the
 * upgrade panel is destroyed by hide_razdel_upgrade and rebuilt on the next entry, while research
 * objects are only slid off-screen and reused. Purchases go through Setup and the item objects,
 * then update_points animates the points label and the section is shown again to refresh button
 * states; a rewarded video adds points and refreshes the same way.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AD_base;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_ZRK_list;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_ZRK_type_list;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_add_rockets_repair;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_base_land;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_buy_use;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_sell_border;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_texts;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Research_icons;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ZRK_demonstation_rotation;
import missiles.iplus32.ru.missiles.MainActivity;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Researches;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Kit_scene  extends Scene {
    private static final String TAG = "iplus32";

    /**
     * Section ids. _razdel holds the one on screen and decides what back_action and update_screen
     * do.
     */
    public final static int RAZDEL_SELECT_AD_BASE = 0;
    public final static int RAZDEL_SELECT_UPGRADE = 1;
    public final static int RAZDEL_RESEARCHES     = 2;

    /**
     * Research branch ids passed to Researches.get_item_by_tip_and_index; they are also positions
     * in ri_tips (0 is the protection button, 1 the attack button).
     */
    private final int TIP_PROTECTION = 0;
    private final int TIP_ATTACK = 1;

    /**
     * Starts at the base row; only the three show_razdel_* methods change it.
     */
    private int _razdel = RAZDEL_SELECT_AD_BASE;

    /**
     * Re-entrancy guard. The show_razdel_* methods and hide_razdel_upgrade set it on entry and
     * clear it before returning. Those methods, back_action and the type and item click handlers
     * of the upgrade panel all return at once while it is set.
     */
    boolean razdel_loading_flag = false;

    public Kit_scene(Game game) {
        super(game);
    }

    @Override
    protected void onBackPressed() {
        back_action();
    }

    /**
     * From the base row this leaves the scene for the start screen; from either other section it
     * removes that section and returns to the base row. hide_razdel_upgrade clears
     * razdel_loading_flag before returning, and that must happen first, or the following
     * show_razdel_select_AD_base would return without doing anything.
     */
    public void back_action() {
        if (razdel_loading_flag)
            return;

        Log.d(TAG, "back_action: ");
        if (_razdel==RAZDEL_SELECT_AD_BASE) {
            get_game().load_start_screen();
            return;
        }

        // подняться на уровень выше
        Log.d(TAG, "back_action: show_razdel)selekt_zrk");
        if (_razdel==RAZDEL_SELECT_UPGRADE) {
            hide_razdel_upgrade();
        }
        if (_razdel==RAZDEL_RESEARCHES) {
            hide_razdel_researches();
        }
        show_razdel_select_AD_base();
    }

    @Override
    public Class[] preloaded_objects_array() {
        return new Class[]{
        };
    }

    @Override
    public int get_game_position_of_scene() { return 9; }

    ABC_float kit_label;

    // отображение очков
    int old_points_value;
    /**
     * The points label. old_points_value above is the balance it last showed; update_points
     * compares the current Setup value against it to choose the pulse direction.
     */
    ABC_float txt_points;

    /**
     * Asks MainActivity to play a rewarded video. The callback credits 5000 points through Setup,
     * plays the payment sound, pulses the points label and redraws the current section, so buttons
     * in the get-points state can switch to buy. The context is cast to MainActivity, so the scene
     * has to run inside that activity.
     */
    private void show_video_dialog() {
        MainActivity activity = (MainActivity) get_context();
        activity.show_video_ads(new Runnable() {
            @Override
            public void run() {
                Setup.get(get_context()).add_points(5000, get_context());
                Tsound_lib.get(get_context()).play_sound_payment();
                update_points();
                update_screen();
            }
        });
    }

    /**
     * Pulses the points label over 300 ms: it grows to 1.3 when the balance went up, shrinks to
     * 0.8 when it went down, and stays at 1.0 when it is unchanged. It then sets the text and
     * returns to 1.0 in 200 ms. Example: old 1000 and new 6000 gives 1.3.
     */
    public void update_points() {
        int new_points = Setup.get(get_context()).get_points();
        Log.d(TAG, "updates points: "+String.valueOf(old_points_value)+" >>> "+String.valueOf(new_points));
        float scale = 1.0f;
        if (new_points>old_points_value)
            scale = 1.3f;
        else if (old_points_value==new_points)
            scale = 1.0f;
        else
            scale = 0.8f;

        txt_points.scale_to(scale, 300, new Runnable() {
            @Override
            public void run() {
                // The balance is read again here, when the first animation ends, so the label
                // shows the value at that moment rather than new_points.
                txt_points.setText(get_context().getString(R.string.points)+" "+String.valueOf(Setup.get(get_context()).get_points()));
                txt_points.scale_to(1.0f, 200);
            }
        });
        // Stored before the pulse ends, so a second call made during the pulse compares against
        // this new value.
        old_points_value = new_points;
    }

    @Override
    protected void load_objects(Game game) {
        add_object(kit_label = new ABC_float(new PointF(0,4), get_context().getString(R.string.kit), get_scene_time()));

        // Starting from zero means the first update_points call treats any positive balance as an
        // increase and plays the grow pulse.
        old_points_value = 0;

        txt_points = new ABC_float(new PointF(-7.5f, -4.0f), game.get_context().getString(R.string.points)+" "+String.valueOf(Setup.get(get_context()).get_points()), Color.WHITE, get_scene_time());
        // A zero duration applies scale 1.0 at once, before the first pulse.
        txt_points.scale_to(1.0f, 0);
        update_points();
        add_object(txt_points);

        // Back button: plays the click sound, then follows the same path as the system back key.
        add_object(new Button_texts(
                Button_texts.BUTTON_BACK,
                new PointF(5.5f, -4),
                new Runnable() {
                    @Override
                    public void run() {
                        Tsound_lib.get(get_context()).play_button_click();
                        back_action();
                    }
                }, get_scene_time()));
        show_razdel();
    }

    /**
     * Entry point after loading; the scene always opens on the base row.
     */
    public void show_razdel() {
        show_razdel_select_AD_base();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ///// <экран выбора POrtState_land / Base_land>
    //////////////////////////////////////////////////////////////////////////////////////////////

    private ABC_float txt_select_zrk;
    /**
     * Both arrays have three slots indexed by base number. The Button_base_land of each slot is
     * parented to the Button_ZRK_list of the same slot, and later animations target only the
     * Button_ZRK_list.
     */
    private Button_base_land[] btn_base_land;
    private Button_ZRK_list[] select_zrk_buttons;
    private ABC_float[] zrk_buttons_text;

    private ABC_float research_icon_text;
    private Research_icons research_icon;

    /**
     * Builds the base row: the heading, one slot button per base from Setup with its land tile, a
     * left/center/right caption under each, and the research entry icon with its caption. The
     * block that creates the buttons is skipped when select_zrk_buttons already exists, so a
     * repeated call adds nothing.
     */
    public void create_razdel_select_AD_base() {
        if (txt_select_zrk == null)
            add_object(txt_select_zrk = new ABC_float(new PointF(0,3), get_context().getString(R.string.select_air_defense_system), get_scene_time()));

        Setup setup = Setup.get(get_context());

        // создание кнопок
        if (select_zrk_buttons==null) {
            Log.d(TAG, "show_razdel_select_AD_base: add objects");
            select_zrk_buttons = new Button_ZRK_list[3];
            btn_base_land = new Button_base_land[3];
            // за цикл создаем кнопки для каждой площадки
            for (int i=0; i<setup.get_base_count(); ++i) {
                final AD_base b = setup.get_base(i);
                Button_base_land btn_base = new Button_base_land(i, new PointF(0,0), null, get_scene_time());
                btn_base_land[i] = btn_base;

                final int final_i = i;
                Button_ZRK_list btn;
                // A base with no current item shows type 0, index 3 and opens the upgrade panel at
                // type 0, item 0. Otherwise the button shows the current item, and the click reads
                // the current item again, so a later use_ad on that base is picked up.
                if (b.get_current_ad_item()==null)
                    btn = new Button_ZRK_list(0, 3, new PointF(-4+4*i,0), new Runnable() {
                        @Override
                        public void run() {
                            // Clicks are acted on only from the base row. On the upgrade screen
                            // the chosen slot stays visible in the corner, and clicking it there
                            // does nothing.
                            if(_razdel==RAZDEL_SELECT_AD_BASE)
                                show_razdel_upgrade(final_i, 0,0);
                        }
                    }, get_scene_time());
                else
                    btn = new Button_ZRK_list(b.get_current_ad_item().get_ad_type_index(), b.get_current_ad_item().get_zrk_index(), new PointF(-4+4*i,0), new Runnable() {
                        @Override
                        public void run() {
                            if(_razdel==RAZDEL_SELECT_AD_BASE)
                                show_razdel_upgrade(final_i, b.get_current_ad_item().get_ad_type_index(),b.get_current_ad_item().get_zrk_index());
                        }
                    }, get_scene_time());

                select_zrk_buttons[i] = btn;
                btn_base.set_parent(btn);


                add_object(btn_base);
                add_object(btn);
            }

            // создание текстовых кнопок ( заголовки )

            zrk_buttons_text = new ABC_float[]{
                    new ABC_float(new PointF(0, -2.5f), get_context().getString(R.string.left), new PointF(0.25f, 0.25f), get_scene_time()),
                    new ABC_float(new PointF(0, -2.5f), get_context().getString(R.string.cetner), new PointF(0.25f, 0.25f), get_scene_time()),
                    new ABC_float(new PointF(0, -2.5f), get_context().getString(R.string.right), new PointF(0.25f, 0.25f), get_scene_time()),
            };
            // Captions are paired with slot buttons by index, each at offset (0, -2.5) from its
            // parent.
            for (int i=0;i<zrk_buttons_text.length; ++i)
                zrk_buttons_text[i].set_parent(select_zrk_buttons[i]);
            add_objects(zrk_buttons_text);

            // создание кнопки исследования
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    show_razdel_researches(TIP_PROTECTION, 0);
                }
            };
            // The icon and its caption share one action, which opens the protection branch at item
            // 0.
            research_icon = new Research_icons(TIP_PROTECTION, 0,  new PointF(-4.6f,-2.5f), action, get_scene_time());
            research_icon_text = new ABC_float(new PointF(0, -2.5f), get_context().getString(R.string.researches), 0, get_scene_time());
            research_icon_text.click_action = action;
            research_icon_text.set_update_profile_rect_flag(true);
            add_object(research_icon);
            add_object(research_icon_text);
            // Zero-duration scales set the starting size to 1.0 immediately.
            research_icon_text.scale_to(1.0f, 0);
            research_icon.scale_to(1.0f, 0);
        }

    }

    /**
     * Returns to the base row from any section. It builds the row on first use and moves the title
     * back to (0, 4). It replays the heading fade from 0 to 1 over one second, restores every slot
     * button to scale 2.0 at its row position, and brings back the research icon and caption.
     */
    public void show_razdel_select_AD_base() {
        if (razdel_loading_flag)
            return;
        razdel_loading_flag = true;
        Log.d(TAG, "show_razdel_select_AD_base: ");
        if (txt_select_zrk==null)
            create_razdel_select_AD_base();

        kit_label.move_to(new PointF(0,4), 500);
        // Alpha is forced to 0 first, so the fade restarts from transparent even when the heading
        // is already visible.
        txt_select_zrk.alpha_to(0.0f,0);
        txt_select_zrk.alpha_to(1f, 1000);

        for (int i = 0;i<select_zrk_buttons.length;++i) {
            Button_ZRK_list btn = select_zrk_buttons[i];
            btn.scale_to(2.0f,500);
            // Uses the same -4 + 4*i spacing as at creation, undoing the move and shrink done by
            // show_razdel_upgrade and show_razdel_researches.
            btn.move_to(new PointF(-4+i*4, 0), 500);
        }

        research_icon.move_to(new PointF(-4.6f,-2.5f), 500);
        research_icon_text.move_to(new PointF(0, -2.5f), 500);
        research_icon.scale_to(1.0f,500);
        research_icon_text.scale_to(1.0f,500);
        _razdel = RAZDEL_SELECT_AD_BASE;

        Log.d(TAG, "show_razdel_select_AD_base: end");
        razdel_loading_flag = false;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////
    ///// </экран выбора POrtState_land / Base_land>
    //////////////////////////////////////////////////////////////////////////////////////////////

    Button_ZRK_type_list[] zrk_types = null;
    /**
     * These fields and zrk_types belong to the upgrade panel. create_razdel_upgrade fills them and
     * hide_razdel_upgrade sets them back to null; zrk_types == null is the test for whether the
     * panel exists.
     */
    ABC_float[] text_type = null;
    ABC_float text_base = null;
    /**
     * air_defense_list[type][item] holds 4 types of 3 items each, matching the indices passed to
     * AD_base.get_ad_by_type_and_index.
     */
    Button_ZRK_list[][] air_defense_list = null;
    Button_sell_border btn_sel_border = null;
    Button_buy_use btn_buy_use = null;
    ABC_float buy_coster = null;
    /**
     * Index 0 is the repair-kit button; indices 1 and 2 are missile-kit buttons chosen by
     * get_missile_icon_index() + 1. The counter and coster arrays hold the labels parented to the
     * button with the same index.
     */
    Button_add_rockets_repair[] btn_buy_bullet_and_restore = null;
    ABC_float[] add_rockets_and_restore_counter = null;
    ABC_float[] add_rockets_and_restore_coster = null;
    ABC_float[] ad_information = null;

    /**
     * Built on a background thread by create_razdel_upgrade. It stays null until that thread
     * stores it, and show_razdel_upgrade skips updating it while it is null.
     */
    ZRK_demonstation_rotation demonstation_rotation = null;


    /**
     * Builds the upgrade panel for one base: type buttons, the 4x3 item grid parked at x = -10,
     * the selection border, the buy/use button with its price, the repair and missile buttons with
     * their labels, and the rotating model. show_razdel_upgrade calls it only when zrk_types is
     * null, then positions the objects and wires up their actions.
     */
    public void create_razdel_upgrade(int base_index, int type_index, int sel_index) {
        Log.d(TAG, "create_razdel_upgrade");
        zrk_types = new Button_ZRK_type_list[4];
        for (int i=0; i<3; ++i) {
            final int final_i = i;
            // Types 0 to 2 stack on the left at x = -7 with y = (1 - 5*1.1) + (4 - i)*1.1, which
            // is -0.1, -1.2 and -2.3. Type 3 goes on the right at x = 7 with y = (1 - 2*1.1) +
            // 1*1.1 = -0.1, level with type 0.
            zrk_types[i] = new Button_ZRK_type_list(i, new PointF(-7, (1 - (zrk_types.length+1)*1.1f)  + (zrk_types.length - i)*1.1f),
                    new Runnable() {
                        @Override
                        public void run() {
                            if (razdel_loading_flag)
                                return;
                            // base_index is fixed when the button is built. The panel is dropped
                            // by hide_razdel_upgrade and rebuilt on each entry, so it matches the
                            // base the panel was opened for.
                            show_razdel_upgrade(base_index, final_i, 0);
                        }
                    }, get_scene_time());
            // Each type button fades in from 0 over one second and darkens to black;
            // show_razdel_upgrade then turns the selected type white.
            zrk_types[i].alpha_to(0,0);
            zrk_types[i].alpha_to(1, 1000);
            zrk_types[i].color_to(Color.BLACK, 1000);
        }
        for (int i=3; i<4; ++i) {
            final int final_i = i;
            zrk_types[i] = new Button_ZRK_type_list(i, new PointF(7, (1 - (zrk_types.length-3+1)*1.1f)  + (zrk_types.length - i)*1.1f),
                    new Runnable() {
                        @Override
                        public void run() {
                            if (razdel_loading_flag)
                                return;
                            show_razdel_upgrade(base_index, final_i, 0);
                        }
                    }, get_scene_time());
            zrk_types[i].alpha_to(0,0);
            zrk_types[i].alpha_to(1, 1000);
            zrk_types[i].color_to(Color.BLACK, 1000);
        }
        add_objects(zrk_types);

        text_type = new ABC_float[2];
        for (int i=0; i<2; ++i) {
            // Two small type captions at x = -7 and x = 7 (-7 + 14*i), one for each column of type
            // buttons.
            text_type[i] = new ABC_float(new PointF(-7+14*i, -3.2500002f), get_context().getString(R.string.ad_type), 0, get_scene_time());
            text_type[i].scale_to(0.5f, 0);
        }
        add_objects(text_type);

        text_base = new ABC_float(new PointF(-7, 4), get_context().getString(R.string.ad_base), 0, get_scene_time());
        text_base.scale_to(0.5f, 0);
        add_object(text_base);

        add_object(btn_sel_border = new Button_sell_border(1, new PointF(0,0), null, get_scene_time()));

        // Every item button starts at (-10, -2) with an empty action. show_razdel_upgrade moves
        // the chosen type's row into view and gives those buttons their actions.
        air_defense_list = new Button_ZRK_list[4][3];

        // 3 элемента в категории 0
        Button_ZRK_list btn[] = new Button_ZRK_list[3];
        btn[0] = new Button_ZRK_list(0, 0,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[0][0] = btn[0];
        btn[1] = new Button_ZRK_list(0, 1,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[0][1] = btn[1];
        btn[2] = new Button_ZRK_list(0, 2,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[0][2] = btn[2];
        add_objects(btn);
        // 3 элемента в категории 1
        btn = new Button_ZRK_list[3];
        btn[0] = new Button_ZRK_list(1, 0,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {
                    }
                }, get_scene_time());
        air_defense_list[1][0] = btn[0];
        btn[1] = new Button_ZRK_list(1, 1,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[1][1] = btn[1];
        btn[2] = new Button_ZRK_list(1, 2,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[1][2] = btn[2];
        add_objects(btn);

        // 3 элемента в категории 2
        btn = new Button_ZRK_list[3];
        btn[0] = new Button_ZRK_list(2, 0,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[2][0] = btn[0];
        btn[1] = new Button_ZRK_list(2, 1,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[2][1] = btn[1];
        btn[2] = new Button_ZRK_list(2, 2,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[2][2] = btn[2];
        add_objects(btn);

        // 3 элемента в категории 3
        btn = new Button_ZRK_list[3];
        btn[0] = new Button_ZRK_list(3, 0,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[3][0] = btn[0];
        btn[1] = new Button_ZRK_list(3, 1,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }, get_scene_time());
        air_defense_list[3][1] = btn[1];
        btn[2] = new Button_ZRK_list(3, 2,
                new PointF(-10,-2),
                new Runnable() {
                    @Override
                    public void run() {
                    }
                }, get_scene_time());
        air_defense_list[3][2] = btn[2];
        add_objects(btn);

        // кнопки ( покупки / использовать )
        btn_buy_use = new Button_buy_use(new PointF(0, -0.4f), null, get_scene_time());
        // One shared button. show_razdel_upgrade replaces its state and click action for each
        // selected item, and its price label is parented to it.
        btn_buy_use.scale_to(2, 0);
        add_object(btn_buy_use);
        buy_coster = new ABC_float(new PointF(0, -7.0f), "$", get_scene_time());
        buy_coster.scale_to(new PointF(0.15f, 0.2f), 0);
        add_object(buy_coster);
        buy_coster.set_parent(btn_buy_use);

        // кнопки ( добавить ракеты / отремонтировать )
        btn_buy_bullet_and_restore = new Button_add_rockets_repair[3];
        add_rockets_and_restore_counter = new ABC_float[3];
        add_rockets_and_restore_coster = new ABC_float[3];
        // Each of the three buttons starts off to the right at x = 12, with a blank count label at
        // offset (0, -3) and a blank price label at (0, 3).
        for (int i=0; i<btn_buy_bullet_and_restore.length; ++i) {
            Button_add_rockets_repair btn_buy = new Button_add_rockets_repair(i, new PointF(12, -2), null, get_scene_time());
            btn_buy_bullet_and_restore[i] = btn_buy;
            ABC_float counter = new ABC_float(new PointF(0, -3), "", get_scene_time());
            counter.scale_to(0.2f,0);
            counter.set_parent(btn_buy);
            add_rockets_and_restore_counter[i] = counter;
            ABC_float coster = new ABC_float(new PointF(0, 3), "", get_scene_time());
            coster.scale_to(0.2f,0);
            coster.set_parent(btn_buy);
            add_rockets_and_restore_coster[i] = coster;
        }
        add_objects(btn_buy_bullet_and_restore);
        add_objects(add_rockets_and_restore_counter);
        add_objects(add_rockets_and_restore_coster);


        // описание ЗРК
        ad_information = null;

        // A model left over from an earlier panel is destroyed before a new one is started.
        if (demonstation_rotation !=null) {
            demonstation_rotation.die();
            demonstation_rotation = null;
        }

        // The model is built off the calling thread, which also adds it to the scene when it is
        // ready. It gets the type and index passed in here. A selection made before it is stored
        // reaches it only on the next show_razdel_upgrade call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ZRK_demonstation_rotation rotation = new ZRK_demonstation_rotation(
                        new PointF(6, 2.5f),
                        0,
                        get_scene_time());
                // The click toggles between fullscreen and normal mode. It reads the field rather
                // than the local, so it acts on whichever model is stored at click time.
                rotation.click_action = new Runnable() {
                    @Override
                    public void run() {
                        if (demonstation_rotation.is_fullscreen()) {
                            demonstation_rotation.set_normal_mode(Kit_scene.this);
                        } else {
                            demonstation_rotation.set_fullscreen(Kit_scene.this);
                        }
                    }
                };
                rotation.set_type_and_index(type_index, sel_index);
                // The section may have been hidden while the model was being built.
                if (zrk_types == null) {
                    rotation.die();
                    return;
                }
                demonstation_rotation = rotation;
                add_object(rotation);
            }
        }).start();

    }

    /**
     * Shows or refreshes the upgrade panel for base base_index with item (type_index,
     * selected_type_index) selected. It hides the other slots, builds the panel on first use and
     * highlights the type. It then brings the chosen type's items into view, looks up the item in
     * the base, and sets the buy/use, repair and missile buttons and the description for it. Every
     * buy or use action ends by calling this method again with the same indices, so the buttons
     * show the new state.
     */
    public void show_razdel_upgrade(final int base_index, final int type_index, final int selected_type_index) {
        Log.d(TAG, "show_razdel_upgrade: ");
        Log.d(TAG, "base_index = "+base_index);
        Log.d(TAG, "type_index = "+type_index);
        Log.d(TAG, "selected_type_index = "+selected_type_index);

        if (razdel_loading_flag)
            return;
        razdel_loading_flag = true;
        _razdel = RAZDEL_SELECT_UPGRADE;
        Log.d(TAG, "show_razdel_upgrade: 1");

        // Saved so update_screen can redraw the same selection after a rewarded video.
        old_base_index = base_index;
        old_type_index = type_index;
        old_selected_type_index = selected_type_index;

        txt_select_zrk.alpha_to(0.0f,500);
        Log.d(TAG, "show_razdel_upgrade: 2");
        for (int i=0; i<select_zrk_buttons.length; ++i) {
            Log.d(TAG, "show_razdel_upgrade: 3");

            Button_ZRK_list btn = select_zrk_buttons[i];
            // Only the slot being upgraded stays visible, moved to (-7, 3) at scale 1.5; the other
            // two shrink to 0.
            if (i!=base_index)
                btn.scale_to(0,500);
            else {
                btn.move_to(new PointF(-7, 3), 500);
                btn.scale_to(1.5f,500);
            }
        }
        Log.d(TAG, "show_razdel_upgrade: 4");

        research_icon_text.scale_to(0, 500);
        research_icon.scale_to(0, 500);

        if (zrk_types==null)
            create_razdel_upgrade(base_index, type_index, selected_type_index);

        Log.d(TAG, "show_razdel_upgrade: 5");
        // подсветки
        for (int i=0; i<zrk_types.length; ++i)
            zrk_types[i].color_to( type_index== i ? Color.WHITE : Color.BLACK, 250);

        btn_sel_border.set_parent(air_defense_list[type_index][selected_type_index]);

        Log.d(TAG, "show_razdel_upgrade: 6");
        // убрать кнопки остальных типов влево
        for (int i = 0; i < air_defense_list.length; ++i) {
            Log.d(TAG, "show_razdel_upgrade: 7");
            // Rows of the other types slide back off-screen to x = -10; null entries are skipped.
            if (i!=type_index) {
                for (int j = 0; j < air_defense_list[i].length; ++j) {
                    if (air_defense_list[i][j] != null)
                        air_defense_list[i][j].move_to_x(-10, 500);
                }
                Log.d(TAG, "show_razdel_upgrade: 8");
            }

        }

        Log.d(TAG, "show_razdel_upgrade: 9");
        // поединить кнопки
        for (int i=0; i<air_defense_list[type_index].length; ++i){
            Log.d(TAG, "show_razdel_upgrade: 10");
            final int final_i = i;
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    if(razdel_loading_flag)
                        return;
                    show_razdel_upgrade(base_index, type_index, final_i);
                }
            };
            // Each unselected item reopens this method with its own index. The selected item gets
            // no action, so clicking it does nothing.
            air_defense_list[type_index][i].click_action = i==selected_type_index ? null : action;

            // Items line up at x = -4.5 + 2.2*i, which is -4.5, -2.3 and -0.1.
            air_defense_list[type_index][i].move_to(new PointF(-4.5f+i*2.2f,-2), 500);
            Log.d(TAG, "show_razdel_upgrade: 11");
        }
        Log.d(TAG, "show_razdel_upgrade: 12");

        Setup setup = Setup.get(get_context());
        Log.d(TAG, "show_razdel_upgrade: 13");
        final AD_base b = setup.get_base(base_index);
        Log.d(TAG, "show_razdel_upgrade: 14");
        final AirDefense ad = b.get_ad_by_type_and_index(type_index,selected_type_index);

        Log.d(TAG, "show_razdel_upgrade: 15");

        // With no item for this type and index, the method stops here. It clears the flag but
        // leaves the buy/use, repair and missile buttons and the description as they were.
        if (ad==null) {
            razdel_loading_flag = false;
            return;
        }

        Log.d(TAG, "show_razdel_upgrade: 16");
        // The buy/use button sits under the selected item, using the same -4.5 + 2.2*i spacing.
        btn_buy_use.move_to_x(-4.5f + selected_type_index*2.2f, 500);
        // Four states. The base's current item shows in work and its click only shows a toast. A
        // bought item not in use offers use. An unbought affordable item offers buy. An unbought
        // unaffordable item offers get points, which opens the rewarded video.
        Log.d(TAG, "show_razdel_upgrade: 17");
        // отобразить кнопку "покупки"/"использовать"
        if (ad.is_bought()) {
            Log.d(TAG, "show_razdel_upgrade: 18");
            // использовать
            if (ad==b.get_current_ad_item()) {
                Log.d(TAG, "AirDefence set in work");
                btn_buy_use.set_in_work();
                btn_buy_use.click_action = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(get_context(), R.string.you_are_already_use_it, Toast.LENGTH_SHORT).show();
                    }
                };
            } else {
                btn_buy_use.set_use();
                Log.d(TAG, "AirDefence set use it");
                btn_buy_use.click_action = new Runnable() {
                    @Override
                    public void run() {

                        // Makes this item the base's current one. The slot button spins a full
                        // turn over 500 ms and its angle is then reset to 0, so the next spin
                        // starts from 0 again. At the same time it grows to 2.5 over 250 ms; after
                        // that its icon switches to the new type and index, and the panel is shown
                        // again, which scales it back to 1.5.
                        b.use_ad(ad, get_context());

                        final Button_ZRK_list btn = select_zrk_buttons[base_index];
                        btn.rotate_to(360, 500, new Runnable() {
                            @Override
                            public void run() {
                                btn.rotate_to(0, 0);
                            }
                        });

                        btn.scale_to(2.5f, 250, new Runnable() {
                            @Override
                            public void run() {
                                btn.set_type(type_index);
                                btn.set_index(selected_type_index);
                                show_razdel_upgrade(base_index, type_index, selected_type_index);
                            }
                        });

                    }
                };
            }
        } else {
            // Affordability is decided here, when the panel is drawn. After buy_ad, update_points
            // and the repeat call refresh the label and button states.
            if (setup.get_points()>=ad.get_cost()) {
                Log.d(TAG, "AirDefence set buy it");
                btn_buy_use.set_buy();
                btn_buy_use.click_action = new Runnable() {
                    @Override
                    public void run() {
                        b.buy_ad(get_context(), ad);
                        update_points();
                        show_razdel_upgrade(base_index, type_index, selected_type_index);
                    }
                };
            } else {
                Log.d(TAG, "AirDefence set get_points");
                btn_buy_use.set_get_points();
                btn_buy_use.click_action = new Runnable() {
                    @Override
                    public void run() {
                        show_video_dialog();
                    }
                };
            }
        }


        Log.d(TAG, "show_razdel_upgrade: 19");
        // стоимость
        buy_coster.setText("$ "+String.valueOf(ad.get_cost()));

        // скрыть все кнопки справа
        for (int i=0;i<btn_buy_bullet_and_restore.length; ++i) {
            Log.d(TAG, "show_razdel_upgrade: 20");
            // Every right-side button is reset first: its action is removed, it moves to x = 14,
            // and its labels get placeholder text. Only the buttons that apply to this item come
            // back into view.
            btn_buy_bullet_and_restore[i].click_action = null;
            btn_buy_bullet_and_restore[i].move_to_x(14,500);
            add_rockets_and_restore_counter[i].setText("x");
            add_rockets_and_restore_coster[i].setText("$");
        }

        // для купленного ЗРК показать кнопки ремонта и ракет
        if (ad.is_bought()) {
            Log.d(TAG, "show_razdel_upgrade: 21");
            // Owned items get the repair button at x = 2.4 and the button for their missile kind
            // (get_missile_icon_index() + 1) at x = 4.6, or at 14 if the item cannot be reloaded.
            // The counters show owned repair kits and bought holders; the prices show the two kit
            // costs.
            btn_buy_bullet_and_restore[0].move_to_x(2.3999999f, 500);
            if (ad.can_reload())
                btn_buy_bullet_and_restore[ad.get_missile_icon_index()+1].move_to_x(4.6000004f, 500);
            else
                btn_buy_bullet_and_restore[ad.get_missile_icon_index()+1].move_to_x(14, 500);
            add_rockets_and_restore_counter[0].setText("x "+String.valueOf(ad.get_repair_kits()));
            add_rockets_and_restore_counter[ad.get_missile_icon_index()+1].setText("x "+String.valueOf(ad.get_bought_holders()));
            add_rockets_and_restore_coster[0].setText("$ "+String.valueOf(ad.get_repair_kit_cost()));
            add_rockets_and_restore_coster[ad.get_missile_icon_index()+1].setText("$ "+String.valueOf(ad.get_rocket_kit_cost()));

            // These actions compare points with the price at click time. With enough points the
            // kit is bought and the panel shown again; otherwise the rewarded video is offered.
            Runnable action_buy_repair_kit = new Runnable() {
                @Override
                public void run() {
                    if(setup.get_points()>=ad.get_repair_kit_cost()) {
                        Log.d(TAG, "AirDefence set buy repair kit");
                        ad.buy_repair_kit(get_context());
                        update_points();
                        show_razdel_upgrade(base_index, type_index, selected_type_index);
                    } else {
                        Log.d(TAG, "AirDefence set get_points");
                        show_video_dialog();
                    }
                }
            };
            Runnable action_buy_rockets_kit = new Runnable() {
                @Override
                public void run() {
                    if(setup.get_points()>=ad.get_rocket_kit_cost()) {
                        Log.d(TAG, "AirDefence set buy rockets kit");
                        ad.buy_bullets_kit(get_context());
                        update_points();
                        show_razdel_upgrade(base_index, type_index, selected_type_index);
                    } else {
                        Log.d(TAG, "AirDefence set get_points");
                        show_video_dialog();
                    }
                }
            };
            Log.d(TAG, "show_razdel_upgrade: 22");
            btn_buy_bullet_and_restore[0].click_action = action_buy_repair_kit;
            btn_buy_bullet_and_restore[ad.get_missile_icon_index()+1].click_action = ad.can_reload() ? action_buy_rockets_kit : null;
        }

        // The model is pointed at the new selection; this is skipped while the background thread
        // has not stored it yet.
        Log.d(TAG, "show_razdel_upgrade: 23");

        // ZRK
        if (demonstation_rotation!=null)
            demonstation_rotation.set_type_and_index(type_index, selected_type_index);

        Log.d(TAG, "show_razdel_upgrade: 24");

        // Old description lines are set to die after 250 ms and fade out over the same time; then
        // the array is replaced.
        if (ad_information!=null) {
            for (int i=0; i<ad_information.length; ++i) {
                ABC_float obj = ad_information[i];
                obj.die(250);
                obj.alpha_to(0, 250, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                ad_information[i] = null;
            }
        }
        ad_information = null;

        // out put information
        ArrayList<String> data = ad.information_about_short(get_context());
        Log.d(TAG, "show_razdel_upgrade: 25");
        // One label per line from information_about_short, stacked 0.4 apart from y = 3.0 (3.0,
        // 2.6, 2.2, ...), at half scale, fading in over 500 ms.
        ad_information = new ABC_float[data.size()];
        for (int i=0; i<data.size(); ++i) {
            Log.d(TAG, "show_razdel_upgrade: 26");
            ABC_float txt = new ABC_float(new PointF(-6, 3.0f-0.4f*i), data.get(i), Color.WHITE, get_scene_time());
            txt.scale_to(0.5f, 0);
            txt.alpha_to(0,0);
            txt.alpha_to(1,500);
            add_object_first(txt);

            add_object(txt);
            ad_information[i] = txt;
        }
        Log.d(TAG, "show_razdel_upgrade: 27");

        razdel_loading_flag = false;
    }


    /**
     * Tears down the upgrade panel. Each object fades or shrinks over 500 ms and dies when its
     * animation ends, while the fields are nulled at once. Nulling first lets the next
     * show_razdel_upgrade rebuild the panel and lets the model thread see that the panel is gone.
     * For that reason the callbacks hold the old objects in final locals.
     */
    public void hide_razdel_upgrade() {
        if (razdel_loading_flag) return;
        razdel_loading_flag = true;
        for (int i=0; i<zrk_types.length;++i){
            final Button_ZRK_type_list tmp = zrk_types[i];
            tmp.alpha_to(0.0f,500,new Runnable() {
                @Override
                public void run() {
                    tmp.die();
                }
            });
        }
        zrk_types = null;

        final ABC_float[] old_text_type = text_type;
        text_type = null;
        for (int i=0; i<old_text_type.length; ++i) {
            final int final_i = i;
            old_text_type[i].alpha_to(0.0f,500,new Runnable() {
                @Override
                public void run() {
                    old_text_type[final_i].die();
                }
            });
        }

        final ABC_float old_text_base = text_base;
        text_base = null;
        old_text_base.alpha_to(0.0f,500,new Runnable() {
            @Override
            public void run() {
                old_text_base.die();
            }
        });

        // Item buttons shrink to zero instead of fading; each slot is nulled before its animation
        // finishes.
        for (int j=0; j<air_defense_list.length; ++j) {
            for (int i = 0; i < air_defense_list[j].length; ++i) {
                final Button_ZRK_list tmp = air_defense_list[j][i];
                air_defense_list[j][i] = null;
                if (tmp!=null)
                    tmp.scale_to(0.0f, 500, new Runnable() {
                        @Override
                        public void run() {
                            tmp.die();
                        }
                    });
            }
        }
        air_defense_list = null;

        final Button_sell_border old_sell_border = btn_sel_border;
        btn_sel_border = null;
        old_sell_border.alpha_to(0.0f, 500, new Runnable() {
            @Override
            public void run() {
                old_sell_border.die();
            }
        });
        final Button_buy_use old_buy_use = btn_buy_use;
        btn_buy_use = null;
        old_buy_use.alpha_to(0.0f,500, new Runnable() {
            @Override
            public void run() {
                old_buy_use.die();
            }
        });

        final ABC_float old_buy_coster = buy_coster;
        buy_coster = null;
        old_buy_coster.alpha_to(0.0f, 500, new Runnable() {
            @Override
            public void run() {
                old_buy_coster.die();
            }
        });

        for (int i=0; i<btn_buy_bullet_and_restore.length; ++i) {
            final Button_add_rockets_repair tmp = btn_buy_bullet_and_restore[i];
            tmp.alpha_to(0.0f, 500, new Runnable() {
                @Override
                public void run() {
                    tmp.die();
                }
            });
            btn_buy_bullet_and_restore[i] = null;
        }
        btn_buy_bullet_and_restore = null;

        for (int i=0; i<add_rockets_and_restore_coster.length; ++i) {
            final ABC_float tmp = add_rockets_and_restore_coster[i];
            tmp.alpha_to(0.0f, 500, new Runnable() {
                @Override
                public void run() {
                    tmp.die();
                }
            });
            add_rockets_and_restore_coster[i] = null;
        }
        add_rockets_and_restore_coster = null;

        for (int i=0; i<add_rockets_and_restore_counter.length; ++i) {
            final ABC_float tmp = add_rockets_and_restore_counter[i];
            tmp.alpha_to(0.0f, 500, new Runnable() {
                @Override
                public void run() {
                    tmp.die();
                }
            });
            add_rockets_and_restore_counter[i] = null;
        }
        add_rockets_and_restore_counter = null;

        // ZKR
        final ZRK_demonstation_rotation old_rotation = demonstation_rotation;
        // The model may still be null if its thread has not finished. That thread then sees
        // zrk_types == null and kills the model it built.
        demonstation_rotation = null;
        if (old_rotation != null)
            old_rotation.alpha_to(0, 500, new Runnable() {
                @Override
                public void run() {
                    old_rotation.die();
                }
            });
        // описание
        if (ad_information!=null) {
            // Description lines die after 250 ms while fading out.
            for (int i=0; i<ad_information.length; ++i) {
                ABC_float obj = ad_information[i];
                obj.die(250);
                obj.alpha_to(0, 250, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                ad_information[i] = null;
            }
        }
        ad_information = null;
        // --------------

        razdel_loading_flag = false;
    }

    /**
     * Redraws the current section after a reward, so buttons that depend on affordability change
     * state. The base row needs no redraw, since update_points has already updated its points
     * label.
     */
    private void update_screen() {
        if (_razdel==RAZDEL_RESEARCHES) {
            show_razdel_researches(research_old_tip, research_old_index);
        }
        if (_razdel==RAZDEL_SELECT_UPGRADE) {
            show_razdel_upgrade(old_base_index, old_type_index, old_selected_type_index);
        }
    }

    /**
     * Research objects are created once by create_razdel_researches, with ri_tips == null as the
     * test. They are never destroyed; hide_razdel_researches only moves them aside.
     */
    private Research_icons[] ri_tips = null;
    Button_sell_border reseach_btn_sel_border = null;
    private Research_icons[] ri_shield_duration = null;
    private Research_icons[] ri_shield_size = null;
    private Research_icons ri_shield_city;
    private Research_icons ri_armor;
    private Research_icons[] ri_start_complect;
    private Research_icons ri_missile_radius;
    private Research_icons ri_radar_distance;
    private Button_buy_use research_buy_bought;
    private ABC_float txt_ri_tip = null;
    private ABC_float research_name;
    private ABC_float research_about;
    private ABC_float research_neededs;
    /**
     * Price labels for all 13 research icons: 6 from the two shield rows, one each for city
     * shield, armor, radar distance and missile radius, and 3 for the starting sets.
     */
    private ABC_float[] research_costs;

    /**
     * Last research branch and item shown, used by update_screen.
     */
    private int research_old_tip;
    private int research_old_index;

    /**
     * Last upgrade selection shown, used by update_screen.
     */
    private int old_base_index;
    private int old_type_index;
    private int old_selected_type_index;

    /**
     * Switches to or refreshes the research section with item index of branch tip selected. It
     * hides the slot row, moves the research caption and icon to the top, and builds the research
     * objects on first use. It brings the chosen branch's icons into view and parks the rest at x
     * = -15, then fills in the name, description, requirements and buy button for the item.
     */
    public void show_razdel_researches(final int tip, final int index) {
        Log.d(TAG, "show_razdel_upgrade: ");
        if (razdel_loading_flag)
            return;
        razdel_loading_flag = true;

        _razdel = RAZDEL_RESEARCHES;

        research_old_index = index;
        research_old_tip = tip;

        txt_select_zrk.alpha_to(0.0f,500);
        for (int i=0; i<select_zrk_buttons.length; ++i) {
            Button_ZRK_list btn = select_zrk_buttons[i];
            btn.scale_to(0,500);
        }
        research_icon_text.move_to(new PointF(0,4), 500);
        research_icon_text.scale_to(1.0f, 500);
        // ниже координаты в "исследованиях"
        kit_label.move_to(new PointF(0, 6), 500);
        research_icon.move_to(new PointF(-7.2f,3.7f), 500);
        research_icon.scale_to(1.5f, 500);

        if (ri_tips == null)
            create_razdel_researches();

        research_name.move_to(new PointF(-6, 3.4f), 250);
        research_about.move_to(new PointF(-6, 3.0f), 250);
        research_neededs.move_to(new PointF(-6, 2.6f), 250);


        for (int i=0; i<ri_tips.length; ++i) {
            Research_icons tmp = ri_tips[i];
            tmp.move_to_x(-7, 500);
            tmp.color_to(tip==i ? Color.WHITE : Color.BLACK, 250);
        }
        txt_ri_tip.move_to_x(-7, 500);
        // переносим иконки исследований
        for (int i=0; i<ri_shield_duration.length; ++i) {
            // Protection layout: shield duration icons at y = 1 and shield size icons at y = -2,
            // both at x = -4 + 2.1*i (-4, -1.9, 0.2). City shield and armor share the column at
            // 2.3, and radar distance is at 4.4. Attack layout: missile radius at -4 and the
            // starting sets at -4 + 2.1*(i+1), which is -1.9, 0.2 and 2.3.
            ri_shield_duration[i].move_to_x(tip==TIP_PROTECTION ? -4+i*2.1f : -15, 250);
            ri_shield_size[i].move_to_x(tip==TIP_PROTECTION ? -4+i*2.1f : -15, 250);
        }
        ri_shield_city.move_to_x(tip==TIP_PROTECTION ? 2.2999997f : -15, 250);
        ri_armor.move_to_x(tip==TIP_PROTECTION ? 2.2999997f : -15, 250);
        for (int i=0; i<ri_start_complect.length; ++i) {
            ri_start_complect[i].move_to_x(tip==TIP_ATTACK ? -4+(i+1)*2.1f : -15, 250);
        }
        ri_missile_radius.move_to_x(tip==TIP_ATTACK ? -4 : -15, 250);
        ri_radar_distance.move_to_x(tip==TIP_PROTECTION ? 4.3999996f : -15, 250);

        Setup setup         = Setup.get(get_context());
        Researches researchs = setup.get_reseachers();
        final Researches.Research_item research = researchs.get_item_by_tip_and_index(tip, index);

        research_name.setText(research.get_name());
        research_about.setText(research.get_about());
        // The requirement line turns green when all conditions are met; otherwise it turns red and
        // lists the names still needed.
        if (research.is_neededs_done()) {
            research_neededs.color_to(Color.rgb(0,180,0),250);
            research_neededs.setText(get_context().getString(R.string.all_conditions_are_met));
        } else {
            research_neededs.color_to(Color.rgb(180,0,0),250);
            research_neededs.setText(get_context().getString(R.string.need)+" "+research.get_neededs_names());
        }

        // поместить border под нужный объект
        switch (tip) {
            // The buy button moves to the selected icon's column. Protection items 0-2 and 3-5
            // share the columns -4, -1.9 and 0.2 (index 4 gives -4 + 1*2.1 = -1.9); 6 and 7 use
            // 2.3 and 8 uses 4.4. Attack uses -4 + 2.1*index. The border is reset here only for
            // index 0, which the branch buttons open; the other icons move the border in their own
            // handlers before calling this method.
            case TIP_PROTECTION: {
                if (index < 3) {
                    research_buy_bought.move_to_x(-4 + index * 2.1f, 250);
                }
                if (index >= 3 && index < 6)
                    research_buy_bought.move_to_x(-4 + (index - 3) * 2.1f, 250);
                if (index == 6 || index == 7)
                    research_buy_bought.move_to_x(2.2999997f, 250);
                if (index == 8)
                    research_buy_bought.move_to_x(4.3999996f, 250);
                if (index == 0)
                    reseach_btn_sel_border.set_parent(ri_shield_duration[0]);
                break;
            }
            case TIP_ATTACK: {
                research_buy_bought.move_to_x(-4+index*2.1f, 250);
                if (index == 0)
                    reseach_btn_sel_border.set_parent(ri_missile_radius);
                break;
            }
        }

        // action - покупка или использовать

        Runnable action = null;
            // Decided at click time. An item already bought shows a toast, and unmet requirements
            // show another. Too few points open the rewarded video; otherwise the research is
            // bought and the section shown again.
            action = new Runnable() {
                @Override
                public void run() {
                    if (research.is_bought())
                        Toast.makeText(get_context(), R.string.you_are_already_use_it, Toast.LENGTH_SHORT).show();
                    else {
                        if (!research.is_neededs_done()) {
                            Toast.makeText(get_context(), R.string.terms_for_purchase_not_fulfilled, Toast.LENGTH_SHORT).show();
                        } else {
                            if (research.get_cost()>Setup.get(get_context()).get_points()) {
                                show_video_dialog();
                            }
                            else {
                                research.buy(get_context());
                                update_points();
                                show_razdel_researches(tip, index);
                            }
                        }
                    }
                }
            };


        // Opacity is reset to full first, then dimmed to 0.5 for bought or locked items. The
        // button state follows the same order of checks as the action.
        research_buy_bought.click_action = action;
        research_buy_bought.alpha_to(1,250);


        if (research.is_bought()) {
            research_buy_bought.set_bought();
            research_buy_bought.alpha_to(0.5f,250);
        }
        else if (!research.is_neededs_done()) {
            research_buy_bought.set_inaccessible();
            research_buy_bought.alpha_to(0.5f,250);
        }
        else if (Setup.get(get_context()).get_points()<research.get_cost()) {
            research_buy_bought.set_get_points();
        }
        else {
            research_buy_bought.set_buy();
        }

        razdel_loading_flag = false;
    }

    /**
     * Creates every research object once: the name, description and requirement labels with
     * placeholder text, the selection border, the buy button and the two branch buttons. It also
     * creates both branches' icons, each with a price label. Protection icons are placed where
     * show_razdel_researches expects them; attack icons start 20 units further left, so they stay
     * off-screen until moved.
     */
    private void create_razdel_researches() {

        research_name = new ABC_float(new PointF(-6, 3.4f), "name", Color.WHITE, get_scene_time());
        research_about = new ABC_float(new PointF(-6, 3.0f), "about", Color.WHITE, get_scene_time());
        research_neededs = new ABC_float(new PointF(-6, 2.6f), "neededs", Color.WHITE, get_scene_time());

        add_object(reseach_btn_sel_border = new Button_sell_border(1, new PointF(0,0), null, get_scene_time()));
        research_buy_bought = new Button_buy_use(new PointF(-4,-0.5f), null, get_scene_time());
        research_buy_bought.set_buy();

        add_object(research_name);
        add_object(research_about);
        add_object(research_neededs);
        add_object(research_buy_bought);

        research_name.scale_to(0.5f,0);
        research_about.scale_to(new PointF(0.4f,0.4f),0);
        research_neededs.scale_to(new PointF(0.25f,0.4f),0);
        research_buy_bought.scale_to(2.0f, 0);


        ri_tips = new Research_icons[2];
        for (int i=0; i<ri_tips.length; ++i) {

            final int final_i = i;
            // Branch buttons start at x = -10, 1.1 apart vertically. Button i opens branch i (0
            // protection, 1 attack) at item 0.
            Research_icons btn = new Research_icons(i+1, 0, new PointF(-10, 0-i*1.1f), new Runnable() {
                @Override
                public void run() {
                    show_razdel_researches(final_i, 0);
                }
            }, get_scene_time());
            ri_tips[i] = btn;
            add_object(btn);
        }

        txt_ri_tip = new ABC_float(new PointF(-10, -2), get_context().getString(R.string.ad_type), get_scene_time());
        txt_ri_tip.scale_to(0.5f, 0);
        add_object(txt_ri_tip);

        // заполним исследованиями ---->>>
        ri_shield_duration = new Research_icons[3];
        ri_shield_size = new Research_icons[3];
        research_costs = new ABC_float[13];

        // Running position in research_costs; it ends at 13, the array length.
        int research_cost_index = 0;
        for (int i=0; i<ri_shield_duration.length; ++i) {
            final int final_i = i;
            // Column i holds shield duration item i on top (y = 1) and shield size item i + 3
            // below (y = -2). Each click moves the border to its icon before showing the item.
            Research_icons btn = new Research_icons(0+i, 1, new PointF(-4+2.1f*i,1), new Runnable() {
                @Override
                public void run() {
                    reseach_btn_sel_border.set_parent(ri_shield_duration[final_i]);
                    show_razdel_researches(TIP_PROTECTION, final_i);
                }
            }, get_scene_time());
            btn.scale_to(1.8f,0);
            add_object(btn);
            ri_shield_duration[i] = btn;

            final int final_ii = i;
            btn = new Research_icons(0+final_ii, 2, new PointF(-4+2.1f*final_ii,-2), new Runnable() {
                @Override
                public void run() {
                    reseach_btn_sel_border.set_parent(ri_shield_size[final_ii]);
                    show_razdel_researches(TIP_PROTECTION, final_ii+3);

                }
            }, get_scene_time());
            btn.scale_to(1.8f,0);
            add_object(btn);
            ri_shield_size[final_ii] = btn;

            Researches research  = Setup.get(get_context()).get_reseachers();
            Researches.Research_item item = research.get_item_by_tip_and_index(TIP_PROTECTION, final_i);
            // Price labels sit at (0, 3) for top-row icons and (0, -3) for bottom-row icons,
            // parented to their icon. The cost is read only once, when the label is built.
            ABC_float coster = new ABC_float(new PointF(0, 3), "$"+String.valueOf(item.get_cost()), get_scene_time());
            coster.scale_to(0.2f,0);
            coster.set_parent(ri_shield_duration[i]);
            add_object(coster);
            research_costs[research_cost_index++] = coster;

            item = research.get_item_by_tip_and_index(TIP_PROTECTION, final_i+3);
            coster = new ABC_float(new PointF(0, -3), "$"+String.valueOf(item.get_cost()), get_scene_time());
            coster.scale_to(0.2f,0);
            // btn now refers to the shield size icon, so this label belongs to the bottom icon.
            coster.set_parent(btn);
            add_object(coster);
            research_costs[research_cost_index++] = coster;
        }
        Research_icons btn = new Research_icons(3, 1, new PointF(2.2999997f,1), new Runnable() {
            @Override
            public void run() {
                reseach_btn_sel_border.set_parent(ri_shield_city);
                show_razdel_researches(TIP_PROTECTION, 6);

            }
        }, get_scene_time());
        btn.scale_to(1.8f,0);
        add_object(btn);
        ri_shield_city = btn;

        Researches research  = Setup.get(get_context()).get_reseachers();
        Researches.Research_item research_item = research.get_item_by_tip_and_index(TIP_PROTECTION, 6);
        ABC_float coster = new ABC_float(new PointF(0, 3), "$"+String.valueOf(research_item.get_cost()), get_scene_time());
        coster.scale_to(0.2f,0);
        coster.set_parent(ri_shield_city);
        add_object(coster);
        research_costs[research_cost_index++] = coster;

        btn = new Research_icons(3, 2, new PointF(2.2999997f,-2), new Runnable() {
            @Override
            public void run() {
                reseach_btn_sel_border.set_parent(ri_armor);
                show_razdel_researches(TIP_PROTECTION, 7);

            }
        }, get_scene_time());
        btn.scale_to(1.8f,0);
        add_object(btn);
        ri_armor = btn;

        research_item = research.get_item_by_tip_and_index(TIP_PROTECTION, 7);
        coster = new ABC_float(new PointF(0, -3), "$"+String.valueOf(research_item.get_cost()), get_scene_time());
        coster.scale_to(0.2f,0);
        coster.set_parent(ri_armor);
        add_object(coster);
        research_costs[research_cost_index++] = coster;

        btn = new Research_icons(0, 4, new PointF(4.3999996f,-2), new Runnable() {
            @Override
            public void run() {
                reseach_btn_sel_border.set_parent(ri_radar_distance);
                show_razdel_researches(TIP_PROTECTION, 8);
            }
        }, get_scene_time());
        btn.scale_to(1.8f,0);
        add_object(btn);
        ri_radar_distance = btn;

        research_item = research.get_item_by_tip_and_index(TIP_PROTECTION, 8);
        coster = new ABC_float(new PointF(0, -3), "$"+String.valueOf(research_item.get_cost()), get_scene_time());
        coster.scale_to(0.2f,0);
        coster.set_parent(ri_radar_distance);
        add_object(coster);
        research_costs[research_cost_index++] = coster;


        // Missile radius starts at x = -24; show_razdel_researches moves it to -4 for the attack
        // branch.
        btn = new Research_icons(3, 3, new PointF(-24,1), new Runnable() {
            @Override
            public void run() {
                reseach_btn_sel_border.set_parent(ri_missile_radius);
                show_razdel_researches(TIP_ATTACK, 0);
            }
        }, get_scene_time());
        btn.scale_to(1.8f,0);
        add_object(btn);
        ri_missile_radius = btn;

        research_item = research.get_item_by_tip_and_index(TIP_ATTACK, 0);
        coster = new ABC_float(new PointF(0, 3), "$"+String.valueOf(research_item.get_cost()), get_scene_time());
        coster.scale_to(0.2f,0);
        coster.set_parent(ri_missile_radius);
        add_object(coster);
        research_costs[research_cost_index++] = coster;

        ri_start_complect = new Research_icons[3];
        for (int i=0; i<ri_start_complect.length; ++i) {
            final int final_i = i;
            // (1+i)*2.1 - 24 gives -21.9, -19.8 and -17.7; show_razdel_researches moves these to
            // -1.9, 0.2 and 2.3.
            btn = new Research_icons(0+i, 3, new PointF((1+i)*2.1f - 4 - 20,1), new Runnable() {
                @Override
                public void run() {
                    reseach_btn_sel_border.set_parent(ri_start_complect[final_i]);
                    show_razdel_researches(TIP_ATTACK, final_i+1);
                }
            }, get_scene_time());
            btn.scale_to(1.8f,0);
            add_object(btn);
            ri_start_complect[i] = btn;

            research_item = research.get_item_by_tip_and_index(TIP_ATTACK, 1+i);
            coster = new ABC_float(new PointF(0, 3), "$"+String.valueOf(research_item.get_cost()), get_scene_time());
            coster.scale_to(0.2f,0);
            coster.set_parent(ri_start_complect[i]);
            add_object(coster);
            research_costs[research_cost_index++] = coster;
        }

        // The border starts under shield duration item 0, the item opened first from the base row.
        reseach_btn_sel_border.set_parent(ri_shield_duration[0]);

    }

    /**
     * Slides every research object to x = -30 instead of destroying it. ri_tips therefore stays
     * set, and the next show_razdel_researches reuses the objects without rebuilding them. Price
     * labels and the border are parented to icons and are not moved directly. It leaves
     * razdel_loading_flag untouched.
     */
    private void hide_razdel_researches() {
        for (int i=0; i<ri_tips.length; ++i) {
            Research_icons tmp = ri_tips[i];
            tmp.move_to_x(-10, 500);
        }
        txt_ri_tip.move_to_x(-10, 500);

        research_name.move_to(new PointF(-30, 3.4f), 250);
        research_about.move_to(new PointF(-30, 3.0f), 250);
        research_neededs.move_to(new PointF(-30, 2.6f), 250);

        for (int i=0; i<ri_tips.length; ++i)
            ri_tips[i].move_to_x(-30, 250);

        for (int i=0; i<ri_shield_duration.length; ++i) {
            ri_shield_duration[i].move_to_x(-30, 250);
            ri_shield_size[i].move_to_x(-30, 250);
        }
        ri_shield_city.move_to_x(-30, 250);
        ri_armor.move_to_x(-30, 250);
        ri_missile_radius.move_to_x(-30, 250);
        ri_radar_distance.move_to_x(-30, 250);
        for (int i=0; i<ri_start_complect.length; ++i)
            ri_start_complect[i].move_to_x(-30, 250);

        research_buy_bought.move_to_x(-30, 250);

    }


    @Override
    public void scene_mind() {

    }
}
