/*
 * Exercises the game's classes directly under Robolectric: Setup's points, bases and volumes, the
 * score table's ranking, decoding, local file and integrity check, PreferencesManager's ads flag,
 * Researches, and the IPfunc and Vector2D geometry and string coding. Before each test the device
 * id is set to MY_ID so that records carrying it count as this phone's, and Setup's static _link
 * is cleared. restart() clears _link again so that Setup.get rebuilds everything from shared
 * preferences, which is how persistence and tamper checks are seen. table and rec build server
 * answers in the layout TableResults decodes.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import missiles.iplus32.ru.missiles.Game.ResultRecord;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AD_base;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.TableResults;
import missiles.iplus32.ru.missiles.IPbilling.PreferencesManager;

/** The rules the jobs rest on, through the game's own classes without a Phone. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Written as the device's ANDROID_ID in fresh_process; table records with this id are treated
     * as this phone's own.
     */
    private static final String MY_ID = "rules-phone";
    private Context ctx;

    @Before
    public void fresh_process() {
        ctx = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, MY_ID);
        // Without this, Setup.get would hand back the instance left by a previous test.
        ReflectionHelpers.setStaticField(Setup.class, "_link", null);
    }

    // Setup as a newly started process reads it
    private Setup restart() {
        ReflectionHelpers.setStaticField(Setup.class, "_link", null);
        return Setup.get(ctx);
    }

    @Test
    public void setup_checker_resets_tampered_points_and_bases() {
        Setup setup = Setup.get(ctx);
        setup.add_points(15000, ctx);
        AD_base base = setup.get_base(0);
        AirDefense gun = base.get_item(3);
        base.buy_ad(ctx, gun);
        base.use_ad(gun, ctx);

        setup = restart();
        // The wallet after restart is 15000 less the price of the item at index 3, and the base
        // still uses that item's class.
        assertEquals(15000 - gun.get_cost(), setup.get_points());
        assertEquals(gun.getClass(), setup.get_base(0).get_current_ad_item().getClass());

        // Writing _points directly, without the game's own save, makes the saved data fail its
        // check; commit is synchronous, so the restart below reads the change.
        ctx.getSharedPreferences("app_setup", 0).edit().putInt("_points", 999999).commit();
        setup = restart();
        // On a failed check points go to 0 and the left base loses its bought and selected unit,
        // while the centre base keeps its bought unit.
        assertEquals(0, setup.get_points());
        assertNull(setup.get_base(0).get_current_ad_item());
        assertFalse(setup.get_base(0).get_item(3).is_bought());
        assertTrue(setup.get_base(1).get_current_ad_item().is_bought());
        // the reset is saved with a fresh checker, so earning goes on from 0
        setup.add_points(500, ctx);
        // 500 reloads as 500, so the check values were rewritten with the reset and a later save
        // still passes.
        assertEquals(500, restart().get_points());
    }

    @Test
    public void setup_volumes_step_by_ten_bounce_at_the_ends_and_are_saved() {
        Setup setup = Setup.get(ctx);
        List<Integer> sound = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Each press moves the sound volume by 10; is_sounds is true exactly when the volume
            // is not 0.
            setup.change_sound_volume(ctx);
            sound.add(setup.get_volume_sound());
            assertEquals(setup.get_volume_sound() != 0, setup.is_sounds());
        }
        // Twelve presses give 0 up to 100 and then 90: the step reverses at each end instead of
        // wrapping.
        assertEquals("[0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 90]", sound.toString());
        List<Integer> music = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            setup.change_bg_volume(ctx);
            // Music volume is a fraction, so it is scaled by 100 and rounded before comparison.
            music.add(Math.round(setup.get_volume_music() * 100));
        }
        assertEquals("[10, 0, 10, 20]", music.toString());

        // volumes and directions survive a restart
        setup = restart();
        setup.change_sound_volume(ctx);
        setup.change_bg_volume(ctx);
        // After a reload sound goes from 90 on down to 80 and music from 20 on up to 30, so both
        // the levels and their step directions were saved.
        assertEquals(80, setup.get_volume_sound());
        assertEquals(30, Math.round(setup.get_volume_music() * 100));
    }

    @Test
    public void table_places_rank_by_stars_then_points_ties_after() throws IOException {
        TableResults table = new TableResults(Setup.GAME_MODE_COMPANY, ctx);
        // An empty table puts this phone in place 1.
        assertEquals(1, table.get_place());
        assertTrue(table.decode_downloaded_bytes_array(table(3, rec(100, 14, 30, "a", "Ann"),
                rec(500, 9, 10, "b", "Ben"), rec(50, 8, 10, "c", "Cat"), rec(9999, 3, 0, "d", "Dan")), ctx));
        // Ranking is by stars first, then points. With Ann at 30 stars, Ben 10 stars 500, Cat 10
        // stars 50 and Dan 0 stars 9999: 600 points with 10 stars passes Ben, giving place 2.
        assertEquals(2, table.get_place(600, 10));
        // Equal stars and points with Ben place the new result after him, at 3.
        assertEquals(3, table.get_place(500, 10));
        // 0 stars cannot pass any record with stars, however many points, but 99999 beats Dan's
        // 9999, giving place 4.
        assertEquals(4, table.get_place(99999, 0));
        assertEquals(5, table.get_place(0, 0));

        // the own place, as sent to the server and counted on the start screen, follows the same rule
        table.update_results(ctx, 200, 5, 10);
        assertEquals(3, table.get_place());
        assertEquals(3, table.old_place);
        // a weaker result keeps the best
        table.update_results(ctx, 100, 6, 10);
        assertEquals(200, table.get_points());
        assertEquals(5, table.get_level());

        // this phone's server record with more points but fewer stars is the weaker one: the local
        // best stays whole, and a better result counts its old place with the local stars
        assertTrue(table.decode_downloaded_bytes_array(table(3, rec(100, 14, 30, "a", "Ann"),
                rec(50, 8, 8, "b", "Bob"), rec(900, 7, 5, MY_ID, "Me")), ctx));
        // The server record has 900 points but only 5 stars against the local 10, so it counts as
        // weaker and the local best stays unchanged.
        table.update_my_data_by_internet_data(ctx);
        assertEquals(200, table.get_points());
        assertEquals(10, table.get_stars());
        table.update_results(ctx, 300, 6, 12);
        // The old place is counted for the local best of 200 points and 10 stars among the
        // remaining records Ann (30 stars) and Bob (8 stars), which gives 2.
        assertEquals(2, table.old_place);
    }

    @Test
    public void table_decoding_takes_out_the_own_record_which_raises_the_local_best() throws IOException {
        TableResults table = new TableResults(0, ctx);
        table.update_results(ctx, 300, 2, 0);
        // The middle record carries this phone's id; the last name checks that brackets and
        // symbols survive the Base64 transfer.
        assertTrue(table.decode_downloaded_bytes_array(table(0, rec(5000, 9, 0, "a", "Ann"),
                rec(2000, 4, 0, MY_ID, "Me"), rec(100, 1, 0, "c", "Cat [1] <x>?")), ctx));
        // The own record is removed from the list, leaving two rows.
        assertEquals("Ann 5000, Cat [1] <x>? 100", rows(table.get_records()));
        table.update_my_data_by_internet_data(ctx);
        // The removed server record (2000 points, level 4) is higher than the local 300, so it
        // becomes the local best, which ranks second behind Ann's 5000.
        assertEquals(2000, table.get_points());
        assertEquals(4, table.get_level());
        assertEquals(2, table.get_place());

        // a lower server record of this phone does not lower the local best
        assertTrue(table.decode_downloaded_bytes_array(table(0, rec(10, 1, 0, MY_ID, "Me")), ctx));
        table.update_my_data_by_internet_data(ctx);
        assertEquals(2000, table.get_points());
        assertEquals("", rows(table.get_records()));
    }

    @Test
    public void table_checker_resets_a_tampered_record() {
        new TableResults(0, ctx).update_results(ctx, 700, 3, 0);
        assertEquals(700, new TableResults(0, ctx).get_points());

        // Each game mode keeps its best in a preferences file named after TableResults plus the
        // mode number.
        SharedPreferences prefs = ctx.getSharedPreferences(TableResults.class.getName() + "0", 0);
        prefs.edit().putInt("_points", 99999).commit();
        TableResults table = new TableResults(0, ctx);
        // Changing _points without the matching check resets the record to zeros and writes 0 back
        // to the file.
        assertEquals(0, table.get_points());
        assertEquals(0, table.get_level());
        assertEquals(0, prefs.getInt("_points", -1));
        // another mode keeps its own record
        new TableResults(1, ctx).update_results(ctx, 40, 1, 0);
        assertEquals(0, new TableResults(0, ctx).get_points());
    }

    @Test
    public void preferences_manager_shows_ads_unless_a_matching_check_says_off() {
        // With nothing saved, ads are on.
        assertTrue(new PreferencesManager(ctx).getAdsStatus());
        new PreferencesManager(ctx).setAdsStatus(false);
        assertFalse(new PreferencesManager(ctx).getAdsStatus());

        SharedPreferences prefs = ctx.getSharedPreferences("app_billing_pref", 0);
        // Altering the IN value breaks the match with the stored flag, so ads show again.
        prefs.edit().putInt("IN", prefs.getInt("IN", 0) + 1).commit();
        assertTrue(new PreferencesManager(ctx).getAdsStatus());
        // A bare adsStatus false with the other saved values cleared does not turn ads off either.
        prefs.edit().clear().putBoolean("adsStatus", false).commit();
        assertTrue(new PreferencesManager(ctx).getAdsStatus());
    }

    @Test
    public void research_needs_its_prerequisite_spends_points_and_is_saved_unless_tampered() {
        Setup setup = Setup.get(ctx);
        Researches researches = setup.get_reseachers();
        Researches.Research_item one = researches.get_item_by_index(0), two = researches.get_item_by_index(1),
                three = researches.get_item_by_index(2);
        // Item 0 needs nothing; item 1 needs item 0, named as its prerequisite; item 2 stays
        // locked even after item 0 is bought.
        assertTrue(one.is_neededs_done());
        assertFalse(two.is_neededs_done());
        assertEquals(one.get_name(), two.get_neededs_names());
        assertFalse(three.is_neededs_done());

        setup.add_points(20000, ctx);
        one.buy(ctx);
        assertEquals(20000 - one.get_cost(), setup.get_points());
        assertTrue(two.is_neededs_done());
        assertFalse(three.is_neededs_done());
        assertEquals(5000, researches.get_shield_duration_increase());

        setup = restart();
        assertTrue(setup.get_reseachers().get_item_by_index(0).is_bought());
        assertEquals(5000, setup.get_reseachers().get_shield_duration_increase());
        assertEquals(20000 - one.get_cost(), setup.get_points());

        // every flag set outside the game
        SharedPreferences prefs = ctx.getSharedPreferences(Researches.class.getName(), 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Every boolean in the research preferences is set to true by hand, without the game's
        // check values.
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet())
            if (e.getValue() instanceof Boolean) editor.putBoolean(e.getKey(), true);
        editor.commit();
        researches = restart().get_reseachers();
        // The check fails, so all 13 items load as unbought and the shield bonus drops to 0.
        for (int i = 0; i < 13; i++)
            assertFalse(researches.get_item_by_index(i).is_bought());
        assertEquals(0, researches.get_shield_duration_increase());
    }

    @Test
    public void ipfunc_and_vector_geometry_of_the_battle() {
        // segment crossing: hits of rockets, bombs and radar beams
        assertPoint(1, 1, IPfunc.checkIntersection(p(0, 0), p(2, 2), p(0, 2), p(2, 0)));
        assertPoint(1, 1, IPfunc.checkIntersection(p(0, 0), p(1, 1), p(1, 1), p(2, 0)));
        // Parallel segments give null, as do segments that would cross only if extended.
        assertNull(IPfunc.checkIntersection(p(0, 0), p(2, 0), p(0, 1), p(2, 1)));
        assertNull(IPfunc.checkIntersection(p(0, 0), p(1, 1), p(0, 4), p(4, 0)));
        // a flight segment and a blast circle
        assertTrue(IPfunc.circleLineIntersect(-2, 0, 2, 0, 0, 0.5f, 1));
        assertFalse(IPfunc.circleLineIntersect(-2, 2, 2, 2, 0, 0, 1));
        // A segment ending at x = -2 stops before a circle reaching only to x = -1.
        assertFalse(IPfunc.circleLineIntersect(-5, 0, -2, 0, 0, 0, 1));
        // A segment that starts inside the circle counts as a hit, whichever way it points.
        assertTrue(IPfunc.circleLineIntersect(0.2f, 0, 5, 0, 0, 0, 1));
        assertTrue(IPfunc.circleLineIntersect(3, 0, 0.5f, 0, 0, 0, 1));
        assertEquals(5, IPfunc.get_lenght(p(1, 1), p(4, 5)), 1e-6);
        // gun angle from the unit: 0 left, 90 up, 180 right
        assertEquals(90, IPfunc.get_angle_between_two_points_and_horizontal(p(0, 0), p(0, 1)), 1e-3);
        assertEquals(180, IPfunc.get_angle_between_two_points_and_horizontal(p(0, 0), p(1, 0)), 1e-3);
        assertEquals(0, IPfunc.get_angle_between_two_points_and_horizontal(p(0, 0), p(-1, 0)), 1e-3);
        assertEquals(135, IPfunc.get_angle_between_two_points_and_horizontal(p(0, 0), p(1, 1)), 1e-3);
        // steering: straight on 0, a left turn 90, a right turn 270
        assertEquals(0, IPfunc.angleBetween2Lines(p(0, 0), p(1, 0), p(1, 0), p(2, 0)), 1e-3);
        assertEquals(90, IPfunc.angleBetween2Lines(p(0, 0), p(1, 0), p(1, 0), p(1, 1)), 1e-3);
        assertEquals(270, IPfunc.angleBetween2Lines(p(0, 0), p(1, 0), p(1, 0), p(1, -1)), 1e-3);
        // hit boxes: point inside either winding, a path crossing or touching the outline
        Vector2D[] square = {v(-1, -1), v(-1, 1), v(1, 1), v(1, -1)};
        Vector2D[] square_ccw = {v(-1, -1), v(1, -1), v(1, 1), v(-1, 1)};
        // The inside test gives the same answer for clockwise and counterclockwise outlines.
        assertTrue(IPfunc.check_point_inside_profile(square, p(0.5f, -0.5f)));
        assertTrue(IPfunc.check_point_inside_profile(square_ccw, p(0.5f, -0.5f)));
        assertFalse(IPfunc.check_point_inside_profile(square, p(2, 0)));
        assertFalse(IPfunc.check_point_inside_profile(square_ccw, p(0, -1.5f)));
        assertTrue(IPfunc.check_cross(square, v(-2, 0), v(2, 0)));
        // A path that ends on the outline counts as crossing it.
        assertTrue(IPfunc.check_cross(square, v(-2, 0), v(-1, 0)));
        assertFalse(IPfunc.check_cross(square, v(-3, 2), v(3, 2)));
        // movement in time: in between, then held at the end
        assertPoint(5, 10, IPfunc.move_point_in_time(p(0, 0), p(10, 20), 100, 200, 200));
        assertPoint(10, 20, IPfunc.move_point_in_time(p(0, 0), p(10, 20), 100, 200, 900));
        // Time 50 of a 100 span is halfway between 5 and 10, giving 7.5; time 150 is held at 10.
        assertEquals(7.5f, IPfunc.move_value_in_time(5, 10, 0, 100, 50), 1e-6);
        assertEquals(10, IPfunc.move_value_in_time(5, 10, 0, 100, 150), 1e-6);
        // Vector2D: flight step against the angle, rotation of outlines, interpolation, distance
        assertPoint(5, 0, v(10, 0).move_coords_by_angle_and_length(0, 5).toPointF());
        assertPoint(0, -1, v(0, 0).move_coords_by_angle_and_length(90, 1).toPointF());
        // Rotation by a positive angle turns (1, 0) to (0, 1) about the origin, and (2, 1) by 180
        // about (1, 1) lands on (0, 1).
        assertPoint(0, 1, v(1, 0).rotate_center_grad(90, v(0, 0)).toPointF());
        assertPoint(0, 1, v(2, 1).rotate_center_grad(180, v(1, 1)).toPointF());
        // moveTo takes a fraction of the way: a quarter of (10, 20) is (2.5, 5).
        assertPoint(2.5f, 5, v(0, 0).moveTo(v(10, 20), 0.25f).toPointF());
        assertEquals(5, v(1, 1).length(v(4, 5)), 1e-6);
        assertEquals(90, v(0, 2).get_angle(), 1e-4);
    }

    @Test
    public void ipfunc_md5_and_base64_strings() throws IOException {
        // MD5 returns the lowercase hex digest; these are the standard digests of the empty string
        // and of "abc".
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", IPfunc.MD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", IPfunc.MD5("abc"));

        // the wire format the score server writes: int count, then the Base64 characters
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        IPfunc.write_BASE64_string_to_datastream("abc", out);
        IPfunc.write_BASE64_string_to_datastream("", out);
        IPfunc.write_BASE64_string_to_datastream("Player 15 chars!{}", out);
        // The first string is written as a big-endian int of 4 followed by its four Base64
        // characters.
        assertArrayEquals(new byte[]{0, 0, 0, 4, 'Y', 'W', 'J', 'j'}, Arrays.copyOf(bytes.toByteArray(), 8));
        // Reading back in the same order restores each string, including the empty one and one
        // with spaces and braces.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertEquals("abc", IPfunc.read_BASE64_string_from_datastream(in));
        assertEquals("", IPfunc.read_BASE64_string_from_datastream(in));
        assertEquals("Player 15 chars!{}", IPfunc.read_BASE64_string_from_datastream(in));
    }

    @Test
    public void no_server_keeps_the_local_table() throws IOException {
        byte[] saved = table(0, rec(5000, 9, 0, "a", "Ann"), rec(100, 1, 0, "c", "Cat"));
        // A local copy of a table is saved first and loaded back, so there are records to lose if
        // a failed download were to replace them.
        assertTrue(new TableResults(0, ctx).save_data_to_local_file(ctx, saved));
        TableResults table = new TableResults(0, ctx);
        assertTrue(table.load_data_from_local_file(ctx));

        int port;
        // Binding port 0 takes a free port; closing it right away leaves a port with no listener,
        // so connections through it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // HTTP traffic is routed through the refused port so the download fails; the properties
        // are cleared in finally so other tests are not affected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            table.load_data_from_internet(ctx);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // After the failed download both the records in memory and the saved file stay as they
        // were.
        assertEquals("Ann 5000, Cat 100", rows(table.get_records()));
        assertArrayEquals(saved, Files.readAllBytes(table_file().toPath()));
    }

    @Test
    public void a_corrupt_table_file_is_ignored() throws IOException {
        new TableResults(0, ctx).update_results(ctx, 700, 3, 0);
        // The local table file is overwritten with text that is not in the table layout.
        Files.write(table_file().toPath(), "not a score table".getBytes());
        TableResults table = new TableResults(0, ctx);
        // Loading fails and shows no rows, but the own best of 700 is read from preferences and is
        // unaffected.
        assertFalse(table.load_data_from_local_file(ctx));
        assertEquals("", rows(table.get_records()));
        assertEquals(1, table.get_place());
        assertEquals(700, table.get_points());
    }

    private File table_file() {
        // The mode 0 table file sits in the app's files directory under the TableResults class
        // name plus the mode.
        return new File(ctx.getFilesDir(), TableResults.class.getName() + "0");
    }

    // A server answer built with the game's own encoder
    private static byte[] table(int mode, Object[]... records) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(mode);
        out.writeInt(records.length);
        for (Object[] r : records) {
            for (int i = 0; i < 3; i++) out.writeInt((Integer) r[i]);
            IPfunc.write_BASE64_string_to_datastream((String) r[3], out);
            IPfunc.write_BASE64_string_to_datastream((String) r[4], out);
        }
        return bytes.toByteArray();
    }

    /**
     * Field order matches what table writes: points, level, stars, phone id, name.
     */
    private static Object[] rec(int points, int level, int stars, String phone_id, String name) {
        return new Object[]{points, level, stars, phone_id, name};
    }

    /**
     * Renders each record as name and points joined by ", "; an empty list gives "".
     */
    private static String rows(List<ResultRecord> records) {
        List<String> rows = new ArrayList<>();
        for (ResultRecord r : records) rows.add(r.get_name() + " " + r.get_points());
        return String.join(", ", rows);
    }

    private static PointF p(float x, float y) {
        return new PointF(x, y);
    }

    private static Vector2D v(float x, float y) {
        return new Vector2D(x, y);
    }

    private static void assertPoint(float x, float y, PointF p) {
        assertEquals(x, p.x, 1e-4);
        assertEquals(y, p.y, 1e-4);
    }
}
