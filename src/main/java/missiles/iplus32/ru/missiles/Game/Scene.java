/*
 * Base class for a game screen: it owns an ordered list of game objects that the renderer draws
 * through Render, a background loop updates about every 10 ms, and touch events are routed to.
 * Constructing with a Game runs init_scene, which has the subclass fill the list and then preloads
 * the 2D classes those objects report, plus the subclass's own preload list. on_resume starts the
 * update thread and on_pause stops it and passes the preloaded classes to the renderer's
 * upload_object. The update loop, touch dispatch and all add methods lock on _objects itself,
 * while Render walks the list without that lock.
 */
package missiles.iplus32.ru.missiles.Game;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;

public abstract class Scene {
    private static final String TAG = "missiles_game";
    protected Context _context;
    /**
     * List order is the drawing order; mouse-down checks it from the end, so later objects are
     * drawn on top and get the first chance at a touch.
     */
    protected ArrayList<GameObject> _objects = new ArrayList<GameObject>();
    private Game _game;
    /**
     * Nanoseconds added up by the update loop, including the sleep between passes.
     */
    private long scene_time = 0;
    private boolean _loaded = false;
    Thread game_thread;
    /**
     * Set by on_pause and checked at the top of each loop pass, so the thread stops within about
     * one pass.
     */
    boolean stop_flag;
    IP_Renderer my_renderer;

    /**
     * Leaves _game and _context null; get_game builds a Game later from the context and renderer
     * that Render stores.
     */
    public Scene() {

    }

    public Scene(Game game) {
        init_scene(game);
    }

    public Context get_context() {
        return _context;
    }

    public int get_objects_count() {
        return _objects.size();
    }

    protected long last_back_pressed_time;

    protected void onBackPressed() {
        get_game().load_start_screen();
    }

    /**
     * Merges the given classes with preloaded_objects_array(), dropping nulls and duplicates and
     * keeping first-seen order. For example, [A, null, A] plus [B, A] gives [A, B], which then
     * goes to the game's load_objects_with_wait.
     */
    public void preload_2d_objects(Context c, Class[] objects_array) {
        Log.d(TAG, "preload_2d_objects: start");
        ArrayList<Class> ls = new ArrayList<Class>();
        for (int i = 0; i < objects_array.length; i++) {
            if (ls.indexOf(objects_array[i]) <= -1) {
                if (objects_array[i] != null)
                    ls.add(objects_array[i]);
            }
        }
        Class[] preloaded_objects = preloaded_objects_array();
        for (int i = 0; i < preloaded_objects.length; i++) {
            Log.d(TAG, "load_other_objects2: " + preloaded_objects[i] + "  len = " + String.valueOf(preloaded_objects[i]).length());
            if (ls.indexOf(preloaded_objects[i]) <= -1) {
                if (preloaded_objects[i] != null) {
                    Log.d(TAG, "load_other_objects2: " + preloaded_objects[i] + "  add");
                    ls.add(preloaded_objects[i]);
                }
            }
        }
        Class cc[] = new Class[ls.size()];
        for (int i = 0; i < ls.size(); i++) cc[i] = ls.get(i);
        get_game().load_objects_with_wait(cc);
        Log.d(TAG, "preload_2d_objects: end");
    }

    /**
     * Only the subclass's preload list is passed to upload_object, not the per-object classes
     * merged in preload_2d_objects. A null entry throws at getName, and on_pause catches that.
     */
    public void unload_preloaded_2d_objects(IP_Renderer my_renderer) {
        Class[] preloaded_objects = preloaded_objects_array();
        Log.d(TAG, "unload_preloaded_2d_objects: " + String.valueOf(preloaded_objects.length));
        for (int i = 0; i < preloaded_objects.length; i++) {
            Log.d(TAG, String.valueOf(i) + ") " + preloaded_objects[i].getName());
            my_renderer.upload_object(preloaded_objects[i]);
        }
    }

    /**
     * Keeps the renderer and its context for get_game and mouse_up. The try around get skips an
     * index that disappeared because another thread shrank the list mid-pass.
     */
    public void Render(IP_Renderer my_renderer) {
        this.my_renderer = my_renderer;
        this._context = my_renderer.context;
        for (int i = 0; i < _objects.size(); i++) {
            GameObject object = null;
            try {
                object = _objects.get(i);
            } catch (Exception e){}
            if (object != null) {
                object.Render(my_renderer);
            }
        }
        // Objects flagged to die are still drawn in this frame and are removed only after the
        // pass.
        check_for_remove_objects();
    }

