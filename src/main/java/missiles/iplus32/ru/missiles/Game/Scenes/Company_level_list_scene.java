/*
 * Presents the campaign levels as a horizontal carousel of icons centered on the selected index,
 * with text lines for the selected level's name, completion state, points, tries and play
 * conditions, plus three stars, left and right arrows and a play button. The selection changes by
 * tapping an icon or by dragging sideways inside swipe_window; both paths go through
 * update_selected_level, which clamps the index and calls show_levels to animate the icons and
 * refresh every label. Play checks that the level is ready or done, stores it as the last level
 * and opens its briefing.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Toast;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels_list;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Arrows_3;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_texts;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Company_level_icons;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Company_stars_icons;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Company_level_list_scene extends Scene {

    private static final String TAG = "iplus32";

    Company_levels_list _company_levels;
    Company_level_icons icons[];
    Company_stars_icons [] stars;



    ABC_float level_name;
    ABC_float level_state;
    ABC_float level_points;
    ABC_float level_tries;
    ABC_float level_conditions;



    private Button_texts btn_play;
    private Arrows_3 arrow_right;
    private Arrows_3 arrow_left;


    /**
     * Pointer position at the press or at the last swipe step; the horizontal drag distance is
     * measured from here.
     */
    private PointF start_point = new PointF( 0.0f , 0.0f );
    /**
     * A horizontal drag of this many units moves the selection by one level.
     */
    private float len_to_swipe = 1f;

    private  RectF swipe_window;

    /**
     * True only while a press that began inside swipe_window is held.
     */
    private  boolean ready_to_swipe = false;
    /**
     * Set after the first swipe step of a gesture, so object press flags are cleared only once per
     * gesture.
     */
    private  boolean cancel_mouse_down_on_swipe = false;
    /**
     * -1 means no level was given; load_objects then replaces it with the stored last level.
     */
    int selected_level_index;


    public Company_level_list_scene(Game game , int selected ) {
        super();

        selected_level_index = selected;
        init_scene( game );

    }

    public Company_level_list_scene(Game game ) {
        super();

        selected_level_index = -1;
        init_scene( game );

    }


    @Override
    protected void load_objects(final Game game) {

        // Area where drags switch levels; arrows, stars, icons and the play button are also placed
        // around its center (0, -1.5), from x=(-7+7)/2 and y=(-3.5+0.5)/2.
        swipe_window  = new RectF( -7f , -3.5f , 7f , 0.5f );

        _company_levels = Company_levels_list.get( get_context() );

        if( selected_level_index == -1 ) {

            selected_level_index = _company_levels.get_last_level_index(  );

        }

        // заголовок сцены
        ABC_float abc_float = new ABC_float( new PointF( 0f , 4f ), game.get_context().getString( R.string.select_level ) , 0 , get_scene_time()    );
        abc_float.scale_to( 1f, 0 );
        add_object( abc_float ) ;

        // кнопка возврата в главное меню
        add_object( new Button_texts( Button_texts.BUTTON_BACK , new PointF( 5.5f , -4f ) , new Runnable() {
            @Override
            public void run() {

                Tsound_lib.get( get_context() ).play_button_click();
                game.load_start_screen();

            }
        } , get_scene_time() ) );

        // название уровня
        level_name = new ABC_float( new PointF( -7.5f + 0f , 3f ), "level name", -1 , get_scene_time()    );
        level_name.scale_to( 0.5f, 0 );
        add_object( level_name ) ;

        // надпись о статусе
        level_state = new ABC_float( new PointF( -7.5f + 0f , 2.5f ), "level state", -1 , get_scene_time()    );
        level_state.scale_to( 0.5f, 0 );
        add_object( level_state ) ;


        // надпись о статусе
        level_points = new ABC_float( new PointF( -7.5f + 0f , 2f ), "level points", -1 , get_scene_time()    );
        level_points.scale_to( 0.5f, 0 );
        add_object( level_points ) ;

        // надпись о статусе
        level_tries = new ABC_float( new PointF( -7.5f + 0f , 1.5f ), "level tries", -1 , get_scene_time()    );
        level_tries.scale_to( 0.5f, 0 );
        add_object( level_tries ) ;

        // надпись о статусе
        level_conditions = new ABC_float( new PointF( -7.5f + 0f , 1.0f ), "level state: done or not", -1 , get_scene_time()    );
        level_conditions.scale_to( new PointF(0.25f, 0.5f), 0 );
        add_object( level_conditions ) ;


        arrow_right = new Arrows_3(  new PointF( 7f , swipe_window.centerY() ) , this );
        arrow_right.scale_to( new PointF( 1f ,  4f ), 0 );
        add_object( arrow_right );


        arrow_left = new Arrows_3(  new PointF( -7f , swipe_window.centerY() ) , this );
        // The -1 x scale flips this arrow horizontally relative to the right one, which uses +1.
        arrow_left.scale_to( new PointF( -1f ,  4f ), 0 );
        add_object( arrow_left );

        arrow_left.alpha_to( 0.5f , 0 );
        arrow_right.alpha_to( 0.5f , 0 );


        // Three stars sit 1 unit apart at y = -1.5 + 1.5 = 0; each starts with index 0 and is set
        // per level in show_levels.
        stars = new Company_stars_icons[]{
                new Company_stars_icons(0 , new PointF( swipe_window.centerX() - 1f, swipe_window.centerY() + 1.5f) , null , get_scene_time() ) ,
                new Company_stars_icons(0 , new PointF( swipe_window.centerX() - 0f , swipe_window.centerY() + 1.5f) , null , get_scene_time() ) ,
                new Company_stars_icons(0 , new PointF( swipe_window.centerX() + 1f , swipe_window.centerY() + 1.5f) , null , get_scene_time() ) };

        for( int i = 0 ; i < stars.length ; i++ ) {
            stars[ i ].scale_to( 0.5f , 0 );
        }

        add_objects( stars );


        // icons uses the same indices as the level list, and show_levels relies on this when
        // placing each icon by its distance from the selection.
        icons = new Company_level_icons[ _company_levels.get_levels_count() ];
        for (int i = 0 ; i < _company_levels.get_levels_count() ; i++   ) {

            final Company_level final_level = _company_levels.get_level( i );
            // A final copy lets the click Runnable select this icon's level.
            final int level_index = i;

            Company_level_icons icon = new Company_level_icons(   final_level.get_level_icon_index() , new PointF( 0f , 0f ), new Runnable() {
                @Override
                public void run() {
                    // установка выбранного уровня
                    update_selected_level( level_index );

                }
            } , get_scene_time()   );

            icons[ i ] = icon  ;

            // Levels that are neither ready nor done are tinted black; the empty branch leaves
            // available levels in their own colors.
            if( final_level.get_ready( get_context() ) == true || final_level.is_level_done() == true ) {


            } else {

                icon.color_to( Color.BLACK, 0 );

            }


        }

        add_objects( icons );




        btn_play = new Button_texts( Button_texts.BUTTON_PLAY ,
                new PointF( swipe_window.centerX() , swipe_window.centerY() - 2f ) ,
                new Runnable() {
                    @Override
                    public void run() {

                        Log.d(TAG, "button play click"  );

                        // Looked up at click time, so it reflects the current
                        // selected_level_index.
                        final Company_level final_level  = Company_levels_list.get( get_context() ).get_level( selected_level_index );

                        Log.d(TAG, "button play click 1");

                        // With no level at that index, a toast is shown and nothing loads.
                        if( final_level == null ) {
                                Toast.makeText( get_context() , R.string.level_no_selected , Toast.LENGTH_SHORT).show();
                                return;
                        }

                        Log.d(TAG, "button play click 2");

                        // Same unlock rule as the icon tint: the level must be ready or already
                        // done.
                        if( final_level.get_ready( get_context() ) == true || final_level.is_level_done() ==  true  ) {

                        } else {


                            Toast.makeText( get_context() , R.string.level_not_ready_check_all_conditions , Toast.LENGTH_SHORT).show();
                            return;

                        }

                        Log.d(TAG, "load briefing scene "  );


                        // сохранение выбранного уровня
                        _company_levels.set_last_level_index( _company_levels.get_level_index( final_level.getClass() ) , get_context() );

                        // загрузка сцены - бредифинг
                        get_game().load_screen_company_level_briefing( final_level );

                    }
        } , get_scene_time() );



        add_object( btn_play ) ;



        // Applies the initial selection, which clamps it into range and lays out the carousel.
        update_selected_level( selected_level_index );


    }


    /**
     * Lays out the carousel for selected_level_index and refreshes the labels, arrows, stars and
     * play button for that level.
     */
    private void show_levels() {



        for( int i = 0 ; i <  _company_levels.get_levels_count()  ; i++   ) {

            Company_level_icons icon = icons[ i ];

            // Pins the start of the 200-long move at the icon's current spot.
            icon.move_to( icon.get_position() , 0 );
            // Icons are spaced 2.5 units per index from the center; with selection 3, icon 1 goes
            // to x=-5 and icon 5 to x=5.
            icon.move_to( new PointF(  ( i - selected_level_index ) * 2.5f , swipe_window.centerY() ) ,  200 );

            float size = 1f;
            float i_f = i;
            // Size falls off with distance: 1 at the selection, 1/(1*1.5)≈0.67 one step away and
            // 1/(2*1.5)≈0.33 two steps away; beyond two steps it is 0. Doubling then gives 2,
            // about 1.33, about 0.67 and 0.
            if( i_f - selected_level_index != 0 ) {

                size = 1f / ( Math.abs( i_f - selected_level_index ) * 1.5f );

            }

            if( Math.abs( selected_level_index - i  ) > 2 ) {

                size = 0f;

            }

            size =  2.0f * size;
            icon.scale_to( icon.get_scale() , 0 );
            icon.scale_to( new PointF( size , size ) , 200   );

        }


        // Callers reach this only through update_selected_level, which clamps the index first.
        final Company_level final_level  = _company_levels.get_level( selected_level_index );

        level_name.setText( final_level.get_name() );


        // Done takes priority over ready; the green or red color fades in over 500.
        if( final_level.is_level_done() == true ) {

            level_conditions.setText( get_context().getString( R.string.mission_is_complete ) );
            level_conditions.color_to( Color.rgb( 0 , 180 , 0 ) , 500 );


        } else if(  final_level.get_ready( get_context() ) == true ) {

            level_conditions.setText( get_context().getString( R.string.all_conditions_are_met ) );
            level_conditions.color_to( Color.rgb( 0 , 180 , 0 ) , 500 );


        } else {

            level_conditions.setText( get_context().getString( R.string.need ) + ": " + final_level.conditions_to_play_string( get_context() ) );
            level_conditions.color_to( Color.rgb( 180 , 0 , 0 ) , 500 );

        }

        level_points.setText( get_context().getString( R.string.points ) + " " + String.valueOf( final_level.get_points() ) );
        level_tries.setText( get_context().getString( R.string.tries ) + " " + String.valueOf( final_level.get_tries()  ) );

        level_state.setText( final_level.is_level_done() == true ? get_context().getString( R.string.mission_is_complete ) : get_context().getString( R.string.mission_is_not_complete ) );


        // The play button slides to y=-1.5-2=-3.5 for playable levels and down to y=-10 otherwise.
        btn_play.move_to_y( final_level.get_ready( get_context() ) == true || final_level.is_level_done() ==  true ?
                swipe_window.centerY() - 2f : -10f ,
        500 );

        // Each arrow is on only while there is another level in its direction.
        arrow_left.set_turn_flag( selected_level_index > 0 );
        arrow_right.set_turn_flag( selected_level_index < (_company_levels.get_levels_count() - 1) );


        // Stars are shown at half scale only for completed levels, and shrink to 0 otherwise.
        for( int i = 0 ; i < stars.length ; i++ ) {
            stars[ i ].scale_to( final_level.is_level_done() == true ? 0.5f :  0.0f , 250 );
         }

        for( int i = 0 ; i < stars.length ; i++ ) {

            final Company_stars_icons final_star = stars[ i ];
            final int star_index = i;

            // Each star rises to y=0.5 over a staggered time of 150, 400 and 650; on arrival the
            // callback sets its index from the level again and moves it back to y=0 over 250.
            final_star.move_to_y(  swipe_window.centerY() + 2f , i * 250 + 150, new Runnable() {
                @Override
                public void run() {

                    final_star.set_index(  final_level.get_star( star_index ) );
                    final_star.move_to_y( swipe_window.centerY() + 1.5f , 250 );
                }
            }  );

            stars[ i ].set_index(  final_level.get_star( i ) );


        }




    }

    // установка текущего уровня
    // index - индекс текущего уровня
    private void update_selected_level( int index ) {

        // Clamps to the range 0 to count-1; for example, a swipe from index 0 asks for -1, which
        // becomes 0 here.
        if( index  <  0 ) {

            index = 0;

        }

        if( index >= Company_levels_list.get( get_context() ).get_levels_count() ) {

            index = Company_levels_list.get( get_context() ).get_levels_count() - 1;

        }

        selected_level_index = index;
        show_levels();
    }

    @Override
    public void mouse_down_event(float x, float y, int pointer_index) {
        super.mouse_down_event( x, y, pointer_index);

        // Only presses inside swipe_window can start a swipe; super has already passed the press
        // on to the objects.
        ready_to_swipe =  swipe_window.contains( x , y ) == true ;




        start_point.set(  x, y  );
        cancel_mouse_down_on_swipe = false;

        Log.d( TAG , "ready to swipe = " + String.valueOf( ready_to_swipe ) );
        Log.d( TAG , "X=" + String.valueOf( x ) + "   Y=" + String.valueOf( y ) );

    }


    @Override
    public void mouse_move_event(float x, float y, int pointer_id) {
        super.mouse_move_event( x, y, pointer_id );

        if(  ready_to_swipe == true   ) {


            // Moving left (x decreasing) selects the next level, and moving right selects the
            // previous one; once the distance reaches len_to_swipe the difference is nonzero, so
            // multiplicator is never 0 here.
            if(  Math.abs(  x - start_point.x ) >= len_to_swipe ) {

                int multiplicator = 0;

                if( x - start_point.x < 0 ) {
                    multiplicator = 1;
                }

                if( x - start_point.x > 0 ) {
                    multiplicator = -1;
                }

                // Re-basing the start point makes a long drag step through about one level per
                // unit dragged.
                start_point.set(  x, y  );
                update_selected_level( selected_level_index + multiplicator );


                // On the first step of a swipe, the press flag is cleared on every object, so the
                // press that started the drag is no longer marked on any of them.
                if( cancel_mouse_down_on_swipe == false ) {

                    // Any exception while walking _objects is printed, and the gesture is still
                    // marked as handled.
                    try {
                        for( int i = 0 ; i < get_objects_count() ; i++ ) {
                            _objects.get( i ).mouse_down_flag = false;

                        }
                    } catch (Exception e ) {

                        e.printStackTrace();

                    }

                    cancel_mouse_down_on_swipe = true;
                }


            }


        }

    }



    @Override
    public void mouse_up_event(float x, float y, int pointer_index) {
        super.mouse_up_event( x, y , pointer_index);

        // Releasing ends the gesture; the next press decides again whether a swipe can start.
        ready_to_swipe = false;

    }



    @Override
    public int get_game_position_of_scene() {
        return 10;
    }

    @Override
    public Class[] preloaded_objects_array() {
        return new Class[0];
    }

    @Override
    public void scene_mind() {

    }




}
