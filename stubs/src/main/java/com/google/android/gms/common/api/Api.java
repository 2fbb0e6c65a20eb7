// Stand-in for Google Play services (base), written for this project, that lets the app's code run.
package com.google.android.gms.common.api;

/** Names one services API a client is built for. */
public class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
