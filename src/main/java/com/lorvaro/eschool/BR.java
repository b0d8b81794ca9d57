/*
 * Integer ids for the bindable properties used by the data binding layouts, one int constant per
 * property name. The values 0 to 56 each occur exactly once. Each value must match the entry with
 * the same name in DataBinderMapperImpl's InnerBrLookup, which turns an id back into its name; for
 * example, 53 becomes "activeCourseId".
 */
package com.lorvaro.eschool;

public class BR {
    /**
     * The data binding library reserves id 0 to signal that every property of an object changed,
     * rather than one named property.
     */
    public static final int _all = 0;

    /**
     * The constants are listed by name, but their values follow no such order. Renumbering one
     * without changing the lookup table would make convertBrIdToString report the wrong name.
     */
    public static final int activeCourseId = 53;
    public static final int activeMenu = 30;
    public static final int activeSubMenu = 4;
    public static final int autoPlayNextCourse = 33;

    public static final int bindingModel = 19;
    public static final int cacheStatus = 17;
    public static final int captcha = 10;
    public static final int captchaSessionData = 32;
    public static final int captchaVisible = 24;
    public static final int categories = 34;
    public static final int categoryIsLoading = 48;
    public static final int categoryParents = 14;
    public static final int closeButtonVisible = 45;
    public static final int controlBarVisible = 15;
    public static final int course = 31;
    public static final int duration = 29;
    public static final int durationText = 22;
    public static final int emptyCourseMessageVisible = 43;
    public static final int enableAccountLogin = 2;
    public static final int favoriteIdList = 56;
    public static final int first = 55;
    public static final int headerCloseButtonVisible = 41;
    public static final int isActive = 5;
    public static final int isEnalbed = 36;
    public static final int isFullScreen = 52;
    public static final int isLiveMode = 26;
    public static final int isLoading = 18;
    public static final int ktingkenum = 37;
    public static final int loginViewModel = 54;
    public static final int mediaUri = 16;
    public static final int message = 39;
    public static final int networkWarning = 47;
    public static final int okButtonVisible = 23;
    public static final int onDeleteCacheBtnClick = 27;
    public static final int onItemClick = 38;
    public static final int onItemContentClick = 12;
    public static final int panelBindingModel = 28;
    public static final int password = 7;
    public static final int playbackRateControlVisible = 21;
    public static final int playerStatus = 35;
    public static final int position = 20;
    public static final int positionText = 42;
    public static final int progress = 50;
    public static final int rememberAccount = 3;
    public static final int second = 6;
    public static final int selectedCategory = 51;
    public static final int selectedCategoryParent = 11;
    public static final int skipBtnClickListener = 49;
    public static final int speedRatio = 44;
    public static final int tingkenum = 13;
    public static final int title = 25;
    public static final int userCourse = 9;
    public static final int userCourseIsLoading = 8;
    public static final int userCourses = 46;
    public static final int userInfo = 1;
    public static final int userName = 40;
}
