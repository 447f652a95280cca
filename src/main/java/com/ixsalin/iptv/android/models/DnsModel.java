package com.ixsalin.iptv.android.models;

/** A portal address offered by the remote config's {@code app_dns}. */
public class DnsModel {
    private String dns_title;
    private String url;
    private String dns_id;

    /** Builds a DnsModel field by field. */
    public static class Builder {
        /**
         * Each Builder fills one instance, and build returns that same object. Calls after build
         * change the model already built.
         */
        private final DnsModel model = new DnsModel();

        public Builder withDnsTitle(String dnsTitle) {
            model.dns_title = dnsTitle;
            return this;
        }

        public Builder withUrl(String url) {
            model.url = url;
            return this;
        }

        public Builder withDnsID(String dnsId) {
            model.dns_id = dnsId;
            return this;
        }

        public DnsModel build() {
            return model;
        }
    }
}
