/*
 * Keeps the player's best result for one game mode and a leaderboard of other players. The local
 * best is stored in SharedPreferences together with a checker digest; if the digest does not match
 * on load, the record resets to zero. The leaderboard arrives from a score server as a binary
 * stream of two ints followed by records, and is cached to a file named after the class and mode.
 * This device's entry goes to my_internet_record and every other entry to records. Places are
 * computed by comparing stars first, then points, walking records in stored order.
 */
package missiles.iplus32.ru.missiles.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Setup;

public class TableResults {
    private static final String TAG = "missiles_game";
    private ResultRecord _my_record;
    /**
     * Part of the preferences name, the cache file name and both server queries.
     */
    private int _game_mode = 0;
    private boolean _data_updated = false;
    private ArrayList<ResultRecord> records = null;
    /**
     * Starts as a copy of the stored local record with an empty name. It is replaced when decoded
     * data contains this device id.
     */
    private ResultRecord my_internet_record = null;
    public int old_place = 0, new_place = 0;

    /**
     * init must come first, since it creates _my_record. _game_mode and records must be set before
     * loading, because the preferences name uses the mode and a failed check saves through
     * get_place, which walks records.
     */
    public TableResults(int game_mode, Context c) {
        init(c);
        _game_mode = game_mode;
        records = new ArrayList<ResultRecord>();
        load_data_from_pref(c);
        my_internet_record = new ResultRecord(_my_record.points,
                _my_record.level, _my_record.stars, IPfunc.get_device_id(c), "");
    }

    public void die() {
        records.clear();
    }

    public boolean is_data_updated() {
        return _data_updated;
    }

    /**
     * 1-based place of the current record: the first record it beats on more stars, or on equal
     * stars and more points, wins; ties count as losses. With records stars [5, 3] at 3 stars/50
     * points, and mine 3 stars/100 points, the result is 2.
     */
    public int get_place() {
        int place = 1;
        for (int i = 0; i < records.size(); i++) {
            if (_my_record.stars > records.get(i).stars)
                return place;
            if (_my_record.stars == records.get(i).stars && _my_record.points > records.get(i).points)
                return place;
            place++;
        }
        return place;
    }

    /**
     * Zeros the record under the current username and resets both places to 1.
     */
    private void init(Context c) {
        _my_record = new ResultRecord(0, 0, 0, IPfunc.get_device_id(c), Setup.get(c).get_username());
        _data_updated = false;
        old_place = new_place = 1;
    }

    /**
     * Digest of points, the digit count of points, level and old_place, joined with fixed
     * literals; stars are not included. Points 120, level 4 and old_place 2 give "120", the
     * literal, "3", "4", "op", "2".
     */
    public String checker() {
        String str = String.valueOf(_my_record.points) + "tra_tra_tra";
        str += String.valueOf(String.valueOf(_my_record.points).length());
        str += String.valueOf(_my_record.level) + "op" + String.valueOf(old_place);
        str = IPfunc.MD5(str);
        return str;
    }

    /**
     * old_place is read before the check because checker() includes it. A missing or altered
     * _checker, including on first run with the default empty string, resets the record to zero
     * and writes that back.
     */
    public void load_data_from_pref(Context c) {
        Log.d(TAG, "load_data_from_pref");
        String FILENAME = this.getClass().getName() + String.valueOf(_game_mode);
        SharedPreferences settings = c.getSharedPreferences(FILENAME, 0);
        _my_record.points = settings.getInt("_points", _my_record.points);
        _my_record.stars = settings.getInt("_stars", _my_record.stars);
        _my_record.level = settings.getInt("_level", _my_record.level);
        old_place = settings.getInt("_world_place", 1);
        Log.d(TAG, "pref high score = " + _my_record.points);
        String check = settings.getString("_checker", "");
        checker();
        if (!check.equals(checker())) {
            Log.d(TAG, "WRONG TABLE RESULT CHECKER!");
            init(c);
            save_data_to_pref(c);
        }
    }

