package com.lorvaro.eschool.models.viewmodels;

/**
 * Holds two boxed Integer ids, so either one can be null when it is not set.
 */
public class UserCourseSearchForUserViewModel {
    //
    // 摘要:
    //     学科ID。
    public Integer CategoryParent_Id ;

    //
    // 摘要:
    //     学科Id。
    public Integer  Category_Id;
}
