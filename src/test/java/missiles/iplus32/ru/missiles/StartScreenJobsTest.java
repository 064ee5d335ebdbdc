/*
 * Drives the start screen through the Phone host under Robolectric and checks each result in three
 * places: Setup's values, the "app_setup" shared preferences and the text labels of the active
 * scene. Each test starts a fresh game and taps world coordinates. Helpers then wait for scene
 * changes, measure the click and music volumes through the shadowed SoundPool and MediaPlayer, and
 * find labels by their text or their exact position. The After method stops the phone so threads
 * left by one game do not run into the next test.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Change_game_mode_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Start_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.host.Phone;

/** Jobs of the start screen: game mode, settings, player name, leaving, rate and write-to-me. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenJobsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private Phone phone;

    @After
    public void stop() {
        // phone stays null when start throws before returning, so there is nothing to stop.
        if (phone != null) phone.stop();
    }

    @Test
    public void each_game_mode_can_be_chosen_is_saved_and_shown() {
        phone = new Phone().start();
        int[] names = {R.string.easy_game, R.string.medium_game, R.string.hard_game, R.string.company_game, R.string.survival_game};
        // Each pass starts on the start screen, because the previous pass ended by waiting for
        // Start_scene.
        for (int mode : new int[]{1, 2, 3, 4, 0}) {
            phone.tap(7.2f, 4.0f);
            wait_new_scene(Change_game_mode_scene.class);
            // the items slide to their rows, 1.5 apart from y 2.25 down
            float y = (1.5f - mode) * 1.5f;
            ABC_float item = label(ctx.getString(names[mode]));
            // Exact float equality only holds once the slide has finished, so the tap below lands
            // on the settled item.
            assertTrue(phone.wait_until(() -> item.get_position().y == y, 20000));
            phone.tap(0, y);
            wait_new_scene(Start_scene.class);
            // The chosen mode must reach Setup, the preferences and the mode label on the start
            // screen.
            assertEquals(mode, Setup.get(ctx).get_game_mode());
            assertEquals(mode, prefs().getInt("_game_mode", -1));
            assertEquals(ctx.getString(names[mode]), label_at(7.5f, 4.0f).get_text());
        }
    }

    @Test
    public void sound_and_music_volumes_step_and_bounce_vibration_toggles_and_all_survive_a_restart() {
        phone = new Phone().start();
        // sound starts at 10% going down, music at 20% going down; both bounce at 0 and 100
        for (int v : new int[]{0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 90}) {
            phone.tap(-7, 0);
            assertEquals(status(v), label_at(-5.2f, 0).get_text());
            // At every step the audible click must match the shown percentage.
            assert_click_volume(v);
        }
        // Music starts at 20 going down, so the taps give 10, then 0, then climb from there.
        for (int v : new int[]{10, 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 90}) {
            phone.tap(-7, -1);
            assertEquals(status(v), label_at(-5.2f, -1).get_text());
            assert_music_volume(v);
        }
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration starts on, so the first tap turns it off.
        phone.tap(-7, -2);
        assertEquals(ctx.getString(R.string.off), label_at(-5.2f, -2).get_text());
        assertFalse(shadowOf(vibrator).isVibrating());
        phone.tap(-7, -2);
        assertEquals(ctx.getString(R.string.on), label_at(-5.2f, -2).get_text());
        // turning it on buzzes once for 500 ms
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        // A third tap leaves it off, which is the state the restart below expects.
        phone.tap(-7, -2);
        assertFalse(Setup.get(ctx).is_vibration());

        phone.stop();
        // Phone.start clears the game's singletons, so the values checked after this restart can
        // only come from the saved preferences.
        phone = new Phone().start();
        assertEquals("90%", label_at(-5.2f, 0).get_text());
        assertEquals("90%", label_at(-5.2f, -1).get_text());
        assertEquals(ctx.getString(R.string.off), label_at(-5.2f, -2).get_text());
        assert_click_volume(90);
        assert_music_volume(90);
        // the bounce direction is kept too: the next steps go down
        phone.tap(-7, 0);
        assertEquals("80%", label_at(-5.2f, 0).get_text());
        phone.tap(-7, -1);
        assertEquals("80%", label_at(-5.2f, -1).get_text());
    }

    @Test
    public void name_dialog_saves_allowed_characters_up_to_15_and_cancel_changes_nothing() {
        phone = new Phone().start();
        phone.tap(-7.2f, -3.8f);
        assertTrue(phone.wait_until(() -> phone.dialog() != null, 20000));
        // & / " ' \ and ё are dropped as typed, then only 15 characters are kept
        assertEquals("pressed ok in " + ctx.getString(R.string.enter_your_name),
                phone.dialog("ok", "Tom&/\"'\\ёЖук-1234567890"));
        // The typed text without & / " ' \ ё is "TomЖук-1234567890", which has 17 characters. Cut
        // to 15, it becomes this name.
        String name = "TomЖук-12345678";
        wait_new_scene(Start_scene.class);
        assertEquals(name, Setup.get(ctx).get_username());
        assertTrue(Setup.get(ctx).is_username_set());
        assertEquals(name, prefs().getString("_username", null));
        assertEquals(name, label_at(-7.5f, -3.8f).get_text());

        phone.tap(-7.2f, -3.8f);
        assertTrue(phone.wait_until(() -> phone.dialog() != null, 20000));
        // Cancel with new text must leave the name unchanged everywhere.
        phone.dialog("cancel", "Other");
        wait_new_scene(Start_scene.class);
        assertEquals(name, Setup.get(ctx).get_username());
        assertEquals(name, prefs().getString("_username", null));
        assertEquals(name, label_at(-7.5f, -3.8f).get_text());
    }

    @Test
    public void first_back_press_on_the_start_screen_shows_the_exit_hint() {
        phone = new Phone().start();
        // The scene is kept so the test can show that back does not change it.
        Scene start = phone.game().active_scene;
        // a second press within 3 s would end the process, so there is only one
        phone.back();
        assertEquals(ctx.getString(R.string.press_back_again_to_exit_game), ShadowToast.getTextOfLatestToast());
        assertEquals(start, phone.game().active_scene);
    }

    @Test
    public void rate_opens_the_store_or_the_browser_and_write_to_me_keeps_the_message_and_thanks() throws Exception {
        phone = new Phone().start();
        String market = "market://details?id=missiles.iplus32.ru.missiles";
        String web = "https://play.google.com/store/apps/details?id=missiles.iplus32.ru.missiles";
        // Robolectric records startActivity without resolving the intent by default, so the store
        // link is captured here.
        phone.tap(7, -1);
        Intent started = shadowOf(phone.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market, started.getDataString());
        // with neither the store nor a browser the player is told; with a browser it opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        phone.tap(7, -1);
        assertNull(shadowOf(phone.activity()).getNextStartedActivity());
        assertEquals(ctx.getString(R.string.cant_open_play_market), ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web link is given a resolver, so the store link still fails and the game falls
        // back to the browser.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        phone.tap(7, -1);
        assertEquals(web, shadowOf(phone.activity()).getNextStartedActivity().getDataString());

        phone.tap(7, -2.5f);
        assertTrue(phone.wait_until(() -> phone.dialog() != null, 20000));
        // the message keeps only the characters the font has, less " & ' / \
        phone.dialog("ok", "Great game & more UFO!");
        assertEquals(ctx.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
        List<String> lines = Files.readAllLines(new File(ctx.getFilesDir(), "messages/messages.txt").toPath());
        assertEquals(1, lines.size());
        // The & is dropped, which leaves two spaces. Only the end of the line is checked, because
        // the message is stored after a prefix.
        assertTrue(lines.get(0), lines.get(0).endsWith(" Great game  more UFO!"));
    }

    private void assert_click_volume(int v) {
        ShadowSoundPool pool = Shadow.extract(ReflectionHelpers.getField(Tsound_lib.get(ctx), "soundPool"));
        // Earlier playbacks are cleared so only this click is counted.
        pool.clearPlayed();
        Tsound_lib.get(ctx).play_button_click();
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(R.raw.btn_click);
        // At volume 0 the click is not played at all.
        assertEquals("click played at " + v, v == 0 ? 0 : 1, played.size());
        // The playback volume is v / 100, so 90 gives 0.9.
        if (v != 0) assertEquals(v / 100f, played.get(0).leftVolume, 1e-6);
    }

    private void assert_music_volume(int v) {
        MediaPlayer player = ReflectionHelpers.getField(BackgroundSound.get(ctx), "_player");
        assertEquals(v / 100f, shadowOf(player).getLeftVolume(), 1e-6);
        // At volume 0 the music must be stopped, not just silent.
        assertEquals("music plays at " + v, v != 0, player.isPlaying());
    }

    private String status(int v) {
        // A volume of 0 is shown with the "off" text, not as "0%".
        return v == 0 ? ctx.getString(R.string.off) : v + "%";
    }

    private SharedPreferences prefs() {
        return ctx.getSharedPreferences("app_setup", Context.MODE_PRIVATE);
    }

    // Waits until a new scene of class c is active and shown
    // (the tap or dialog button that loads it has already put the game in its loading position)
    private void wait_new_scene(Class<?> c) {
        // The class alone is not enough: the game's position must also equal the scene's own
        // position. The phone state is the failure message.
        assertTrue(phone.state(), phone.wait_until(() -> {
            Scene s = phone.game().active_scene;
            return s.getClass() == c && phone.game().get_game_position() == s.get_game_position_of_scene();
        }, 30000));
    }

    // The active scene's text label with this text, or standing at x, y
    private ABC_float label(String text) {
        // Returns the first match, or null when no label has this text.
        for (ABC_float l : labels()) if (l.get_text().equals(text)) return l;
        return null;
    }

    private ABC_float label_at(float x, float y) {
        // PointF.equals compares exact floats, so only a label resting at its final position
        // matches.
        for (ABC_float l : labels()) if (l.get_position().equals(x, y)) return l;
        return null;
    }

    private List<ABC_float> labels() {
        List<ABC_float> labels = new ArrayList<>();
        List<?> objects = ReflectionHelpers.getField(phone.game().active_scene, "_objects");
        // Walks a toArray snapshot instead of the live list, which the GL thread keeps using for
        // frames.
        for (Object o : objects.toArray()) if (o instanceof ABC_float) labels.add((ABC_float) o);
        return labels;
    }
}
