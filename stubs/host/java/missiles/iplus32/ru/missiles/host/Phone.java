package missiles.iplus32.ru.missiles.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import missiles.iplus32.ru.missiles.BackgroundSound;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels_list;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IPbilling.Billing_class;
import missiles.iplus32.ru.missiles.IPbilling.PreferencesManager;
import missiles.iplus32.ru.missiles.MainActivity;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

/**
 * Stand-in for the phone: runs MainActivity under Robolectric as a freshly started process,
 * plays the GL thread (surface created and changed, then a frame about every 33 ms), keeps the
 * main looper running with its clock in step with real time, and turns taps given in world units
 * (x -8..8, y -4.5..4.5 upwards) into MotionEvents in pixels on the GLSurfaceView.
 * Call its methods from the Robolectric test (main) thread.
 */
public class Phone {
    public static final String ANDROID_ID = "host-phone-0001";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View view;
    private IP_Renderer renderer;
    private Thread gl_thread;
    private volatile boolean gl_run, gl_draw, surface_lost;
    private long clock;

    /** Starts the game as a fresh process and waits until its first scene is shown. */
    public Phone start() {
        // the game's singletons, empty as in a new process
        for (Class<?> c : new Class<?>[]{Game.class, Setup.class, Tsound_lib.class, Billing_class.class,
                BackgroundSound.class, Company_levels_list.class})
            ReflectionHelpers.setStaticField(c, "_link", null);
        ReflectionHelpers.setStaticField(PreferencesManager.class, "mSPref", null);
        ShadowToast.reset();
        RuntimeEnvironment.setQualifiers("w1600dp-h900dp-land-mdpi");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // a day long: Robolectric's looping MediaPlayer doubles its pending events at every loop
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));

        clock = System.nanoTime();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        renderer = ReflectionHelpers.getField(activity, "renderer");
        gl_run = gl_draw = surface_lost = true;
        gl_thread = new Thread(this::gl_loop, "GL");
        gl_thread.start();
        // the game's queued resume step may show the loading screen once more, so look twice
        for (int i = 0; i < 2; i++) {
            if (!wait_until(() -> game() != null && game().active_scene != null
                    && game().get_game_position() != Game.GAME_POSITION_LOADING_DATA, 30000))
                throw new IllegalStateException("the game did not show its first scene");
            wait_ms(500);
        }
        return this;
    }

    // The GL thread: a new surface after start and after every resume, then frames
    private void gl_loop() {
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        Class<?> t = m.getReturnType();
                        return t.isPrimitive() && t != void.class ? Array.get(Array.newInstance(t, 1), 0) : null;
                    }
                });
        while (gl_run) {
            long t0 = System.nanoTime();
            if (gl_draw) {
                if (surface_lost) {
                    surface_lost = false;
                    renderer.onSurfaceCreated(gl, null);
                    renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
                }
                renderer.onDrawFrame(gl);
            }
            long rest = 33 - (System.nanoTime() - t0) / 1000000;
            try {
                if (rest > 0) Thread.sleep(rest);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public MainActivity activity() {
        return activity;
    }

    public Game game() {
        return renderer.game;
    }

    /** Runs the main looper for ms milliseconds of real time. */
    public void wait_ms(long ms) {
        wait_until(() -> false, ms);
    }

    /** Runs the main looper until cond holds (true) or timeout_ms pass (false). */
    public boolean wait_until(BooleanSupplier cond, long timeout_ms) {
        long end = System.nanoTime() + timeout_ms * 1000000;
        while (true) {
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
            clock = now;
            if (cond.getAsBoolean()) return true;
            if (now >= end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private void touch(int action, float x, float y, long down_time) {
        MotionEvent e = MotionEvent.obtain(down_time, SystemClock.uptimeMillis(), action,
                (x + 8f) / 16f * view.getWidth(), (4.5f - y) / 9f * view.getHeight(), 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    public void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, t);
        wait_ms(60);
        touch(MotionEvent.ACTION_UP, x, y, t);
        wait_ms(60);
    }

    /**
     * Taps (x, y) once controls of the active scene cover that point and have stood still for
     * 100 ms, as a player waits for a button to settle. Their moves are read from their fields:
     * the getters would run the game's end-of-move actions on this thread.
     */
    public void tap_control(float x, float y) {
        PointF p = new PointF(x, y);
        long[] since = {System.nanoTime()};
        if (!wait_until(() -> {
            boolean still = game().get_game_position() != Game.GAME_POSITION_LOADING_DATA, covered = false;
            List<GameObject> objects = ReflectionHelpers.getField(game().active_scene, "_objects");
            for (Object o : objects.toArray()) {
                GameObject g = (GameObject) o;
                if (g == null || !g.is_update_profile_rect_flag() || g.click_action == null) continue;
                PointF pos = ReflectionHelpers.getField(g, "_pos"), pos_to = ReflectionHelpers.getField(g, "_destanation_point");
                PointF sc = ReflectionHelpers.getField(g, "_scale"), sc_to = ReflectionHelpers.getField(g, "_destanation_scale");
                if (sc.x == 0 || sc.y == 0 || !IPfunc.check_point_inside_profile(ReflectionHelpers.getField(g, "corners_dst"), p))
                    continue;
                covered = true;
                still &= pos.equals(pos_to.x, pos_to.y) && sc.equals(sc_to.x, sc_to.y);
            }
            long now = System.nanoTime();
            if (!still || !covered) since[0] = now;
            return now - since[0] > 100000000L;
        }, 20000))
            throw new IllegalStateException("nothing to tap at " + x + "," + y + ": " + state());
        tap(x, y);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x1, y1, t);
        wait_ms(60);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, t);
            wait_ms(30);
        }
        touch(MotionEvent.ACTION_UP, x2, y2, t);
        wait_ms(60);
    }

    public void back() {
        activity.onBackPressed();
        wait_ms(60);
    }

    public void pause() {
        controller.pause();
        gl_draw = false;
        wait_ms(60);
    }

    public void resume() {
        surface_lost = true;
        controller.resume();
        gl_draw = true;
        wait_ms(60);
    }

    /** The dialog on screen, or null. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Types text (when not null) into the shown dialog's field key by key, then presses
     * ok, cancel or neutral. Answers what was done.
     */
    public String dialog(String button, String text) {
        Dialog d = dialog();
        if (!(d instanceof AlertDialog)) return "no dialog";
        if (text != null) {
            EditText edit = find_edit(d.getWindow().getDecorView());
            if (edit == null) return "no text field";
            edit.setText("");
            for (int i = 0; i < text.length(); i++)
                edit.append(text.substring(i, i + 1));
        }
        int which = button.equals("ok") ? AlertDialog.BUTTON_POSITIVE
                : button.equals("cancel") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
        View b = ((AlertDialog) d).getButton(which);
        if (b == null || b.getVisibility() != View.VISIBLE) return "no " + button + " button";
        b.performClick();
        wait_ms(60);
        return "pressed " + button + " in " + title(d);
    }

    private static EditText find_edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find_edit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    private static String title(Dialog d) {
        ShadowDialog s = Shadow.extract(d);
        return String.valueOf(s.getTitle());
    }

    /** Texts of the active scene's ABC_float objects, in order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        Scene scene = game() == null ? null : game().active_scene;
        if (scene == null) return texts;
        List<GameObject> objects = ReflectionHelpers.getField(scene, "_objects");
        for (Object o : objects.toArray())
            if (o instanceof ABC_float) texts.add(((ABC_float) o).get_text());
        return texts;
    }

    public String state() {
        Game game = game();
        Scene scene = game == null ? null : game.active_scene;
        Setup setup = Setup.get(activity);
        String toast = ShadowToast.getTextOfLatestToast();
        Dialog d = dialog();
        return "state scene=" + (scene == null ? "-" : scene.getClass().getSimpleName())
                + " position=" + (game == null ? 0 : game.get_game_position())
                + " points=" + setup.get_points()
                + " mode=" + setup.get_game_mode()
                + " name=" + setup.get_username()
                + " toast=" + (toast == null ? "-" : toast)
                + " dialog=" + (d == null ? "-" : title(d))
                + " texts=" + String.join(" | ", texts());
    }

    /**
     * Closes the activity, stops the GL thread, then ends the threads the game left running (a
     * result count still adding points, a count waiting on a scene clock that no longer runs), as
     * the end of the phone's process would, so that none of them reaches the next game.
     */
    @SuppressWarnings("removal")
    public void stop() {
        controller.pause().stop().destroy();
        gl_run = false;
        try {
            gl_thread.join(2000);
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t != Thread.currentThread() && runs_the_game(t)) {
                    t.stop();
                    t.join(2000);
                }
        } catch (InterruptedException e) {
            // leave it
        }
        wait_ms(10);
    }

    // Whether the thread is in the game's code (the host's left out)
    private static boolean runs_the_game(Thread t) {
        for (StackTraceElement f : t.getStackTrace())
            if (f.getClassName().startsWith("missiles.iplus32.ru.missiles.")
                    && !f.getClassName().startsWith(Phone.class.getPackage().getName()))
                return true;
        return false;
    }
}
