/*
 * Holds the research tree as one fixed array, protection entries first and then attack entries,
 * where each later step of a three-step line requires the step before it. Fixed position constants
 * tie array slots to effects, so reordering the array changes which research drives which getter
 * and also changes the checker. Setup's constructor builds the object, load reads the flags, buy
 * marks an item and spends points through Setup, and save writes the flags and the checker
 * together.
 */
package missiles.iplus32.ru.missiles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The researches shown in the Kit: 9 of protection (tip 0) and 4 of attack (tip 1). Each effect
 * getter returns the base value until its research is bought. The bought flags are stored in
 * SharedPreferences named after the class, next to a checker; a tampered file resets them.
 * Setup builds this object inside its own constructor, so the constructor and load never call
 * Setup.get.
 */
public class Researches
{
    /**
     * Any tip other than 0 is treated as attack.
     */
    private static final int TIP_PROTECTION = 0;
    /**
     * Attack index 0 is at array position 9, right after the nine protection items.
     */
    private static final int PROTECTION_COUNT = 9;

    // индексы в общем списке: защита 0..8, затем атака 0..3
    private static final int SHIELD_DURATION_1 = 0;
    /**
     * First of three consecutive shield-size steps, so bought_levels reads positions 3 to 5.
     */
    private static final int SHIELD_SIZE_1 = 3;
    private static final int CITY_SHIELD = 6;
    private static final int ARMOR = 7;
    private static final int RADAR_DISTANCE = 8;
    /**
     * Attack index 0; it sits in the same array as the protection items.
     */
    private static final int MISSILE_RADIUS = 9;
    /**
     * First of the three start-kit steps at positions 10 to 12.
     */
    private static final int START_COMPLECT_1 = 10;

    /**
     * One research: its preference key, its name and description read from resources when it is
     * built, its cost in points, and the items it depends on.
     */
    public static class Research_item
    {
        private String _key;
        private String _name;
        private String _about;
        private int _cost;
        private Research_item[] _neededs;
        private boolean _bought = false;

        private Research_item(Context context, String key, int name_id, int about_id, int cost, Research_item... neededs)
        {
            _key = key;
            _name = context.getString(name_id);
            _about = context.getString(about_id);
            _cost = cost;
            _neededs = neededs;
        }

        public String get_name() { return _name; }

        public String get_about() { return _about; }

        public int get_cost() { return _cost; }

        public boolean is_bought() { return _bought; }

        /**
         * An item with no prerequisites always returns true, because the loop has nothing to
         * check.
         */
        public boolean is_neededs_done()
        {
            for (Research_item item : _neededs)
                if (!item.is_bought()) return false;
            return true;
        }

        // названия ещё не купленных исследований, через запятую
        public String get_neededs_names()
        {
            // Returns an empty string once every prerequisite is bought; with two unbought items
            // it returns "A, B".
            String r = "";
            for (Research_item item : _neededs)
                if (!item.is_bought())
                    r += (r.isEmpty() ? "" : ", ") + item.get_name();
            return r;
        }

        // флаг сохраняется тем же Setup.save, что и списанные очки
        public void buy(Context context)
        {
            _bought = true;
            Setup.get(context).points_minus(_cost, context);
        }
    }

    /**
     * This order defines the position constants and the order of the checker string.
     */
    private Research_item[] _items;

