/* Plain stand-in for Google Play services' Api token, which names an API added to a client. */
package com.google.android.gms.common.api;

public class Api {
}
