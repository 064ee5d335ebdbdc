/*
 * Stores two values in a private SharedPreferences file, each paired with an MD5-based check
 * string, so a value changed outside these methods is rejected on read. The ads flag is saved with
 * a timestamp and a random index. getAdsStatus rebuilds the check from those stored pieces and
 * reports ads enabled on a mismatch. The back-move counter is saved with a timestamp and reads
 * back as 0 on a mismatch.
 */
package missiles.iplus32.ru.missiles.IPbilling;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import missiles.iplus32.ru.missiles.IPfunc;

public class PreferencesManager {

    private static final String APP_BACK_MOVE_NAME = "back_move_counter";
    private static final String APP_BACK_MOVE_CHECK_NAME = "back_move_check_counter";
    private static final String APP_BACK_MOVE_DATA_NAME = "back_move_date";

    /**
     * These hold copies of the last written or read ads record. gen_check hashes them, so they
     * must be filled before it is called.
     */
    private String APP_ADS_STATUS_DATA = "";
    private int APP_ADS_STATUS_INDEX = 0;
    private int APP_ADS_STATUS_VALUE = 0;

    private String APP_ADS_STATUS_DATA_NAME = "DT";
    private String APP_ADS_STATUS_INDEX_NAME = "IN";

    private static final String APP_PREF = "app_billing_pref";
    /**
     * This is static and reassigned by every constructor call, so all instances share the most
     * recently opened handle.
     */
    private static SharedPreferences mSPref;
    private SharedPreferences.Editor mSPEditor;
    private static final String APP_ADS_STATUS = "adsStatus";
    private static final String APP_ADS_STATUS_CHECK = "adsStatus_check";



    public PreferencesManager(Context context) {
        mSPref = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
    }

    private String gen_check(){
        // The hash combines the date, index and value. Changing this format invalidates every
        // stored check, so getAdsStatus returns true until setAdsStatus runs again.
        return IPfunc.MD5("12 "+APP_ADS_STATUS_DATA+" 85 "+String.valueOf(APP_ADS_STATUS_INDEX)+" 00"+String.valueOf(APP_ADS_STATUS_VALUE));
    }

    public void setAdsStatus(boolean status) {
        mSPEditor = mSPref.edit();
        APP_ADS_STATUS_DATA = new Date().toString();
        APP_ADS_STATUS_VALUE = status ? 1 : 0;
        // The random index falls in 0..9999 and varies the hash even when the status and date text
        // repeat.
        APP_ADS_STATUS_INDEX = (int) (Math.random() *10000);

        mSPEditor.putString(APP_ADS_STATUS_DATA_NAME,APP_ADS_STATUS_DATA);
        mSPEditor.putInt(APP_ADS_STATUS_INDEX_NAME,APP_ADS_STATUS_INDEX);
        mSPEditor.putString(APP_ADS_STATUS_CHECK,gen_check());

        mSPEditor.putBoolean(APP_ADS_STATUS, status);
        // apply writes asynchronously. The flag and its check go in one edit, so they are saved
        // together.
        mSPEditor.apply();
    }

    public boolean getAdsStatus() {
        // adsEnabled по умолчанию
        boolean adsEnabled = mSPref.getBoolean(APP_ADS_STATUS, true);

        if (adsEnabled){
            APP_ADS_STATUS_VALUE = 1;
        }else{
            APP_ADS_STATUS_VALUE = 0;
        }

        // The defaults are the current field values, so a missing key leaves whatever the last
        // call held.
        APP_ADS_STATUS_DATA = mSPref.getString(APP_ADS_STATUS_DATA_NAME,APP_ADS_STATUS_DATA);
        APP_ADS_STATUS_INDEX = mSPref.getInt(APP_ADS_STATUS_INDEX_NAME,APP_ADS_STATUS_INDEX);

        String asStatusCheck = mSPref.getString(APP_ADS_STATUS_CHECK,"");
        String CURRENT_CHEK = gen_check();
        // Example: if the stored flag is flipped to false without updating the check, the
        // recomputed hash uses value 0 and no longer matches, so true is returned.
        if (asStatusCheck.equals(CURRENT_CHEK)) {
            return adsEnabled;
        } else {
            return true;
        }
    }

    public void add_back_move(int value){
        // This adds to the verified value, so a tampered counter restarts from 0. Example: stored
        // 5 plus 3 saves 8, while stored 5 plus -10 gives -5, which is clamped to 0.
        save_back_move_value(get_back_move_value()+value);
    }

    private String gen_back_move_check(String date,int value){
        String s = IPfunc.MD5("12 "+date+" 85 "+value+" 00");
        return s;
    }

    public void save_back_move_value(int back_move_value){
        try {
            if (back_move_value<0) back_move_value = 0;
            // The date is part of the hash and is stored alongside it, so get_back_move_value can
            // rebuild the same check.
            String date =  new Date().toString();
            String BM_CHECK = gen_back_move_check(date,back_move_value);
            SharedPreferences.Editor pEd = mSPref.edit();
            pEd.putInt(APP_BACK_MOVE_NAME, back_move_value);
            pEd.putString(APP_BACK_MOVE_CHECK_NAME,BM_CHECK);
            pEd.putString(APP_BACK_MOVE_DATA_NAME,date);
            pEd.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int get_back_move_value(){
        int back_move_value = 0;
        try {
            String last_date = mSPref.getString(APP_BACK_MOVE_DATA_NAME,"");
            String check_from_db = mSPref.getString(APP_BACK_MOVE_CHECK_NAME,"");
            back_move_value = mSPref.getInt(APP_BACK_MOVE_NAME,0);
            String real_check = gen_back_move_check(last_date,back_move_value);

            // A mismatch, such as a counter edited without its check or date, yields 0.
            if (!check_from_db.equals(real_check)) {
                back_move_value = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any read failure, such as a key stored with a different type, also yields 0.
            back_move_value = 0;
        }
        return back_move_value;
    }

}
