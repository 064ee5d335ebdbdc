/*
 * Builds the mode menu: a title, five mode entries that grow and slide into a column, and a back
 * entry. Choosing an entry plays a click, stores that entry's array position as the game mode in
 * Setup, saves it and returns to the start screen. Back plays a click and returns to the start
 * screen without touching the setup.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Change_game_mode_scene extends Scene {


    public Change_game_mode_scene(Game game) {
        super( game );

    }

    @Override
    protected void load_objects(final Game game) {

        add_object( new ABC_float( new PointF( 0f , 4f ), get_context().getString( R.string.select_game_mode ) , get_scene_time()));


        String[] menu_items = new String[]{ game.get_context().getString( R.string.easy_game ) ,
                game.get_context().getString( R.string.medium_game ),
                game.get_context().getString( R.string.hard_game ) ,
                game.get_context().getString( R.string.company_game ) ,
                game.get_context().getString( R.string.survival_game ) } ;


        for( int i = 0 ; i < menu_items.length ; i++ ) {

            ABC_float menu_item = new ABC_float( new PointF( 0f , 0f ),  menu_items[ i ] , get_scene_time());
            menu_item.set_update_profile_rect_flag( true );

            // The zero-duration scale sets a start size of 0.5 at once, so the 1000-long call
            // animates from there up to 1.5.
            menu_item.scale_to( 0.5f , 0 );
            menu_item.scale_to( 1.5f , 1000 );
            // Entries stack downward 1.5 units apart: i=0 goes to y=(1.5-0)*1.5=2.25 and i=4 to
            // y=(1.5-4)*1.5=-3.75.
            menu_item.move_to( new PointF( 0f , (1.5f - i ) * 1.5f ) , 1000 );

            // A final copy is needed because the anonymous Runnable cannot capture the changing
            // loop variable; the mode stored is this array position, so reordering menu_items
            // changes which mode each entry selects.
            final int index = i;
            menu_item.click_action = new Runnable() {
                @Override
                public void run() {
                    Tsound_lib.get( get_context() ).play_button_click();

                    // Saving comes after setting, so the new mode is written out before the start
                    // screen is loaded.
                    Setup.get( get_context() ).set_game_mode( index );
                    Setup.get( get_context() ).save( get_context() );

                    get_game().load_start_screen();

                }
            };

            add_object( menu_item );


        }


        ABC_float  abc_float = new ABC_float( new PointF( 7.5f , -4f ), game.get_context().getString( R.string.back ) , 1 , get_scene_time() );
        abc_float.scale_to( 1f , 0 );
        add_object( abc_float );
        abc_float.set_update_profile_rect_flag( true );
        abc_float.click_action = new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get( get_context() ).play_button_click();
                get_game().load_start_screen();
            }
        };



    }

    @Override
    public int get_game_position_of_scene() {
        return 8;
    }

    @Override
    public Class[] preloaded_objects_array() {
        return new Class[0];
    }

    /**
     * No per-frame logic; the scene only reacts to clicks.
     */
    @Override
    public void scene_mind() {

    }
}
