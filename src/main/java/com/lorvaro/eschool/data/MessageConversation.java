package com.lorvaro.eschool.data;

import java.util.Date;

/**
 * 消息会话。
 */
public class MessageConversation {

    /**
     * 获取或设置访问者的用户标识。
     */
    public Integer MessageConversation_GuestUserId;

    /**
     * 获取或设置会话的惟一标识。
     */
    public int MessageConversation_Id;

    /**
     * 获取或设置当前用户是否可以在该会话内回复。
     */
    public boolean MessageConversation_CanReply;

    /**
     * 获取或设置该会话创建时间。
     */
    public Date MessageConversation_CreationDate;

    /**
     * 获取或设置访问者的头像。
     */
    public String MessageConversation_GuestAvatar;

    /**
     * 获取或设置访问者的介绍。
     */
    public String MessageConversation_GuestIntroduction;

    /**
     * 获取或设置访问者的名称。
     */
    public String MessageConversation_GuestName;

    /**
     * 获取或设置该会话对应的主题名称。
     */
    public String MessageConversation_Topic;

    /**
     * 获取或设置该会话的类型。
     */
    public int MessageConversation_Type;
}
