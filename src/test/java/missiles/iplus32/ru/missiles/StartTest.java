/*
 * Checks that MainActivity opens on the start screen and that this screen shows the saved points,
 * name, game mode, high score and world place. The second test writes Setup and a hard-mode
 * TableResults before the Phone starts, so the game finds them at launch. A helper reads label
 * texts at exact positions by reflection.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scenes.Start_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.TableResults;
import missiles.iplus32.ru.missiles.host.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void main_activity_opens_the_start_screen() {
        Phone phone = new Phone().start();
        try {
            assertEquals(Start_scene.class, phone.game().active_scene.getClass());
            assertEquals(Game.GAME_POSITION_START_SCREEN, phone.game().get_game_position());
        } finally {
            // The phone is stopped even when an assertion fails, so its threads do not reach the
            // next test.
            phone.stop();
        }
    }

    @Test
    public void start_screen_shows_points_name_mode_high_score_and_world_place() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Setup setup = Setup.get(ctx);
        setup.add_points(1234, ctx);
        setup.set_username("Tester");
        setup.set_game_mode(Setup.GAME_MODE_HARD);
        setup.save(ctx);
        TableResults table = new TableResults(Setup.GAME_MODE_HARD, ctx);
        // A 700-point result in hard mode becomes the local high score shown below.
        table.update_results(ctx, 700, 5, 0);
        // the saved world table of hard mode: two better results and a worse one
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The saved table holds the mode and a row count, then for each row its points, two ints
        // and two BASE64 strings, in the layout that save_data_to_local_file stores.
        out.writeInt(Setup.GAME_MODE_HARD);
        out.writeInt(3);
        for (int points : new int[]{900, 800, 100}) {
            out.writeInt(points);
            out.writeInt(1);
            out.writeInt(0);
            IPfunc.write_BASE64_string_to_datastream("phone" + points, out);
            IPfunc.write_BASE64_string_to_datastream("rival" + points, out);
        }
        // With 900 and 800 ahead of it, 700 ranks third in this table.
        table.save_data_to_local_file(ctx, bytes.toByteArray());

        Phone phone = new Phone().start();
        try {
            assertEquals(ctx.getString(R.string.points) + " 1234", label_at(phone, -7.5f, 4.0f));
            assertEquals("Tester", label_at(phone, -7.5f, -3.8f));
            // The mode label shows the hard-mode name set before the start.
            assertEquals(ctx.getString(R.string.hard_game), label_at(phone, 7.5f, 4.0f));
            assertEquals(ctx.getString(R.string.high_score) + " 700", label_at(phone, 7.5f, 3.5f));
            // the place is counted up from the last saved one to the place in the table
            assertTrue(phone.state(), phone.wait_until(() -> "3".equals(label_at(phone, 0f, -1.5f)), 30000));
        } finally {
            phone.stop();
        }
    }

    // Text of the start screen's label standing at x, y
    private static String label_at(Phone phone, float x, float y) {
        List<?> objects = ReflectionHelpers.getField(phone.game().active_scene, "_objects");
        for (Object o : objects.toArray())
            if (o instanceof ABC_float && ((ABC_float) o).get_position().equals(x, y))
                return ((ABC_float) o).get_text();
        // Returns null when no label stands exactly at x, y.
        return null;
    }
}
