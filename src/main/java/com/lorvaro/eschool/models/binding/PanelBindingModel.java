/*
 * Holds the main panel's bindable state: the active top menu, the active sub-menu and the
 * signed-in user's info. navigate first tells every registered navigating listener about the new
 * path and only then stores it, so listeners still read the old value from getActiveMenu. The
 * Context overloads go through DialogHelper's login dialog; the two-argument navigate passes a
 * callback that calls the one-argument navigate. Setters skip unchanged values, so bindings are
 * notified only on real changes.
 */
package com.lorvaro.eschool.models.binding;

import android.content.Context;
import android.databinding.Bindable;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.models.UserInfo;
import com.lorvaro.eschool.utility.DialogHelper;

import java.util.ArrayList;
import java.util.Objects;

public class PanelBindingModel extends AppLayoutBindingModel {
    public static final String NavMenu_Home = "课堂首页";
    public static final String NavMenu_DownloadCenter = "下载中心";
    public static final String NavMenu_UserCenter = "个人中心";
    public static final String NavMenu_OnlineClass = "网络课堂";
    public static final String NavMenu_Exam = "在线题库";
    public static final String NavMenu_Live = "直播课程";
    public static final String NavMenu_AppDownload = "App下载";
    public static final String NavMenu_Question = "答疑解惑";
    public static final String NavMenu_ExamContent = "试卷";
    public static final String NavMenuPathSpliter = "-";

    /**
     * A new panel starts on the home menu, with no sub-menu selected.
     */
    private String activeMenu = NavMenu_Home;

    private void setActiveMenu(String activeMenu) {
        // The sub-menu is cleared before the equality check, so even re-selecting the current menu
        // resets it.
        this.setActiveSubMenu(null);

        if(Objects.equals(this.activeMenu, activeMenu)){
            return;
        }

        this.activeMenu = activeMenu;
        //activeMenu改变
        notifyPropertyChanged(BR.activeMenu);
    }

    @Bindable
    public String getActiveMenu() {
        return activeMenu;
    }

    private String activeSubMenu;

    private void setActiveSubMenu(String activeSubMenu) {
        if(Objects.equals(this.activeSubMenu, activeSubMenu)){
            return;
        }

        this.activeSubMenu = activeSubMenu;
        //activeSubMenu改变
        notifyPropertyChanged(BR.activeSubMenu);
    }

    @Bindable
    public String getActiveSubMenu() {
        return activeSubMenu;
    }

    /**
     * Listeners run in the order they were added. A listener added twice runs twice, and each
     * remove call takes out only its first occurrence.
     */
    private ArrayList<Action<String>> onNavigatingListeners;
    public PanelBindingModel(){
        this.onNavigatingListeners = new ArrayList<>();
    }

    /**
     * The order matters: listeners fire while activeMenu still holds the previous path.
     */
    public void navigate(String menuPath){
        //消息提示此页面马上变化了
        this.notifyNavigating(menuPath);
        //层级填写好
        this.setActiveMenu(menuPath);
    }

    public void navigate(String menuPath, Context context){
        DialogHelper.showLoginDialog(context, () ->{
            this.navigate(menuPath);
        });
    }

    public void addOnNavigatingListener(Action<String> listener){
        this.onNavigatingListeners.add(listener);
    }

    public void removeOnNavigatingListener(Action<String> listener){
        this.onNavigatingListeners.remove(listener);
    }

    /**
     * A listener must not add or remove listeners while it is being invoked, because the for-each
     * over the ArrayList would then throw ConcurrentModificationException.
     */
    private void notifyNavigating(String menu){
        for(Action<String> l : this.onNavigatingListeners){
            l.invoke(menu);
        }
    }

    private UserInfo userInfo;
    @Bindable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // The comparison uses UserInfo's equals, so changing fields on the same instance raises no
        // notification.
        if(Objects.equals(this.userInfo, userInfo)){
            return;
        }

        this.userInfo = userInfo;
        notifyPropertyChanged(BR.userInfo);
    }

    /**
     * 退出登录
     */
    public void logout(){
        // userInfo is not cleared here; it changes only through setUserInfo.
        AccountManager.getInstance().logout();
    }

    /**
     * 登录
     */
    public void login(Context context){
        // A null callback is passed, so nothing runs here once the dialog closes.
        DialogHelper.showLoginDialog(context, null);
    }

    public void showUserInfo(Context context){
        // With no signed-in user, no dialog is shown.
        if(this.userInfo == null){
            return;
        }

        String[] items = {
                "用户名：" + this.userInfo.UserName,
                "手机号：" + this.userInfo.PhoneNumber
        };

        android.app.AlertDialog dialog =  new android.app.AlertDialog.Builder(context)
                .setTitle("我的账号信息")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setItems(items, (dialog1, which) -> {
                    // Tapping either line simply closes the dialog.
                    dialog1.dismiss();
                })
                .setCancelable(true)
                .create();
        dialog.show();
    }
}
