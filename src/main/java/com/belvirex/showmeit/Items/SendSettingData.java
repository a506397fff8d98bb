package com.belvirex.showmeit.Items;

/**
 * A setting send; the path is the preference key, and data is the value as a string.
 */
public class SendSettingData extends SimpleSendData {
    private String data;

    public SendSettingData(String key, String data) {
        super(key);
        this.data = data;
    }

    @Override
    public String getData() {
        return data;
    }
}
