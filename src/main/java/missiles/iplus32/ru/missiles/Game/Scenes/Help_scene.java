/*
 * Builds and runs a help screen with four tabs: how to play, technics, enemies and bonuses.
 * load_objects sets up the top and bottom panels, the title, the four tab buttons and the back
 * button, then opens tab 0. Each tab is built lazily. create_* makes a parallel pair of arrays
 * (item labels or icons plus text blocks made at alpha 0), show_* highlights one item and fades
 * its text in, and hide_* animates everything out, calls die in the completion callbacks and nulls
 * the arrays so the next show rebuilds them. Touch down, move and up drag title_line vertically.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float_memo;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Bonus_icons;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_texts;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Gradient_panel_vert;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Help_scene extends Scene
{
    /*
        раздел "Как играть?"
        правила, простая, средняя, сложная, новая компания, выживание
     */

    private static final String TAG = "iplus32";

    /**
     * Tab indices passed to show_razdel as razdel. They equal the position i of the matching
     * button in razdels_buttons. Item constants are positions in that tab's arrays, e.g. HARD_GAME
     * = 3 selects btns_how_to_play[3] and text_how_to_play[3].
     */
    public static final int HELP_RAZDEL_HOW_TO_PLAY = 0;            //как играть
    public static final int HELP_HOW_TO_PLAY_ITEM_RULES = 0;        //правила
    public static final int HELP_HOW_TO_PLAY_ITEM_EASY_GAME = 1;    //простая
    public static final int HELP_HOW_TO_PLAY_ITEM_MIDDLE_GAME = 2;    //средняя
    public static final int HELP_HOW_TO_PLAY_ITEM_HARD_GAME = 3;    //сложная
    public static final int HELP_HOW_TO_PLAY_ITEM_COMPANY_GAME = 4; //новая компания


    /*
    раздел "как сбивать"
    ракеты
    зенитки
    лазеры
    радары
     */
    public static final int HELP_RAZDEL_TECHNICS = 1;               //как сбивать
    /**
     * Item positions in btns_technics/text_technics, in the order the strings are filled in
     * create_razdel_technics.
     */
    public static final int HELP_RAZDEL_TECHNICS_ITEM_MISSILES_SYSTEMS = 0; //ракеты
    public static final int HELP_RAZDEL_TECHNICS_ITEM_ANSI_AIRCRAFT_SYSTEMS = 1; //зенитки

    /**
     * Item positions in btns_enemies/text_enemies, matching the order of the strings in
     * create_razdel_enemies.
     */
    public static final int HELP_RAZDEL_ENEMIES = 2;                        //Враги
    public static final int HELP_RAZDEL_ENEMIES_ITEM_ROCKET_TOMAHAWK = 0;
    public static final int HELP_RAZDEL_ENEMIES_ITEM_ROCKET_3DIV = 1;
    public static final int HELP_RAZDEL_ENEMIES_ITEM_AIR_BOMP = 2;
    public static final int HELP_RAZDEL_ENEMIES_ITEM_DRON = 3;
    public static final int HELP_RAZDEL_ENEMIES_ITEM_F22 = 4;
    public static final int HELP_RAZDEL_ENEMIES_ITEM_B52H = 5;
    public static final int HELP_RAZDEL_ENEMIES_ITEM_UFO = 6;
    public static final int HELP_RAZDEL_ENEMIES_ITEM_DEPTH_STAR = 7;


    /**
     * Item positions in btns_bonuses/text_bonuses. The same index is also passed to the
     * Bonus_icons constructor.
     */
    public static final int HELP_RAZDEL_BONUSES = 3;                           //бонусы
    public static final int HELP_RAZDEL_BONUSES_ITEM_REPAIR_ZRK = 0;           //восстанавливает зенитки
    public static final int HELP_RAZDEL_BONUSES_ITEM_ROCKETS_ADD = 1;          //дает ракеты для зенитки
    public static final int HELP_RAZDEL_BONUSES_ITEM_ZRK_UPGRADE = 2;          //дает апгрейды для трех зениток
    public static final int HELP_RAZDEL_BONUSES_ITEM_REPAIR_CITY = 3;          //восстанавливает здоровье города
    public static final int HELP_RAZDEL_BONUSES_ITEM_SHIELD = 4;               //страхует зону
    public static final int HELP_RAZDEL_BONUSES_ITEM_SHIELD_CITY = 5;          //страхует город


    /**
     * Four tab buttons. Index i is the razdel number its click opens and the one show_razdel
     * paints white.
     */
    private Button_texts[] razdels_buttons;

    /**
     * panel_vert_up is the object that every tab's content and title_line are added before.
     */
    private Gradient_panel_vert panel_vert, panel_vert_up, panel_vert_down;

    /**
     * Each tab keeps a button array and a text array of equal length, where button i reveals text
     * i. null means the tab is not built, and show_* tests it to decide whether to create.
     */
    ABC_float[] btns_how_to_play;
    ABC_float_memo[] text_how_to_play;

    ABC_float[] btns_technics;
    ABC_float_memo[] text_technics;

    ABC_float[] btns_enemies;
    ABC_float_memo[] text_enemies;

    /**
     * The bonuses tab uses icons instead of text labels, split into two columns of three.
     */
    Bonus_icons[] btns_bonuses;
    ABC_float_memo[] text_bonuses;

    /**
     * Built with the text "line" and hidden at alpha 0. Its y is driven by the drag handlers.
     */
    public ABC_float title_line;

    //скролл списка
    boolean m_down = false;
    /**
     * Touch y at press and latest touch y. Their difference is the drag in progress, and both are
     * reset to 0 on release.
     */
    PointF m_down_start = new PointF(0, 0);
    PointF m_down_move = new PointF(0, 0);
    /**
     * Drag offset committed on each release. It is clamped from below at -2.3 and has no upper
     * bound.
     */
    float top_line_offset = 0;

    public Help_scene(Game game)
    {
        super(game);
    }

    @Override
    protected void load_objects(Game game)
    {
        //панель вверху до 3
        panel_vert_up = new Gradient_panel_vert(new PointF(0, 3.5f), 0);
        // Same pattern as the bottom panel: create at a fixed point, then scale_to with a zero
        // second argument.
        panel_vert_up.scale_to(new PointF(18, 3), 0);
        add_object(panel_vert_up);

        //панель внизу, от -3
        panel_vert_down = new Gradient_panel_vert(new PointF(0, -3.5f), 0);
        panel_vert_down.scale_to(new PointF(18, -4), 0);
        add_object(panel_vert_down);

        // Title text from the help string resource, at the top centre.
        add_object(new ABC_float(new PointF(0, 4), Help_scene.this.get_context().getString(R.string.help), get_scene_time()));

        //создаем вкладки
        razdels_buttons = new Button_texts[4];
        for(int i=0;i<razdels_buttons.length;++i)
        {
            // Copy of the loop index, because the anonymous Runnable can only capture an
            // effectively final value. Each tab button opens its own tab at item 0.
            final int final_i = i;
            // x = -6.5 + 13/3·i places the four buttons at about -6.5, -2.17, 2.17 and 6.5. The
            // divisor length-1 needs at least two buttons.
            Button_texts tmp = new Button_texts(i + 4,
                    new PointF(-6.5f + 13f/(razdels_buttons.length-1) * i, 3.1f),                //позиция от -6.5 до 6.5
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            show_razdel(final_i, 0);
                        }
                    }, get_scene_time());
            razdels_buttons[i] = tmp;
        }
        add_objects(razdels_buttons);

        // The back button plays the click sound and then asks the game to load the start screen.
        add_object(new Button_texts(Button_texts.BUTTON_BACK, new PointF(5.5f, -4f), new Runnable()
        {
            @Override
            public void run()
            {
                Tsound_lib.get(get_context()).play_button_click();
                get_game().load_start_screen();
            }
        }, get_scene_time()));

        //линия справочника
        title_line = new ABC_float(new PointF(0, 0), "line", get_scene_time());
        // The line is added before the top panel and made transparent right away. Dragging moves
        // it without showing it.
        add_object_before(title_line, panel_vert_up);
        title_line.alpha_to(0, 0);

        // The null makes show_razdel_how_to_play build the tab. show_razdel has to run after
        // razdels_buttons is filled because it recolours every tab button first.
        btns_how_to_play = null;
        show_razdel(HELP_RAZDEL_HOW_TO_PLAY, 0);
    }

    /**
     * Commits the drag. For example, a press at y 1.0 and a last move at 0.2 add -0.8 to
     * top_line_offset. Resetting both points makes the live delta 0. The -2.3 clamp is applied
     * only here, so it takes effect on the next move.
     */
    @Override
    public void mouse_up_event(float x, float y, int button_code)
    {
        super.mouse_up_event(x, y, button_code);
        m_down = false;

        top_line_offset += m_down_move.y - m_down_start.y;

        m_down_move.set(0, 0);
        m_down_start.set(0, 0);

        top_line_offset = Math.max(-2.3f, top_line_offset);
    }

    /**
     * Both points start at the touch position, so the delta stays 0 until a move arrives.
     */
    @Override
    public void mouse_down_event(float x, float y, int button_code)
    {
        super.mouse_down_event(x, y, button_code);
        m_down_start.set(x, y);
        m_down_move.set(x, y);
        m_down = true;
    }

    /**
     * Repositions on every move event, using the latest y against the press y.
     */
    @Override
    public void mouse_move_event(float x, float y, int button_code)
    {
        super.mouse_move_event(x, y, button_code);
        m_down_move.set(x, y);
        update_position();
        Log.d(TAG, "mouse_move_event: update -pos");
    }

    /**
     * The target y is the committed offset plus the live delta. With top_line_offset -1, press y 2
     * and move y 2.5, title_line goes to -0.5. The x position is not touched.
     */
    public void update_position()
    {
        float offset = top_line_offset + (m_down_move.y - m_down_start.y);
        title_line.move_to_y(offset, 0);

        Log.d(TAG, "update_position: " + String.valueOf(offset));
    }

    /**
     * Tab buttons fade over 250 to white for the chosen tab and black for the rest. The other
     * three tabs are hidden, but the chosen tab is not, so picking another item inside the same
     * tab reuses its objects. A razdel outside 0..3 turns all tabs black and leaves the current
     * content as it is.
     */
    public void show_razdel(int razdel, int item)
    {
        //выключаем все вкладки, показываем только нужные кнопки
        for(int i=0;i<razdels_buttons.length;++i)
        {
            razdels_buttons[i].color_to(i == razdel ? Color.WHITE : Color.BLACK, 250);
        }

        switch (razdel)
        {
            case HELP_RAZDEL_HOW_TO_PLAY:
                hide_razdel_technics();
                hide_razdel_bonuses();
                hide_razdel_enemies();

                show_razdel_how_to_play(item);
                break;
            case HELP_RAZDEL_TECHNICS:
                hide_razdel_how_to_play();
                hide_razdel_bonuses();
                hide_razdel_enemies();

                show_razdel_technics(item);
                break;
            case HELP_RAZDEL_ENEMIES:
                hide_razdel_how_to_play();
                hide_razdel_technics();
                hide_razdel_bonuses();

                show_razdel_enemies(item);
                break;
            case HELP_RAZDEL_BONUSES:
                hide_razdel_how_to_play();
                hide_razdel_technics();
                hide_razdel_enemies();

                show_razdel_bonuses(item);
                break;
        }
    }

    //подготовка - показ вкладки [как играть]
    public void create_razdel_how_to_play()
    {
        Log.d(TAG, "create_razdel_how_to_play");

        // Six items: the five with constants plus a sixth for survival.
        btns_how_to_play = new ABC_float[6];
        text_how_to_play = new ABC_float_memo[6];

        String[] btn_contents = new String[6];
        btn_contents[0] = get_context().getString(R.string.rules);
        btn_contents[1] = get_context().getString(R.string.easy_game);
        btn_contents[2] = get_context().getString(R.string.medium_game);
        btn_contents[3] = get_context().getString(R.string.hard_game);
        btn_contents[4] = get_context().getString(R.string.company_game);
        btn_contents[5] = get_context().getString(R.string.survival_game);

        String[] text_contents = new String[6];
        text_contents[0] = get_context().getString(R.string.rules_data);
        text_contents[1] = get_context().getString(R.string.easy_game_data);
        text_contents[2] = get_context().getString(R.string.medium_game_data);
        text_contents[3] = get_context().getString(R.string.hard_game_data);
        text_contents[4] = get_context().getString(R.string.company_game_data);
        text_contents[5] = get_context().getString(R.string.survival_game_data);


        for(int i=0;i<btns_how_to_play.length;++i)
        {
            //кнопка названия
            ABC_float tmp = new ABC_float(new PointF(-10, 1.5f - (i)*0.8f), btn_contents[i], 1, get_scene_time());
            tmp.set_update_profile_rect_flag(true);
            final int final_i = i;
            // A click goes back through show_razdel with this tab, so tab colours are refreshed
            // and the other tabs' hide calls return early on null arrays.
            tmp.click_action = new Runnable()
            {
                @Override
                public void run()
                {
                    show_razdel(HELP_RAZDEL_HOW_TO_PLAY, final_i);
                }
            };
            tmp.scale_to(0.5f, 0);
            btns_how_to_play[i] = tmp;

            //текст раздела
            ABC_float_memo text = new ABC_float_memo(text_contents[i], new PointF(-3, 1.5f), new PointF(0.4f, 0.4f), Color.WHITE, Color.WHITE, 11, get_scene_time());
            text_how_to_play[i] = text;
            text.alpha_to(0, 0);
        }
        // The content is added before panel_vert_up, just like title_line.
        add_objects_before(btns_how_to_play, panel_vert_up);
        add_objects_before(text_how_to_play, panel_vert_up);
    }

    /**
     * Builds the tab on first use. Every label slides to x = -4. The chosen one turns white with
     * its text at alpha 1, and the others turn black with text at alpha 0. An item outside 0..5
     * leaves every text hidden.
     */
    public void show_razdel_how_to_play(int item)
    {
        if(btns_how_to_play == null)
            create_razdel_how_to_play();

        for(int i=0;i<btns_how_to_play.length;++i)
        {
            ABC_float tmp = btns_how_to_play[i];

            if(i == item)
            {
                tmp.move_to_x(-4, 250);

                //выключаем все кнопки, показываем только нужные
                tmp.color_to(Color.WHITE, 250);
                //включаем текст
                text_how_to_play[i].alpha_to(1, 250);
            }
            else
            {
                tmp.move_to_x(-4, 250);

                tmp.color_to(Color.BLACK, 250);

                //выключаем текст
                text_how_to_play[i].alpha_to(0, 250);
            }
        }

    }

    /**
     * The null guard makes a repeated hide a no-op. The objects are killed only in the animation
     * callbacks, but the arrays are nulled at once, so a show during the 250 fade builds a fresh
     * set while the old one finishes dying.
     */
    public void hide_razdel_how_to_play()
    {
        if(btns_how_to_play == null)
            return;

        for(int i=0;i<btns_how_to_play.length;++i)
        {
            final ABC_float tmp = btns_how_to_play[i];

            tmp.move_to_x(-10, 250, new Runnable()
            {
                @Override
                public void run()
                {
                    tmp.die();
                }
            });

            final ABC_float_memo tmp_text = text_how_to_play[i];
            tmp_text.alpha_to(0, 250, new Runnable()
            {
                @Override
                public void run()
                {
                    tmp_text.die();
                }
            });
        }

        btns_how_to_play = null;
        text_how_to_play = null;
    }

    //подготовка - показ вкладки [как сбивать]
    public void create_razdel_technics()
    {
        // Four items, built the same way as the how-to-play tab: labels off screen at x = -10,
        // spaced 0.8 apart, with the texts stacked at (-3, 1.5).
        btns_technics = new ABC_float[4];
        text_technics = new ABC_float_memo[4];

        String[] btn_contents = new String[4];
        btn_contents[0] = get_context().getString(R.string.missile_equipment);
        btn_contents[1] = get_context().getString(R.string.anti_aircraft_equipment);
        btn_contents[2] = get_context().getString(R.string.laser_equipment);
        btn_contents[3] = get_context().getString(R.string.laser_radar);

        String[] text_contents = new String[4];
        text_contents[0] = get_context().getString(R.string.missile_equipment_data);
        text_contents[1] = get_context().getString(R.string.anti_aircraft_data);
        text_contents[2] = get_context().getString(R.string.laser_equipment_data);
        text_contents[3] = get_context().getString(R.string.radar_equipment_data);


        for(int i=0;i<btns_technics.length;++i)
        {
            //кнопка названия
            ABC_float tmp = new ABC_float(new PointF(-10, 1.5f - (i)*0.8f), btn_contents[i], 1, get_scene_time());
            tmp.set_update_profile_rect_flag(true);
            final int final_i = i;
            tmp.click_action = new Runnable()
            {
                @Override
                public void run()
                {
                    show_razdel(HELP_RAZDEL_TECHNICS, final_i);
                }
            };
            tmp.scale_to(0.5f, 0);
            btns_technics[i] = tmp;

            //текст раздела
            ABC_float_memo text = new ABC_float_memo(text_contents[i], new PointF(-3, 1.5f), new PointF(0.4f, 0.4f), Color.WHITE, Color.WHITE, 11, get_scene_time());
            text_technics[i] = text;
            text.alpha_to(0, 0);
        }

        add_objects_before(btns_technics, panel_vert_up);
        add_objects_before(text_technics, panel_vert_up);
    }

    /**
     * Slides every label to x = -4, and highlights and reveals only the chosen item. It creates
     * the tab first if needed.
     */
    public void show_razdel_technics(int item)
    {
        if(btns_technics == null)
            create_razdel_technics();

        for(int i=0;i< btns_technics.length;++i)
        {
            ABC_float tmp = btns_technics[i];

            if(i == item)
            {
                tmp.move_to_x(-4, 250);

                //выключаем все кнопки, показываем только нужные
                tmp.color_to(Color.WHITE, 250);
                //включаем текст
                text_technics[i].alpha_to(1, 250);
            }
            else
            {
                tmp.move_to_x(-4, 250);

                //включаем все кнопки, вспомогательная
                tmp.color_to(Color.BLACK, 250);

                //выключаем текст
                text_technics[i].alpha_to(0, 250);
            }
        }
    }

    /**
     * Slides the labels back to -10 and fades the texts, calling die when each animation ends. It
     * clears the arrays immediately, like the other hide methods.
     */
    public void hide_razdel_technics()
    {
        if(btns_technics == null)
            return;

        for(int i=0;i< btns_technics.length;++i)
        {
            final ABC_float tmp = btns_technics[i];

            tmp.move_to_x(-10, 250, new Runnable()
            {
                @Override
                public void run()
                {
                    tmp.die();
                }
            });

            final ABC_float_memo tmp_text = text_technics[i];
            tmp_text.alpha_to(0, 250, new Runnable()
            {
                @Override
                public void run()
                {
                    tmp_text.die();
                }
            });
        }

        btns_technics = null;
        text_technics = null;
    }

    //подготовка - показ вкладки [бонусы]
    public void create_razdel_bonuses()
    {
        // Six icons, with no label strings. Only the description texts come from resources.
        btns_bonuses = new Bonus_icons[6];
        text_bonuses = new ABC_float_memo[6];

        String[] text_contents = new String[6];
        text_contents[0] = get_context().getString(R.string.bonus_repair_kit_data);
        text_contents[1] = get_context().getString(R.string.bonus_missile_kit_data);
        text_contents[2] = get_context().getString(R.string.bonus_upgrade_data);
        text_contents[3] = get_context().getString(R.string.bonus_restore_city_data);
        text_contents[4] = get_context().getString(R.string.bonus_shield_data);
        text_contents[5] = get_context().getString(R.string.bonus_city_shield_data);

        for(int i = 0; i< btns_bonuses.length; ++i)
        {
            //иконка бонуса: первые три слева, остальные справа
            float y = 1.5f - (i > 2 ? i-3 : i)*0.8f * 2;
            // The left column starts off screen at x = -10 and the right column at x = 10.
            float x = i > 2 ? 10 : -10;

            Bonus_icons tmp = new Bonus_icons(new PointF(x, y), i, get_scene_time());
            tmp.set_update_profile_rect_flag(true);
            final int final_i = i;
            tmp.click_action = new Runnable()
            {
                @Override
                public void run()
                {
                    show_razdel(HELP_RAZDEL_BONUSES, final_i);
                }
            };
            btns_bonuses[i] = tmp;

            //текст раздела
            ABC_float_memo text = new ABC_float_memo(text_contents[i], new PointF(-6, 1.5f), new PointF(0.4f, 0.4f), Color.WHITE, Color.WHITE, 12, get_scene_time());
            text_bonuses[i] = text;
            text.alpha_to(0, 0);
        }

        add_objects_before(btns_bonuses, panel_vert_up);
        add_objects_before(text_bonuses, panel_vert_up);
    }

    public void show_razdel_bonuses(int item)
    {
        if(btns_bonuses == null)
            create_razdel_bonuses();

        for(int i=0;i< btns_bonuses.length;++i)
        {
            Bonus_icons tmp = btns_bonuses[i];

            // Icons slide in to x = -7 or x = 7, keeping their column.
            float x = i > 2 ? 7 : -7;
            if(i == item)
            {
                tmp.move_to_x(x, 250);

                //выключаем все кнопки, показываем только нужные
                tmp.color_to(Color.WHITE, 250);
                //включаем текст
                text_bonuses[i].alpha_to(1, 250);
            }
            else
            {
                tmp.move_to_x(x, 250);

                //включаем все кнопки, вспомогательная
                tmp.color_to(Color.BLACK, 250);

                //выключаем текст
                text_bonuses[i].alpha_to(0, 250);
            }
        }
    }

    public void hide_razdel_bonuses()
    {
        if(btns_bonuses == null)
            return;

        for(int i=0;i< btns_bonuses.length;++i)
        {
            final Bonus_icons tmp = btns_bonuses[i];

            // Each icon goes back to the side it came from, so the right column leaves to the
            // right.
            float x = i > 2 ? 10 : -10;
            tmp.move_to_x(x, 250, new Runnable()
            {
                @Override
                public void run()
                {
                    tmp.die();
                }
            });

            final ABC_float_memo tmp_text = text_bonuses[i];
            tmp_text.alpha_to(0, 250, new Runnable()
            {
                @Override
                public void run()
                {
                    tmp_text.die();
                }
            });
        }

        btns_bonuses = null;
        text_bonuses = null;
    }

    //подготовка - показ вкладки [враги]
    public void create_razdel_enemies()
    {
        // Eight enemy items, the largest list, so the spacing drops to 0.6.
        btns_enemies = new ABC_float[8];
        text_enemies = new ABC_float_memo[8];

        String[] btn_contents = new String[8];
        btn_contents[0] = get_context().getString(R.string.enemies_rocket_tomahawk);
        btn_contents[1] = get_context().getString(R.string.enemies_rocket_3div);
        btn_contents[2] = get_context().getString(R.string.enemies_airbomb);
        btn_contents[3] = get_context().getString(R.string.enemies_dron);
        btn_contents[4] = get_context().getString(R.string.enemies_f22);
        btn_contents[5] = get_context().getString(R.string.enemies_b52h);
        btn_contents[6] = get_context().getString(R.string.enemies_ufo);
        btn_contents[7] = get_context().getString(R.string.enemies_depth_star);

        String[] text_contents = new String[8];
        text_contents[0] = get_context().getString(R.string.enemies_rocket_tomahawk_data);
        text_contents[1] = get_context().getString(R.string.enemies_rocket_3div_data);
        text_contents[2] = get_context().getString(R.string.enemies_airbomb_data);
        text_contents[3] = get_context().getString(R.string.enemies_dron_data);
        text_contents[4] = get_context().getString(R.string.enemies_f22_data);
        text_contents[5] = get_context().getString(R.string.enemies_b52h_data);
        text_contents[6] = get_context().getString(R.string.enemies_ufo_data);
        text_contents[7] = get_context().getString(R.string.enemies_depth_star_data);


        for(int i=0;i<btns_enemies.length;++i)
        {
            //кнопка названия
            ABC_float tmp = new ABC_float(new PointF(-10, 1.5f - (i)*0.6f), btn_contents[i], 1, get_scene_time());
            tmp.set_update_profile_rect_flag(true);
            final int final_i = i;
            tmp.click_action = new Runnable()
            {
                @Override
                public void run()
                {
                    show_razdel(HELP_RAZDEL_ENEMIES, final_i);
                }
            };
            tmp.scale_to(0.5f, 0);
            btns_enemies[i] = tmp;

            //текст раздела
            ABC_float_memo text = new ABC_float_memo(text_contents[i], new PointF(-1, 1.5f), new PointF(0.4f, 0.4f), Color.WHITE, Color.WHITE, 9, get_scene_time());
            text_enemies[i] = text;
            text.alpha_to(0, 0);
        }

        add_objects_before(btns_enemies, panel_vert_up);
        add_objects_before(text_enemies, panel_vert_up);
    }

    /**
     * Labels slide to x = -2, and the texts are at x = -1. Selection and colouring follow the same
     * rules as the other tabs.
     */
    public void show_razdel_enemies(int item)
    {
        if(btns_enemies == null)
            create_razdel_enemies();

        for(int i=0;i< btns_enemies.length;++i)
        {
            ABC_float tmp = btns_enemies[i];

            if(i == item)
            {
                tmp.move_to_x(-2, 250);

                //выключаем все кнопки, показываем только нужные
                tmp.color_to(Color.WHITE, 250);
                //включаем текст
                text_enemies[i].alpha_to(1, 250);
            }
            else
            {
                tmp.move_to_x(-2, 250);

                //включаем все кнопки, вспомогательная
                tmp.color_to(Color.BLACK, 250);

                //выключаем текст
                text_enemies[i].alpha_to(0, 250);
            }
        }
    }

    /**
     * The same teardown as the other tabs: move to x = -10, fade, die on completion, then null the
     * arrays.
     */
    public void hide_razdel_enemies()
    {
        if(btns_enemies == null)
            return;

        for(int i=0;i< btns_enemies.length;++i)
        {
            final ABC_float tmp = btns_enemies[i];

            tmp.move_to_x(-10, 250, new Runnable()
            {
                @Override
                public void run()
                {
                    tmp.die();
                }
            });

            final ABC_float_memo tmp_text = text_enemies[i];
            tmp_text.alpha_to(0, 250, new Runnable()
            {
                @Override
                public void run()
                {
                    tmp_text.die();
                }
            });
        }

        btns_enemies = null;
        text_enemies = null;
    }











    @Override
    public int get_game_position_of_scene()
    {
        return 13;
    }

    /**
     * Empty, so the movement on this screen comes only from the animation calls and the touch
     * handlers.
     */
    @Override
    public void scene_mind()
    {

    }

    /**
     * Returns an empty array, so this scene lists no classes.
     */
    @Override
    public Class[] preloaded_objects_array()
    {
        return new Class[]{
        };
    }
}
