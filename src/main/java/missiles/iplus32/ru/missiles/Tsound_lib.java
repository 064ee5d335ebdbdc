/*
 * Plays the game's sound effects through one shared SoundPool with up to 20 streams, built when
 * get first creates the singleton. Construction reads the sound flag and 0..100 volume from Setup,
 * builds the pool and preloads a fixed set of raw resources into a map. Playback is enabled only
 * if both steps succeed. Most play_ methods go through play_sound, which stays silent when
 * playback is disabled or sound is off. Some pick one of two variants at random or limit repeats
 * with System.nanoTime timestamps. destroy releases the pool and clears the singleton, so the next
 * get builds a new one.
 */
package missiles.iplus32.ru.missiles;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

public class Tsound_lib
{
    public static final String TAG = "iplus32";
    private static Tsound_lib _link = null;
    private Context _context;
    private SoundPool soundPool = null;
    /**
     * Maps an R.raw resource id to the sample id returned by SoundPool.load; play calls look up
     * the sample by resource id.
     */
    private HashMap<Integer, Integer> sounds;
    private boolean sound_on;
    private float volume = 1.0f;
    /**
     * True only after init and load_sounds both return true.
     */
    private boolean can_play;

    /**
     * Re-reads the settings after the user changes them; the percentage becomes a factor, e.g. 30
     * gives 0.3.
     */
    public void update_setup(Context context)
    {
        Setup setup = Setup.get(context.getApplicationContext());
        this.sound_on = setup.is_sounds();
        this.volume = setup.get_volume_sound() / 100.0f;
    }

    /**
     * Every call replaces the stored context with the argument, and get_status later uses
     * whichever context was passed last.
     */
    public static Tsound_lib get(Context context)
    {
        if (_link == null)
            _link = new Tsound_lib(context);
        _link._context = context;
        return _link;
    } // +++! ok

    /**
     * can_play is cleared first, so play_sound returns 0 on an instance that callers still hold
     * after release.
     */
    public void destroy()
    {
        try
        {
            can_play = false;

            if (sounds != null)
                sounds.clear();

            sounds = null;
            if (soundPool != null)
                soundPool.release();
            soundPool = null;
            if (_link == this)
                _link = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    } // destroy

    /**
     * sound_on starts true and volume stays 1.0 unless the Setup values overwrite them.
     */
    private Tsound_lib(Context context)
    {
        sound_on = true;
        sounds = new HashMap<>();

        can_play = false;

        this._context = context;

        Log.d(TAG, "sound_lib - start_setup");
        Setup setup = Setup.get(context.getApplicationContext());
        Log.d(TAG, "sound_lib - start_setup - ok");
        if (setup != null)
        {
            sound_on = setup.is_sounds();
            volume = setup.get_volume_sound() / 100.0f;
        }

        if (init(context))
        {
            if (load_sounds(context))
            {
                can_play = true;
            }
        }
    }

    /**
     * From API 21 the pool is built with game-usage attributes; older versions use the stream-type
     * constructor. Both allow 20 streams, and any exception returns false so playback stays
     * disabled.
     */
    private boolean init(Context context)
    {
        try
        {
            if (Build.VERSION.SDK_INT >= 21)
            {
                AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setAudioAttributes(audioAttrib).setMaxStreams(20);

                soundPool = builder.build();
            } else
                soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);

            return true;
        }
        catch (Exception ignored)
        {
            return false;
        }
    }

    /**
     * Skips resource ids already in the map, so a resource is never loaded into the pool twice.
     */
    private void put_sound(int id, Context context)
    {
        if (sounds.containsKey(id)) return;
        sounds.put(id, soundPool.load(context, id, 1));
    }