    public void check_for_remove_objects() {
        synchronized (_objects) {
            try {
                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited.
                for (int i = _objects.size() - 1; i >= 0; i--) {
                    if (_objects.get(i) == null) {
                        _objects.remove(i);
                    } else {
                        if (_objects.get(i).is_ready_to_die_flag()) {
                            _objects.remove(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only objects with the profile-rect flag take part. After a hit, an object that blocks the
     * background ends the search, so objects beneath it never see this press.
     */
    public void mouse_down_event(float x, float y, int m_pointerId) {
        synchronized (_objects) {
            for (int i = _objects.size() - 1; i >= 0; i--) {
                if (_objects.get(i).is_update_profile_rect_flag()) {
                    if (_objects.get(i).mouse_down(new PointF(x, y), m_pointerId)) {
                        Log.d(TAG, "mouse_down_event: MOUSE_DOWN!!!");
                        if (_objects.get(i).is_block_other_objects_on_background())
                            return;
                    }
                }
            }
        }
    }

    /**
     * Every flagged object gets the move, hit or not, so each one has to filter by pointer id
     * itself.
     */
    public void mouse_move_event(float x, float y, int m_pointerId) {
        synchronized (_objects) {
            for (int i = 0; i < _objects.size(); i++) {
                if (_objects.get(i).is_update_profile_rect_flag()) {
                    _objects.get(i).mouse_move(new PointF(x, y), m_pointerId);
                }
            }
        }
    }

    public void mouse_up_event(float x, float y, int m_pointerId) {
        synchronized (_objects) {
            for (int i = 0; i < _objects.size(); i++) {
                if (_objects.get(i).is_update_profile_rect_flag()) {
                    _objects.get(i).mouse_up(new PointF(x, y), get_context(), m_pointerId);
                }
            }
        }
    }

    /**
     * pf holds one point per pointer, in the event's pointer-index order. DOWN falls through to
     * POINTER_DOWN. MOVE sends every pointer, because a single move event carries all of them.
     */
    public void OnTouchEvent(PointF pf[], MotionEvent event) {
        int m_pointerId = event.getPointerId(event.getActionIndex());
        float x = pf[event.getActionIndex()].x,
                y = pf[event.getActionIndex()].y;

        switch (event.getActionMasked()) {
            case (MotionEvent.ACTION_DOWN):

            case (MotionEvent.ACTION_POINTER_DOWN):
                mouse_down_event(x, y, m_pointerId);

                break;
            case (MotionEvent.ACTION_MOVE):
                for (int i = 0; i < pf.length; i++) {
                    mouse_move_event(pf[i].x, pf[i].y, event.getPointerId(i));
                }
                break;
            case (MotionEvent.ACTION_UP):

            case (MotionEvent.ACTION_POINTER_UP):
                mouse_up_event(x, y, m_pointerId);
                break;

        }
    }

    /**
     * Lazily creates the Game from the stored context and renderer when no Game was given.
     */
    public Game get_game() {
        if (_game == null)
            _game = Game.get(get_context(), my_renderer);
        return _game;

    }

    /**
     * load_objects must run first, because load_2d_objects reads each object's 2D class from the
     * list it fills.
     */
    protected void init_scene(Game game) {
        _game = game;
        _context = game.get_context();
        load_objects(game);
        load_2d_objects(game);
    }

    /**
     * Inserting at the anchor's index places the object directly before the anchor. The call does
     * nothing if the anchor is absent or the object is already listed.
     */
    public void add_object_before(GameObject object_obj, GameObject anchor) {
        synchronized (_objects) {
            if (object_obj == null) return;
            if (anchor == null) return;
            int anchor_index = _objects.indexOf(anchor);
            if (anchor_index < 0) return;
            if (_objects.indexOf(object_obj) < 0) {
                _objects.add((anchor_index), object_obj);
            }
        }
    }

    public void add_object(GameObject obj) {
        synchronized (_objects) {
            if (obj == null) return;
            if (_objects.indexOf(obj) < 0) {
                _objects.add(obj);
            }
        }
    }

    public void add_objects(GameObject[] obj) {
        if (obj == null) return;
        synchronized (_objects) {
            for (int i = 0; i < obj.length; i++) {
                if (_objects.indexOf(obj[i]) < 0) {
                    _objects.add(obj[i]);
                }
            }
        }
    }

    /**
     * Each element goes in at the anchor's current index, so the array keeps its order: X then Y
     * before A gives [X, Y, A].
     */
    public void add_objects_before(GameObject[] obj, GameObject obj_anchor) {
        if (obj == null) return;
        for (int i = 0; i < obj.length; i++) {
            add_object_before(obj[i], obj_anchor);
        }
    }

    /**
     * The front of the list is drawn first and is checked last on mouse-down.
     */
    public void add_object_first(GameObject obj) {
        synchronized (_objects) {
            if (obj == null) return;
            if (_objects.indexOf(obj) < 0) {
                _objects.add(0, obj);
            }
        }
    }

    abstract protected void load_objects(Game game);

    /**
     * Collects one 2D class per object; nulls are filtered in preload_2d_objects, and any
     * exception is only printed.
     */
    public void load_2d_objects(Game game) {
        try {
            Class obj_2D_classes[] = new Class[_objects.size()];
            for (int i = 0; i < _objects.size(); i++) {
                obj_2D_classes[i] = _objects.get(i).get_object_2D();
            }
            preload_2d_objects(_context, obj_2D_classes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    abstract public Class[] preloaded_objects_array();

    public boolean is_loaded() {
        return _loaded;
    }

    abstract public void scene_mind();

    /**
     * Raises stop_flag, interrupts the loop and clears game_thread, so the next on_resume creates
     * a new thread. Texture unloading runs even if stopping fails.
     */
    public void on_pause(IP_Renderer my_renderer) {
        Log.d(TAG, "Scene onPause: " + this.getClass().getName());
        try {
            stop_flag = true;
            if (game_thread != null) game_thread.interrupt();
            game_thread = null;
        } catch (Exception e) {
            Log.d(TAG, "scene on_pause: ошибка при остановке потока игры");
            e.printStackTrace();
        }
        try {
            unload_preloaded_2d_objects(my_renderer);
        } catch (Exception e) {
            Log.d(TAG, "scene on_pause: ошибка при выгрузке текстур");
            e.printStackTrace();
        }
    }

    public long get_scene_time() {
        return scene_time;
    }

    public void inc_scene_time(long val) {
        scene_time += val;
    }

    public void set_loaded(boolean _loaded) {
        this._loaded = _loaded;
    }

    /**
     * Does nothing more if a thread already exists. Otherwise each pass adds the time since the
     * previous pass to scene_time, updates objects back to front under the list lock, runs
     * scene_mind outside the lock, and sleeps whatever remains of a 10 ms budget.
     */
    public void on_resume(IP_Renderer my_renderer) {
        Log.d(TAG, "Scene onResume");
        _context = my_renderer.context;

        stop_flag = false;
        if (game_thread != null) return;
        game_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long t1 = System.nanoTime(), t2;
                    set_loaded(true);
                    while (!Thread.currentThread().isInterrupted() && !stop_flag) {
                        // on_pause clears game_thread, which also ends the loop.
                        if (game_thread == null) break;
                        t2 = System.nanoTime();
                        scene_time += t2 - t1;
                        t1 = System.nanoTime();
                        try {
                            synchronized (_objects) {
                                // stops early if the list shrank during the pass
                                for (int i = _objects.size() - 1; i >= 0 && i < _objects.size(); i--) {
                                    GameObject obj = _objects.get(i);
                                    if (obj != null)
                                        obj.update(Scene.this);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        scene_mind();
                        t2 = System.nanoTime();
                        // The nanoseconds spent are converted to whole milliseconds. A 3 ms pass
                        // sleeps 7 ms; a 12 ms pass gives -2, which becomes a 1 ms sleep.
                        int time = (int) (10 - (t2 - t1) / 1000000L);
                        if (time < 0) time = 1;
                        Thread.sleep(time);
                    }
                } catch (InterruptedException e) {
                    Log.d(TAG, "Ошибка SCENE onREsume");
                    e.printStackTrace();
                }
            }
        });
        try {
            game_thread.setName("IP " + this.getClass().getName());
            game_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int get_game_position_of_scene();

}
