/*
 * The states a media player can report, from Default and Loading through Playing, Paused and
 * Buffering to Stopped, Error or Ended.
 */
package com.lorvaro.eschool.models;

// 播放器状态。
public enum PlayerStatus
{
	Default,
	Loading,
	Playing,
	Paused,
	Stopped,
	Error,
	Buffering,
	Ended;
}
