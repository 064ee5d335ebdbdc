/*
 * Holds one base's air-defense items, one built per class in _item_classes, and tracks which item
 * is selected. reset builds the items by reflection through each class's Context constructor. load
 * and save keep the selection, by class name, and each item's own state in a SharedPreferences
 * file named after this class and the base index. buy_ad deducts the cost from the player's points
 * through Setup. use_ad selects an item and saves at once.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Setup;

public class AD_base {
    private ArrayList<AirDefense> _items;
    private Class[] _item_classes = {
            AirDefense_c200.class,
            AirDefense_c300.class,
            AirDefense_c400.class,
            AirDefense_gun_76.class,
            AirDefense_ZU_23.class,
            AirDefense_ZSU_23_4.class,
            AirDefense_laser_stilet.class,
            AirDefense_laser_sjatie.class,
            AirDefense_laser_peresvet.class,
            AirDefense_radar_v1.class,
            AirDefense_radar_v2.class,
            AirDefense_radar_v3.class
    };
    private int _selected_ad_index; // индекс активной ПВО данной базы из предыдущего массива, -1 если не выбрано ни одной
    private int _base_index; // индекс базы (для отличий в настройках)

    public AD_base(int base_index, Context context) {
        _base_index = base_index;
        reset(context);
    }

    /**
     * Linear search that returns the first item matching both indices, or null if none does.
     */
    public AirDefense get_ad_by_type_and_index(int ad_type_index, int zrk_index){
        for (int i = 0; i < _items.size(); i++) {
            AirDefense ad =_items.get(i);
            if (ad.get_ad_type_index() == ad_type_index && ad.get_zrk_index() == zrk_index) return ad;
        }
        return null;
    }

    public AirDefense get_current_ad_item(){
        // A selection of -1 means none is chosen, which yields null.
        if (_selected_ad_index < 0) return null;
        else return _items.get(_selected_ad_index);
    }

    public AirDefense get_item(int id){
        return _items.get(id);
    }

    /**
     * Base 1 starts with the first item selected and marked bought; other bases start with nothing
     * selected. Items are built in _item_classes order. A class whose constructor throws is
     * printed and skipped, and later items then no longer line up with the class array indexed by
     * load, save and get_checker.
     */
    public void reset(Context context) {
        if (_base_index == 1) {
            _selected_ad_index=0;
        } else {
            _selected_ad_index=-1;
        }
        _items = new ArrayList<AirDefense>();
        for (int i = 0; i < _item_classes.length; i++) {
            Class item_class = _item_classes[i];
            try {
                Constructor con = item_class.getConstructor(Context.class);
                AirDefense ad = (AirDefense) con.newInstance(context);
                _items.add(ad);
                if (_base_index == 1 && i == 0) ad.apply_default_bought();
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
    }

    public String get_shared_pref_name(){
        // Uses the runtime class name plus "_" and the base index, so each base writes to its own
        // preferences file.
        return this.getClass().getName() + "_" + String.valueOf(_base_index);
    }

    // контрольная подпись по выбранному активному оружию
    public String get_checker(){
        // Takes the MD5 of a fixed prefix, the selected class name (empty when none) and a fixed
        // suffix, so the result changes only when the selection changes.
        return IPfunc.MD5("devstudio_" +
                (_selected_ad_index > -1 ? _item_classes[_selected_ad_index].getName() : "") +
                "trash"
        );
    }

    /**
     * Writes the selected class name, or an empty string when none is selected, then each item's
     * state into one editor. apply commits the editor asynchronously.
     */
    public void save(Context context) {
        SharedPreferences settings = context.getSharedPreferences(get_shared_pref_name(), 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(
                "selected_pvo_name",
                (_selected_ad_index > -1 ? _item_classes[_selected_ad_index].getName() : "") );
        for (int i = 0;i < _items.size(); i++) {
            AirDefense ad = (AirDefense) _items.get(i);
            ad.save(editor);
        }
        editor.apply();
    }

    /**
     * Items load their state first. The selection is then matched by class name, so it survives
     * reordering of _item_classes; an unknown or empty name leaves -1.
     */
    public void load(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(get_shared_pref_name(), 0);
        String selected_ad_class_name = preferences.getString("selected_pvo_name","");
        for (int i = 0;i < _items.size(); i++) {
            AirDefense ad = (AirDefense) _items.get(i);
            ad.load(preferences);
        }
        _selected_ad_index = -1;
        for (int i = 0; i < _item_classes.length; i++) {
            Class item_class = _item_classes[i];
            if (item_class.getName().equals(selected_ad_class_name)) _selected_ad_index = i;
        }
    }

    /**
     * Acts only when ad is one of this base's instances, compared by identity. If the cost exceeds
     * the points, nothing happens. For example, cost 300 with 250 points is refused, while 300
     * points is enough.
     */
    public void buy_ad(Context context, AirDefense ad) {
        AirDefense prev_ad;
        Setup setup = Setup.get(context);
        for (int i = 0; i < _items.size(); i++) {
            prev_ad =  _items.get(i);
            if (prev_ad != ad) continue;
            if (prev_ad.get_cost() > setup.get_points() ) return;
            ad.buy();
            setup.points_minus(prev_ad.get_cost(), context);
            break;
        }
    }

    /**
     * Selects ad by identity and saves at once. An ad that is not in the list changes nothing and
     * saves nothing.
     */
    public void use_ad(AirDefense ad, Context context) {
        AirDefense prev_ad;
        for (int i = 0; i < _items.size(); i++) {
            prev_ad =  _items.get(i);
            if (prev_ad != ad) continue;
            _selected_ad_index = i;
            save(context);
            break;
        }
    }

    /**
     * Selects the first item and marks it bought for any base index, without saving.
     */
    public void apply_default_defender_bought() {
        _selected_ad_index=0;
        AirDefense ad = get_current_ad_item();
        ad.apply_default_bought();
    }
}
