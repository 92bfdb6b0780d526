/* Stand-in for the UHF RFID reader library's reader interface (its members keep the short names the callers use). */
package com.speedata.libuhf;

import android.os.Handler;

public interface IUHFService {
    /** Opens the reader; returns non-zero once it is connected, 0 if not. */
    int a();

    /** Closes the reader; 0 on success. */
    int b();

    /** Starts inventory: each round that sees tags is sent to the handler as what 1 with a List of Tag_Data. */
    void a(Handler handler);

    /** Continues a stopped inventory, reporting to the same handler; 0 on success. */
    int c();

    /** Stops the inventory; 0 on success. */
    int d();
}