    /**
     * old_place is recomputed before the digest, so the stored _checker matches the _world_place
     * written beside it.
     */
    public void save_data_to_pref(Context context) {
        String FILENAME = this.getClass().getName() + String.valueOf(_game_mode);
        SharedPreferences settings = context.getSharedPreferences(FILENAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("_points", get_points());
        editor.putInt("_stars", _my_record.stars);
        editor.putInt("_level", _my_record.level);
        old_place = get_place(_my_record.points, _my_record.stars);
        editor.putInt("_world_place", old_place);
        checker();
        editor.putString("_checker", checker());
        editor.apply();
    }

    /**
     * Sends the current record, its place and the server checker as query parameters. The raw
     * response is cached only if it decodes, so a malformed reply never replaces a good cache.
     * Exceptions are printed and swallowed.
     */
    public void load_data_from_internet(Context c) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (IPfunc.downloadFile("http://scores.example/apps/air_defense/update_data_company.php"
                            + "?phone_id=" + IPfunc.get_device_id(c)
                            + "&game_mode=" + String.valueOf(_game_mode)
                            + "&level=" + _my_record.level
                            + "&points=" + _my_record.points
                            + "&stars=" + _my_record.stars
                            + "&name=" + URLEncoder.encode(Setup.get(c).get_username(), "UTF-8")
                            + "&place=" + get_place()
                            + "&checker=" + checker(c)
                    , out)) {
                byte[] bytes_array = out.toByteArray();
                if (decode_downloaded_bytes_array(bytes_array, c)) {
                    save_data_to_local_file(c, bytes_array);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int get_points() {
        return _my_record.points;
    }

    public int get_level() {
        return _my_record.level;
    }

    public int get_stars() {
        return _my_record.stars;
    }

    public void set_points(int p) {
        _my_record.points = p;
    }

    public void set_level(int p) {
        _my_record.level = p;
    }

    public ArrayList<ResultRecord> get_records() {
        return records;
    }

    /**
     * Overwrites the cache file in the storage directory with the raw server bytes, creating the
     * directory if needed.
     */
    public boolean save_data_to_local_file(Context context, byte[] result) {
        Log.d(TAG, "save to original file");
        try {
            File dir = Setup.get(context).get_storage_directory(context);
            if (!dir.exists()) dir.mkdir();
            File file = null;
            String filename = this.getClass().getName() + String.valueOf(_game_mode);
            file = new File(dir, filename);
            FileOutputStream fos = new FileOutputStream(file);
            DataOutputStream dos = new DataOutputStream(fos);
            dos.write(result);
            dos.flush();
            dos.close();
            return true;
        } catch (Exception e) {
            Log.d(TAG, "DOUBLE IMAGE SOURCE load FILE Ошибка записи файла: ");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false when no cache exists. Otherwise it reads the whole file with one read call and
     * decodes it through the same path as a download.
     */
    public boolean load_data_from_local_file(Context context) {
        Log.d(TAG, "load original file");
        try {
            File dir = Setup.get(context).get_storage_directory(context);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = null;
            String filename = this.getClass().getName() + String.valueOf(_game_mode);
            file = new File(dir, filename);
            if (!file.exists()) return false;
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                buf.read(bytes, 0, bytes.length);
                buf.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return decode_downloaded_bytes_array(bytes, context);
        } catch (Exception e) {
            Log.d(TAG, "DOUBLE IMAGE SOURCE load FILE Ошибка записи файла: ");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Layout: int game mode (logged but not compared), int record count, then that many
     * ResultRecords read from the stream. records is cleared first, so a failure midway leaves a
     * partial list and returns false.
     */
    public boolean decode_downloaded_bytes_array(byte result_bytes[], Context c) {
        try {
            Log.d(TAG, "decode_downloaded_bytes_array: start");
            ByteArrayInputStream bais = new ByteArrayInputStream(result_bytes);
            DataInputStream dis = new DataInputStream(bais);
            int game_mode = dis.readInt();
            Log.d(TAG, "game_mode=" + String.valueOf(game_mode));
            int records_count = dis.readInt();
            Log.d(TAG, "records_count=" + String.valueOf(records_count));
            ResultRecord temp;
            ResultRecord my_temp_record;
            String my_phone_id = IPfunc.get_device_id(c);
            records.clear();
            for (int i = 0; i < records_count; i++) {
                Log.d(TAG, "rec " + String.valueOf(i));
                temp = new ResultRecord(dis);
                if (temp.phone_id.equals(my_phone_id)) {
                    my_temp_record = temp;
                    my_internet_record = my_temp_record;
                } else
                    records.add(temp);
            }
            dis.close();
            bais.close();
            return true;
        } catch (Exception e) {
            Log.d(TAG, "Ошибка при декодировании");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces the record only on more stars, or on equal stars and more points; old_place is
     * taken from the previous record before it is overwritten. After the first branch, the points
     * are already equal, so the second branch cannot run again. Preferences are saved even when
     * nothing changed.
     */
    public void update_results(Context c, int points, int level, int stars) {
        if (_my_record.stars < stars) {
            old_place = get_place(_my_record.points, _my_record.stars);
            _my_record.points = points;
            _my_record.level = level;
            _my_record.stars = stars;
            new_place = get_place(points, stars);
        }
        if (_my_record.stars == stars)
            if (_my_record.points < points) {
                old_place = get_place(_my_record.points, _my_record.stars);
                _my_record.points = points;
                _my_record.level = level;
                _my_record.stars = stars;
                new_place = get_place(points, stars);
            }
        save_data_to_pref(c);
    }

    /**
     * Server-side digest: mode, stars, device id, username, level, points and current place plus a
     * fixed suffix. It differs from the no-argument checker used for preferences.
     */
    public String checker(Context context) {
        String str = String.valueOf(_game_mode)
                + String.valueOf(_my_record.stars)
                + IPfunc.get_device_id(context)
                + Setup.get(context).get_username()
                + String.valueOf(_my_record.level)
                + String.valueOf(_my_record.points)
                + String.valueOf(get_place())
                + "SERVER_CHECKER_SALT_PLACEHOLDER";
        str = IPfunc.MD5(str);
        return str;
    }

    /**
     * Sends the score on a new thread and ignores the reply. It reads _my_record when the thread
     * runs, not when the method is called.
     */
    public void save_data_to_internet(final Context c) {
        Thread thrd = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                StringBuilder out2 = new StringBuilder();
                IPfunc.load_page("http://scores.example/apps/air_defense/add_points.php"
                                + "?phone_id=" + IPfunc.get_device_id(c)
                                + "&game_mode=" + String.valueOf(_game_mode)
                                + "&points=" + String.valueOf(_my_record.points)
                                + "&level=" + String.valueOf(_my_record.level)
                                + "&name=" + Setup.get(c).get_username()
                                + "&checker=" + checker(c)
                        , out2);
            }
        });
        thrd.start();
    }

    /**
     * Returns null for an index outside records instead of throwing.
     */
    public ResultRecord get_record(int i) {
        if (i < 0) return null;
        if (i >= records.size()) return null;
        return records.get(i);
    }

    /**
     * Same ranking rule as get_place() for any score. It returns records.size()+1 when no record
     * is beaten; for example, 2 records and no win gives 3.
     */
    public int get_place(int points, int stars) {
        int place = 0;
        for (int i = 0; i < records.size(); i++) {
            place++;
            if (stars > records.get(i).stars) {
                return place;
            }
            if (stars == records.get(i).stars)
                if (points > records.get(i).points) {
                    return place;
                }
        }
        place++;
        return place;
    }

    public void set_data_updated() {
        _data_updated = true;
    }

    /**
     * Takes the server's copy of this device's record if it is better by the same
     * stars-then-points rule. It is not saved here; a later save_data_to_pref writes it.
     */
    public void update_my_data_by_internet_data(Context c) {
        Log.d(TAG, "update_my_data_by_internet_data: " + records.size());
        if (IPfunc.get_device_id(c).equals(my_internet_record.phone_id)) {
            Log.d(TAG, "find phone id");
            Log.d(TAG, "internet points = " + my_internet_record.points);
            Log.d(TAG, "my points = " + get_points());
            if (my_internet_record.stars > _my_record.stars
                    || (my_internet_record.stars == _my_record.stars && my_internet_record.points > get_points())) {
                Log.d(TAG, "GOOD!");
                _my_record.points = my_internet_record.points;
                _my_record.level = my_internet_record.level;
                _my_record.stars = my_internet_record.stars;
            }
        }
    }

    /**
     * Whole dozens of stars, truncated: 30 stars give 2.
     */
    public int get_stars_int() {
        return (int) (get_stars() / 12.0F);
    }

}
