/*
 * Keeps one campaign level's saved progress (best points, three star counts, number of tries and a
 * done flag) in SharedPreferences named after the concrete subclass, guarded by an MD5 checksum
 * over every field plus the save timestamp. The Context constructor zeroes the fields, loads them,
 * and resets and rewrites them when the stored checksum does not match. It then reads the name and
 * description through the subclass's resource ids. save_old_data snapshots the stored values into
 * a fresh instance, and save_after_company_play later keeps the larger of each value between the
 * current fields and that snapshot before saving.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Levels.Level;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;

public abstract class Company_level extends Level
{
    /**
     * Best points for this level; after save_after_company_play it is the larger of the run's
     * value and the snapshot's value.
     */
    private int _points_of_level;
    /**
     * Points as they were read from storage; set_points does not touch it, so it keeps the
     * previously stored score for comparison.
     */
    private int _points_of_level_old;
    private int _tries_count;
    /**
     * Holds three entries once reset_data has run; load, save, checker and set_stars each address
     * indices 0 to 2 directly.
     */
    private int[] _stars;
    private boolean _level_done_flag;

    /**
     * Timestamp written by save and hashed into the checksum, so the checksum depends on when the
     * data was saved as well as on the scores.
     */
    private String _data_change_date_value;
    private String _about;
    private String _name;

        public boolean get_ready(final Context context)
        {
            // уровень доступен, если пройден предыдущий
            final int index = Company_levels_list.get(context).get_level_index(getClass());
            // Index 0 is the first level in Company_levels_list and is always playable; the class
            // must be registered in that list for the index to be meaningful.
            if ( index == 0 ) return true;
            else
            {
            // Playable only once the level just before it in the list order has its done flag set.
            return Company_levels_list.get(context).get_level(index - 1).is_level_done();
            }
        }

        public String conditions_to_play_string(final Context context)
        {
            //если был сыгран предыдущий уровень, то этот можно сыграть
            final int index = Company_levels_list.get(context).get_level_index(getClass());
            if ( index == 0 ) return "";
            else
            {
                final Company_level needle_level = Company_levels_list.get(context).get_level(index - 1);
                // Builds a message from two resource strings around the previous level's name,
                // e.g. level word, then "< name >", then the must-be-done text.
                return context.getString(R.string.level)+" < " + needle_level.get_name() +" > "+ context.getString(R.string.must_done) ;
            }

        }

        public int max_stars_points()
        {
        return 1000;
        }

        public int get_stars_points(final int stars_int)
        {
        // Points for a star count: max_stars_points spread over 12 stars, e.g. 1000/12 ≈ 83.33 per
        // star, so 3 stars give (int) 250.0 = 250.
        float pointsPerStar = (float) max_stars_points() / 12f;
        return (int) (pointsPerStar * stars_int);
        }

        public boolean is_level_done()
        {
        return _level_done_flag;
        }

        public String get_name()
        {
        return _name;
        }

        public String get_about()
        {
        return _about;
        }

        //===================
        //===== ME DATA =====
        //===================

        // контрольная сумма сохранённых данных уровня
        private String checker()
        {
        // Hashes the class name, every persisted field and the date with fixed separators; load
        // recomputes this after reading, so a stored field that no longer matches its checksum is
        // detected.
        return IPfunc.MD5( getClass().getName() + "trash" +
                String.valueOf(_points_of_level) + "trash1" +
                String.valueOf(_stars[2]) + "1285"+
                String.valueOf(_stars[1]) + "1285"+
                String.valueOf(_stars[0]) + "1285"+
                String.valueOf(_tries_count) + "!!!" +
                String.valueOf(_level_done_flag) + "!" +
                        _data_change_date_value + "tra-ta-ta");
        }

        private void reset_data()
        {
        _points_of_level = 0;
        _points_of_level_old = 0;
        // A fresh three-slot array, so the star count array is never shared between instances.
        _stars = new int[] {0,0,0};
        _tries_count = 0;
        _level_done_flag = false;
        _data_change_date_value = "";
        }

        public void load(final Context context)
        {
        final SharedPreferences sharedPref = context.getSharedPreferences( getClass().getName(), Context.MODE_PRIVATE);
        // Both point fields take the stored value; the defaults are the reset_data zeros because
        // the constructor runs reset_data first.
        _points_of_level_old = _points_of_level = sharedPref.getInt("_points_of_level", _points_of_level);

        _stars[0] = sharedPref.getInt("_stars_0", _stars[0]);
        _stars[1] = sharedPref.getInt("_stars_1", _stars[1]);
        _stars[2] = sharedPref.getInt("_stars_2", _stars[2]);

        _tries_count = sharedPref.getInt("_tries_count", _tries_count);
        _level_done_flag = sharedPref.getBoolean("_level_done_flag", _level_done_flag);
        _data_change_date_value = sharedPref.getString("_data_change_date_value", _data_change_date_value);

        // When the stored checksum differs from the one recomputed over the loaded values, all
        // progress is zeroed and saved again so that a matching checksum is stored.
        if ( !sharedPref.getString("checker", "").equals(checker()) )
        {
        reset_data();
        save(context);
        }
        }

        private String data_change_str()
        {
            // Second resolution with a leading and trailing space; two saves within the same
            // second with equal fields produce the same checksum.
            final SimpleDateFormat dateFormat = new SimpleDateFormat( " yyyy.MM.dd HH:mm:ss ");
            final Calendar present = Calendar.getInstance();
            return dateFormat.format(present.getTime());
        }

        public void save(final Context context)
        {
        final SharedPreferences sharedPref = context.getSharedPreferences( getClass().getName(), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("_points_of_level", _points_of_level);

        editor.putInt("_stars_0", _stars[0]);
        editor.putInt("_stars_1", _stars[1]);
        editor.putInt("_stars_2", _stars[2]);

        editor.putInt("_tries_count", _tries_count);
        editor.putBoolean("_level_done_flag", _level_done_flag);

        // The assignment updates the field before checker() runs on the next line, so the stored
        // checksum covers exactly the timestamp stored here.
        editor.putString("_data_change_date_value", _data_change_date_value = data_change_str() );
        editor.putString("checker", checker() );
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        }

        //===============================
        protected abstract int get_name_id_from_res();
        protected abstract int get_about_id_from_res();

        public abstract String conditions_for_victory(Context context);
        public abstract int get_level_icon_index();

        public abstract boolean is_mission_complete(Game_level_scene level_scene);


        public int get_air_defence_survive_index_for_stars()
        {
        return 2;
        } // сколько МНГ должно быть целыми для подсчета звезд

        //===============================
        //===============================
        //===============================
        //===== GAME =====۞

        Company_level old_level_data;

        public void save_after_company_play(final Context context, final Company_Game_Level_Scene level_scene)
        {
        // Requires old_level_data to have been set by save_old_data. Each value keeps its maximum,
        // e.g. a stored 500 and a run of 300 leave 500.
        _points_of_level = Math.max(_points_of_level , old_level_data._points_of_level );

        for (int i=0; i<_stars.length; i++)
        { _stars[i] = Math.max(_stars[i], old_level_data._stars[i]); }

        // Once a level is done it stays done, even if this run failed.
        _level_done_flag = _level_done_flag || old_level_data._level_done_flag;

        save(context);
        }

        public void save_before_play(final Context context)
        {
        // The try is counted and persisted before the run starts, so it stays counted whatever the
        // outcome.
        _tries_count++;
        save(context);
        }

        public void tries_from_old_data()
        {
        // Replaces the current count with the snapshot's, so requires save_old_data to have run.
        _tries_count = old_level_data._tries_count;
        }

        public void save_old_data(final Context context)
        {
        try {
            // Reflection needs a Context constructor reachable from here, as each subclass shown
            // declares; the new instance runs the full reset and load, so it mirrors storage at
            // this moment. On a reflection failure the stack trace is printed and old_level_data
            // keeps its previous value.
            old_level_data = getClass().getDeclaredConstructor(Context.class).newInstance(context);
        } catch (IllegalAccessException e) {
        e.printStackTrace();
        } catch (InstantiationException e) {
        e.printStackTrace();
        } catch (InvocationTargetException e) {
        e.printStackTrace();
        } catch (NoSuchMethodException e) {
        e.printStackTrace();
        }
        }

        //===== END GAME =====
        //===============================
        //===============================
        //===============================

        public Company_level(final Context context)
        {
        // reset_data must come first so _stars exists and load's defaults are zeros.
        reset_data();
        load(context);

        // грузим строки из ресурсов
        _name = context.getString(get_name_id_from_res());
        // The resource id methods are subclass overrides called from this constructor, so they
        // must not depend on subclass fields, which are not yet initialised here.
        _about = context.getString(get_about_id_from_res());
        }

        //===== END ME DATA =====
        //===================
        //===================
        //===================

        public Company_level(final Game_level_scene _scene) { super(_scene); }

        public int get_points_of_level_old() { return _points_of_level_old; }
        
        public int get_points() { return _points_of_level; }
        public void set_points(final int points) { _points_of_level = points; }

        public void set_level_done() { _level_done_flag = true; }

        public void set_stars(final int stars_0, final int stars_1, final int stars_2)
        {
        _stars[0] = stars_0;
        _stars[1] = stars_1;
        _stars[2] = stars_2;
        }

        public int get_tries() { return _tries_count; }
        
        public int get_star(final int index)
        {
            // An index outside 0 to 2 returns 0 instead of throwing.
            if ( index < 0 ) return 0;
            if ( index >= _stars.length ) return 0;
        return _stars[index];
        }
        
        public int get_stars()
        {
        // Total stars across the three slots, summed by Company_levels_list for the overall
        // results.
        int result = 0;
        for (int i=0; i<_stars.length;i++)
        { result += _stars[i]; }

        return result;
        }
    }
