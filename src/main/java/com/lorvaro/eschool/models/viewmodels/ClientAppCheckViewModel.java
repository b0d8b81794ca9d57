package com.lorvaro.eschool.models.viewmodels;

import com.lorvaro.eschool.models.UserSettings;

/**
 * The fields stay null until assigned; null ones are left out of the JSON.
 */
public class ClientAppCheckViewModel {
    public String LogData;
    public UserSettings UserSettings;
}
