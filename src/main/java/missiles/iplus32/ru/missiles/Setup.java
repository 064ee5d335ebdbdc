/*
 * Holds the app-wide settings and the player's point counters in one shared instance. The instance
 * is built on the first get call, which creates the three AD_base objects and the Researches and
 * then fills every field from the "app_setup" preferences. Setters that take a Context write the
 * whole state back through save. save also saves each base and the researches and stores a checker
 * hash of the point counters. On load, a stored hash that does not match the loaded counters
 * zeroes the points and resets every base.
 */
package missiles.iplus32.ru.missiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import java.io.File;

import missiles.iplus32.ru.missiles.Game.Scenes_objects.AD_base;

// CLASS: Setup
public class Setup
{
    // глобальные настройки приложения
    private static final String APP_SETUP_PREF = "app_setup";

    /**
     * Sized from the static constant AD_BASE_COUNT, so the array exists, filled with nulls, before
     * the constructor body fills each slot.
     */
    private AD_base[] bases = new AD_base[get_base_count()];
    private Researches _researches;
    private boolean _sound = true;
    private boolean _music = true;
    private boolean _vibration = true;
    /**
     * load gives this a non-null default, so is_ads_off_for_a_day has a value to call equals on
     * once the constructor finishes.
     */
    private String _turn_off_for_a_day_string;
    private int _bg_music_index = 0;
    private int _bg_music_volume = 20;
    /**
     * Direction of the next music volume step, -1 or 1; change_bg_volume multiplies it by 10 and
     * flips it when the result leaves 0..100.
     */
    private int _bg_music_volume_mno = -1;
    private int _sounds_volume = 10;
    /**
     * Direction of the next sound volume step, handled by change_sound_volume the same way as the
     * music flag.
     */
    private int _sounds_volume_mno = -1;
    private int _game_mode = 0;
    private String _username = "";
    private int _points = 0;
    private int _points_used = 0;
    private int _points_free = 0;
    private boolean _username_set = false;
    public int _background_color = Color.rgb(200, 200, 200);

    private String phone_id = "";

    /**
     * Not written by save or read by load, so it holds only for the current process.
     */
    private int max_texture_size = 0;

    private static final int AD_BASE_COUNT = 3;

    public static final int GAME_MODE_EASY = 0;
    public static final int GAME_MODE_MENIUM = 1;
    public static final int GAME_MODE_HARD = 2;
    public static final int GAME_MODE_COMPANY = 3;
    public static final int GAME_MODE_SURVIVAL = 4;

    public int get_base_count() { return Setup.AD_BASE_COUNT; }

    /**
     * Out-of-range indexes give null instead of an exception, so callers must check the result;
     * valid indexes are 0 to get_base_count() - 1.
     */
    public AD_base get_base(int index)
    {
        if (index < 0)
            return null;
        else  if (index >= get_base_count())
            return null;
        else
            return this.bases[index];
    }

    /**
     * points_minus already saves; the save here then runs on the shared instance returned by get.
     */
    public void buy_holder(Context context, int base, int points)
    {
        this.points_minus(points, context);
        this.get(context).save(context);
    } // ok - buy holder

    public void buy_repair_kit(Context context, int base, int points)
    {
        this.points_minus(points, context);
        this.get(context).save(context);
    } // ok - buy repair kit

    /**
     * Saves the current state and returns true in every case, without changing any counter.
     */
    public boolean use_repair_kit(Context context, int base)
    {
        this.get(context).save(context);
        return true;
    }

    /**
     * Hashes a fixed text joined with IPfunc.today's value, so the result differs whenever that
     * day value differs.
     */
    private String turn_off_ads_for_day_md5_string(Context context)
    {
        return IPfunc.MD5("128500" + IPfunc.today(context) + "trash");
    }

    public void turn_off_ads_for_today(Context context)
    {
        this._turn_off_for_a_day_string = this.turn_off_ads_for_day_md5_string(context);
        this.save(context);
    }

    /**
     * A hash saved on an earlier day no longer matches today's, so the ad-free state ends without
     * any explicit reset.
     */
    public boolean is_ads_off_for_a_day(Context context)
    {
        return this._turn_off_for_a_day_string.equals(this.turn_off_ads_for_day_md5_string(context));
    }

    public boolean is_sounds() { return (this._sound); }

    public boolean is_music() { return (this._music); }

    public boolean is_vibration() { return this._vibration; }

    public void set_vibration(boolean vibration) { this._vibration = vibration; }

    public int get_volume_sound() { return this._sounds_volume; }

    /**
     * Converts the 0..100 music percentage to a 0..1 factor, e.g. 70 gives 0.7.
     */
    public float get_volume_music()
    {
        float r = _bg_music_volume;
        r /= 100.0f;

        return r;
    }

    private static Setup _link = null;
    /**
     * The first caller's context is used to build and load the instance; later calls ignore the
     * argument and return that same object.
     */
    public static Setup get(Context context)
    {
        if (_link == null)
        {
            _link = new Setup(context);
        }

        return _link;
    } // ok - singleton

