/*
 * Base for payloads that keep a fixed path and leave getData to subclasses.
 */
package com.belvirex.showmeit.Items;

public abstract class SimpleSendData implements SendData {
    private String path;

    public SimpleSendData(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
