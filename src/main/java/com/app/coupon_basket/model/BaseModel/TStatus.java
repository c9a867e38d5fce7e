package com.app.coupon_basket.model.BaseModel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * Outcome block sent with every response. A missing key leaves success false, code 0 and the
 * message and errors null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TStatus implements Serializable {

    @JsonProperty("success")
    private boolean success;

    /**
     * Failure code. BaseCallback ends the session on 16 and 32.
     */
    @JsonProperty("code")
    private int code;

    @JsonProperty("message")
    private String message;

    /**
     * Validation messages keyed by the request field they belong to, for example "s_code".
     */
    @JsonProperty("errors")
    private Map<String, String> errors;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getErrors() {
        return errors;
    }

    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
    }

}
