/*
 * Keeps one shared, fixed-order list of the 14 campaign levels and constructs each level once,
 * which makes each load its own saved progress. It persists the last level index in separate
 * SharedPreferences named after this class. The array order is the campaign order:
 * Company_level.get_ready finds a level's position here and checks the entry before it.
 * update_results totals points, stars and the highest completed index across all levels and passes
 * them to the game's results table.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company;

import android.content.Context;
import android.content.SharedPreferences;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_001;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_002;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_003;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_004;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_005;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_006;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_007;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_008;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_009;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_010;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_011;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_012;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_013;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels.Company_level_014;

public class Company_levels_list  {
    public void load(final Context context) {
        final SharedPreferences sharedPref = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        // Falls back to the current value, which the constructor has just set to 0.
        _last_level_index = sharedPref.getInt("_last_level_index", _last_level_index);
    }

    public void save(final Context context) {
        final SharedPreferences sharedPref = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("_last_level_index", _last_level_index);
        editor.apply();
    }


    /**
     * Replaced with the caller's context on every get call.
     */
    private Context context;

    private Company_levels_list(final Context _context){
        // Each level constructor loads its own preferences, so building this array reads all
        // campaign progress once; the order here sets the unlock chain.
        _levels = new Company_level[]
                {new Company_level_001(_context),
                 new Company_level_002(_context),
                 new Company_level_003(_context),
                 new Company_level_004(_context),
                 new Company_level_005(_context),
                 new Company_level_006(_context),
                 new Company_level_007(_context),
                 new Company_level_008(_context),
                 new Company_level_009(_context),
                 new Company_level_010(_context),
                 new Company_level_011(_context),
                 new Company_level_012(_context),
                 new Company_level_013(_context),
                 new Company_level_014(_context),
                };

    // Set before load so that a missing stored key yields 0.
    _last_level_index = 0;

    load(_context);
    }

    private Company_level[] _levels;
    private int _last_level_index;

    private static Company_levels_list _link = null;
    public static Company_levels_list get(final Context context)
        {
        // The first caller's context builds the list; later calls only swap the stored context,
        // and the levels are not reloaded.
        if ( _link == null ) _link = new Company_levels_list(context);
        _link.context = context;
        return _link;
        }

    /**
     * Plain array access, so an index outside 0..13 throws.
     */
    public Company_level get_level(final int index) { return _levels[index]; }

    public Company_level get_level(final Class needle_class)
    {
        for (int i=0; i<_levels.length; i++)
        {
        // Exact class match, so a subclass of a listed level does not match; returns null when no
        // entry matches.
        if ( _levels[i].getClass() == needle_class ) return _levels[i];
        }
        return null;
    }

    public int get_level_index(final Class needle_class)
    {
        for (int i=0; i<_levels.length; i++)
        {
        if ( _levels[i].getClass() == needle_class ) return i;
        }
        // -1 means the class is not in the list.
        return -1;
    }

    public int get_levels_count()  { return _levels.length; }

    public int get_last_level_index() {return _last_level_index;}

    public void set_last_level_index(final int value, final Context context)
    {
    // Persisted at once, so the value survives even if save is not called again.
    _last_level_index = value;
    save(context);
    }

    //================================

    public int get_all_levels_points()
    {
        int result = 0;
        for (int i=0; i<_levels.length; i++)
        { result += _levels[i].get_points(); }
        return result;
    }

    public int get_all_levels_done_index()
    {
        // Scanning from the end returns the highest done index, e.g. levels 0 and 2 done gives 2;
        // none done gives 0, the same as when only the first is done.
        for (int i=_levels.length-1; i>=0; i--)
        {
            if ( _levels[i].is_level_done() )
            return i;
        }
        return 0;
    }

    public int get_all_levels_stars()
    {
        int result = 0;
        for (int i=0; i<_levels.length; i++)
        {
        result += _levels[i].get_stars();
        }
        return result;
    }

    //==============================

    public void update_results(final Game game)
    {
    // Recomputes all three totals from the current level objects on every call, so it reflects any
    // results saved before it.
    game.tableResults.update_results(game.get_context(), get_all_levels_points(), get_all_levels_done_index(), get_all_levels_stars());
    }

}
