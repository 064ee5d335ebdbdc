package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.ResultRecord;
import missiles.iplus32.ru.missiles.Game.Scenes.World_places_scene;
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
