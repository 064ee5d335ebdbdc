/*
 * Holds one leaderboard entry: points, level, stars, phone_id and username. An entry is built
 * either from values or from a DataInputStream, which reads three ints in that order and then two
 * base64-decoded strings. place stays 0 until set_place assigns it. Used in a label,
 * get_name_place_value gives, for example, "3.  Bob - 120".
 */
package missiles.iplus32.ru.missiles.Game;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;

import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.IPfunc;

public class ResultRecord {

    int points;//очки
    int level;//текущий уровень
    String phone_id;
    int stars;//звезды
    String username;
    int place;//место в таблице рекордов
    public ABC_float abc = null;
    public ResultRecord(int points, int level, int stars, String phone_id, String username) {
        this.points = points;
        this.level = level;
        this.stars = stars;
        this.phone_id = phone_id;
        this.username = username;
    }


    public String get_name(){
        return username;
    }
    public String get_name_value(){
        return username +" - "+ String.valueOf(points);
    }
    public int get_points() {
        return points;
    }

    public int get_place() {
        return place;
    }

    public void set_place(int new_place) {
        place = new_place;
    }

    public String get_name_place_value(){
        return String.valueOf(place) +".  "+get_name_value();
    }

    public int get_stars() {
        return stars;
    }

    public void set_points(int new_points){
        points=new_points;
    }
    /**
     * The read order must match the writer's layout: points, level and stars as ints, then
     * phone_id and username through IPfunc's base64 reader.
     */
    public ResultRecord(DataInputStream dis) throws IOException {
        points = dis.readInt();
        Log.d(Game.TAG, "points = " + String.valueOf(points));
        level = dis.readInt();
        Log.d(Game.TAG, "level = " + String.valueOf(level));
        stars = dis.readInt();
        Log.d(Game.TAG, "stars = " + String.valueOf(stars));
        phone_id =  IPfunc.read_BASE64_string_from_datastream(dis);
        Log.d(Game.TAG, "phone_id = " + phone_id);
        username =  IPfunc.read_BASE64_string_from_datastream(dis);
        Log.d(Game.TAG, "username = " + username);
    }

    /**
     * Divides stars by 12 and truncates toward zero, e.g. 30 stars → 2.5 → 2.
     */
    public int get_stars_int() {
        return (int)(get_stars()/12.0f);
    }
}
