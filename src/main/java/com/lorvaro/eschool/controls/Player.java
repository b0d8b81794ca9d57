/*
 * Wraps a VideoPlayer in a view whose control bar works through a PlayerBindingModel. Engine
 * events flow into the model: status, position and duration. Control clicks flow back through
 * callbacks stored in the model, which call seek, togglePlayPause or load. The surface lifecycle
 * attaches and detaches the engine's display. engineSpeedRatio records the rate last given to the
 * engine, so the model's rate is pushed only while playing and only when the two differ. The
 * engine is released when the view leaves its window.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.ControlPlayerBinding;
import com.lorvaro.eschool.models.PlayerStatus;
import com.lorvaro.eschool.models.binding.PlayerBindingModel;
import com.lorvaro.eschool.videoplayer.VideoPlayer;

/**
 * Video player view (control_player): a surface and a control bar with play/pause, rewind,
 * fast-forward, seek bar, full screen and playback rate. A VideoPlayer does the playing, and its
 * status, position (ms) and duration are copied into the binding model.
 */
public class Player extends FrameLayout {
    /**
     * Ten seconds in milliseconds, the step for rewind and fast-forward.
     */
    private static final int SkipMilliseconds = 10 * 1000;

    private final ControlPlayerBinding binding;
    private final PlayerBindingModel bindingModel;
    private final VideoPlayer videoPlayer;
    /**
     * Rate the engine plays at. A new load plays at 1 again.
     */
    private float engineSpeedRatio = 1;

    public Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.control_player, this, false);
        addView(binding.getRoot());
        // Runs inside the constructor, so an override in a subclass runs before that subclass's
        // own fields are initialised.
        bindingModel = createBindingModel();
        videoPlayer = new VideoPlayer(context, new MediaPlayer());

        // Reapplying the rate on every status change delivers a rate chosen while paused once
        // playback reaches Playing.
        videoPlayer.addOnStatusChangedListener(status -> {
            bindingModel.setPlayerStatus(status);
            applySpeedRatio();
        });
        videoPlayer.addOnPositionChangedListener(bindingModel::setPosition);
        videoPlayer.addOnDurationChangedListener(bindingModel::setDuration);
        // A loaded video starts at once.
        videoPlayer.addOnVideoReadyListener(videoPlayer::play);
        // The surface can be created after a load has started; the engine receives the display
        // whenever it exists and loses it when the surface is destroyed.
        binding.elementPlayerHolder.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                videoPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                videoPlayer.setDisplay(null);
            }
        });

        bindingModel.onTogglePlayPauseBtnClickCallback.set(v -> togglePlayPause());
        // From 4000 ms, rewind asks for -6000, which seek clamps to 0.
        bindingModel.onRewindBtnClickCallback.set(v -> seek(bindingModel.getPosition() - SkipMilliseconds));
        bindingModel.onFastForwardBtnClickCallback.set(v -> seek(bindingModel.getPosition() + SkipMilliseconds));
        bindingModel.onFullScreenBtnClickCallback.set(v -> bindingModel.setIsFullScreen(!bindingModel.getIsFullScreen()));
        // The ratio is a fraction of the duration: 0.25 of 200000 ms seeks to 50000 ms.
        bindingModel.onSeekBtnClickCallback.set(ratio -> seek((int) (ratio * bindingModel.getDuration())));
        bindingModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == BR.speedRatio) {
                    applySpeedRatio();
                }
            }
        });
        // The spinner gets its values and initial selection before the binding is set.
        binding.elementPlaybackRate.setTextValues(bindingModel.getPlaybackRateSpinnerValues(), bindingModel.getSpeedRatio());
        binding.setBindingModel(bindingModel);
    }

    protected PlayerBindingModel createBindingModel() {
        return new PlayerBindingModel();
    }

    public PlayerBindingModel getBindingModel() {
        return bindingModel;
    }

    /**
     * Loads the model's mediaUri; it plays once ready.
     */
    public void play() {
        load();
    }

    private void load() {
        // With the engine back at 1, a model rate of 1.5 differs from it and is pushed again once
        // the new media is Playing.
        engineSpeedRatio = 1;
        videoPlayer.load(bindingModel.getMediaUri());
    }

    public void stop() {
        videoPlayer.stop();
    }

    public void seek(int position) {
        // Negative targets become 0, the start of the media.
        videoPlayer.seek(Math.max(0, position));
    }

    /**
     * Paused or ended media resumes; stopped or failed media is loaded again. Not play(), which a
     * subclass may close off.
     */
    private void togglePlayPause() {
        switch (bindingModel.getPlayerStatus()) {
            case Playing:
            case Buffering:
                videoPlayer.pause();
                break;
            case Paused:
            case Ended:
                videoPlayer.play();
                break;
            // A tap while loading does nothing, so an ongoing load is not started over.
            case Loading:
                break;
            default:
                load();
                break;
        }
    }

    /**
     * The engine gets the rate only while playing, since a rate set on a paused MediaPlayer starts
     * it.
     */
    private void applySpeedRatio() {
        // With a model rate of 2.0 and an engine rate of 1, the engine is set to 2.0; later calls
        // at 2.0 skip the call.
        if (bindingModel.getPlayerStatus() == PlayerStatus.Playing && engineSpeedRatio != bindingModel.getSpeedRatio()) {
            engineSpeedRatio = bindingModel.getSpeedRatio();
            videoPlayer.setSpeedRatio(engineSpeedRatio);
        }
    }

    public void setMessageView(View view) {
        // Only one message view is held at a time; a new one replaces the old.
        binding.elementMessage.removeAllViews();
        binding.elementMessage.addView(view);
    }

    public void setMessageVisibility(int visibility) {
        binding.elementMessage.setVisibility(visibility);
    }

    public void addStatusChangedListener(Action<PlayerStatus> listener) {
        // Listeners added here run alongside the constructor's listener, which updates the model.
        videoPlayer.addOnStatusChangedListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach frees the engine and its MediaPlayer when the screen goes away.
        videoPlayer.release();
    }
}
