// Stand-in for the maker's framework (not served anywhere): one membership product of /api/product/list, read with Gson.
package com.zsxf.framework.bean;

public class RechageBean {
    private String productId;
    private String name;
    private String price;
    private String salePrice;
    private String description;
    private Integer signType;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getDescription() {
        return description;
    }

    public Integer getSignType() {
        return signType;
    }
}
