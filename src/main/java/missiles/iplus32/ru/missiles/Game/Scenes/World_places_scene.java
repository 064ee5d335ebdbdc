/*
 * Shows a scrollable world leaderboard for the current game mode. load_objects copies the table's
 * records into a new list, inserts a record for the player at the place the table computes, and
 * renumbers every entry. Render draws up to 15 rows around the scroll position, reusing three text
 * objects that it moves and resizes for each row. Dragging changes top_line_offset, which Render
 * and mouse_up_event clamp to the same range, and the three buttons set it directly.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.PointF;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.ResultRecord;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Gradient_panel_vert;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class World_places_scene extends Scene {

    private static final String TAG = "iplus32";
    /**
     * The player's current result, built from the table's own points, level and stars; it is
     * inserted into recs at the place the table computes.
     */
    public ResultRecord myRecord;
    public ArrayList<ResultRecord> recs;
    ABC_float back;
    boolean m_down = false;
    /**
     * Pointer position at press and at the latest move; their y difference is the drag in
     * progress, which Render adds to top_line_offset until mouse_up_event commits it.
     */
    PointF m_down_start = new PointF(0, 0);
    PointF m_down_move = new PointF(0, 0);
    /**
     * Scroll position in scene units. Rows are 0.4 apart, so a value of -2.3 puts row 0 at y 0 and
     * each 0.4 added moves the list up by one row.
     */
    float top_line_offset = 0;
    /**
     * One text object per column, shared by every row: Render rewrites its text, y and scale
     * before each row is drawn.
     */
    private ABC_float line_points;
    private ABC_float line_name;
    private ABC_float line_number;
    private Gradient_panel_vert panel_vert;

    public World_places_scene(final Game game) {
        super(game);
        // scroll to the player's own place shortly after the scene is created
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The thread only writes top_line_offset after a 100 ms pause, and Render
                    // picks up the new value on its next frame.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                showing_mine();
            }
        });
        t.start();
    }

    @Override
    public Class[] preloaded_objects_array() {
        return new Class[]{
        };
    }

    @Override
    public int get_game_position_of_scene() {
        return 7;
    }

    @Override
    protected void load_objects(final Game game) {
        ABC_float text;

        ABC_float b;

        text = new ABC_float(new PointF(0, 4.0f), get_context().getString(R.string.world_records), get_scene_time());
        add_object(text);


        // The y of 100 is only a starting value, because Render sets each line's y for every row
        // it draws.
        line_number = new ABC_float(new PointF(-4.5f, 100), "", +1, get_scene_time());
        line_number.scale_to(0.5f, 0);
        line_name = new ABC_float(new PointF(-4.0f, 100), "", -1, get_scene_time());
        line_name.scale_to(0.5f, 0);
        line_points = new ABC_float(new PointF(6.0f, 100), "", +1, get_scene_time());
        line_points.scale_to(0.5f, 0);


        panel_vert = new Gradient_panel_vert(new PointF(0, -6), 0);

        // game mode:
        {
            String[] modes = new String[]{
                    game.get_context().getString(R.string.easy_game),
                    game.get_context().getString(R.string.medium_game),
                    game.get_context().getString(R.string.hard_game),
                    game.get_context().getString(R.string.company_game),
                    game.get_context().getString(R.string.survival_game),
            };
            // The mode value indexes modes directly, so the array order must follow Setup's
            // numbering; a value outside 0 to 4 throws here.
            int game_mode = Setup.get(get_context()).get_game_mode();
            String mode = modes[game_mode];


            ABC_float text_mode = new ABC_float(new PointF(0, -4.1f), mode, get_scene_time());
            text_mode.scale_to(0.5f, 0);
            add_object(text_mode);
        }


        //get records:

        recs = new ArrayList<>();
        // A new list is built so that inserting the player's record changes only this scene's
        // list.
        for (int i = 0; i < game.tableResults.get_records().size(); i++) {
            recs.add(game.tableResults.get_record(i));

        }

        int my_place = 0;
        myRecord = new ResultRecord(
                game.tableResults.get_points(),
                get_game().tableResults.get_level(),
                get_game().tableResults.get_stars(),
                IPfunc.get_device_id(get_context()),
                Setup.get(get_context()).get_username());
        try {
            // get_place is 1-based, so subtracting 1 gives a list index; clamping to 0..size turns
            // a place past the end into an append. If it throws, the player is left out of recs.
            my_place = game.tableResults.get_place(myRecord.get_points(), myRecord.get_stars()) - 1;
            if (my_place < 0)
                my_place = 0;
            if (my_place > recs.size())
                my_place = recs.size();
            recs.add(my_place, myRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Renumbering gives places 1..n in list order, so each entry after the inserted player
        // moves down one place.
        int i = 0;
        for (ResultRecord r : recs) {
            i++;
            r.set_place(i);
        }


        //buttons:

        b = new ABC_float(new PointF(-7.5f, 3.1f),
                game.get_context().getString(R.string.show_first), -1, get_scene_time());
        b.scale_to(0.5f, 0);
        add_object(b);
        b.set_update_profile_rect_flag(true);
        b.click_action = new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                showing_first();
            }
        };


        b = new ABC_float(new PointF(7.5f, 3.1f),
                game.get_context().getString(R.string.show_last), +1, get_scene_time());
        b.scale_to(0.5f, 0);
        add_object(b);
        b.set_update_profile_rect_flag(true);
        b.click_action = new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                showing_last();
            }
        };


        b = new ABC_float(new PointF(0f, 3.1f),
                game.get_context().getString(R.string.my_place), 0, get_scene_time());
        b.scale_to(0.5f, 0);
        add_object(b);
        b.set_update_profile_rect_flag(true);
        b.click_action = new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                showing_mine();
            }
        };


        back = new ABC_float(new PointF(7.5f, -4.0f),
                game.get_context().getString(R.string.back), +1, get_scene_time());
        back.scale_to(1.0f, 0);
        add_object(back);
        back.set_update_profile_rect_flag(true);
        back.click_action = new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                get_game().load_start_screen();
            }
        };


    }

    @Override
    public void scene_mind() {

    }

    @Override
    public void mouse_up_event(float x, float y, int button) {
        super.mouse_up_event(x, y, button);
        m_down = false;
        // Commits the finished drag into the stored offset, clamped to the same bounds and in the
        // same order as Render.
        top_line_offset = top_line_offset + m_down_move.y - m_down_start.y;
        m_down_move.set(0, 0);
        m_down_start.set(0, 0);

        top_line_offset = Math.max(-2.3f, top_line_offset);
        // The upper bound is 0.4 * n - 3.5. With 20 records it is 4.5, which gives a first row
        // index of 11. With 2 records it is -2.7, below the lower bound, and because min is
        // applied last, -2.7 wins, as it does in Render.
        top_line_offset = Math.min(top_line_offset, 0.4f * recs.size() - 3.5f);

    }

    @Override
    public void mouse_down_event(float x, float y, int button) {
        super.mouse_down_event(x, y, button);
        m_down_start.set(x, y);
        m_down_move.set(x, y);
        m_down = true;
    }

    @Override
    public void mouse_move_event(float x, float y, int button) {
        super.mouse_move_event(x, y, button);
        m_down_move.set(x, y);

    }

    public void showing_first() {
        top_line_offset = -2.3f;
    }

    public void showing_last() {
        // This equals Render's upper bound, so the last record shows near the bottom of the
        // window. The value is not clamped here, but Render and the next mouse_up_event clamp it.
        top_line_offset = -2.3f - 1.2f + recs.size() * 0.4f;
    }

    public void showing_mine() {
        // For old_place 10 this gives 1.3, and Render then draws index 9 at dy 0, so the player's
        // row lands where row 0 sits after showing_first.
        top_line_offset = -2.3f + (get_game().tableResults.old_place - 1) * 0.4f;
    }

    @Override
    public void Render(IP_Renderer r) {
        super.Render(r);
        try {
            float c;
            // The same clamp as mouse_up_event, applied to the offset plus the drag in progress,
            // so the list follows the finger without leaving bounds.
            c = -2.3f;
            c = Math.max(c, top_line_offset + (m_down_move.y
                    - m_down_start.y));
            c = Math.min(c, 0.4f * recs.size() - 3.5f);

            // The cast truncates toward zero, so c = -2.3 gives -5 (from -5.75); indices below 0
            // are skipped in the loop.
            int offset = (int) (c / 0.4f);

            int k = 15;

            // The highlighted row is old_place - 1, taken from the table, not from the index at
            // which myRecord was inserted.
            int y = get_game().tableResults.old_place;

            for (int i = offset; i < offset + k && i < recs.size(); i++) {
                if (i < 0)
                    continue;

                ResultRecord res = recs.get(i);

                float alpha = 1;
                alpha = (float) Math.sin(Math.toRadians((float) (i - offset) / k * 180f));
                alpha *= 2;
                alpha = Math.min(1, alpha);


                float personal_scale = 0.5f;

                // the player's own line is drawn larger
                if (y - 1 == i)
                    personal_scale = 0.7f;

                // Row i sits 0.4 lower than row i - 1. With c = -2.3, row 0 gets dy 0 and row 3
                // gets -1.2.
                float dy = c - i * 0.4f + 2.3f;


                line_number.setText(String.valueOf(res.get_place()));
                line_name.setText(res.get_name());

                // The company mode shows stars with points in brackets.
                if (Setup.get(get_context()).get_game_mode() == Setup.GAME_MODE_COMPANY) {
                    line_points.setText(String.valueOf(res.get_stars_int()) + " [ "
                            + String.valueOf(res.get_points()) + " ]");
                } else {
                    line_points.setText(String.valueOf(res.get_points()));
                }


                line_number.move_to_y(dy, 0);
                line_name.move_to_y(dy, 0);
                line_points.move_to_y(dy, 0);

                // Scale is reset on every row, because the shared text objects would otherwise
                // keep the 0.7 set for the player's row.
                line_number.scale_to(personal_scale, 0);
                line_name.scale_to(personal_scale, 0);
                line_points.scale_to(personal_scale, 0);

                line_number.Render(r);
                line_name.Render(r);
                line_points.Render(r);
            }


            // Two gradient panels frame the list at y 2.4 and -3.4; the second uses a y scale of
            // -1, which mirrors the gradient.
            panel_vert.scale_to(new PointF(16, 1), 0);
            panel_vert.move_to(new PointF(0, 2.4f), 0);
            panel_vert.Render(r);
            panel_vert.scale_to(new PointF(16, -1), 0);
            panel_vert.move_to(new PointF(0, -3.4f), 0);
            panel_vert.Render(r);


            // The back button at y -4.0 lies near the lower panel; rendering it again after the
            // panels puts it last in draw order.
            back.Render(r);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
