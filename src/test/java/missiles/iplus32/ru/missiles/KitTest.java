/*
 * Drives the Kit screen through a simulated Phone, and in the last two tests calls Setup, AD_base,
 * AirDefense and Researches directly to check buying units, repair kits, rocket holders and
 * researches. The UI tests share the phone field: open_kit starts a Phone, tops up the wallet
 * through Setup, taps into the Kit and waits for the Kit scene, and each of these tests ends with
 * stop in a finally block. Persistence is checked by stopping and starting a new Phone, or,
 * without a Phone, by clearing Setup's static _link so that Setup.get builds a new instance from
 * saved preferences.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Kit_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AD_base;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense_gun_76;
import missiles.iplus32.ru.missiles.host.Phone;

/** Kit jobs: buying and using units, repair kits and rocket holders, researches, points for a video. */
@RunWith(RobolectricTestRunner.class)
public class KitTest {

    /**
     * Assigned by open_kit and replaced on each restart; it stays null if starting the first Phone
     * throws, which is why stop checks it.
     */
    private Phone phone;

    private Context ctx() {
        // Read through the current phone on every call, so after a restart the helpers reach the
        // new Phone's activity, Setup and scene.
        return phone.activity();
    }

    private Setup setup() {
        return Setup.get(ctx());
    }

    private Scene scene() {
        return phone.game().active_scene;
    }

    // Start screen -> Kit, with the given points added to the wallet first
    private void open_kit(int points) {
        phone = new Phone().start();
        // A value of 0 skips the top-up, so open_kit(0) leaves the wallet as a fresh start has it;
        // the video test expects that to be 0 points.
        if (points > 0) setup().add_points(points, ctx());
        phone.tap_control(5.5f, -3.8f);
        // Both the scene type and the game position must match before the test goes on;
        // phone.state() becomes the failure message if the wait runs out.
        assertTrue(phone.state(), phone.wait_until(() -> scene() instanceof Kit_scene
                && phone.game().get_game_position() == Game.GAME_POSITION_KIT, 30000));
    }

    private void stop() {
        if (phone != null) phone.stop();
    }

    @Test
    public void buying_a_unit_spends_points_and_using_it_puts_it_on_the_base() {
        try {
            // The gun costs 10000, so 12000 leaves 2000 after buying it.
            open_kit(12000);
            phone.tap_control(-4, 0);          // left base, empty
            phone.tap_control(-7, -1.2f);      // guns tab
            AD_base base = setup().get_base(0);
            AirDefense gun = base.get_ad_by_type_and_index(1, 0);
            assertTrue(gun instanceof AirDefense_gun_76);
            assertFalse(gun.is_bought());
            phone.tap_control(-4.5f, -0.4f);   // Buy under the 76-mm gun
            assertTrue(gun.is_bought());
            assertEquals(2000, setup().get_points());
            assertNull(base.get_current_ad_item());
            // The button that read Buy now reads Use, so the same tap position selects the bought
            // gun for the left base without spending points.
            phone.tap_control(-4.5f, -0.4f);   // Use
            assertSame(gun, base.get_current_ad_item());
            assertEquals(2000, setup().get_points());
            // The base keeps its chosen unit under selected_pvo_name in its own preferences file,
            // stored as the unit's full class name.
            assertEquals(AirDefense_gun_76.class.getName(), ctx().getSharedPreferences(base.get_shared_pref_name(), 0)
                    .getString("selected_pvo_name", ""));
            // the next start keeps the gun on the left base and the spent points
            phone.stop();
            phone = new Phone().start();
            assertTrue(setup().get_base(0).get_current_ad_item() instanceof AirDefense_gun_76);
            assertEquals(2000, setup().get_points());
        } finally {
            stop();
        }
    }

