/*
 * A generic success-or-failure envelope with an optional message and a typed result. The shorter
 * constructors pass null for the missing parts to the three-argument one. The static factories set
 * the flag; for example, Success(list) gives succeed true, message null and result list.
 */
package com.lorvaro.eschool.models;

public class MessageResultTemplate<T> {
    /**
     * Leaves succeed false and both message and result null.
     */
    public MessageResultTemplate() {
    }

    public MessageResultTemplate(boolean succeed) {
        this(succeed, null, null);
    }

    public MessageResultTemplate(boolean succeed, String message) {
        this(succeed, message, null);
    }

    public MessageResultTemplate(boolean succeed, String message, T result) {
        this.succeed = succeed;
        this.message = message;
        this.result = result;
    }

    private boolean succeed;
    private String message;
    private T result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public boolean getSucceed() {
        return succeed;
    }

    public static <T> MessageResultTemplate<T> Failed() {
        return new MessageResultTemplate<T>(false);
    }

    /**
     * The declared return type here has no type argument, unlike the other factories.
     */
    public static <T> MessageResultTemplate Failed(String message) {
        return new MessageResultTemplate<T>(false, message);
    }

    public static <T> MessageResultTemplate<T> Success() {
        return new MessageResultTemplate<T>(true);
    }

    /**
     * Success never sets a message; among the factories, only Failed(String) does.
     */
    public static <T> MessageResultTemplate<T> Success(T result) {
        return new MessageResultTemplate<T>(true, null, result);
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