    /**
     * Bases and researches must exist before load runs, because load calls their load and may
     * reset the bases.
     */
    private Setup(Context context)
    {
        Log.d("iplus32", "setup start 1");
        _username = context.getString(R.string.player);
        phone_id = IPfunc.get_device_id(context);
        Log.d("iplus32", "setup start 2");

        Log.d("iplus32", "bases length = " + String.valueOf(this.bases.length));

        for (int i = 0; i < this.bases.length; i++)
        {
            Log.d("iplus32", "ad_base = " + String.valueOf(i));
            AD_base ad_base = new AD_base(i, context);
            // Only base index 1 gets apply_default_defender_bought, and this happens before load
            // runs.
            if (i == 1)
                ad_base.apply_default_defender_bought();

            this.bases[i] = ad_base;
            Log.d("iplus32", "ad_base = " + String.valueOf(i) + " -  ok");
        }

        _researches = new Researches(context);

        Log.d("iplus32", "setup start 3");
        this.load(context);
        Log.d("iplus32", "setup - ok");
    } // ok - constructor

    /**
     * The three counters are joined as decimal digits with no separator between two fixed texts
     * and hashed. Editing any stored counter therefore changes the expected hash.
     */
    private String checker()
    {
        String r = "iplus32" + String.valueOf(_points) + String.valueOf(_points_used) + String.valueOf(_points_free) + "128500";
        return IPfunc.MD5(r);
    } // ok - checker

    /**
     * Each getter passes the current field as its default, so a missing key keeps the value set in
     * the field declaration or the constructor.
     */
    private void load(Context context)
    {
        Log.d("iplus32", "Setup load");
        SharedPreferences prefs = context.getSharedPreferences("app_setup", Context.MODE_PRIVATE);
        _sound = prefs.getBoolean("_sound", _sound);
        _music = prefs.getBoolean("_music", _music);
        _vibration = prefs.getBoolean("_vibration", _vibration);
        _turn_off_for_a_day_string = prefs.getString("_turn_off_for_a_day_string", "");
        _bg_music_index = prefs.getInt("_bg_music_index", _bg_music_index);

        _sounds_volume = prefs.getInt("_sounds_volume", _sounds_volume);
        _sounds_volume_mno = prefs.getInt("_sounds_volume_mno", _sounds_volume_mno);

        _bg_music_volume = prefs.getInt("_bg_music_volume", _bg_music_volume);
        _bg_music_volume_mno = prefs.getInt("_bg_music_volume_mno", _bg_music_volume_mno);

        _background_color = prefs.getInt("_background_color", _background_color);

        _game_mode = prefs.getInt("_game_mode", _game_mode);
        // When no name is stored, this keeps the localized player string set in the constructor.
        _username = prefs.getString("_username", _username);
        _username_set = prefs.getBoolean("_username_set", _username_set);

        _points = prefs.getInt("_points", _points);
        _points_used = prefs.getInt("_points_used", _points_used);
        _points_free = prefs.getInt("_points_free", _points_free);

        Log.d("iplus32", "Setup load BASES");

        for (int i = 0; i < this.bases.length; i++)
        {
            Log.d("iplus32", "bases[" + String.valueOf(i) + "] load");
            this.bases[i].load(context);
            Log.d("iplus32", "bases[" + String.valueOf(i) + "] load - ok");
        }

        // Researches are loaded before the checker test and are not part of the reset below.
        this._researches.load(context);

        // stored points were tampered with - reset progress
        if (!prefs.getString("checker", "").equals(this.checker()))
        {
            // The counters and the bases are reset, so the balance is 0. save then writes a fresh
            // checker, so the mismatch does not repeat on the next start.
            this._points = this._points_used = this._points_free = 0;
            for (int i = 0; i < this.bases.length; i++)
                this.bases[i].reset(context); // newgame
            this.save(context);
        }
    } // ok - load

