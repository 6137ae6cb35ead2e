/*
 * Plain holder of five String fields, instock, model, price, proid and styid, each with a getter
 * and a setter and no logic. Unset fields are null, and numeric-looking values are kept as text.
 */
package com.dordevio.jvm.parser;

public class Models {

    private String instock;
    private String model;
    private String price;
    private String proid;
    private String styid;

    public String getInstock() {
        return instock;
    }

    public String getModel() {
        return model;
    }

    public String getPrice() {
        return price;
    }

    public String getProid() {
        return proid;
    }

    public String getStyid() {
        return styid;
    }

    public void setInstock(String instock) {
        this.instock = instock;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setStyid(String styid) {
        this.styid = styid;
    }



}
