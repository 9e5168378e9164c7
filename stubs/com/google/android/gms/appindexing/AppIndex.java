// Stand-in for Google App Indexing (not served here): starting and ending a view does nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {
    public static final Object API = new Object();

    public static class AppIndexApi {
        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }
}
