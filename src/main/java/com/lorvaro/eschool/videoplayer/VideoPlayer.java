/*
 * Wraps an Android MediaPlayer behind IVideoPlayer and turns its callbacks into status, duration,
 * position and video-ready events delivered to plain listener lists. _mediaPlayerReady gates most
 * controls. Only the prepared callback sets it. load, stop when playing, and release clear it.
 * Until it is set, seek, play, pause and speed changes do nothing and the size getters return 0.
 * The expected order is load, then wait for the ready event, then play. Entering Playing starts a
 * 250 ms timer that polls the position, and every other status stops it.
 */
package com.lorvaro.eschool.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.App;
import com.lorvaro.eschool.IntervalTimer;
import com.lorvaro.eschool.models.PlayerStatus;
import com.lorvaro.eschool.utility.DialogHelper;

import java.util.ArrayList;
import java.util.Objects;

public class VideoPlayer implements IVideoPlayer
{
    private final Context _context;
    private final MediaPlayer _mediaPlayer;
    private final IntervalTimer _positionTimer;
    /**
     * True only between onPrepared and the next load, stop-while-playing or release. This keeps
     * calls away from a MediaPlayer that is not yet prepared or is already released.
     */
    private boolean _mediaPlayerReady;
    private Uri _path;
    /**
     * Starts null, so the first setPlayerStatus call always notifies.
     */
    private PlayerStatus _playerStatus;
    /**
     * Starts at 0, so a first poll that reads 0 ms is not reported.
     */
    private int _position;

    public VideoPlayer(@NonNull Context context, @NonNull MediaPlayer mediaPlayer)
    {
        _context = context;
        _mediaPlayer = mediaPlayer;
        _positionTimer = new IntervalTimer();
        registerEvents();
        _mediaPlayer.setScreenOnWhilePlaying(true);
        _positionTimer.setInterval(250);
        _positionTimer.setTick(() -> {
            // Ticks that arrive before the player is prepared are skipped, so getCurrentPosition
            // is never read from an unprepared player.
            if (!_mediaPlayerReady)
            {
                return;
            }
            setPosition(_mediaPlayer.getCurrentPosition());
        });
    }

    /**
     * The listener lists allow duplicates, so a listener added twice runs twice, and remove drops
     * only one copy. A listener must not add or remove listeners while a notify loop runs, because
     * the for-each iterator would throw ConcurrentModificationException.
     */
    private ArrayList<Runnable> onVideoReadyListeners = new ArrayList<>();

    @Override
    public void addOnVideoReadyListener(Runnable listener)
    {
        onVideoReadyListeners.add(listener);
    }

    @Override
    public void removeOnVideoReadyListener(Runnable listener)
    {
        onVideoReadyListeners.remove(listener);
    }

    public void notifyVideoReady()
    {
        for (Runnable listener : onVideoReadyListeners)
        {
            listener.run();
        }
    }

    private ArrayList<Action<PlayerStatus>> onStatusChangedListeners = new ArrayList<>();

    @Override
    public void addOnStatusChangedListener(Action<PlayerStatus> listener)
    {
        onStatusChangedListeners.add(listener);
    }

    @Override
    public void removeOnStatusChangedListener(Action<PlayerStatus> listener)
    {
        onStatusChangedListeners.remove(listener);
    }

    public void notifyStatusChanged(PlayerStatus newStatus)
    {
        for (Action<PlayerStatus> listener : onStatusChangedListeners)
        {
            listener.invoke(newStatus);
        }
    }

    private ArrayList<Action<Integer>> onPositionChangedListeners = new ArrayList<>();

    @Override
    public void addOnPositionChangedListener(Action<Integer> listener)
    {
        onPositionChangedListeners.add(listener);
    }

    @Override
    public void removeOnPositionChangedListener(Action<Integer> listener)
    {
        onPositionChangedListeners.remove(listener);
    }

    public void notifyPositionChanged(int newPosition)
    {
        for (Action<Integer> listener : onPositionChangedListeners)
        {
            listener.invoke(newPosition);
        }
    }

    private ArrayList<Action<Integer>> onDurationChangedListeners = new ArrayList<>();

    @Override
    public void addOnDurationChangedListener(Action<Integer> listener)
    {
        onDurationChangedListeners.add(listener);
    }

    @Override
    public void removeOnDurationChangedListener(Action<Integer> listener)
    {
        onDurationChangedListeners.remove(listener);
    }

    public void notifyDurationChanged(int newDuration)
    {
        for (Action<Integer> listener : onDurationChangedListeners)
        {
            listener.invoke(newDuration);
        }
    }

    @Override
    public void seek(int position)
    {
        if (!_mediaPlayerReady)
        {
            return;
        }
        _mediaPlayer.seekTo(position);
    }

    @Override
    public void play()
    {
        if (!_mediaPlayerReady)
        {
            return;
        }
        if (!_mediaPlayer.isPlaying())
        {
            _mediaPlayer.start();
        }
        setPlayerStatus(PlayerStatus.Playing);
    }

