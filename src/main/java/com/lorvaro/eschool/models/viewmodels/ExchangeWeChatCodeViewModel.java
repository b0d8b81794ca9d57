package com.lorvaro.eschool.models.viewmodels;

/**
 * Plain holder. Code stays null until it is assigned.
 */
public class ExchangeWeChatCodeViewModel {
    /**
     * 为从 weixin 获取到的 Code。
     */
    public String Code;
}
