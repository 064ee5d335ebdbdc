/*
 * Opens help from the start screen, visits the four tabs from last to first, and checks after each
 * tab tap and item tap that exactly one expected text is fully shown. It then taps back to the
 * start screen. Shown texts are read as fully opaque floating memos from the scene's private
 * _objects.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import missiles.iplus32.ru.missiles.Game.Scenes.Help_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Start_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float_memo;
import missiles.iplus32.ru.missiles.host.Phone;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void help_tabs_and_items_show_their_texts() {
        Phone phone = new Phone().start();
        try {
            // The tap at (0, -3.8) on the start screen opens help.
            phone.tap(0, -3.8f);
            wait_scene(phone, Help_scene.class);
            // the first tab opens on its first item
            assert_shown(phone, R.string.rules_data);
            // tab 0 item 3, tab 1 item 2, tab 2 item 4, tab 3 bonus icon 4 (right column, middle);
            // the last tab first, so that every tab tap changes the tab
            float[][] taps = {{-6.5f, 3.1f, -4.3f, -0.9f}, {-2.17f, 3.1f, -4.3f, -0.1f},
                    {2.17f, 3.1f, -2.3f, -0.9f}, {6.5f, 3.1f, 7f, -0.1f}};
            int[] first = {R.string.rules_data, R.string.missile_equipment_data,
                    R.string.enemies_rocket_tomahawk_data, R.string.bonus_repair_kit_data};
            int[] item = {R.string.hard_game_data, R.string.laser_equipment_data,
                    R.string.enemies_f22_data, R.string.bonus_shield_data};
            for (int tab = 3; tab >= 0; tab--) {
                phone.tap(taps[tab][0], taps[tab][1]);
                assert_shown(phone, first[tab]);
                phone.tap(taps[tab][2], taps[tab][3]);
                assert_shown(phone, item[tab]);
            }
            // The tap at (5.5, -4) leaves help for the start screen.
            phone.tap(5.5f, -4f);
            wait_scene(phone, Start_scene.class);
        } finally {
            phone.stop();
        }
    }

    // Waits until the only fully shown text of the help is this one (its item has slid in by then)
    private void assert_shown(Phone phone, int text) {
        List<String> expected = List.of(ctx.getString(text));
        // The wait's result is ignored so that the assertEquals after it reports the actual texts
        // when they differ.
        phone.wait_until(() -> shown(phone).equals(expected), 20000);
        assertEquals(expected, shown(phone));
    }

    private static List<String> shown(Phone phone) {
        List<String> texts = new ArrayList<>();
        List<?> objects = ReflectionHelpers.getField(phone.game().active_scene, "_objects");
        for (Object o : objects.toArray())
            if (o instanceof ABC_float_memo && ((ABC_float_memo) o).get_alpha() == 1)
                texts.add(((ABC_float_memo) o).get_text());
        return texts;
    }

    private static void wait_scene(Phone phone, Class<?> c) {
        // The scene counts as reached when its class matches and the game position equals the
        // scene's own position.
        assertTrue(phone.state(), phone.wait_until(() -> phone.game().active_scene.getClass() == c
                && phone.game().get_game_position() == phone.game().active_scene.get_game_position_of_scene(), 30000));
    }
}
