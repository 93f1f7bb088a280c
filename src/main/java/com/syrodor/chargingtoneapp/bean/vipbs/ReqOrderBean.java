/*
 * Order request naming a product and a pay type; both fields are boxed, so either stays null until
 * its setter runs.
 */
package com.syrodor.chargingtoneapp.bean.vipbs;

/**
 * 商品下单请求
 */

public class ReqOrderBean {
    private Long productId;
    private Integer payType;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }
}
