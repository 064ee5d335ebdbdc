/*
 * Animates the player's move up the world table. The player's old entry is shown among up to four
 * rows on each side; its place and points are then counted up to the new values, and the
 * neighbouring rows are rebuilt around the new place. The constructor hands all of this to a
 * background thread running work_with_records, which paces the steps with Thread.sleep and with a
 * loop that reads scene time, so scene time must keep advancing while it runs. Places from
 * tableResults.get_place are turned into 0-based list indices. The continue prompt is added last,
 * and mouse_up_event returns to the start screen only once it exists.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.ResultRecord;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_label_flashing;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;

public class New_world_place_scene extends Scene {
    private static final String TAG = "iplus32";

    ABC_label_flashing text_press_eny_key =null;

    public New_world_place_scene(Game game, final int OLD_POINTS, final int NEW_POINTS) {
        super(game);

        {

            // Runs on its own thread because work_with_records sleeps for several seconds, so the
            // constructor returns at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    work_with_records(OLD_POINTS, NEW_POINTS);

                }
            }).start();

        }


    }

    public void work_with_records(int OLD_POINTS, int NEW_POINTS) {

        Log.d(TAG, "work_with_records: OLD_POINTS = " + String.valueOf(OLD_POINTS));
        Log.d(TAG, "work_with_records: NEW_POINTS = " + String.valueOf(NEW_POINTS));


        // records is a local list, but it holds the table's own record objects, so set_place below
        // changes those objects.
        final ArrayList<ResultRecord> records = new ArrayList<ResultRecord>();

        final ResultRecord myRecord_old =
                new ResultRecord(OLD_POINTS, get_game().tableResults.get_level(), get_game().tableResults.get_stars(),
                        IPfunc.get_device_id(get_context()),
                        Setup.get(get_context()).get_username());

        // get_place gives a 1-based place and subtracting 1 turns it into a list index; for
        // example, place 4 becomes index 3.
        final int index_new = get_game().tableResults.get_place(NEW_POINTS,0) - 1;
        final int index_old = get_game().tableResults.get_place(OLD_POINTS,0) - 1;


        // Numbers the table rows 1..n in list order before the player's row is inserted.
        int place = 0;
        for (int i = 0; i < get_game().tableResults.get_records().size(); i++) {
            place++;
            ResultRecord record = get_game().tableResults.get_record(i);
            record.set_place(place);
            records.add(record);
        }
        Log.d(TAG, "work_with_records: records = " + String.valueOf(records.size()));
        Log.d(TAG, "work_with_records: INDEX_OLD = " + String.valueOf(index_old));
        Log.d(TAG, "work_with_records: INDEX_NEW = " + String.valueOf(index_new));
        Log.d(TAG, "work_with_records: records = " + String.valueOf(records.size()));
        // Inserting the player's old record at index_old pushes that row and every later row down
        // by one, so the old score sits where it ranks.
        records.add(index_old, myRecord_old);

        final ArrayList<ABC_float> abc_floats = new ArrayList<>();

        ABC_float abc_my=null;
        // Shows the existing rows from index_old-4 to index_old+4. Each row's y is
        // -(i-index_old)*0.5, so the player's row is at y=0 and better-placed rows sit above it;
        // for example, i=index_old-2 lands at y=1. abc_my is set here because
        // records.get(index_old) is the inserted record.
        for (int i = index_old + 4; i >= index_old - 4; i--) {
            if (records.size() > i && i >= 0) {
                final ABC_float abc_float1;
                // Renumbers places after the insertion, so rows below the player's entry move down
                // one place.
                records.get(i).set_place(i+1);
                abc_float1 = new ABC_float(new PointF(0,0 - (i - index_old) * 0.5f),records.get(i).get_name_place_value(), get_scene_time());

                abc_float1.scale_to(0.5f,0);

                records.get(i).abc = abc_float1;

                if (records.get(i) == myRecord_old) {
                    abc_my = abc_float1;
                }

                if (records.get(i) != myRecord_old) {
                    abc_float1.alpha_to(0.5f, 0);
                }

                abc_floats.add(abc_float1);
                add_object(abc_float1);

            }
        }

        Log.d(TAG, "work_with_records: records = " + String.valueOf(records.size()));

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // After a 2-second pause the player's row grows to full scale, and its callback sets the
        // record's points to NEW_POINTS.
        abc_my.scale_to(1f,500,new Runnable() {
            @Override
            public void run() {
                myRecord_old.set_points(NEW_POINTS);
            }
        });

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        abc_my.setText(myRecord_old.get_name_place_value());
        // Nulling the player's slot keeps its label out of the fade-out loop below, which removes
        // every other label from abc_floats.
        abc_floats.set(abc_floats.indexOf(abc_my),null);
        // index_my is the player's 1-based old place, index_old+1, as set in the display loop.
        final int index_my=myRecord_old.get_place();

        float info_pos_y =abc_my.get_position().y;



// Walks backwards so each remove() doesn't shift entries not yet visited. Each remaining row fades
// out over 3000 and then dies.
for (int i=abc_floats.size()-1;i>=0;i--) {
    if (abc_floats.get(i) != null && abc_floats.get(i) != abc_my) {
                        final ABC_float tmp_abc_float = abc_floats.get(i);
                        tmp_abc_float.alpha_to(0, 3000, new Runnable() {
                            @Override
                            public void run() {
                                tmp_abc_float.die();
                            }
                        });
                        abc_floats.remove(tmp_abc_float);
                    }
                }

        // count place and points from the old values to the new ones over 3 seconds of scene time
        long start_time = get_scene_time();
        float x =0;
                        while (x<1
                                ) {
                            // x is the elapsed scene time divided by 3000000000, capped at 1. The
                            // place moves linearly from index_my to index_new+1 and the points
                            // from OLD_POINTS to NEW_POINTS. For example, with index_my 10 and
                            // index_new 3, at x=0.5 the place is (int)(10 + (4-10)*0.5) = 7.
                            x= Math.min(1,(get_scene_time() - start_time)/3000000000f);
                            myRecord_old.set_place((int) (index_my + ((float)index_new + 1 - index_my) * x));
                            myRecord_old.set_points((int) ((OLD_POINTS + ((float)NEW_POINTS - OLD_POINTS) * x)));
                            abc_my.setText(myRecord_old.get_name_place_value());
                            try {
                                // Sleeps 10 between text updates so the loop doesn't spin.
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                abc_my.scale_to(0.7f,500);

        try {
            // Removes the player's old entry at index_my-1, which equals index_old, so the list
            // matches the table again before the entry is reinserted at index_new. The range check
            // and the catch keep a bad index from stopping the thread.
            if (index_my<=records.size() && index_my>0) {
                records.remove(index_my - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            records.add(index_new,myRecord_old);
        } catch (Exception e) {
            e.printStackTrace();
        }


// Fades in the neighbours around the new place to half alpha, skipping index_new.
for (int i = index_new + 4; i >= index_new - 4; i--) {
            if (records.size() > i && i >= 0 && index_new!=i) {
                final ABC_float abc_float1;
                // Rows are renumbered from their new positions, and their y is measured from
                // index_new. The player's label, still at y=0, therefore sits among its new
                // neighbours.
                records.get(i).set_place(i+1);

                abc_float1 = new ABC_float(new PointF(0,0 - (i - index_new) * 0.5f),records.get(i).get_name_place_value(), get_scene_time());
                abc_float1.scale_to(0.5f,0);
                abc_float1.alpha_to(0.0f,0);
                abc_float1.alpha_to(0.5f,1000);
                records.get(i).abc = abc_float1;

                abc_floats.add(abc_float1);
                add_object(abc_float1);
                Log.d(TAG, "work_with_records: CYCLE = " + String.valueOf(i));

            }

        }


                        // Placed at y=-4, below the lowest neighbour row, which is at y=-2.
                        text_press_eny_key =new ABC_label_flashing(new PointF(0,-4),get_context().getString(R.string.press_to_continue),get_scene_time());
                        text_press_eny_key.alpha_to(0.0f,0);
                        text_press_eny_key.alpha_to(1f,1000);
                        text_press_eny_key.set_color(Color.WHITE);
                        text_press_eny_key.start_time =get_scene_time();
                        add_object(text_press_eny_key);
    }

    @Override
    protected void load_objects(Game game) {

        add_object(new ABC_float(new PointF(0,4),get_context().getString(R.string.congratulations),get_scene_time()));
        ABC_float abc_float = new ABC_float(new PointF(0,3),get_context().getString(R.string.you_got_new_place_in_the_world),get_scene_time());
        abc_float.scale_to(0.5f,0);
        add_object(abc_float);
    }

    @Override
    public void scene_mind() {


    }
    @Override
    public void mouse_up_event(float x, float y,int pointer_id) {
        super.mouse_up_event(x, y,pointer_id);

        // Taps before the thread has added the prompt are ignored.
        if (text_press_eny_key!=null) {

            get_game().load_start_screen();

        }
    }

    @Override
    public int get_game_position_of_scene() {
        return 6;

    }

    @Override
    public Class[] preloaded_objects_array() {
        return  new Class[]{

        };
    }
}