    /**
     * Bases and researches save through their own calls before this editor is applied. apply
     * writes the preferences asynchronously.
     */
    public void save(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("app_setup", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("_sound", _sound);
        editor.putBoolean("_music", _music);
        editor.putBoolean("_vibration", _vibration);
        editor.putString("_turn_off_for_a_day_string", _turn_off_for_a_day_string);
        editor.putInt("_bg_music_index", _bg_music_index);

        editor.putInt("_sounds_volume", _sounds_volume);
        editor.putInt("_sounds_volume_mno", _sounds_volume_mno);

        editor.putInt("_bg_music_volume", _bg_music_volume);
        editor.putInt("_bg_music_volume_mno", _bg_music_volume_mno);

        editor.putInt("_background_color", _background_color);

        editor.putInt("_game_mode", _game_mode);
        editor.putString("_username", _username);
        editor.putBoolean("_username_set", _username_set);

        editor.putInt("_points", _points);
        editor.putInt("_points_used", _points_used);
        editor.putInt("_points_free", _points_free);

        for (int i = 0; i < this.bases.length; i++)
            this.bases[i].save(context);

        this._researches.save(context);
        // The checker is computed from the counters as they are at this moment, matching the
        // values put above.
        editor.putString("checker", this.checker());
        editor.apply();
    } // ok - save

    /**
     * Balance is total earned minus total spent, e.g. 120 earned and 45 used gives 75;
     * _points_free is not read here.
     */
    public int get_points()
    {
        return this._points - this._points_used;
    } // ok - get_points

    /**
     * Raises both the earned total and the free count, then saves at once.
     */
    public void add_points(int points, Context context)
    {
        this._points += points;
        this._points_free += points;
        this.save(context);
    } // ok - add

    /**
     * Moves points from free to used and saves at once; the balance from get_points drops by the
     * same amount.
     */
    public void points_minus(int points, Context context)
    {
        this._points_used += points;
        this._points_free -= points;

        Log.d("iplus32", "points_minus: " + String.valueOf(points));

        this.save(context);
    } // ok - points_minus


    public void set_music(boolean enabled, Context context)
    {
        _music = enabled;
        this.save(context);
    } // ok - set_music

    public void set_sound(boolean enabled, Context context)
    {
        _sound = enabled;
        this.save(context);
    }

    public int get_music_index()
    {
        return _bg_music_index;
    }

    public void set_music_index(int index, Context context)
    {
        _bg_music_index = index;
        this.save(context);
    } // ok - set_music_index

    /**
     * Steps the volume by 10 in the current direction and bounces at the ends. Going down, 10
     * becomes 0 and the sound turns off. The next call computes -10, which sets 10 and turns the
     * direction up. Going up, 100 then computes 110, which sets 90 and turns the direction down.
     * The sound flag is false only at 0.
     */
    public void change_sound_volume(Context context)
    {
        int vol = this.get_volume_sound();
        vol = vol + _sounds_volume_mno * 10;
        if (vol > 100)
        {
            vol = 100 - 10;
            _sounds_volume_mno = -1;
        }
        else if (vol < 0)
        {
            vol = 0 + 10;
            _sounds_volume_mno = 1;
        }
        _sounds_volume = vol;

        this._sound = (_sounds_volume == 0 ? false : true);

        this.save(context);
    }

    /**
     * Uses the same bouncing 10-step cycle as change_sound_volume, but leaves the _music flag
     * unchanged.
     */
    public void change_bg_volume(Context context)
    {
        int vol = this._bg_music_volume;
        vol = vol + _bg_music_volume_mno * 10;
        if (vol > 100)
        {
            vol = 100 - 10;
            _bg_music_volume_mno = -1;
        }
        else if (vol < 0)
        {
            vol = 0 + 10;
            _bg_music_volume_mno = 1;
        }
        _bg_music_volume = vol;

        this.save(context);
    }

    /**
     * Flips the flag and gives one test vibration only when it turns on, then saves.
     */
    public void change_vibration_state(Context context)
    {
        this.set_vibration(!this.is_vibration());

        if (this.is_vibration())
            IPfunc.vibration_test(context);

        this.save(context);
    }

    public String get_vibration_state(Context context)
    {
        return this.is_vibration() ? context.getString(R.string.on) : context.getString(R.string.off);
    }

    /**
     * Shows the off string at 0, otherwise the percentage, e.g. 40 gives "40%".
     */
    public String get_bg_music_status(Context context)
    {
        if (this._bg_music_volume == 0)
            return context.getString(R.string.off);
        else
            return String.valueOf(_bg_music_volume) + "%";
    } // ok - get_bg_music_status

    public String get_sound_status(Context context)
    {
        if (this._sounds_volume == 0)
            return context.getString(R.string.off);
        else
            return String.valueOf(_sounds_volume) + "%";
    } // ok - get_sound_status

    public int get_background_color()
    {
        return this._background_color;
    } // ok - get_background_color

    public void set_background_color(int color, Context context)
    {
        this._background_color = color;
        this.save(context);
    } // set_background_color

    public String get_username() { return this._username; }

    /**
     * Keeps at most the first 15 characters, marks the name as set and does not save. A null
     * argument throws from length().
     */
    public void set_username(String username)
    {
        this._username_set = true;
        this._username = username.substring(0, Math.min(15, username.length()));
    }

    public int get_game_mode() { return this._game_mode; }

    /**
     * The value is stored as given, without a range check against the GAME_MODE_ constants, and is
     * not saved here.
     */
    public void set_game_mode(int mode) { this._game_mode = mode; }

    public boolean is_username_set() { return this._username_set; }

    public File get_storage_directory(Context context)
    {
        return context.getFilesDir();
    }

    /**
     * Creates only the last directory level under the app files directory, and only when it is
     * absent.
     */
    public File get_local_storage_directory(Context context, String dirName)
    {
        File filePath = context.getFilesDir();
        File dirPath = new File (filePath, dirName);

        if(!dirPath.exists())
        {
            dirPath.mkdir();
        }
        return dirPath;
    }

    public void set_max_texture_size(int max_size)
    {
        this.max_texture_size = max_size;
    }

    public int get_max_texture_size()
    {
        return this.max_texture_size;
    }

    public Researches get_reseachers() { return this._researches; }

}
