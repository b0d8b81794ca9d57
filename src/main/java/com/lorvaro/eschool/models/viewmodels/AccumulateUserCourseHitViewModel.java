package com.lorvaro.eschool.models.viewmodels;

/**
 * A plain data holder pairing a user course id with a hit value.
 */
public class AccumulateUserCourseHitViewModel {
    /**
     * 当前正在播放的 UserCourse
     */
    public int UserCourse_Id;
    /**
     * 正在播放的时长值
     */
    public int Hit;
}
