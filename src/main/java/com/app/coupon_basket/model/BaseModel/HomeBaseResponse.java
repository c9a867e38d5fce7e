/*
 * Adds two lists to the shared response fields, advertisements under "adds" and TConstant entries
 * under "markets". One home response then carries both lists along with the inherited pagination,
 * status and cart count.
 */
package com.app.coupon_basket.model.BaseModel;

import com.app.coupon_basket.model.TAdvertisements;
import com.app.coupon_basket.model.TConstant;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBaseResponse extends BaseModel implements Serializable {
    /**
     * Jackson leaves this null, not empty, when the key is missing from the JSON.
     */
    @JsonProperty("adds")
    private List<TAdvertisements> adds;

    public List<TAdvertisements> getAdds() {
        return adds;
    }

    public void setAdds(List<TAdvertisements> adds) {
        this.adds = adds;
    }

    @JsonProperty("markets")
    private List<TConstant> markets;

    public List<TConstant> getMarkets() {
        return markets;
    }

    public void setMarkets(List<TConstant> markets) {
        this.markets = markets;
    }
}
