package com.lorvaro.eschool.models.viewmodels;

public class ExamSearchViewModel {
    //
    // 摘要:
    //     学科 Id。
    public Integer Category_Id;
    /**
     * Boxed Boolean, so null is a third state distinct from false.
     */
    public Boolean CategoryChildren;
    //
    // 摘要:
    //     关键字
    public String Keyword;
}
