package com.lorvaro.eschool.videoplayer;

import android.net.Uri;
import android.view.SurfaceHolder;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.models.PlayerStatus;

public interface IVideoPlayer
{
    /**
     * 添加播放状态变化事件监听器
     *
     * @param listener 播放状态变化事件监听器
     */
    void addOnStatusChangedListener(Action<PlayerStatus> listener);

    /**
     * 删除播放状态变化事件监听器
     *
     * @param listener 播放状态变化事件监听器
     */
    void removeOnStatusChangedListener(Action<PlayerStatus> listener);

    /**
     * 添加视频准备事件监听器
     *
     * @param listener 视频准备事件监听器
     */
    void addOnVideoReadyListener(Runnable listener);

    /**
     * 删除视频准备事件监听器
     *
     * @param listener 视频准备事件监听器
     */
    void removeOnVideoReadyListener(Runnable listener);

    /**
     * 添加播放位置变化事件监听器
     *
     * @param listener 播放位置变化事件监听器
     */
    void addOnPositionChangedListener(Action<Integer> listener);

    /**
     * 删除播放位置变化事件监听器
     *
     * @param listener 播放位置变化事件监听器
     */
    void removeOnPositionChangedListener(Action<Integer> listener);

    /**
     * 添加播放时长变化事件监听器
     *
     * @param listener 播放时长变化事件监听器
     */
    void addOnDurationChangedListener(Action<Integer> listener);

    /**
     * 删除播放时长变化事件监听器
     *
     * @param listener 播放时长变化事件监听器
     */
    void removeOnDurationChangedListener(Action<Integer> listener);

    /**
     * 切换播放位置
     *
     * @param position 要切换到的播放位置
     */
    void seek(int position);

    /**
     * 播放
     */
    void play();

    /**
     * 停止
     */
    void stop();

    /**
     * 暂停
     */
    void pause();

    /**
     * 释放资源
     */
    void release();

    /**
     * 设置播放倍速（API23以上）
     *
     * @param ratio 播放倍速
     */
    void setSpeedRatio(float ratio);

    /**
     * 加载视频
     *
     * @param uri 视频URI，null的话将停止播放
     */
    void load(Uri uri);

    /**
     * 设置用于显示视频的 Surface
     *
     * @param surfaceHolder Surface 持有者
     */
    void setDisplay(SurfaceHolder surfaceHolder);

    /**
     * 获取视频高度
     */
    int getVideoHeight();

    /**
     * 获取视频宽度
     */
    int getVideoWidth();
}
