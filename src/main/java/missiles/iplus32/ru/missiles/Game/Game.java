/*
 * Runs the game's scene switching and lifecycle as one shared instance. Each load_* method shows
 * the loading state, builds a scene on a background thread and hands it to set_active_scene.
 * set_active_scene queues the old scene's pause and the new scene's load and resume as
 * SerialExecution commands in _operation_list. A polling thread, kept alive by Render and
 * onResume, drains that list one command at a time in order. Render and TouchEvent read
 * _game_position and active_scene, which these threads change. apply_game_mode refreshes the
 * leaderboard data in the background, and input_player_name edits the stored username through a
 * dialog.
 */
package missiles.iplus32.ru.missiles.Game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scenes.Change_game_mode_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_Game_Level_Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Company_level_briefing_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company_level_list_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_survival_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Help_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Kit_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.New_record_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.New_world_place_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Shop_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Start_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Temp_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.World_places_scene;
import missiles.iplus32.ru.missiles.History_rec;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ABC_float_2D;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;

public class Game {
    public static final String TAG = "iplus32";

    public static final int GAME_POSITION_LOADING_DATA = 0;
    public static final int GAME_POSITION_START_SCREEN = 1;
    public static final int GAME_POSITION_GAME = 2;
    public static final int GAME_POSITION_BACKGROUND_COLOR_SELECTOR = 4;
    public static final int GAME_POSITION_LOCAL_HIGH_SCORE = 5;
    public static final int GAME_POSITION_NEW_WORLD_PLACE = 6;
    public static final int GAME_POSITION_WORLD_PLACES = 7;
    public static final int GAME_POSITION_CHANGE_GAME_MODE_POSITION = 8;
    public static final int GAME_POSITION_KIT = 9;
    public static final int GAME_POSITION_SELECT_COMPANY_LEVEL = 10;
    public static final int GAME_POSITION_COMPANY_LEVEL_BRIEFING = 11;
    public static final int GAME_POSITION_GAME_COMPANY = 12;
    public static final int GAME_POSITION_HELP = 13;
    public static final int GAME_POSITION_SHOP = 14;

    public TableResults tableResults;
    /**
     * The single shared instance made by get; exit_game sets it to null so a later get builds a
     * new one.
     */
    private static Game _link;
    /**
     * Render shows the loading screen and TouchEvent drops input while this equals
     * GAME_POSITION_LOADING_DATA; otherwise both go to active_scene.
     */
    private int _game_position;

    private boolean _errors_offers_ideas_shown;

    public IP_Renderer renderer;

    private Context _context = null;

    /**
     * Replaced at once by set_active_scene, before the new scene's objects are loaded; the load
     * happens later through the operation queue.
     */
    public Scene active_scene=null;

