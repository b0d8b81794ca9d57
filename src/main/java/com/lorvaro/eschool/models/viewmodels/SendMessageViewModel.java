/*
 * Mutable holder for an outgoing message; only the reply reference can be null among the numeric
 * fields.
 */
package com.lorvaro.eschool.models.viewmodels;

public class SendMessageViewModel {

    public int MessageConversation_Id;
    public int Message_ContentType;
    public String DatabaseFile_Id;
    public String Message_Content;
    public Integer Message_Reply;

}
