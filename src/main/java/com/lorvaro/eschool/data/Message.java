package com.lorvaro.eschool.data;

import java.util.Date;

/**
 * 消息。
 */
public class Message {

    /**
     * 获取或设置消息的惟一标识。
     */
    public int Message_Id;

    /**
     * 获取或设置该消息指向的文件的惟一标识。
     */
    public String DatabaseFile_Id;

    /**
     * 获取或设置消息的内容。
     */
    public String Message_Content;

    /**
     * 获取或设置消息的发送日期。
     */
    public Date Message_Date;

    /**
     * 获取或设置消息是否被标记为删除。
     */
    public boolean Message_Deleted;

    /**
     * 获取或设置发送该消息的用户外部认证服务标识。
     */
    public String Message_SenderExternalUserId;

    /**
     * 获取或设置发送该消息的用户外部认证方的内部标识。
     */
    public String Message_SenderExternalUserType;

    /**
     * 获取或设置发送该消息的用户的标识。
     */
    public Integer Message_SenderUserId;

    /**
     * 获取或设置发送该消息的用户的名字。
     */
    public String Message_SenderUserName;

    /**
     * 获取或设置消息的主题。
     */
    public String Message_Title;

    /**
     * 获取或设置消息的类型。
     */
    public int Message_ContentType;
}
