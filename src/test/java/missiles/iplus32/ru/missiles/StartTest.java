package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scenes.Start_scene;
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
            phone.stop();
        }
    }
}
