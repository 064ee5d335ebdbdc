package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.ResultRecord;
import missiles.iplus32.ru.missiles.Game.Scenes.New_world_place_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.World_places_scene;
import missiles.iplus32.ru.missiles.Game.TableResults;
import missiles.iplus32.ru.missiles.host.Phone;
import missiles.iplus32.ru.missiles.scores.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class WorldRecordsTest {

    @Test
    public void world_records_show_the_server_table_and_the_saved_one_without_the_server() throws Exception {
        ScoreServer server = ScoreServer.start(0);
        server.add(0, "phone-ace", "Ace", 5000, 9, 0);
        server.add(0, "phone-bob", "Bob", 3000, 6, 0);
        server.add(0, "phone-cid", "Cid", 100, 1, 0);
        // the player's own best from an earlier install: it raises the local high score
        server.add(0, Phone.ANDROID_ID, "Player", 2000, 4, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        String shown = "1 Ace 5000, 2 Bob 3000, 3 Player 2000, 4 Cid 100";
        try {
            try {
                assertEquals(shown, open_world_records());
            } finally {
                server.stop();
            }
            // the next start finds no server and opens the table saved from the last answer
            assertEquals(shown, open_world_records());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void a_new_world_place_moves_the_players_row_and_keeps_the_row_below_its_old_place() throws Exception {
        ScoreServer server = ScoreServer.start(0);
        server.add(0, "phone-ace", "Ace", 50, 2, 0);
        server.add(0, "phone-low", "Low", 1, 1, 0);
        // the player's best so far, 3 points, lies between them
        new TableResults(0, RuntimeEnvironment.getApplication()).update_results(RuntimeEnvironment.getApplication(), 3, 1, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Phone phone = new Phone().start();
        try {
            assertTrue(phone.wait_until(() -> phone.game().tableResults.is_data_updated(), 60000));
            // a game over with 60 points, as the level scene ends it
            phone.game().tableResults.update_results(phone.activity(), 60, 1, 0);
            phone.game().load_new_place_in_the_world(3, 60);
            assertTrue(phone.state(), phone.wait_until(() -> phone.game().active_scene instanceof New_world_place_scene
                    && ReflectionHelpers.getField(phone.game().active_scene, "text_press_eny_key") != null, 30000));
            phone.wait_ms(1500);        // the rows of the old place have faded out
            assertTrue(phone.state(), phone.texts().containsAll(Arrays.asList("2.  Ace - 50", "3.  Low - 1")));
        } finally {
            phone.stop();
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    // Starts the game, waits for the table, checks the high score and opens the world records from
    // the place number; answers the shown rows "place name points"
    private static String open_world_records() {
        Phone phone = new Phone().start();
        try {
            assertTrue(phone.wait_until(() -> phone.game().tableResults.is_data_updated(), 60000));
            String high_score = phone.activity().getString(R.string.high_score) + " 2000";
            assertTrue(phone.state(), phone.wait_until(() -> phone.texts().contains(high_score), 20000));
            phone.tap(0, -1.5f);
            assertTrue(phone.state(), phone.wait_until(() -> phone.game().active_scene instanceof World_places_scene
                    && phone.game().get_game_position() == Game.GAME_POSITION_WORLD_PLACES, 30000));
            World_places_scene scene = (World_places_scene) phone.game().active_scene;
            // the player's own row, drawn larger as row old_place
            assertEquals(3, scene.myRecord.get_place());
            assertEquals(3, phone.game().tableResults.old_place);
            List<String> rows = new ArrayList<>();
            for (ResultRecord r : scene.recs)
                rows.add(r.get_place() + " " + r.get_name() + " " + r.get_points());
            return String.join(", ", rows);
        } finally {
            phone.stop();
        }
    }
}
