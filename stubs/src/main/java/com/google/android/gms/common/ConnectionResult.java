// Stand-in for Google Play services (base), written for this project, that lets the app's code run.
package com.google.android.gms.common;

/** Why a connection to the services failed. */
public class ConnectionResult {
}
