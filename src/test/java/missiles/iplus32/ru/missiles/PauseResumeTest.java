/*
 * Starts the game, taps into a level and checks that pausing freezes that level's scene clock and
 * that resuming continues the same scene object with its clock running again. The phone is
 * released in a finally block so a failed wait does not leave it running.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.host.Phone;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

    @Test
    public void a_paused_level_game_stands_still_and_comes_back_in_the_same_scene() {
        Phone phone = new Phone().start();
        try {
            phone.tap(0, 0);
            assertTrue(phone.state(), phone.wait_until(() -> phone.game().active_scene.getClass() == Game_level_scene.class
                    && phone.game().get_game_position() == Game.GAME_POSITION_GAME, 30000));
            Scene level = phone.game().active_scene;
            phone.pause();
            // the scene's clock stops (two looks 300 ms apart agree)
            long[] t = {-1};
            // Each pass compares the clock with the reading from the pass before, then waits 300
            // ms; it succeeds once two readings in a row are equal.
            assertTrue(phone.wait_until(() -> {
                long now = level.get_scene_time();
                boolean still = now == t[0];
                t[0] = now;
                phone.wait_ms(300);
                return still;
            }, 20000));
            phone.resume();
            long paused_at = level.get_scene_time();
            // Needs the very same scene object and a clock more than 1000000000 past its reading
            // at resume, which shows the level went on rather than restarting.
            assertTrue(phone.state(), phone.wait_until(() -> phone.game().active_scene == level
                    && phone.game().get_game_position() == Game.GAME_POSITION_GAME
                    && level.get_scene_time() > paused_at + 1000000000L, 30000));
            assertSame(level, phone.game().active_scene);
        } finally {
            phone.stop();
        }
    }
}