    @Test
    public void buying_repair_kits_and_rocket_holders_counts_them_and_spends_points() {
        try {
            // 16000 covers one repair kit at 10000 and one rocket holder at 5000, leaving 1000.
            open_kit(16000);
            phone.tap_control(0, 0);           // centre base: the S-200 in use
            AirDefense s200 = setup().get_base(1).get_current_ad_item();
            phone.tap_control(2.4f, -2);       // repair kit, 10000
            assertEquals(1, s200.get_repair_kits());
            assertEquals(6000, setup().get_points());
            phone.tap_control(4.6f, -2);       // rocket holder, 5000
            assertEquals(1, s200.get_bought_holders());
            assertEquals(1000, setup().get_points());
            // The counter label on the card shows the single bought holder or kit.
            assertTrue(phone.texts().contains("x 1"));
            String prefix = s200.getClass().getName();
            // Counts are saved in the centre base's preferences under keys prefixed with the
            // unit's class name, so each unit type keeps its own counts.
            SharedPreferences prefs = ctx().getSharedPreferences(setup().get_base(1).get_shared_pref_name(), 0);
            assertEquals(1, prefs.getInt(prefix + "-repair_kits", 0));
            assertEquals(1, prefs.getInt(prefix + "-bought_holders", 0));
            // short of points: the kit button offers the video and buys nothing
            phone.tap_control(2.4f, -2);
            assertEquals(1, s200.get_repair_kits());
            assertEquals(1000, setup().get_points());
            // Cancelling the video dialog adds no points, so the wallet stays at 1000.
            assertEquals("pressed cancel in Video advertisement", phone.dialog("cancel", null));
            assertEquals(1000, setup().get_points());
        } finally {
            stop();
        }
    }

    @Test
    public void a_research_needs_its_prerequisites_and_points_and_changes_its_effect() {
        try {
            open_kit(20000);
            Researches researches = setup().get_reseachers();
            // Each research is a card: the first tap selects it, the tap below the row presses its
            // Buy button.
            phone.tap_control(-4.6f, -2.5f);   // researches, protection tab
            phone.tap_control(-1.9f, 1);       // shield duration II
            phone.tap_control(-1.9f, -0.5f);   // Buy: shield duration I is missing
            assertEquals(ctx().getString(R.string.terms_for_purchase_not_fulfilled), ShadowToast.getTextOfLatestToast());
            assertFalse(researches.get_item_by_tip_and_index(0, 1).is_bought());
            assertEquals(20000, setup().get_points());
            phone.tap_control(-4, 1);          // shield duration I, 5000
            phone.tap_control(-4, -0.5f);
            assertTrue(researches.get_item_by_tip_and_index(0, 0).is_bought());
            assertEquals(15000, setup().get_points());
            // Each shield-duration stage adds 5000: one stage gives 5000 and two give 10000.
            assertEquals(5000L, researches.get_shield_duration_increase());
            // Buying an item already owned shows a toast and spends nothing.
            phone.tap_control(-4, -0.5f);      // bought already
            assertEquals(ctx().getString(R.string.you_are_already_use_it), ShadowToast.getTextOfLatestToast());
            assertEquals(15000, setup().get_points());
            phone.tap_control(-1.9f, 1);       // shield duration II, 15000, now allowed
            phone.tap_control(-1.9f, -0.5f);
            assertTrue(researches.get_item_by_tip_and_index(0, 1).is_bought());
            assertEquals(0, setup().get_points());
            assertEquals(10000L, researches.get_shield_duration_increase());
            phone.tap_control(0.2f, 1);        // shield duration III, 40000: not enough points, a video is offered
            phone.tap_control(0.2f, -0.5f);
            assertEquals("pressed cancel in Video advertisement", phone.dialog("cancel", null));
            assertFalse(researches.get_item_by_tip_and_index(0, 2).is_bought());
            // the bought researches survive a restart
            phone.stop();
            phone = new Phone().start();
            assertEquals(10000L, setup().get_reseachers().get_shield_duration_increase());
            assertEquals(0, setup().get_points());
        } finally {
            stop();
        }
    }

    @Test
    public void watching_the_video_adds_5000_points() {
        // With 0 points the gun's 10000 price cannot be met, so its button offers the video.
        try {
            open_kit(0);
            phone.tap_control(-4, 0);          // left base
            phone.tap_control(-7, -1.2f);      // guns tab: the 76-mm gun costs 10000, its button says "get points"
            phone.tap_control(-4.5f, -0.4f);
            assertEquals("pressed ok in Video advertisement", phone.dialog("ok", null));
            // Watching to the end adds 5000, still short of 10000, so the gun stays unbought.
            assertEquals(5000, setup().get_points());
            assertFalse(setup().get_base(0).get_ad_by_type_and_index(1, 0).is_bought());
            String label = ctx().getString(R.string.points) + " 5000";
            // The on-screen label may redraw later than the wallet changes, so the test waits for
            // it rather than checking once.
            assertTrue(phone.state(), phone.wait_until(() -> phone.texts().contains(label), 20000));
            assertEquals(5000, ctx().getSharedPreferences("app_setup", 0).getInt("_points", 0));
        } finally {
            stop();
        }
    }