    /**
     * Acts only while playing. On a paused player it does nothing, so the status stays Paused and
     * the readiness flag stays true.
     */
    @Override
    public void stop()
    {
        if (!_mediaPlayerReady)
        {
            return;
        }
        if (_mediaPlayer.isPlaying())
        {
            _mediaPlayer.stop();
            _mediaPlayerReady = false;
            setPlayerStatus(PlayerStatus.Stopped);
        }
    }

    @Override
    public void pause()
    {
        if (!_mediaPlayerReady)
        {
            return;
        }
        if (_mediaPlayer.isPlaying())
        {
            _mediaPlayer.pause();
            setPlayerStatus(PlayerStatus.Paused);
        }
    }

    /**
     * Stops the timer first so no tick polls the player during teardown. The flag is cleared even
     * when stop() returned early, which turns the guarded methods into no-ops afterwards.
     */
    @Override
    public void release()
    {
        _positionTimer.stop();
        stop();
        _mediaPlayerReady = false;
        _mediaPlayer.release();
    }

    /**
     * Below API 23 the call is silently ignored. A device that rejects the speed gets an alert,
     * and the old speed stays.
     */
    @Override
    public void setSpeedRatio(float ratio)
    {
        if (!_mediaPlayerReady)
        {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            try
            {
                _mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(ratio));
            }
            catch (Exception ex)
            {
                DialogHelper.alert(_context, "您的手机播放器不支持变速。");
            }
        }
    }

    /**
     * With null, stop() changes status only if the player was playing, so Stopped is set
     * explicitly here. _path is kept for the retry in the error listener. If setup throws, the
     * error is logged and shown, and the status stays Loading.
     */
    @Override
    public void load(Uri path)
    {
        if (path == null)
        {
            stop();
            setPlayerStatus(PlayerStatus.Stopped);
            return;
        }
        setPlayerStatus(PlayerStatus.Loading);
        _path = path;
        try
        {
            _mediaPlayer.reset();
            _mediaPlayerReady = false;
            _mediaPlayer.setDataSource(_context, path);
            _mediaPlayer.prepareAsync();
        }
        catch (Exception e)
        {
            App.LoggerProvider().create(this).logError(e, "播放失败，URI：" + path);
            DialogHelper.alert(_context, "播放失败，请重新点击播放。");
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder)
    {
        _mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public int getVideoHeight()
    {
        if (!_mediaPlayerReady)
        {
            return 0;
        }
        return _mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth()
    {
        if (!_mediaPlayerReady)
        {
            return 0;
        }
        return _mediaPlayer.getVideoWidth();
    }

    private void registerEvents()
    {
        // Preparing does not start playback. Duration listeners run before ready listeners, so
        // ready handlers already have the duration.
        _mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            _mediaPlayerReady = true;
            notifyDurationChanged(mediaPlayer.getDuration());
            notifyVideoReady();
        });
        _mediaPlayer.setOnCompletionListener(mediaPlayer -> setPlayerStatus(PlayerStatus.Ended));
        // Every branch returns true, which marks the error as handled, so MediaPlayer does not
        // fall through to the completion listener. SERVER_DIED, UNSUPPORTED and MALFORMED set
        // Error only. SYSTEM, IO and TIMED_OUT also schedule a reload. Any other extra code is
        // swallowed with no status change.
        _mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
            if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED)
            {
                setPlayerStatus(PlayerStatus.Error);
                return true;
            }
            if (extra != MediaPlayer.MEDIA_ERROR_SYSTEM)
            {
                if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || extra == MediaPlayer.MEDIA_ERROR_MALFORMED)
                {
                    setPlayerStatus(PlayerStatus.Error);
                    return true;
                }
                if (extra != MediaPlayer.MEDIA_ERROR_IO && extra != MediaPlayer.MEDIA_ERROR_TIMED_OUT)
                {
                    return true;
                }
            }
            // 系统、IO 或超时错误时，1 秒后重新加载，尝试继续播放
            new Handler().postDelayed(() -> {
                // The reload runs only if the player is still ready after the 1 s delay. A load or
                // release in the meantime has cleared the flag, so no reload happens.
                if (_mediaPlayerReady)
                {
                    load(_path);
                }
            }, 1000);
            setPlayerStatus(PlayerStatus.Error);
            return true;
        });
    }

    /**
     * Repeated statuses are dropped, so a second play() sends no event. The timer runs only while
     * the status is Playing.
     */
    private void setPlayerStatus(PlayerStatus playerStatus)
    {
        if (Objects.equals(_playerStatus, playerStatus))
        {
            return;
        }
        _playerStatus = playerStatus;
        notifyStatusChanged(_playerStatus);
        if (_playerStatus == PlayerStatus.Playing)
        {
            _positionTimer.start();
        }
        else
        {
            _positionTimer.stop();
        }
    }

    /**
     * Reports only when the millisecond value changes, so repeated identical polls stay silent.
     */
    private void setPosition(int position)
    {
        if (Objects.equals(_position, position))
        {
            return;
        }
        _position = position;
        notifyPositionChanged(_position);
    }
}
