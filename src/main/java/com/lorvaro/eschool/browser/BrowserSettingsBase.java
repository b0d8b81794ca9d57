package com.lorvaro.eschool.browser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 浏览器设置基类
 */
public abstract class BrowserSettingsBase {

    /**
     * 页面路径白名单
     * <p>
     * 浏览器页面不在白名单不支持跳转
     */
    public ArrayList<String> PathWhiteList;

    /**
     * 是否允许连接跳转
     */
    public boolean AllowNavigation = false;

    /**
     * 是否允许所有跳转
     */
    public boolean AllowAllUrl = false;

    /**
     * 是否允许子路径请求
     */
    public boolean AllowChildPath = false;

    /**
     * 主机白名单列表
     */
    public ArrayList<String> HostWhiteList;

    /**
     * 使用H5标题
     */
    public boolean HtmlTitle = false;

    /**
     * HTTP请求头部信息
     */
    public HashMap<String, String> HttpHeaders;

    /**
     * 标题
     */
    public String Title;
}