    // Setup as a newly started process builds it, without a Phone
    private static Setup fresh_setup(Context app) {
        ReflectionHelpers.setStaticField(Setup.class, "_link", null);
        return Setup.get(app);
    }

    @Test
    public void purchases_short_of_points_change_nothing_and_units_are_bought_per_base() {
        Context app = RuntimeEnvironment.getApplication();
        Setup setup = fresh_setup(app);
        AD_base left = setup.get_base(0), right = setup.get_base(2);
        AirDefense gun = left.get_ad_by_type_and_index(1, 0), s200 = setup.get_base(1).get_current_ad_item();
        // 4999 is below all three prices (10000, 10000, 5000), so none of the three purchases
        // takes effect and the wallet is unchanged.
        setup.add_points(4999, app);
        left.buy_ad(app, gun);              // 10000
        s200.buy_repair_kit(app);           // 10000
        s200.buy_bullets_kit(app);          // 5000
        assertFalse(gun.is_bought());
        assertEquals(0, s200.get_repair_kits());
        assertEquals(0, s200.get_bought_holders());
        assertEquals(4999, setup.get_points());

        // 4999 plus 5001 is exactly the gun's 10000, so the purchase succeeds and leaves 0.
        setup.add_points(5001, app);
        left.buy_ad(app, gun);
        assertTrue(gun.is_bought());
        assertEquals(0, setup.get_points());
        // another base has its own, unbought gun, and cannot use this one
        assertFalse(right.get_ad_by_type_and_index(1, 0).is_bought());
        // The gun object belongs to the left base; the right base ignores it and keeps no current
        // unit.
        right.use_ad(gun, app);
        assertNull(right.get_current_ad_item());
        // After a reload the purchase is still recorded for the left base only.
        setup = fresh_setup(app);
        assertTrue(setup.get_base(0).get_ad_by_type_and_index(1, 0).is_bought());
        assertFalse(setup.get_base(2).get_ad_by_type_and_index(1, 0).is_bought());
    }

    @Test
    public void research_stages_raise_their_effects() {
        Context app = RuntimeEnvironment.getApplication();
        Setup setup = fresh_setup(app);
        setup.add_points(1000000, app);
        Researches r = setup.get_reseachers();
        // Before any stage, starting amounts of 20, 5 and 0 pass through unchanged.
        assertArrayEquals(new int[]{20, 5, 0}, new int[]{r.get_start_complect(20), r.get_start_complect(5), r.get_start_complect(0)});
        assertEquals(1f, r.get_shield_size_increase(1f), 0f);
        for (int i = 1; i <= 3; i++) {          // starter pack I-III: +25% each, rounded up
            r.get_item_by_tip_and_index(1, i).buy(app);
            assertEquals(20 + 5 * i, r.get_start_complect(20));
            // Each stage adds a quarter of the base, rounded up: for 5 that is 5+2=7, 5+3=8, then
            // 5+4=9, which (5*i+3)/4 computes.
            assertEquals(5 + (5 * i + 3) / 4, r.get_start_complect(5));
            r.get_item_by_tip_and_index(0, 2 + i).buy(app);     // shield size I-III: +20% each
            // Shield stages add 0.2 each to a factor of 1, not compounding: 1.2, 1.4, 1.6.
            assertEquals(1f + 0.2f * i, r.get_shield_size_increase(1f), 1e-5f);
        }
        // A zero starting amount stays 0 however many stages are bought.
        assertEquals(0, r.get_start_complect(0));
        assertEquals(2f, r.get_missile_radius(2f), 0f);
        assertFalse(r.is_armor() || r.is_city_module() || r.get_radar_distance_bought());
        r.get_item_by_tip_and_index(1, 0).buy(app);
        r.get_item_by_tip_and_index(0, 6).buy(app);
        r.get_item_by_tip_and_index(0, 7).buy(app);
        r.get_item_by_tip_and_index(0, 8).buy(app);
        // After the four purchases above, a missile radius of 2 becomes 2.5 and all three flags
        // turn on.
        assertEquals(2.5f, r.get_missile_radius(2f), 0f);
        assertTrue(r.is_armor() && r.is_city_module() && r.get_radar_distance_bought());
        // the unit card in the Kit shows the raised starter pack
        AirDefense s200 = setup.get_base(1).get_current_ad_item();
        // The 9 shown is what get_start_complect(5) reached after three starter-pack stages.
        assertTrue(s200.information_about_short(app).contains(app.getString(R.string.ad_starter_pack) + ": 9"));
    }
}
