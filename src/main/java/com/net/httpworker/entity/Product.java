/*
 * Describes one store product as plain fields and travels between screens as one JSON string
 * through Parcels, which writes every non-static field. That includes checked and willingProduct,
 * so a grid selection survives being passed on, and prices stay as the text the server sent.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A diamond pack or VIP plan. type: 1 VIP plan, 2 diamonds, 3 diamond willingness offer, 4 VIP
 * willingness offer, 5 first-charge pack. goo_price is the price as a number in text, e.g.
 * "4.99"; display_unit and display_price are what the store shows. checked is the selection in
 * a product grid and is not sent by the server.
 */
public class Product implements Parcelable {
    /**
     * Returns Product instances only; a subclass parcelled through it comes back as a plain
     * Product.
     */
    public static final Creator<Product> CREATOR = Parcels.creator(Product.class);

    private int id;
    private String name;
    private String display_unit;
    private String display_price;
    private String describe;
    private String discount;
    private String bonus_describe;
    private String original_price;
    /**
     * Text, so arithmetic needs parsing: Double.parseDouble gives 4.99 for "4.99" but throws on
     * null or non-numeric text.
     */
    private String goo_price;
    private int days;
    private int bonus;
    /**
     * Like days and bonus, 0 when the response omits the key, which matches none of the type codes
     * 1 to 5.
     */
    private int type;
    private boolean willingProduct;
    /**
     * False after parsing a server response that omits it, so a fresh list starts with nothing
     * checked until setChecked marks one.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_unit() {
        return display_unit;
    }

    public void setDisplay_unit(String display_unit) {
        this.display_unit = display_unit;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public void setDisplay_price(String display_price) {
        this.display_price = display_price;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBonus_describe() {
        return bonus_describe;
    }

    public void setBonus_describe(String bonus_describe) {
        this.bonus_describe = bonus_describe;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getGoo_price() {
        return goo_price;
    }

    public void setGoo_price(String goo_price) {
        this.goo_price = goo_price;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isWillingProduct() {
        return willingProduct;
    }

    public void setWillingProduct(boolean willingProduct) {
        this.willingProduct = willingProduct;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused; the whole product goes as one string.
        Parcels.write(dest, this);
    }
}