    /**
     * The prerequisite items are built first so the later steps can refer to them: d2 needs d1 and
     * d3 needs d2, with the same chain for s and a. The four single researches have no
     * prerequisites.
     */
    public Researches(Context context)
    {
        Research_item d1 = new Research_item(context, "shield_duration_1", R.string.research_shield_duration_1_name, R.string.research_shield_duration_1_about, 5000);
        Research_item d2 = new Research_item(context, "shield_duration_2", R.string.research_shield_duration_2_name, R.string.research_shield_duration_2_about, 15000, d1);
        Research_item d3 = new Research_item(context, "shield_duration_3", R.string.research_shield_duration_3_name, R.string.research_shield_duration_3_about, 40000, d2);
        Research_item s1 = new Research_item(context, "shield_size_1", R.string.research_shield_size_1_name, R.string.research_shield_size_1_about, 5000);
        Research_item s2 = new Research_item(context, "shield_size_2", R.string.research_shield_size_2_name, R.string.research_shield_size_2_about, 15000, s1);
        Research_item s3 = new Research_item(context, "shield_size_3", R.string.research_shield_size_3_name, R.string.research_shield_size_3_about, 40000, s2);
        Research_item a1 = new Research_item(context, "start_complect_1", R.string.research_start_complect_1_name, R.string.research_start_complect_1_about, 10000);
        Research_item a2 = new Research_item(context, "start_complect_2", R.string.research_start_complect_2_name, R.string.research_start_complect_2_about, 25000, a1);
        Research_item a3 = new Research_item(context, "start_complect_3", R.string.research_start_complect_3_name, R.string.research_start_complect_3_about, 50000, a2);
        _items = new Research_item[] {
                d1, d2, d3, s1, s2, s3,
                new Research_item(context, "city_shield", R.string.research_city_shield_name, R.string.research_city_shield_about, 30000),
                new Research_item(context, "armor", R.string.research_armor_name, R.string.research_armor_about, 50000),
                new Research_item(context, "radar_distance", R.string.research_radar_distance_name, R.string.research_radar_distance_about, 20000),
                new Research_item(context, "missile_radius", R.string.research_missile_radius_name, R.string.research_missile_radius_about, 25000),
                a1, a2, a3
        };
    }

    public Research_item get_item_by_index(int index) { return _items[index]; }

    public Research_item get_item_by_tip_and_index(int tip, int index)
    {
        // For tip 1 and index 2, this gives 9 + 2 = 11, the second start-kit step.
        return _items[tip == TIP_PROTECTION ? index : PROTECTION_COUNT + index];
    }

    // сколько исследований из трёх ступеней (I, II, III) начиная с first куплено
    private int bought_levels(int first)
    {
        // Counts bought steps without regard to their order, so the result is 0 to 3.
        int n = 0;
        for (int i = first; i < first + 3; i++)
            if (_items[i].is_bought()) n++;
        return n;
    }

    // +5000 мс жизни щита за каждую купленную ступень
    public long get_shield_duration_increase() { return 5000L * bought_levels(SHIELD_DURATION_1); }

    // размер щита: в 1.2, 1.4, 1.6 раза больше базового
    public float get_shield_size_increase(float base) { return base * (1f + 0.2f * bought_levels(SHIELD_SIZE_1)); }

    public boolean is_city_module() { return _items[CITY_SHIELD].is_bought(); }

    public boolean is_armor() { return _items[ARMOR].is_bought(); }

    public boolean get_radar_distance_bought() { return _items[RADAR_DISTANCE].is_bought(); }

    public float get_missile_radius(float base_radius)
    {
        // When bought, a base radius of 4 becomes 5.
        return _items[MISSILE_RADIUS].is_bought() ? base_radius * 1.25f : base_radius;
    }

    // +25% стартового боезапаса за ступень, с округлением вверх (у радара 0 остаётся 0)
    public int get_start_complect(int default_count)
    {
        // With default 10 and one step: 10 + (250 + 99) / 100 = 13, so 2.5 is rounded up to 3.
        // With two steps: 10 + 599 / 100 = 15.
        return default_count + (default_count * 25 * bought_levels(START_COMPLECT_1) + 99) / 100;
    }

    private String checker()
    {
        // Each key followed by 1 or 0, in array order, then hashed with a fixed suffix; flipping
        // any flag changes the result.
        String r = "researches_";
        for (Research_item item : _items)
            r += item._key + (item._bought ? "1" : "0");
        return IPfunc.MD5(r + "trash128500");
    }

    public void load(Context context)
    {
        // The file name is the full class name, so moving or renaming the class loses the stored
        // flags.
        SharedPreferences prefs = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        // A missing key keeps the current flag, which is false on a fresh object.
        for (Research_item item : _items)
            item._bought = prefs.getBoolean(item._key + "-bought", item._bought);

        // флаги изменены в обход игры - сбросить
        if (!prefs.getString("checker", "").equals(checker()))
        {
            // Clears every flag, and save then stores the cleared flags with a matching checker,
            // so the next load passes.
            for (Research_item item : _items)
                item._bought = false;
            save(context);
        }
    }

    public void save(Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE).edit();
        for (Research_item item : _items)
            editor.putBoolean(item._key + "-bought", item._bought);
        editor.putString("checker", checker());
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
