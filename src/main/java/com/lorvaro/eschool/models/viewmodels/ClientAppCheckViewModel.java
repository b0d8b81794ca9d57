package com.lorvaro.eschool.models.viewmodels;

/**
 * Single public field. It stays null until it is assigned.
 */
public class ClientAppCheckViewModel {
    public String LogData;
}
