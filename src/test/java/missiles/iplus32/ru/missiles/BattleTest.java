/*
 * Plays the game end to end in a Robolectric-hosted Phone. Each test nulls the Setup singleton,
 * picks and saves a game mode, and starts the Phone. It then taps Play, waits for the level's
 * private state to reach 2, and steers the scene with taps, drags or direct calls on scene
 * objects. Private fields such as _level_state and target_angle_rich are read with
 * ReflectionHelpers. Each check is a time-limited phone.wait_until poll, so an assertion needs its
 * condition to become true before a deadline, not at an exact frame. Every test stops the Phone in
 * finally; the survival test also stops its ScoreServer and clears the proxy properties it set.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_survival_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.New_record_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.New_world_place_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Start_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AD_base;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense_ZU_23;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Bonus;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_add_rockets_repair;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Complex_City;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_object;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Shield;
import missiles.iplus32.ru.missiles.host.Phone;
import missiles.iplus32.ru.missiles.scores.ScoreServer;

/**
 * Jobs 6 to 11: shooting in a level game, the gun's manual aim, the end of a game, hard mode's
 * video offer, kits and parachute bonuses, and survival's saved result.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {

    /**
     * Values of the scene's private _level_state as these tests wait for them; the running level,
     * state 2, is written as a bare literal in the helpers and checks.
     */
    private static final int SHOW_RESULTS = 4, SHOW_END = 5, WAIT_CLICK_VIDEO_ADS = 7;
    /**
     * The application context the game also writes to, so Setup, string resources and
     * SharedPreferences read here see the game's own data.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Tries up to four tomahawks. Each try waits for one flying straight, leads it with ahead,
     * taps there and requires the unit's count to drop by exactly one. A kill counts only once the
     * target is flagged to die and the score has risen by at least its cost. Then the level is
     * ended, the results are tapped away, and level 2 must start.
     */
    @Test
    public void sky_tap_fires_the_ready_unit_a_kill_scores_in_game_and_setup_and_the_next_level_follows() {
        profile(Setup.GAME_MODE_EASY);
        Phone phone = new Phone().start();
        try {
            Game_level_scene s = play(phone);
            AirDefense sam = s._air_defences[0];
            // aim ahead of a falling tomahawk; another try only if a shot misses
            boolean killed = false;
            for (int i = 0; i < 4 && !killed; i++) {
                Enemy_object e = straight_tomahawk(phone, s, sam);
                PointF p = e.get_position(), d = e.get_destanation_point();
                // Dividing by the distance to the destination gives a unit vector, which ahead
                // reads as a speed of 1 unit/s along the path; p (0, 4) and d (3, 0) give len 5
                // and (0.6, -0.8).
                float len = (float) Math.hypot(d.x - p.x, d.y - p.y);
                PointF q = ahead(sam, p, new PointF((d.x - p.x) / len, (d.y - p.y) / len));
                // Both counts are taken before the tap, so the two waits below compare against
                // values from before the shot.
                int left = sam.get_missiles_left(), points = s.get_current_points();
                phone.tap(q.x, q.y);
                assertTrue("a missile leaves the unit", phone.wait_until(() -> sam.get_missiles_left() == left - 1, 10000));
                // A miss leaves killed false and the loop picks a new tomahawk; >= allows for
                // other points landing in the same window.
                killed = phone.wait_until(() -> e.is_ready_to_die_flag() && s.get_current_points() >= points + e.get_cost(), 6000);
            }
            assertTrue("a kill scores", killed);
            Setup su = Setup.get(ctx);
            // Setup's stored points must catch up with the scene's score, which shows the kill was
            // written to the profile too.
            assertTrue(phone.wait_until(() -> su.get_points() == s.get_current_points(), 5000));

            end_level(phone, s);
            // State 4 is SHOW_RESULTS.
            assertTrue("results, then press to continue", phone.wait_until(() -> state(s) == 4, 30000));
            // missiles and cities left were counted into both as well
            assertTrue(s.get_current_points() > 100);
            assertEquals(s.get_current_points(), su.get_points());
            // Any tap continues; the next level counts as started only when its index is 2 and its
            // state is back to 2.
            phone.tap(0, 0);
            assertTrue(phone.wait_until(() -> s._current_level_index == 2 && state(s) == 2, 30000));
        } finally {
            phone.stop();
        }
    }

    /**
     * The ZU is bought with exactly its cost in points and equipped on the left base, so it fills
     * slot 0. Both drags start at (-7.1, -3.5). The short one moves 1.6 by 1.5, about 2.2 units,
     * and may only turn the gun. The long one moves 4.1 by 4.5, about 6.1 units, and must fire.
     */
    @Test
    public void gun_drag_aims_fires_only_beyond_three_units_and_stops_on_release() {
        Setup su = profile(Setup.GAME_MODE_EASY);
        AD_base left = su.get_base(0);
        AirDefense zu = left.get_ad_by_type_and_index(AirDefense.AD_TYPE_INDEX_ZU, 1);
        su.add_points(zu.get_cost(), ctx);
        left.buy_ad(ctx, zu);
        left.use_ad(zu, ctx);
        Phone phone = new Phone().start();
        try {
            Game_level_scene s = play(phone);
            // With the sky emptied, nothing but the drags can make the gun turn or fire.
            calm(phone, s);
            AirDefense gun = s._air_defences[0];
            assertTrue(gun instanceof AirDefense_ZU_23);
            assertTrue(phone.wait_until(() -> gun.get_state() == AirDefense.STATE_READY_TO_FIGHT, 20000));
            int full = gun.get_missiles_left();
            float angle = gun.get_gun_angle();
            // within 3 units the gun only turns
            phone.drag(-7.1f, -3.5f, -5.5f, -2f);
            // The delta of 1 makes the check pass only if the angle moved by more than one.
            assertNotEquals(angle, gun.get_gun_angle(), 1f);
            assertEquals(full, gun.get_missiles_left());
            // beyond 3 units it fires while the finger is down
            phone.drag(-7.1f, -3.5f, -3f, 1f);
            // Read once drag has returned with the finger up; the one-second wait then proves
            // firing stopped with the release.
            int fired = gun.get_missiles_left();
            assertTrue("bullets fired", fired < full);
            phone.wait_ms(1000);
            assertEquals("no more after release", fired, gun.get_missiles_left());
        } finally {
            phone.stop();
        }
    }

    /**
     * Points equal to the two kit prices are added, then one repair kit and one bullets kit are
     * bought for the centre base's unit. In the level, both kits are spent through the buttons,
     * and the stored counts are checked in Setup and in the base's prefs. Then a shield parachute
     * is shot, and the unit that fired must end up shielded.
     */
    @Test
    public void bought_kits_are_offered_and_used_on_the_units_own_base_and_a_caught_parachute_gives_its_effect() {
        Setup su = profile(Setup.GAME_MODE_EASY);
        // kits for the centre base's S-200; the left base stays empty, so the unit sits in slot 0
        AirDefense kit = su.get_base(1).get_ad_by_type_and_index(AirDefense.AD_TYPE_INDEX_RU, 0);
        su.add_points(kit.get_repair_kit_cost() + kit.get_rocket_kit_cost(), ctx);
        kit.buy_repair_kit(ctx);
        kit.buy_bullets_kit(ctx);
        Phone phone = new Phone().start();
        try {
            Game_level_scene s = play(phone);
            calm(phone, s);
            AirDefense sam = s._air_defences[0];
            assertEquals(1, sam.get_base_index());
            // The profile's own record of the unit, checked below to show each kit count fell to
            // zero once used.
            AirDefense stock = Setup.get(ctx).get_base(1).get_ad_by_type_and_index(AirDefense.AD_TYPE_INDEX_RU, 0);

            // the repair button slides up at the destroyed unit
            sam.boom(s);
            // Index 0 matches the unit's slot 0; the wait accepts the button only once it is in
            // work and has slid up past y -3.55.
            Button_add_rockets_repair repair = s.btn_repair_kits[0];
            assertTrue(phone.wait_until(() -> repair.in_work && repair.get_position().y > -3.55f, 10000));
            phone.tap(0, -3.5f);
            assertTrue(phone.wait_until(() -> !sam.is_destroied(), 5000));
            assertEquals(0, stock.get_repair_kits());

            // the rockets button appears at (x, -4) once the unit has nothing left to fire
            assertTrue(phone.wait_until(() -> sam.get_state() == AirDefense.STATE_READY_TO_FIGHT, 10000));
            // extract_missile is called until it returns false, which leaves the unit with no
            // missiles so that it turns empty.
            while (sam.extract_missile()) {
                // as the level's tally does
            }
            Button_add_rockets_repair rockets = s.btn_add_rockets[0];
            assertTrue(phone.wait_until(() -> sam.get_state() == AirDefense.STATE_EMPTY && rockets.in_work
                    && rockets.get_position().y > -4.05f, 10000));
            phone.tap(0, -4f);
            assertTrue(phone.wait_until(() -> sam.get_missiles_left() > 0, 5000));
            assertEquals(0, stock.get_bought_holders());
            // the stored counts went to the base's own prefs; the empty left base has none
            String c200 = sam.getClass().getName();
            assertEquals(0, ctx.getSharedPreferences(su.get_base(1).get_shared_pref_name(), 0).getInt(c200 + "-repair_kits", -1));
            assertEquals(0, ctx.getSharedPreferences(su.get_base(1).get_shared_pref_name(), 0).getInt(c200 + "-bought_holders", -1));

            // a shield parachute dropped by the level, shot where it will be
            Bonus bonus = new Bonus(Bonus.BONUS_ITEM_SHIELD, s);
            // The bonus goes through the level's own drop call with delay 0, so the scene adds it
            // as it would any dropped parachute.
            s._current_level.add_bonus_to_level(bonus, 0);
            assertTrue(phone.wait_until(() -> s._bonuses.contains(bonus) && bonus.get_position().y < 3f
                    && sam.get_state() == AirDefense.STATE_READY_TO_FIGHT, 30000));
            PointF p1 = bonus.get_position();
            long t1 = s.get_scene_time();
            phone.wait_ms(200);
            PointF p2 = bonus.get_position();
            // Scene time is in nanoseconds, so dividing by 1e9 gives seconds; a fall of 0.2 units
            // over 0.2 s gives v.y -1 unit/s.
            float dt = (s.get_scene_time() - t1) / 1e9f;
            // aim at the middle of the parachute and its load
            PointF q = ahead(sam, new PointF(p2.x, p2.y - 0.8f), new PointF((p2.x - p1.x) / dt, (p2.y - p1.y) / dt));
            phone.tap(q.x, q.y);
            assertTrue("the blast catches it", phone.wait_until(bonus::is_done, 8000));
            assertTrue("the unit that fired gets a shield", phone.wait_until(() -> {
                // toArray takes a snapshot because the game thread changes the list; entries are
                // null-checked before the cast.
                for (Object sh : s._shields.toArray())
                    if (sh != null && ((Shield) sh).get_protected_object() == sam) return true;
                return false;
            }, 5000));
        } finally {
            phone.stop();
        }
    }

    // Play on the start screen, then the level's countdown
    private static Game_level_scene play(Phone phone) {
        phone.tap(0, 0);
        assertTrue(phone.wait_until(() -> phone.game().active_scene instanceof Game_level_scene
                && state((Game_level_scene) phone.game().active_scene) == 2, 60000));
        return (Game_level_scene) phone.game().active_scene;
    }

    /**
     * _level_state is private, so it is read through reflection on every call.
     */
    private static int state(Game_level_scene s) {
        return ReflectionHelpers.getField(s, "_level_state");
    }

    // No enemy flies from here on; one scheduled far ahead keeps the level from ending
    private static void calm(Phone phone, Game_level_scene s) {
        // Waiting for the first enemies ensures the level has started spawning before its table is
        // cleared.
        assertTrue(phone.wait_until(() -> s._current_level.isInitialisation_done_flag() && !s._enemies.isEmpty(), 30000));
        s._current_level.clear_enemy_tab();
        s._current_level.add_enemy_to_level_local(new Enemy_rocket_tomahawk(new PointF(0, 9), 0, 0), Long.MAX_VALUE / 2);
        // Shutdown is repeated on every poll until the list stays empty, which also catches
        // enemies added between polls.
        assertTrue(phone.wait_until(() -> {
            for (Object e : s._enemies.toArray()) if (e != null) ((Enemy_object) e).shutdown(s, true, true);
            return s._enemies.isEmpty();
        }, 10000));
    }

    // The rest of the level's enemies go without points, so the level ends
    private static void end_level(Phone phone, Game_level_scene s) {
        assertTrue(phone.wait_until(() -> s._current_level.isInitialisation_done_flag(), 20000));
        assertTrue(phone.wait_until(() -> {
            s._current_level.clear_enemy_tab();
            for (Object e : s._enemies.toArray()) if (e != null) ((Enemy_object) e).shutdown(s, true, true);
            return state(s) != 2;
        }, 30000));
    }

    // A tomahawk on screen that has turned to its target and flies straight, with the unit ready
    private static Enemy_object straight_tomahawk(Phone phone, Game_level_scene s, AirDefense sam) {
        Enemy_object[] found = new Enemy_object[1];
        assertTrue(phone.wait_until(() -> {
            if (sam.get_state() != AirDefense.STATE_READY_TO_FIGHT) return false;
            for (Object o : s._enemies.toArray()) {
                Enemy_object e = (Enemy_object) o;
                if (e instanceof Enemy_rocket_tomahawk && !e.is_ready_to_die_flag()
                        && (boolean) ReflectionHelpers.getField(e, "target_angle_rich")
                        && Math.abs(e.get_position().x) < 7.5f && e.get_position().y < 4.2f && e.get_position().y > -1.5f) {
                    found[0] = e;
                    return true;
                }
            }
            return false;
        }, 30000));
        return found[0];
    }

    // Where a target at p moving with v (units/s) is when the missile (5 units/s) arrives after the
    // unit has turned, with the blast half grown
    private static PointF ahead(AirDefense sam, PointF p, PointF v) {
        PointF q = p;
        float t = 1f;
        for (int i = 0; i < 3; i++) {
            q = new PointF(p.x + v.x * t, p.y + v.y * t);
            PointF u = sam.get_position();
            t = sam.calc_time_and_angle_to_fire(q.x, q.y).x / 1000f
                    + (float) Math.hypot(q.x - u.x, q.y - u.y - 0.8f) / 5f + 0.4f;
        }
        return q;
    }

    /**
     * Destroying every city and ending the level gives game over. With no name stored, a tap must
     * bring the name dialog first; it is answered "Tester". Then comes the local record scene, and
     * after it the start screen with the score and name.
     */
    @Test
    public void a_new_best_asks_the_name_shows_the_new_record_and_the_start_screen_shows_the_high_score() {
        profile(Setup.GAME_MODE_EASY);
        Phone phone = new Phone().start();
        try {
            Game_level_scene s = play(phone);
            for (Complex_City city : s._cities) city.boom(s);
            end_level(phone, s);
            assertTrue("game over", phone.wait_until(() -> state(s) == SHOW_END, 30000));
            // the unit's missiles left were counted as points
            int points = s.get_current_points();
            assertTrue(points > 0);
            phone.tap(0, 0);
            // no name yet: the name dialog comes first
            assertTrue(phone.wait_until(() -> phone.dialog() != null, 10000));
            // dialog returns a text naming the button pressed and the dialog's title, so the check
            // also proves which dialog was answered.
            assertEquals("pressed ok in " + ctx.getString(R.string.enter_your_name), phone.dialog("ok", "Tester"));
            assertTrue(phone.wait_until(() -> position(phone) == Game.GAME_POSITION_LOCAL_HIGH_SCORE, 30000));
            assertEquals(New_record_scene.class, phone.game().active_scene.getClass());
            Scene record = phone.game().active_scene;
            // The tap is held back until the record scene has created its press-any-key text.
            assertTrue(phone.wait_until(() -> ReflectionHelpers.getField(record, "text_press_eny_key") != null, 20000));
            phone.tap(0, 0);
            assertTrue(phone.wait_until(() -> position(phone) == Game.GAME_POSITION_START_SCREEN, 30000));
            assertEquals(Start_scene.class, phone.game().active_scene.getClass());
            // The start screen must show the high score as its label, a space, and the points from
            // this game.
            String high = ctx.getString(R.string.high_score) + " " + points;
            assertTrue(phone.state(), phone.wait_until(() -> phone.texts().contains(high) && phone.texts().contains("Tester"), 10000));
        } finally {
            phone.stop();
        }
    }

    /**
     * Hard mode is played over two levels. Each time, every unit is destroyed before the level
     * ends, so the video is offered. In the first round ok is pressed, which must bring all units
     * back and lead to the results. In the second round cancel is pressed, which must end the game
     * with no units in work.
     */
    @Test
    public void hard_mode_without_units_offers_the_video_watching_restores_them_and_closing_ends_the_game() {
        profile(Setup.GAME_MODE_HARD);
        Phone phone = new Phone().start();
        try {
            Game_level_scene s = play(phone);
            offer_video(phone, s);
            assertEquals("pressed ok in Video advertisement", phone.dialog("ok", null));
            assertTrue("watched: units back, the game goes on", phone.wait_until(() -> state(s) == SHOW_RESULTS, 20000));
            // Every unit must be back in work after the video, so the count equals the number of
            // slots.
            assertEquals(s._air_defences.length, s.get_zrk_in_work());

            phone.tap(0, 0);
            assertTrue(phone.wait_until(() -> s._current_level_index == 2 && state(s) == 2, 30000));
            offer_video(phone, s);
            assertEquals("pressed cancel in Video advertisement", phone.dialog("cancel", null));
            assertTrue("closed: game over", phone.wait_until(() -> state(s) == SHOW_END, 20000));
            assertEquals(0, s.get_zrk_in_work());
        } finally {
            phone.stop();
        }
    }

    /**
     * The rival gets 7 points in the local score server, so the fresh player's 0 ranks 2. After
     * the game, the saved result must beat 7 and rank 1. The http.proxyHost and http.proxyPort
     * system properties send the game's plain HTTP requests through the local server.
     */
    @Test
    public void survival_game_over_saves_its_result_and_a_better_world_place_shows_it() throws Exception {
        Setup su = profile(Setup.GAME_MODE_SURVIVAL);
        su.set_username("Tester");
        su.save(ctx);
        // the world table holds a rival with 7 points, so the player starts at place 2
        ScoreServer server = ScoreServer.start(0);
        server.add(Setup.GAME_MODE_SURVIVAL, "phone-rival", "Rival", 7, 1, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Kept null until start returns, so finally stops the Phone only if it was created.
        Phone phone = null;
        try {
            phone = new Phone().start();
            // An effectively final copy that the lambdas can capture.
            Phone ph = phone;
            assertTrue(phone.wait_until(() -> ph.game().tableResults.is_data_updated(), 60000));
            assertEquals(2, phone.game().tableResults.get_place(0, 0));
            Game_level_scene s = play(phone);
            assertEquals(Game_survival_scene.class, s.getClass());
            // two kills, as a blast makes them
            for (int kills = 0; kills < 2; ) {
                assertTrue(phone.wait_until(() -> !s._enemies.isEmpty(), 30000));
                for (Object e : s._enemies.toArray())
                    if (e != null && kills < 2 && !((Enemy_object) e).is_ready_to_die_flag()) {
                        ((Enemy_object) e).shutdown(s, false, true);
                        kills++;
                    }
            }
            for (Complex_City city : s._cities) city.boom(s);
            end_level(phone, s);
            assertTrue("game over", phone.wait_until(() -> state(s) == SHOW_END, 30000));
            int points = s.get_current_points();
            assertTrue(points > 7);
            phone.tap(0, 0);
            assertTrue(phone.wait_until(() -> ph.game().get_game_position() == Game.GAME_POSITION_NEW_WORLD_PLACE, 30000));
            assertEquals(New_world_place_scene.class, phone.game().active_scene.getClass());
            // The result is stored in prefs named by the TableResults class name plus the mode
            // number, under _points.
            assertEquals(points, ctx.getSharedPreferences(
                    "missiles.iplus32.ru.missiles.Game.TableResults" + Setup.GAME_MODE_SURVIVAL, 0).getInt("_points", -1));
            assertEquals(1, phone.game().tableResults.get_place(points, 0));
        } finally {
            if (phone != null) phone.stop();
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    // A fresh profile in the mode, saved before the start; the last test's Setup is gone
    private Setup profile(int mode) {
        ReflectionHelpers.setStaticField(Setup.class, "_link", null);
        Setup su = Setup.get(ctx);
        su.set_game_mode(mode);
        su.save(ctx);
        return su;
    }

    private static int position(Phone phone) {
        return phone.game().get_game_position();
    }

    // Every unit destroyed when the level ends: the offer counts down, and a tap shows the video
    private static void offer_video(Phone phone, Game_level_scene s) {
        for (AirDefense ad : s._air_defences) ad.boom(s);
        end_level(phone, s);
        assertTrue(phone.wait_until(() -> state(s) == WAIT_CLICK_VIDEO_ADS, 20000));
        phone.tap(0, 0);
        assertTrue(phone.wait_until(() -> phone.dialog() != null, 10000));
    }
}
