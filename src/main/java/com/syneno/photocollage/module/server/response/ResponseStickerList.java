package com.syneno.photocollage.module.server.response;

import java.util.List;

/**
 * Response wrapper for the sticker file names of one package; the list is null until it is set.
 */
public class ResponseStickerList extends BaseResponse {

    private List<String> stickers;

    /**
     * May be null; callers need a null check before use.
     */
    public List<String> getStickers() {
        return stickers;
    }
}
