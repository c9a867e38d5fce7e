package com.app.coupon_basket.model.BaseModel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope whose payload is a list under "list". The list is null when the key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListBaseResponse<T> extends BaseModel implements Serializable {

    @JsonProperty("list")
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
