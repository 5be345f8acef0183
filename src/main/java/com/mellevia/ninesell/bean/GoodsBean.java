/*
 * Carries one product between the goods list, the in-memory GoodsCache maps and the goods table.
 * Every field is a String, so discount, cost and numbers are kept as text just as received or
 * stored. NineSellManager.saveGoods copies a bean column by column into SQLite, and
 * loadGoodsFromDb rebuilds it the same way, keyed in goodsCache by id.
 */
package com.mellevia.ninesell.bean;

import java.io.Serializable;

/**
 * 商品数据对象
 *
 */
public class GoodsBean implements Serializable {

    private static final long serialVersionUID = -4237016087984841229L;
    /**
     * Key in GoodsCache.goodsCache, stored in the goods_id column rather than the table's own
     * autoincrement id.
     */
    private String id;
    private String title;
    private String info;
    private String discount;
    private String cost;
    private String numbers;
    /**
     * tag字段
     */
    private String isNew;
    /**
     * 图片uri
     */
    private String imgUri;
    /**
     * 外包地址uri
     */
    private String iwaibaoUri;

    /**
     * 卖家地址uri
     */
    private String sellerUri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }


    public String getIwaibaoUri() {
        return iwaibaoUri;
    }

    /**
     * saveGoods writes this value to the seller_url column, and loadGoodsFromDb reads that column
     * back into this field.
     */
    public void setIwaibaoUri(String iwaibaoUri) {
        this.iwaibaoUri = iwaibaoUri;
    }

    public String getIsNew() {
        return isNew;
    }

    /**
     * saveGoods always writes "0" to is_new, so beans reloaded from the database carry "0"
     * whatever was set here.
     */
    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getSellerUri() {
        return sellerUri;
    }

    /**
     * No column holds sellerUri, so it is null on beans rebuilt by loadGoodsFromDb.
     */
    public void setSellerUri(String sellerUri) {
        this.sellerUri = sellerUri;
    }
}
