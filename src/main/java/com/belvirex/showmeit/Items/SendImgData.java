/*
 * Image payload; getData returns the drawable resource ID and getPosId the grid position, while
 * the path comes from the base class.
 */
package com.belvirex.showmeit.Items;

public class SendImgData extends SimpleSendData {
    private int imgId;
    private int pos;

    public SendImgData(String path, int imgId, int pos) {
        super(path);
        this.imgId = imgId;
        this.pos = pos;
    }

    @Override
    public Integer getData() {
        return imgId;
    }

    public Integer getPosId() {
        return pos;
    }
}