    /**
     * SoundPool.load returns a sample id at once and decodes in the background, so a sound played
     * before its decoding finishes may be silent.
     */
    private boolean load_sounds(Context context)
    {
        context = context.getApplicationContext();
        try
        {
            sounds.put(R.raw.moneta, soundPool.load(context, R.raw.moneta, 1));
            sounds.put(R.raw.btn_click, soundPool.load(context, R.raw.btn_click, 1));

            sounds.put(R.raw.boom1, soundPool.load(context, R.raw.boom1, 1));
            sounds.put(R.raw.boom2, soundPool.load(context, R.raw.boom2, 1));

            sounds.put(R.raw.missile_sound, soundPool.load(context, R.raw.missile_sound, 1));
            sounds.put(R.raw.missile_sound2, soundPool.load(context, R.raw.missile_sound2, 1));
            sounds.put(R.raw.missile_laser_1, soundPool.load(context, R.raw.missile_laser_1, 1));

            sounds.put(R.raw.air_boom, soundPool.load(context, R.raw.air_boom, 1));
            sounds.put(R.raw.air_boom2, soundPool.load(context, R.raw.air_boom2, 1));

            sounds.put(R.raw.boom_shutdown_1, soundPool.load(context, R.raw.boom_shutdown_1, 1));
            sounds.put(R.raw.boom_shutdown_2, soundPool.load(context, R.raw.boom_shutdown_2, 1));

            sounds.put(R.raw.airplane, soundPool.load(context, R.raw.airplane, 1));

            put_sound(R.raw.tick, context);
            put_sound(R.raw.sirena_short, context);
            put_sound(R.raw.reload, context);
            put_sound(R.raw.shield, context);
            put_sound(R.raw.game_over, context);
            put_sound(R.raw.dron, context);
            put_sound(R.raw.win, context);
            put_sound(R.raw.add_point, context);
            put_sound(R.raw.repair_city, context);
            put_sound(R.raw.plane_b52h, context);
            put_sound(R.raw.plane_f22_attack, context);
            put_sound(R.raw.ufo, context);
            put_sound(R.raw.upgrade, context);
            put_sound(R.raw.repair_air_defense, context);
            put_sound(R.raw.missile_bullet_sound3, context);
            put_sound(R.raw.armor, context);
            put_sound(R.raw.ufo_star, context);
            put_sound(R.raw.shield_boom2, context);
            put_sound(R.raw.shield_boom3, context);
            put_sound(R.raw.laser_sound_01, context);

            return true;
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the caller's volume and ignores both sound_on and can_play. An unknown index makes the
     * map return null, and unboxing it throws inside the try, so the method returns 0.
     */
    public int play_sound_hard(int index, float volume)
    {
        int r = 0;
        try
        {
            r = soundPool.play(this.sounds.get(index), volume, volume, 1, 0, 1f);
        } catch (Exception e)
        {
            r = 0;
        }

        return r;
    } // play_sound_hard

    /**
     * Unlike play_sound, this checks sound_on but not can_play before playing.
     */
    public int play_sound_loop(int index, int loop)
    {
        int r = 0;
        try
        {
            // This returns 0 when sound is off. The loop argument is the repeat count, so 3 plays four
            // times and -1 loops until stopped.
            if (!sound_on) return 0;
            r = soundPool.play(this.sounds.get(index), this.volume, this.volume, 1, loop, 1f);
        } catch (Exception e)
        {
            r = 0;
        }

        return r;
    } // play_sound_loop

    /**
     * Takes the stream id returned by a play call, not a resource id.
     */
    public void stop_sound(int id_sound)
    {
        try
        {
            this.soundPool.stop(id_sound);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    } // stop_sound

    /**
     * Returns the stream id from SoundPool.play, or 0 when playback is disabled, sound is off or
     * the call throws.
     */
    private int play_sound(int index)
    {
        if (!can_play) return 0;

        if (!sound_on)
            return 0;

        try
        {
            return soundPool.play(this.sounds.get(index), this.volume, this.volume, 1, 0, 1f);
        } catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    private int play_sound_loop_one(int index)
    {
        if (!can_play) return 0;

        if (!sound_on)
            return 0;

        try
        {
            return soundPool.play(this.sounds.get(index), this.volume, this.volume, 1, 0, 1f);
        } catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Changes only this object's volume without saving it; the next update_setup call overwrites
     * it from Setup.
     */
    public void set_volume(int value)
    {
        this.volume = (float) value / 100.0f;
    } // volume_set

    public void play_sound_payment()
    {
        play_sound(R.raw.moneta);
    }

    public void play_button_click()
    {
        play_sound(R.raw.btn_click);
    }

    public void play_tick()
    {
        play_sound(R.raw.tick);
    }

    public void play_sirena_short()
    {
        play_sound(R.raw.sirena_short);
    }

    public void play_restore_zrk()
    {
        // The repair sound repeats 3 extra times for four plays in total. It stays silent when
        // sound is turned off.
        play_sound_loop(R.raw.repair_air_defense, 3);
    }

    public void play_bonus_add_rockets()
    {
        play_sound(R.raw.reload);
    }

    public void play_bonus_uprade_zrk()
    {
        play_sound(R.raw.upgrade);
    }

    public void play_shield()
    {
        play_sound(R.raw.shield);
    }

    public void play_game_over()
    {
        play_sound(R.raw.game_over);
    } // play_game_over

    public void play_game_continue()
    {
        play_sound(R.raw.win);
    } // play_game_continue

    public void play_add_point()
    {
        play_sound(R.raw.add_point);
    }

    public void play_repair_city()
    {
        play_sound(R.raw.repair_city);
    }

    /**
     * Math.random() * 1.99 lies in [0, 1.99), so the cast gives 0 below 1 and 1 from 1 up. That
     * picks boom1 about 50.3% of the time and boom2 about 49.7%.
     */
    public void play_boom()
    {
        int r = (int) (Math.random() * 1.99f);

        switch (r)
        {
            case 0:
                play_sound(R.raw.boom1);
                break;
            case 1:
                play_sound(R.raw.boom2);
                break;
        }
    }

    public int play_ufo()
    {
        return this.play_sound(R.raw.ufo);
    }

    long airplane_start = 0;
    long airplane_start_volume_proc = 0;
    /**
     * Ramp length in nanoseconds, i.e. 2 seconds.
     */
    long airplane_start_volume_up_period = 2000000000;

    /**
     * Acts at most once per 1.386 s. When more than 2 s have passed since the last call, the ramp
     * start moves to now. v scales the volume by the part of 2 s elapsed since the ramp start,
     * capped at the full volume; 1 s in at volume 0.8 gives 0.4.
     */
    public void play_plane_f22()
    {
        int length_ns = 1386000000;
        if (System.nanoTime() - airplane_start > length_ns)
        {
            if (System.nanoTime() - airplane_start > airplane_start_volume_up_period)
                airplane_start_volume_proc = System.nanoTime();

            float v = this.volume * (float) (System.nanoTime() - airplane_start_volume_proc) / (float) airplane_start_volume_up_period;
            v = Math.min(v, this.volume);

            this.airplane_start = System.nanoTime();
        }
    }

    public float get_volume()
    {
        return this.volume;
    }

    /**
     * Changes the left and right volume of a stream that is already playing, identified by the id
     * a play call returned.
     */
    public void set_volume_to_stream(int streamID, float vol)
    {
        soundPool.setVolume(streamID, vol, vol);
    } // set_volume_to_stream

    public int play_plane_f22_attack()
    {
        // A rate of 0.5 plays at half speed. This call uses the same can_play and sound_on
        // checks and exception guard as play_sound.
        if (!can_play) return 0;

        if (!sound_on)
            return 0;

        try
        {
            return soundPool.play(this.sounds.get(R.raw.plane_f22_attack), this.volume, this.volume, 1, 0, (float) 0.5);
        } catch (Exception e)
        {
            return 0;
        }
    }

    long plane_b52h_start = 0;

    /**
     * Plays at most once per 1.1 s. The timestamp moves even when play_sound was silent.
     */
    public void play_plane_b52h()
    {
        if (System.nanoTime() - plane_b52h_start > 1100000000)
        {
            play_sound(R.raw.plane_b52h);
            plane_b52h_start = System.nanoTime();
        }
    }

    long dron_start = 0;

    /**
     * Plays at most once per 0.894 s, with the timestamp updated the same way as in
     * play_plane_b52h.
     */
    public void play_dron()
    {
        if (System.nanoTime() - dron_start > 894000000)
        {
            play_sound(R.raw.dron);
            dron_start = System.nanoTime();
        }
    }

    public void play_boom_shutdown()
    {
        int r = (int) (Math.random() * 1.99f);

        switch (r)
        {
            case 0:
                play_sound(R.raw.boom_shutdown_1);
                break;
            case 1:
                play_sound(R.raw.boom_shutdown_2);
                break;
        }
    }


    long old_play_missle_time = 0;

    /**
     * Moves old_play_missle_time forward only when at least 1.6 s have passed since it was last
     * set.
     */
    public void play_misslie_tamagavk()
    {
        if (System.nanoTime() - old_play_missle_time < 1600000000)
            return;

        old_play_missle_time = System.nanoTime();
    }

    public void play_missile()
    {
        int r = (int) (Math.random() * 1.99f);

        switch (r)
        {
            case 0:
                this.play_sound(R.raw.missile_sound);
                break;
            case 1:
                play_sound(R.raw.missile_sound2);
                break;
        }
    }

    public void play_airboom()
    {
        int r = (int) (Math.random() * 1.99f);

        switch (r)
        {
            case 0:
                play_sound(R.raw.air_boom);
                break;
            case 1:
                play_sound(R.raw.air_boom2);
                break;
        }
    }

    /**
     * Reads the settings from Setup instead of this object's fields, so it shows the stored value,
     * e.g. "40%", even after set_volume changed the local volume.
     */
    public String get_status()
    {
        Setup setup = Setup.get(this._context);
        String r;
        if (setup.is_sounds())
            r = String.valueOf(setup.get_volume_sound() + "%");
        else
            r = this._context.getString(R.string.off);
        return r;
    }

    public void play_bullet()
    {
        play_sound(R.raw.missile_bullet_sound3);
    }

    public void play_armor()
    {
        play_sound(R.raw.armor);
    }

    /**
     * Uses the same near-even random pick as play_boom, with shield_boom3 on 0 and shield_boom2 on
     * 1.
     */
    public void play_shield_boom()
    {
        int r = (int) (Math.random() * 1.99f);

        switch (r)
        {
            case 0:
                play_sound(R.raw.shield_boom3);
                break;
            case 1:
                play_sound(R.raw.shield_boom2);
                break;
        }
    }

    public void play_ufo_star()
    {
        play_sound(R.raw.ufo_star);
    }

    private long laser_start = 0;

    public void play_misslie_laser()
    {
        play_sound(R.raw.missile_laser_1);
    }

    public void play_laser_sound()
    {

    }

    public void play_death_star()
    {

    }

    public void play_death_star_shooting()
    {

    }

    public void play_air_bomb()
    {

    }
}