    /**
     * nanoTime of the most recent set_game_position call.
     */
    public long time_of_change_game_position = System.nanoTime();
    public boolean is_errors_offers_ideas_shown(){
        return _errors_offers_ideas_shown;
    }
    public void set_errors_offers_ideas_shown(){
        _errors_offers_ideas_shown = true;
    }
    public Context get_context(){
        return _context;
    }
    /**
     * Private so instances come only from get. It ends by starting a thread that calls
     * load_start_screen, so the first scene is built without blocking the caller.
     */
    private Game(Context context, IP_Renderer renderer){
        Log.d(TAG, "GAME CLASS CONSTRUCTOR");
        _errors_offers_ideas_shown = false;
        _context = context;
        this.renderer = renderer;
        _game_position = GAME_POSITION_LOADING_DATA;
        set_game_position(GAME_POSITION_LOADING_DATA);
        Thread tt= new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "GAME CLASS CONSTRUCTOR - load_start_screen");
                load_start_screen();
                Log.d(TAG, "GAME CLASS CONSTRUCTOR - load_start_screen - OK");
            }
        });
        tt.start();
    }
    /**
     * Returns the shared instance, creating it on the first call. On every call it rebinds context
     * and renderer to the arguments, so a recreated activity and renderer replace the old ones
     * while scene state is kept.
     */
    public static Game get(Context context, IP_Renderer renderer){

        if(_link==null) {
            _link = new Game(context,renderer);
        }
        _link._context=context;
        _link.renderer=renderer;
        return _link;

    }

    /**
     * The previous TableResults is stopped with die and dropped. The new one is published in
     * this.tableResults at once and filled later by a background thread in this order: local file,
     * internet download (any exception is only printed), merge of internet data into the player's
     * own data, new_place from get_place, save to preferences, and set_data_updated last.
     */
    public void apply_game_mode(final int new_mode) {
        Log.d(TAG, "apply_game_mode: start");

        if(tableResults!=null) {
            tableResults.die();
            tableResults=null;
        }
        // The local final copy lets the thread keep working on this object even if a later call
        // replaces this.tableResults.
        final TableResults tableResults = new TableResults(new_mode, _context);
        this.tableResults = tableResults;
            Thread tt = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "apply_game_mode: start thread");
                    tableResults.load_data_from_local_file(get_context());

                    try {
                        tableResults.load_data_from_internet(get_context());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tableResults.update_my_data_by_internet_data(get_context());
                    tableResults.new_place = tableResults.get_place();
                    Log.d(TAG, "apply_game_mode: end thread");
                    tableResults.save_data_to_pref(get_context());
                    tableResults.set_data_updated();
                }
            });
            tt.start();

    }
    /**
     * Every position change also refreshes time_of_change_game_position.
     */
    public void set_game_position(int new_position){

        time_of_change_game_position = System.nanoTime();
        _game_position = new_position;
}

    public int get_game_position(){
        return _game_position;
    }

    /**
     * Queues the given classes for the renderer to load and blocks the caller until each appears
     * as a key in renderer.objects_2D. It returns at once if the array is empty, or on any round
     * where the renderer is paused or on_pause is set. An interrupt is logged and also ends the
     * wait. Each round sleeps, then drops classes that are already loaded from der.
     */
    public void load_objects_with_wait(Class objects[]) {
        ArrayList<Class> der = new ArrayList<>();
        // load_objects_commands is shared with the renderer, so it is modified only while holding
        // its lock.
        synchronized (renderer.load_objects_commands) {
            for (int i = 0; i < objects.length; i++) {
                renderer.load_objects_commands.add(objects[i]);
                der.add(0, objects[i]);
            }
        }
        if(der.size()==0) return;
        Log.d(TAG, "load_objects_with_wait start... ");
        try {
            int trys_cont = 0;
            while(true){
                if(renderer.is_paused()||on_pause){
                    Log.d(TAG, "LOAD OBJECTS AND WAIT - GOOD!!!");
                    return;
                }
                Log.d(TAG, "load_objects_with_wait: ");

                Thread.sleep(10);

                boolean all_loaded = true;
                // all_loaded is checked before the loaded entries are removed, so a round that
                // loads the last object still loops once more and returns on the following round
                // with an empty der.
                for(int i = der.size()-1;i>=0;i--){
                    Thread.sleep(1);
                    if(!all_loaded || !renderer.objects_2D.containsKey(der.get(i))) all_loaded = false;
                    if(String.valueOf(objects[i]).equals("")){
                        der.remove(i);
                    }
                    else {
                        if(renderer.objects_2D.containsKey(der.get(i))) {
                            der.remove(i);
                        }
                        else {
                            Log.d(TAG, "load_objects_with_wait: not kontain key: "+der.get(i));
                        }
                    }
                }
                trys_cont++;

                // After more than 20 incomplete rounds, each class still missing that is no longer
                // in the renderer's command list is queued again, and the count restarts. For
                // example, with one class never loaded, it is queued again after round 21, round
                // 42 and so on.
                if(!all_loaded) {
                    Thread.sleep(10);
                    if(trys_cont>20){
                        Log.d(TAG, "load_objects_with_wait:  TRYES > 20");

                        // re-queue the objects the renderer lost and start counting again
                        synchronized (renderer.load_objects_commands) {
                            for(int i = 0; i < der.size(); i++){
                                if(renderer.load_objects_commands.indexOf(der.get(i)) < 0){
                                    Log.d(TAG, "load_objects_with_wait: ADD_COMMAND: "+der.get(i));
                                    renderer.load_objects_commands.add(der.get(i));
                                }

                            }
                            trys_cont = 0;
                        }
                    }
                    continue;
                }
                Log.d(TAG, "LOAD OBJECTS AND WAIT - GOOD!!!");
                return;

            }
        } catch (InterruptedException e) {
            Log.d(TAG, "LOAD OBJECTS AND WAIT - ERROR!!!");
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading state, then on a new thread applies the stored game mode (starting the
     * leaderboard refresh) and builds the start scene. apply_game_mode returns before its own data
     * thread finishes.
     */
    public void load_start_screen(){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load_start_screen start 1");
                apply_game_mode( Setup.get(get_context()).get_game_mode());
                Log.d(TAG, "load_start_screen start 2");
                Start_scene start_scene = new Start_scene(Game.this);
                Log.d(TAG, "load_start_screen start 3");
                set_active_scene(start_scene);
                Log.d(TAG, "load_start_screen start 4");
            }
        }).start();
    }

    /**
     * Like the other load_* methods: the position goes to loading immediately, and the scene is
     * built off the calling thread before set_active_scene queues its load.
     */
    public void load_local_new_record(final int old_value, final int new_value){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load_local_new_record 1");

                New_record_scene rec_scene = new New_record_scene(Game.this,old_value,new_value);
                set_active_scene(rec_scene);
                Log.d(TAG, "load_local_new_record 2");
            }
        }).start();
    }

    public void load_new_place_in_the_world(final int old_points, final int new_points) {
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load_new_place_in_the_world 1");

                New_world_place_scene new_scene = new New_world_place_scene(Game.this,old_points,new_points);
                set_active_scene(new_scene);
                Log.d(TAG, "load_new_place_in_the_world 2");
            }
        }).start();
    }
    public void load_places_in_the_world_scene(){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load_places_in_the_world_scene 1");

                World_places_scene new_scene = new World_places_scene(Game.this);
                set_active_scene(new_scene);
                Log.d(TAG, "load_places_in_the_world_scene 2");
            }
        }).start();
    }
    public void load_change_game_mode_scene(){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load_change_game_mode_scene 1");

                Change_game_mode_scene new_scene = new Change_game_mode_scene(Game.this);
                set_active_scene(new_scene);
                Log.d(TAG, "load_change_game_mode_scene 2");
            }
        }).start();
    }
    public void load_kit_scene(){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load kit scene start 1");
                Kit_scene kit_scene = new Kit_scene(Game.this);
                set_active_scene(kit_scene);
                Log.d(TAG, "load kit scene start 2");
            }
        }).start();
    }
    /**
     * Builds a Temp_scene; the log text and the variable name are shared with the kit and shop
     * loaders.
     */
    public void load_temp_scene(){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load kit scene start 1");
                 Temp_scene shop_scene = new  Temp_scene(Game.this);
                set_active_scene(shop_scene);
                Log.d(TAG, "load kit scene start 2");
            }
        }).start();
    }
    public void load_help_scene(){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load help scene start 1");
                Help_scene help_scene = new Help_scene(Game.this);
                set_active_scene(help_scene);
                Log.d(TAG, "load help scene start 2");
            }
        }).start();
    }
    public void load_shop_scene(){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
                Log.d(TAG, "load shop scene start 1");
                Shop_scene shop_scene = new  Shop_scene(Game.this);
                set_active_scene(shop_scene);
                Log.d(TAG, "load shop scene start 2");
            }
        }).start();
    }

    public void load_screen_game(){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {
               
               Log.d(TAG, "load_screen_game 1");
               Game_level_scene game_level_scene = new Game_level_scene(Game.this);
               set_active_scene(game_level_scene);
                Log.d(TAG, "load_screen_game 2");
            }
        }).start();
    }

    public void load_survival_game() {
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {

                Log.d(TAG, "load_screen_game 1");
                Game_survival_scene game_survival_scene = new Game_survival_scene(Game.this);
                set_active_scene(game_survival_scene);
                Log.d(TAG, "load_screen_game 2");
            }
        }).start();
    }

    public void load_screen_company_game(final Company_level c_level){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {

                Log.d(TAG, "load_screen_game 1");
                Company_Game_Level_Scene game_level_scene = new Company_Game_Level_Scene(Game.this, c_level);
                set_active_scene(game_level_scene);
                Log.d(TAG, "load_screen_game 2");
            }
        }).start();
    }
    /**
     * -1 is passed as selected_level_num when no level is preselected.
     */
    public void load_screen_select_company_level(){
        load_screen_select_company_level(-1);
    }
    public void load_screen_select_company_level(final int selected_level_num){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {

                Log.d(TAG, "load_screen_game 1");
                Company_level_list_scene level_list_scene = new Company_level_list_scene(Game.this,selected_level_num);
                set_active_scene(level_list_scene);
                Log.d(TAG, "load_screen_game 2");
            }
        }).start();
    }
    public void load_screen_company_level_briefing(final Company_level l){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        new Thread(new Runnable() {
            public void run() {

                Log.d(TAG, "load_screen_game 1");
                Company_level_briefing_scene cl_brief_scene = new Company_level_briefing_scene(Game.this, l);
                set_active_scene(cl_brief_scene);
                Log.d(TAG, "load_screen_game 2");
            }
        }).start();
    }
    /**
     * Switches scenes in three steps. The old scene's on_pause is queued. active_scene is swapped
     * and a history record is written at once. A queued command then loads the new scene's 2D
     * objects, resumes it, waits until is_loaded, and finally sets the scene's own position. The
     * queue runs these commands in order, so the old scene always pauses before the new one loads,
     * and the loading screen stays up until the new scene reports loaded.
     */
    public void set_active_scene(Scene new_scene){
        this.set_game_position(GAME_POSITION_LOADING_DATA);
        String mess = "set_active_scene";
        if(active_scene!=null){
            mess += " from: "+active_scene.getClass().getName();
            // The old scene is captured here because active_scene is overwritten below, before the
            // queued pause command runs.
            final Scene old_scene = active_scene;
            synchronized (_operation_list) {

                _operation_list.add(new SerialExecution(
                        new Runnable() {
                            public void run() {
                                Log.d(TAG, "active scene onPause");
                                if (old_scene != null) {
                                    old_scene.on_pause(renderer);
                                }
                            }
                        }
                ));
            }
        }else {
            mess += " from: "+"null";
        }
        if(new_scene!=null){
            mess += " to "+new_scene.getClass().getName();
        }else {
            mess += "null";
        }
        History_rec.new_record(get_context(),mess);
        active_scene=new_scene;

        synchronized (_operation_list) {

            _operation_list.add(new SerialExecution(

                    new Runnable() {
                        public void run() {
                            // If the scene reports GAME_POSITION_LOADING_DATA, START_SCREEN is the
                            // fallback. The scene's reported position is read again afterwards and
                            // replaces the fallback whenever active_scene is non-null, so the
                            // final position is what the scene reports after on_resume.
                            int act_game_position = GAME_POSITION_LOADING_DATA;
                            if (active_scene != null) {
                                act_game_position = active_scene.get_game_position_of_scene();
                                set_game_position(GAME_POSITION_LOADING_DATA);
                                active_scene.load_2d_objects(Game.this);
                                active_scene.on_resume(renderer);
                                int sub_scene_position = act_game_position;
                                if (sub_scene_position == Game.GAME_POSITION_LOADING_DATA) {
                                    sub_scene_position = Game.GAME_POSITION_START_SCREEN;
                                }
                                if (active_scene != null) {
                                    sub_scene_position = active_scene.get_game_position_of_scene();
                                }

                                // The wait runs on the command's own thread, so Render keeps
                                // drawing the loading screen meanwhile. Later queued commands do
                                // not start until this one finishes.
                                while (!active_scene.is_loaded()) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                set_game_position(sub_scene_position);
                            }
                        }
            }));
        }
    }



    /**
     * Each frame refreshes the polling thread's timestamp, so the operation queue keeps being
     * drained while frames arrive. It then draws either the loading screen or the active scene.
     */
    public void Render(){
        game_command_thread_update();
        if(get_game_position() ==GAME_POSITION_LOADING_DATA){
            renderer.show_loading();
        }else {
            if (active_scene != null) {
                active_scene.Render(renderer);
            }
        }
        log_data();
    }

    public void TouchEvent(PointF[] points,MotionEvent _event){
        if(get_game_position() == GAME_POSITION_LOADING_DATA) return;
        if(active_scene == null) return;

        active_scene.OnTouchEvent(points,_event);
    }


    /**
     * On the UI thread it clears the shared instance, finishes the activity and ends the process.
     */
    public void exit_game() {
        Activity act = ((Activity) _context);
        act.runOnUiThread(new Runnable() {
            public void run() {
                _link = null;
                Activity act = ((Activity) _context);
        act.finish();
                System.exit(0);
            }
        });

    }

    /**
     * Shows a name dialog on the UI thread, prefilled with the stored username. Both OK and Cancel
     * run action_after afterwards, so the caller continues either way; only OK saves the text to
     * Setup.
     */
    public void input_player_name(final Runnable action_after, final String message) {
        Activity act = ((Activity) get_context());
        act.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(get_context());

                alert.setTitle(R.string.enter_your_name);
                if(message != ""){
                    alert.setMessage(message);
                }

                // The allowed characters are the ABC_float_2D alphabet in both cases, with every
                // occurrence of double quote, ampersand, apostrophe, slash and backslash removed
                // by the loop below.
                String vals = ABC_float_2D._abc.toLowerCase() +  ABC_float_2D._abc.toUpperCase();
                String tip = "\"&'/\\";
                for(int i=0 ; i < tip.length() ; i++){
                    int ind = -1;
                    do{
                        ind = vals.indexOf(tip.substring(i,i+1));
                        if(ind>=0){
                            vals = vals.substring(0,ind)+vals.substring(ind+1,vals.length());
                        }
                    }while (ind >= 0);

                }

// Set an EditText view to get user input
                final EditText input = new EditText(get_context());
String data = Setup.get(get_context()).get_username();
input.setText(data);
final String finalVals = vals;
InputFilter filter  = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int index = start;
                while (index < end) {
                    if (finalVals.indexOf(source.charAt(index)) < 0) {
                        return "";
                    }
                    index++;
                }

                /* "" - заблокировать ввод, null - разрешить ввод всего текста */
                return null;
            }
        
        };

        // The length filter runs after the character filter and caps the name at 15 characters.
        InputFilter filter2=  new InputFilter.LengthFilter(15);
