/*
 * Shows the briefing for one campaign level: its icon, name and victory conditions, a back button,
 * a play button, and an about text that appears one character at a time. _level is set in the
 * constructor ahead of init_scene, and load_objects reads it to build every level-specific object.
 * scene_mind drives the typing effect by comparing scene time with last_time. Back, whether the
 * button or the system back key, returns to the level list opened on this level, while play starts
 * the level itself.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels_list;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float_memo;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_texts;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Company_level_icons;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Company_level_briefing_scene extends  Scene {

    private static final String TAG = "iplus32";
    Company_level _level;

    String all_text_about;
    String all_text_about_part;
    ABC_float_memo about_text;

    long last_time;
    /**
     * Minimum gap, in get_scene_time() units, between two revealed characters of the about text.
     */
    long time = 25000000;


    public Company_level_briefing_scene(Game game, Company_level level) {

        // Uses the no-argument super constructor and calls init_scene itself, so that _level is
        // assigned before init_scene runs.
        super();

        Log.d(TAG, "Company_level_briefing_scene 1");

        _level = level;
        init_scene( game );

        Log.d(TAG, "Company_level_briefing_scene 2");
     }


    @Override
    protected void load_objects(final Game game) {

        ABC_float abc_float = new ABC_float( new PointF( 0f , 4f ) , game.get_context().getString( R.string.briefing ) , 0 , get_scene_time() );
        abc_float.scale_to( 1f, 0 );
        add_object( abc_float );

        add_object( new Button_texts( Button_texts.BUTTON_BACK , new PointF( 5.5f , -4f ) , new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get( get_context() ).play_button_click();
                // Passes this level's index so the list opens with it selected.
                game.load_screen_select_company_level(    Company_levels_list.get( get_context() ).get_level_index( _level.getClass() ) );
            }
        } , get_scene_time() ) );


        add_object( new Button_texts( Button_texts.BUTTON_PLAY , new PointF( -5.5f , -4f ) , new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get( get_context() ).play_button_click();
                game.load_screen_company_game( _level );
            }
        } , get_scene_time() ) );




        Company_level_icons icon = new Company_level_icons(
                Company_levels_list.get( get_context() ).get_level_index( _level.getClass() ) ,
                new PointF( -6.5f , 2.5f ) , null , get_scene_time() );
        icon.scale_to( 2f , 0 );
        add_object( icon   );


        ABC_float level_name = new ABC_float( new PointF( -5f , 2.5f ) , _level.get_name() , -1 , get_scene_time() );
        level_name.scale_to( 0.5f  , 0 );
        add_object( level_name );



        all_text_about = _level.get_about();
        all_text_about_part = "";
        // Starting the timer at load time means the first character appears one delay after the
        // objects are built.
        last_time = get_scene_time();

        // Starts empty; scene_mind fills it in one character at a time.
        about_text = new ABC_float_memo(  "" ,  new PointF( -7.5f , 1f ) , new PointF( 0.4f , 0.4f ) , -1 ,  -1 , 15f , get_scene_time()    );
        add_object( about_text );

        abc_float = new ABC_float( new PointF( -7.5f , -1.5f ) , get_context().getString( R.string.conditions_for_victory ) , -1 , get_scene_time() );
        abc_float.scale_to(0.5f , 0);
        abc_float.color_to( Color.rgb( 0 , 180 , 0 ) , 0);
        add_object( abc_float );


        add_object( new ABC_float_memo( _level.conditions_for_victory( get_context() ),  new PointF( -5f , -2f ) , new PointF( 0.5f , 0.5f ) , -1 , Color.rgb( 255 , 255 , 255 ) , 12.5f , get_scene_time()    ) );




    }



    @Override
    public void scene_mind() {

        // At most one character is added per call, and only once the delay has passed; a
        // 3-character text therefore needs at least three delays to finish.
        if( last_time + time < get_scene_time()  ) {

            // The shown part is always a prefix of the whole text, so while the two differ,
            // substring up to length+1 stays within the text; once they are equal, nothing more
            // changes.
            if( all_text_about.equals( all_text_about_part ) == false ) {

                all_text_about_part = all_text_about.substring( 0 , all_text_about_part.length() + 1 );
                about_text.setText( all_text_about_part );
                // Resetting here spaces each character from the previous one, not from the scene
                // start.
                last_time = get_scene_time();

            }

        }

    }

    @Override
    protected void onBackPressed() {
        get_game().load_screen_select_company_level(    Company_levels_list.get( get_context() ).get_level_index( _level.getClass() ) );
    }

    @Override
    public int get_game_position_of_scene() {
        return 11;
    }

    @Override
    public Class[] preloaded_objects_array() {
        return new Class[0];
    }



}
