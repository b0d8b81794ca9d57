/*
 * Holds a player control bar's bindable state: duration, position, their formatted texts, a 0–100
 * progress value, full-screen and live flags, status, media URI and playback speed. setDuration
 * and setPosition each derive their text through StringHelper.intToTimespan, and setPosition also
 * recomputes progress. Button actions are callbacks held in ObservableFields and filled in by the
 * code that owns the player. onSeekBtnClick turns the SeekBar position into a ratio for the seek
 * callback. Every public setter skips unchanged values.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.controls.TextValueSpinner;
import com.lorvaro.eschool.models.PlayerStatus;
import com.lorvaro.eschool.utility.StringHelper;

import java.util.Objects;

public class PlayerBindingModel extends BaseObservable {
    private int duration;
    @Bindable
    public int getDuration() {
        return duration;
    }

    /**
     * Progress is not recomputed here; it follows the new duration only on the next setPosition
     * with a different value.
     */
    public void setDuration(int duration) {
        if(Objects.equals(this.duration, duration)){
            return;
        }
        this.duration = duration;
        this.notifyPropertyChanged(BR.duration);
        //更新时长文本
        this.setDurationText(StringHelper.intToTimespan(this.duration));
    }

    /**
     * A new instance keeps this text until the first real change. setDuration(0) on a fresh model
     * returns early because duration already equals 0.
     */
    private String durationText = "00:00:00";
    @Bindable
    public String getDurationText() {
        return durationText;
    }

    private void setDurationText(String durationText){
        if(Objects.equals(this.durationText, durationText)){
            return;
        }
        this.durationText = durationText;
        this.notifyPropertyChanged(BR.durationText);
    }

    private int position;
    @Bindable
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        if(Objects.equals(this.position, position)){
            return;
        }
        this.position = position;
        this.notifyPropertyChanged(BR.position);

        //更新当前时长文本
        this.setPositionText(StringHelper.intToTimespan(this.position));

        // The zero check keeps progress at 0 when duration is unknown. Without it, dividing by a
        // zero double gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        if(position == 0 || duration == 0){
            this.setProgress(0);
        }else {
            // Example: position 30 and duration 120 give 0.25 * 100 = 25. A ratio of 1/3 gives
            // 33.33, truncated to 33. Progress is not clamped, so a position past the duration
            // yields more than 100.
            this.setProgress((int) (((double) position / duration) * 100F));
        }
    }

    private String positionText = "00:00:00";
    @Bindable
    public String getPositionText() {
        return positionText;
    }

    private void setPositionText(String positionText){
        if(Objects.equals(this.positionText, positionText)){
            return;
        }
        this.positionText = positionText;
        this.notifyPropertyChanged(BR.positionText);
    }

    /**
     * Fixed per instance: true on API 23 (M) and later. There is no setter, so it never changes or
     * notifies.
     */
    private final boolean playbackRateControlVisible =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    @Bindable
    public boolean getPlaybackRateControlVisible() {
        return this.playbackRateControlVisible;
    }

    /**
     * The getter is named getIsFullScreen, so the binding property is isFullScreen. The same
     * pattern applies to isLiveMode.
     */
    private boolean isFullScreen;
    @Bindable
    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        if(Objects.equals(this.isFullScreen, isFullScreen)){
            return;
        }

        this.isFullScreen = isFullScreen;
        this.notifyPropertyChanged(BR.isFullScreen);
    }

    private boolean isLiveMode;
    @Bindable
    public boolean getIsLiveMode() {
        return isLiveMode;
    }

    public void setIsLiveMode(boolean isLiveMode) {
        if(Objects.equals(this.isLiveMode, isLiveMode)){
            return;
        }

        this.isLiveMode = isLiveMode;
        this.notifyPropertyChanged(BR.isLiveMode);
    }

    /**
     * The control bar starts out visible.
     */
    private boolean controlBarVisible = true;
    @Bindable
    public boolean getControlBarVisible() {
        return controlBarVisible;
    }

    public void setControlBarVisible(boolean controlBarVisible) {
        if(Objects.equals(this.controlBarVisible, controlBarVisible)){
            return;
        }
        this.controlBarVisible = controlBarVisible;
        this.notifyPropertyChanged(BR.controlBarVisible);
    }

    private PlayerStatus playerStatus = PlayerStatus.Default;
    @Bindable
    public PlayerStatus getPlayerStatus() {
        return playerStatus;
    }

    public void setPlayerStatus(PlayerStatus playerStatus) {
        if(Objects.equals(this.playerStatus, playerStatus)){
            return;
        }

        this.playerStatus = playerStatus;
        this.notifyPropertyChanged(BR.playerStatus);
    }

    private Uri mediaUri;
    @Bindable
    public Uri getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(Uri mediaUri) {
        if(Objects.equals(this.mediaUri, mediaUri)){
            return;
        }

        this.mediaUri = mediaUri;
        this.notifyPropertyChanged(BR.mediaUri);
    }

    private int progress;
    @Bindable
    public int getProgress() {
        return progress;
    }

    /**
     * Unlike the other setters, this has no equality check, so it notifies on every call even when
     * the value is the same.
     */
    private void setProgress(int progress){
        this.progress = progress;
        this.notifyPropertyChanged(BR.progress);
    }

    public final ObservableField<Action<Double>> onSeekBtnClickCallback = new ObservableField<>();
    public void onSeekBtnClick(View view){
        // Nothing happens when no seek callback is set or when the view is not a SeekBar.
        if(this.onSeekBtnClickCallback.get() == null){
            return;
        }
        if(view instanceof SeekBar){
            SeekBar seekBar = (SeekBar) view;
            // Example: progress 50 with max 200 gives a ratio of 0.25. A max of 0 yields NaN or
            // Infinity, and that value is passed on unchanged.
            double ratio = seekBar.getProgress() / (double) seekBar.getMax();
            this.onSeekBtnClickCallback.get().invoke(ratio);
        }
    }

    /**
     * These stay null until assigned; layouts bind to them so that clicks reach whichever listener
     * is current.
     */
    public final ObservableField<View.OnClickListener> onTogglePlayPauseBtnClickCallback = new ObservableField<>();
    public final ObservableField<View.OnClickListener> onFastForwardBtnClickCallback = new ObservableField<>();
    public final ObservableField<View.OnClickListener> onRewindBtnClickCallback = new ObservableField<>();
    public final ObservableField<View.OnClickListener> onFullScreenBtnClickCallback = new ObservableField<>();


    /**
     * Starts at normal speed, matching the "1.0x" spinner entry.
     */
    private float speedRatio = 1;
    @Bindable
    public float getSpeedRatio() {
        return speedRatio;
    }

    public void setSpeedRatio(float speedRatio) {
        // Objects.equals boxes both values to Float, whose equals compares bit patterns: NaN
        // counts as equal to NaN, while 0.0 and -0.0 count as different.
        if(Objects.equals(this.speedRatio, speedRatio)){
            return;
        }
        this.speedRatio = speedRatio;
        this.notifyPropertyChanged(BR.speedRatio);
    }

    private TextValueSpinner.TextValue[] playbackRateSpinnerValues;
    public TextValueSpinner.TextValue[] getPlaybackRateSpinnerValues(){
        if(this.playbackRateSpinnerValues == null){
            this.playbackRateSpinnerValues = new TextValueSpinner.TextValue[]{
                    new TextValueSpinner.TextValue<>("0.6x", 0.6F),
                    new TextValueSpinner.TextValue<>("0.8x", 0.8F),
                    new TextValueSpinner.TextValue<>("0.9x", 0.9F),
                    new TextValueSpinner.TextValue<>("1.0x", 1.0F),
                    new TextValueSpinner.TextValue<>("1.1x", 1.1F),
                    new TextValueSpinner.TextValue<>("1.2x", 1.2F),
                    new TextValueSpinner.TextValue<>("1.5x", 1.5F),
                    new TextValueSpinner.TextValue<>("1.7x", 1.7F),
                    new TextValueSpinner.TextValue<>("2.0x", 2.0F),
                    new TextValueSpinner.TextValue<>("2.5x", 2.5F),
            };
        }
        return  this.playbackRateSpinnerValues;
    }
}
