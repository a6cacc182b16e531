/*
 * Gson model for the ad settings response: top-level success and error flags, a message, and a
 * nested Result. Result holds ad unit strings under google_ and fb_ keys, plus the is_google and
 * tag integers. Each field maps to its JSON key through SerializedName, so renaming a Java field
 * does not change which key it reads.
 */
package com.valvatec.flashvault.server;

import com.google.gson.annotations.SerializedName;

public class AdDetails {

    /**
     * The JSON key is the capitalised "Result". Gson matches keys case-sensitively, so a lowercase
     * key would leave this null.
     */
    @SerializedName("Result")
    private ResultBean Result;
    /**
     * success and error are read separately; a key missing from the response leaves its flag
     * false.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("error")
    private boolean error;
    @SerializedName("message")
    private String message;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Holds the ad unit values; any key absent from the JSON leaves its string null or its int 0.
     */
    public static class ResultBean {

        /**
         * Read as an int, so the JSON value must be a number, not true or false.
         */
        @SerializedName("is_google")
        private int isGoogle;
        @SerializedName("google_banner")
        private String googleBanner;
        @SerializedName("google_interstitial")
        private String googleInterstitial;
        @SerializedName("fb_banner")
        private String fbBanner;
        @SerializedName("fb_interstitial")
        private String fbInterstitial;
        @SerializedName("tag")
        private int tag;

        public int getIsGoogle() {
            return isGoogle;
        }

        public void setIsGoogle(int isGoogle) {
            this.isGoogle = isGoogle;
        }

        public String getGoogleBanner() {
            return googleBanner;
        }

        public void setGoogleBanner(String googleBanner) {
            this.googleBanner = googleBanner;
        }

        public String getGoogleInterstitial() {
            return googleInterstitial;
        }

        public void setGoogleInterstitial(String googleInterstitial) {
            this.googleInterstitial = googleInterstitial;
        }

        public String getFbBanner() {
            return fbBanner;
        }

        public void setFbBanner(String fbBanner) {
            this.fbBanner = fbBanner;
        }

        public String getFbInterstitial() {
            return fbInterstitial;
        }

        public void setFbInterstitial(String fbInterstitial) {
            this.fbInterstitial = fbInterstitial;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
