package missiles.iplus32.ru.missiles;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Process-wide background music: one looped track (R.raw.background_music) at
 * Setup.get_volume_music(). It is silent while Setup.is_music() is false or the volume is 0. The
 * Activity calls start in onResume and pause in onPause. If the player cannot be created, every
 * call does nothing.
 */
public class BackgroundSound
{
    private static BackgroundSound _link = null;
    private MediaPlayer _player = null;
    private boolean _active = false; // активность на экране (между start и pause)

    public static BackgroundSound get(Context context)
    {
        if (_link == null)
            _link = new BackgroundSound();
        return _link;
    }

    public void start(Context context)
    {
        _active = true;
        if (_player == null)
        {
            _player = MediaPlayer.create(context.getApplicationContext(), R.raw.background_music);
            if (_player != null)
                _player.setLooping(true);
        }
        change_volume(context);
    }

    public void pause()
    {
        _active = false;
        if (_player != null && _player.isPlaying())
            _player.pause();
    }

    // перечитать громкость и флаг музыки из Setup
    public void change_volume(Context context)
    {
        if (_player == null)
            return;
        Setup setup = Setup.get(context);
        float volume = setup.get_volume_music();
        _player.setVolume(volume, volume);
        if (setup.is_music() && volume > 0 && _active)
        {
            if (!_player.isPlaying())
                _player.start();
        }
        else if (_player.isPlaying())
            _player.pause();
    }
}
