/*
 * Groups a user's detail lists (medals, ornaments, album photos and car gifts) under a uid and an
 * int info_type, as public fields.
 */
package com.app.model.protocol.bean;

import java.util.List;

public class DetailsMoreListInfo {
    public int info_type;
    public List<MedalsInfoB> medalsInfoBList;
    public List<OrnamentInfoB> ornamentInfoBList;
    public List<AlbumB> phototInfoBList;
    public int uid;
    public List<UserCarGift> userCarGiftList;
}
