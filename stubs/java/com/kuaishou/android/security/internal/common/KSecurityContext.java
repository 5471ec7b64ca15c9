// Stand-in for the DFP security SDK's parameter context (com.kuaishou.android.security): the
// device id, product name and feature set the fingerprint is computed with.
package com.kuaishou.android.security.internal.common;

public class KSecurityContext {
    public enum Feature { BASE, ALL }

    private String did;
    private String productName;
    private Feature feature = Feature.BASE;

    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setWithFeature(Feature feature) {
        this.feature = feature;
    }

    public Feature getFeature() {
        return feature;
    }
}
