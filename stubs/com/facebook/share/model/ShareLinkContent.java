// Stand-in for the Facebook SDK: the content of a share, the text as its quote.
package com.facebook.share.model;

public class ShareLinkContent {
    private final String quote;

    private ShareLinkContent(String quote) {
        this.quote = quote;
    }

    public String getQuote() {
        return quote;
    }

    public static class Builder {
        private String quote;

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(quote);
        }
    }
}
