// Stand-in for Google App Indexing (not served here): a page description that is built and not sent anywhere.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {
    public static class Builder {
        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
