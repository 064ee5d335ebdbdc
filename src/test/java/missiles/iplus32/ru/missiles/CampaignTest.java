/*
 * Checks campaign mode. One test drives the level list, briefing and a mission through a Phone:
 * first with no gun, then with one, then to the stars and the unlocked second level. The other two
 * tests build Setup and Company_levels_list without a Phone, nulling their static _link fields so
 * that each fresh_levels call reloads from SharedPreferences. Those tests cover the unlock order
 * and kit conditions, and how a level keeps its best result and drops a changed record.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_Game_Level_Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels_list;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_003;
import missiles.iplus32.ru.missiles.Game.Scenes.Company_level_briefing_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company_level_list_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float_memo;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AD_base;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.host.Phone;

/** Campaign: level list, briefing, mission with stars, unlocking. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /**
     * Set only by the first test; the helpers below read through it and are used only there.
     */
    private Phone phone;

    private Context ctx() {
        return phone.activity();
    }

    private Scene scene() {
        return phone.game().active_scene;
    }

    /**
     * A scene counts as reached only when it is active and the game is no longer loading data.
     */
    private void await_scene(Class<?> c) {
        assertTrue(phone.state(), phone.wait_until(() -> c.isInstance(scene())
                && phone.game().get_game_position() != Game.GAME_POSITION_LOADING_DATA, 30000));
    }

    /**
     * Text may come from the Phone's drawn texts or from a floating memo in the scene's private
     * _objects, so both are searched.
     */
    private boolean shows(String text) {
        if (phone.texts().contains(text)) return true;
        List<GameObject> objects = ReflectionHelpers.getField(scene(), "_objects");
        for (Object o : objects.toArray())
            if (o instanceof ABC_float_memo && text.equals(((ABC_float_memo) o).get_text())) return true;
        return false;
    }

    private int level_state() {
        return ReflectionHelpers.getField(scene(), "_level_state");
    }

    @Test
    public void first_level_opens_with_a_gun_and_a_won_mission_gives_stars_and_unlocks_the_next() {
        phone = new Phone().start();
        try {
            Setup setup = Setup.get(ctx());
            setup.set_game_mode(Setup.GAME_MODE_COMPANY);
            setup.save(ctx());
            phone.tap_control(0, 0);                  // Play
            await_scene(Company_level_list_scene.class);
            // With only the starting unit, the list shows this "need" line for level 1 and moves
            // its Play button off to y -10.
            String need = ctx().getString(R.string.need) + ": " + ctx().getString(R.string.company_level_001_conditions_to_play);
            assertTrue(phone.state(), phone.wait_until(() -> shows(need), 20000));
            PointF play = ReflectionHelpers.getField(ReflectionHelpers.getField(scene(), "btn_play"), "_pos");
            assertTrue(phone.wait_until(() -> play.y == -10f, 20000));     // the Play button is moved off

            // a gun goes on the left base, as the Kit does
            AD_base base = setup.get_base(0);
            // Type 1, index 0 is the gun on the left base; it is bought and equipped directly,
            // outside the shop.
            AirDefense gun = base.get_ad_by_type_and_index(1, 0);
            gun.buy();
            base.use_ad(gun, ctx());
            phone.back();               // to the start screen
            phone.tap_control(0, 0);
            await_scene(Company_level_list_scene.class);
            assertTrue(phone.state(), phone.wait_until(() -> shows(ctx().getString(R.string.all_conditions_are_met)), 20000));
            phone.tap_control(0, -3.5f);              // Play on the list
            await_scene(Company_level_briefing_scene.class);
            Company_level level = Company_levels_list.get(ctx()).get_level(0);
            assertTrue(shows(level.get_name()));
            assertTrue(shows(level.conditions_for_victory(ctx())));
            phone.tap_control(-5.5f, -4);             // Play on the briefing
            await_scene(Company_Game_Level_Scene.class);
            Company_Game_Level_Scene game = (Company_Game_Level_Scene) scene();
            assertTrue(phone.state(), phone.wait_until(() -> level_state() == game.LEVEL_STATE_PLAY_LEVEL, 30000));
            // end the mission at once: no more drones come, those in the air fall
            assertTrue(phone.wait_until(() -> {
                game._current_level.clear_enemy_tab();
                for (Object e : game._enemies.toArray())
                    if (e != null) ((GameObject) e).die();
                return level_state() != game.LEVEL_STATE_PLAY_LEVEL;
            }, 30000));
            assertTrue(phone.state(), phone.wait_until(() -> level_state() == game.LEVEL_STATE_SHOW_COMPANY_LEVEL_END, 60000));
            assertTrue(shows(ctx().getString(R.string.mission_is_complete)));
            assertTrue(level.is_level_done());
            // mission 12; two units alive and never hit: 2 x (2 + 2); six cities alive and never hit: 12
            assertArrayEquals(new int[]{12, 8, 12}, new int[]{level.get_star(0), level.get_star(1), level.get_star(2)});
            assertEquals(1, level.get_tries());
            // The table's star total is the sum of this level's three stars, 12 + 8 + 12 = 32.
            assertEquals(32, phone.game().tableResults.get_stars());
            // The level's done flag is stored in prefs named after its class.
            assertTrue(ctx().getSharedPreferences(level.getClass().getName(), 0).getBoolean("_level_done_flag", false));

            phone.tap(0, 0);            // press to continue
            await_scene(Company_level_list_scene.class);
            phone.tap_control(2.5f, -1.5f);           // the second level's icon
            assertTrue(phone.state(), phone.wait_until(() -> shows(Company_levels_list.get(ctx()).get_level(1).get_name())
                    && shows(ctx().getString(R.string.all_conditions_are_met)), 20000));
            PointF play2 = ReflectionHelpers.getField(ReflectionHelpers.getField(scene(), "btn_play"), "_pos");
            // A ready level's Play button sits at y -3.5 instead of off screen.
            assertTrue(phone.wait_until(() -> play2.y == -3.5f, 20000));

            // back twice during the next mission's countdown, before its level runs: the level list
            phone.tap_control(0, -3.5f);
            await_scene(Company_level_briefing_scene.class);
            phone.tap_control(-5.5f, -4);
            await_scene(Company_Game_Level_Scene.class);
            // During the countdown the scene has no current level yet.
            assertNull(((Company_Game_Level_Scene) scene())._current_level);
            phone.back();
            phone.back();
            await_scene(Company_level_list_scene.class);
        } finally {
            phone.stop();
        }
    }

    // Setup and the level list as a newly started process builds them, without a Phone
    private static Company_levels_list fresh_levels(Context app) {
        ReflectionHelpers.setStaticField(Setup.class, "_link", null);
        ReflectionHelpers.setStaticField(Company_levels_list.class, "_link", null);
        return Company_levels_list.get(app);
    }

    /**
     * A large stock of points is added before any purchase. Level 1 becomes ready only after a
     * unit of type 1 is equipped on the right base. Once the first eight levels are saved as done,
     * level 8 is ready and level 9 is not. Level 9 becomes ready only when every base's current
     * unit has a repair kit.
     */
    @Test
    public void levels_open_in_order_level_1_needs_a_gun_and_level_9_a_repair_kit_on_every_base() {
        Context app = RuntimeEnvironment.getApplication();
        Company_levels_list list = fresh_levels(app);
        Setup setup = Setup.get(app);
        setup.add_points(1000000, app);
        assertFalse(list.get_level(0).get_ready(app));          // only the S-200 stands
        AD_base right = setup.get_base(2);
        AirDefense zsu = right.get_ad_by_type_and_index(1, 2);
        right.buy_ad(app, zsu);
        right.use_ad(zsu, app);
        assertTrue(list.get_level(0).get_ready(app));
        assertFalse(list.get_level(1).get_ready(app));
        assertTrue(list.get_level(1).conditions_to_play_string(app).contains(list.get_level(0).get_name()));
        // Levels with index 0 to 7 are marked done and saved; the reload below must find them
        // done.
        for (int i = 0; i < 8; i++) {
            list.get_level(i).set_level_done();
            list.get_level(i).save(app);
        }
        list = fresh_levels(app);
        assertTrue(list.get_level(7).get_ready(app));
        assertFalse(list.get_level(8).get_ready(app));
        assertEquals(7, list.get_all_levels_done_index());
        // level 9: a unit with a repair kit on every base
        setup = Setup.get(app);
        AD_base left = setup.get_base(0);
        // The left base gets its item 0, so each of the three bases has a current unit for the kit
        // loop.
        left.buy_ad(app, left.get_item(0));
        left.use_ad(left.get_item(0), app);
        // Before each of the three kits, level 9 must still be locked; only after the third base's
        // kit does it open.
        for (int i = 0; i < 3; i++) {
            assertFalse(list.get_level(8).get_ready(app));    // threw while a base was empty
            setup.get_base(i).get_current_ad_item().buy_repair_kit(app);
        }
        assertTrue(list.get_level(8).get_ready(app));
    }

    @Test
    public void a_level_keeps_its_best_result_and_a_tampered_record_resets() {
        Context app = RuntimeEnvironment.getApplication();
        Company_level level = fresh_levels(app).get_level(2);  // 2000 points for 12 stars
        // Points scale with stars out of 12: 2000 × 5 / 12 = 833.3, kept as 833.
        assertEquals(833, level.get_stars_points(5));
        assertEquals(2000, level.get_stars_points(12));
        // a won mission, then a worse one: the level keeps the better points and stars
        level.save_old_data(app);
        level.set_points(500);
        level.set_stars(12, 10, 8);
        level.set_level_done();
        level.save_after_company_play(app, null);
        level.save_old_data(app);
        level.set_points(100);
        level.set_stars(12, 4, 11);
        level.save_after_company_play(app, null);
        Company_level saved = new Company_level_003(app);
        assertEquals(500, saved.get_points());
        // Points keep the higher 500 over 100, and each star keeps its own maximum: 12 against 12,
        // 10 against 4, and 11 against 8.
        assertArrayEquals(new int[]{12, 10, 11}, new int[]{saved.get_star(0), saved.get_star(1), saved.get_star(2)});
        assertTrue(saved.is_level_done());
        // changed outside the game
        app.getSharedPreferences(Company_level_003.class.getName(), 0).edit().putInt("_points_of_level", 99999).commit();
        saved = new Company_level_003(app);
        assertEquals(0, saved.get_points());
        assertEquals(0, saved.get_stars());
        assertFalse(saved.is_level_done());
    }
}