input.setFilters(new InputFilter[]{filter,filter2});

                alert.setView(input);

                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        input.getText();
                        Setup.get(get_context()).set_username(input.getText().toString());
                        Setup.get(get_context()).save(get_context());
                        if (action_after != null) {
                            action_after.run();
                        }
                    }
                });
                alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
// Canceled.
                        if (action_after != null) {
                            action_after.run();
                        }
                    }
                });
                alert.show();
            }
        });
    }
    public void onBackPressed(IP_Renderer renderer){
        try {
            if(active_scene!=null){
                active_scene.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * nanoTime of the last Render or onResume call. The polling thread compares against it to
     * decide when to stop.
     */
    private long game_command_check_last_update_time ;
    private Thread game_command_check_thread;
    /**
     * Starts the polling thread if none exists. The thread calls check_operations_list about every
     * 100 ms for as long as this method keeps being called. Once 1316134912 nanoseconds pass
     * without a refresh, it exits and clears its field, so the next call starts a fresh one.
     */
    private void game_command_thread_update(){
        game_command_check_last_update_time = System.nanoTime();
        if(game_command_check_thread == null || game_command_check_thread.isInterrupted()) {

            game_command_check_thread = new Thread(new Runnable() {
                public void run() {
                    Log.d(TAG,"game_command_check_thread start run");
                    long current_time = System.nanoTime();
                    while (current_time - game_command_check_last_update_time < 1316134912L) {
                        current_time = System.nanoTime();
                        check_operations_list();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    game_command_check_thread = null;
                }
            });
            Log.d(TAG,"game_command_check_thread start()");
            game_command_check_thread.start();
        }
    }
/**
 * Starts true, so load_objects_with_wait returns immediately until a queued onResume command has
 * run.
 */
private boolean on_pause = true;
    /**
     * Pausing is queued rather than done directly, so it runs after any scene switch already in
     * the queue. on_pause is set only when the command runs.
     */
    public void onPause(final IP_Renderer renderer){
        synchronized (_operation_list) {
            _operation_list.add(new SerialExecution(
                    new Runnable() {
                        public void run() {
                            Log.d(TAG, "GAME onPause");
                            on_pause = true;
                            if (active_scene != null) {
                                active_scene.on_pause(renderer);
                            }
                        }
                    }
            ));
        }
    }
    /**
     * Restarts polling first, because frames may not be arriving yet to keep the queue drained.
     * The queued command clears on_pause, reloads and resumes the active scene, and sets the
     * scene's reported position. For example, GAME stays GAME, and LOADING_DATA falls back to
     * START_SCREEN unless the scene reports otherwise. It then waits for is_loaded. Unlike
     * set_active_scene, the position is set before that wait.
     */
    public void onResume(final IP_Renderer renderer) {
        Log.d(TAG, "GAME on Resume");
        game_command_thread_update();
synchronized (_operation_list) {
        _operation_list.add(new SerialExecution(
                new Runnable() {
                    public void run() {
                        Log.d(TAG, "GAME onResume");
                        on_pause = false;
                        if (active_scene != null) {
                            int act_game_position = get_game_position();
                            set_game_position(GAME_POSITION_LOADING_DATA);
                            active_scene.load_2d_objects(Game.this);
                            active_scene.on_resume(renderer);

                            int sub_scene_position = GAME_POSITION_START_SCREEN;
                            if (act_game_position != GAME_POSITION_LOADING_DATA) {
                                sub_scene_position = act_game_position;
                            }
                            if (active_scene != null) {
                                sub_scene_position = active_scene.get_game_position_of_scene();
                            }
                            set_game_position(sub_scene_position);
                            while (!active_scene.is_loaded()) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

        ));
}
    }
    public void log_data(){
    }
/**
 * Wraps one queued operation. exexute starts the runnable on a new thread only on its first call
 * and returns at once;
 * done is set only after run returns normally, so if run throws, the command stays unfinished at
 * the head of the list.
 */
public class SerialExecution{
    /**
     * The operation to run; it is executed on its own thread by exexute.
     */
    public Runnable _act;
    public boolean _done = false;
    /**
     * Guards against a second thread, because check_operations_list calls exexute on the head
     * command at every poll until it is done.
     */
    private boolean _started = false;
    public SerialExecution(Runnable act) {
        _act = act;
    }
    public void done(){
        _done = true;
    }
    public boolean is_done(){
        return _done;
    }
    public void exexute(){
        if(is_done() || _started) return;
        _started = true;

        // The operation runs off the polling thread, so a long operation such as a scene load does
        // not stop polling. The list still keeps later commands waiting until done is set.
        Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                _act.run();
                done();
            }
        });
        tr.start();
    }
}

    /**
     * FIFO of pending scene operations. It is guarded by its own lock when commands are added or
     * removed, and drained only by check_operations_list.
     */
    private ArrayList<SerialExecution> _operation_list = new ArrayList<>();
    /**
     * Each poll does at most one thing: it removes a finished head command, or it starts the head
     * command (a no-op if that command is already running). For example, with [pause, load]
     * queued: the first poll starts pause, a poll after pause finishes removes it, and the next
     * poll starts load.
     */
    public void check_operations_list(){


        // This size check is made without the lock as a quick exit; it is repeated under the lock
        // before the list is used.
        if(_operation_list.size() > 0){
            Log.d(TAG,"operatins list count = "+String.valueOf(_operation_list.size()));
        }else {
            return;
        }
        synchronized (_operation_list) {
            if (_operation_list.size() > 0) {
               SerialExecution command = _operation_list.get(0);
                if(command.is_done()){
                    _operation_list.remove(0);
                    return;
                }
                command.exexute();
            }
        }

    }
}
