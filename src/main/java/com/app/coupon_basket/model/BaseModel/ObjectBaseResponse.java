package com.app.coupon_basket.model.BaseModel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Envelope whose payload is a single object under "object". It is null when the key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectBaseResponse<T> extends BaseModel implements Serializable {

    @JsonProperty("object")
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
