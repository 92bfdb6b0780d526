/*
 * Stand-in for the UHF RFID reader library's entry point. There is no reader hardware here: the
 * reader it hands out sees only the tags a run names in the system property speedata.uhf.tags
 * (EPCs separated by commas, read again every round), and no tag without it.
 */
package com.speedata.libuhf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.speedata.libuhf.bean.Tag_Data;

import java.util.ArrayList;
import java.util.List;

public class UHFManager {
    public static IUHFService getUHFService(Context context) {
        return new Reader();
    }

    private static class Reader implements IUHFService {
        private static final long ROUND_MS = 200;

        private boolean open;
        private boolean inventory;
        private Handler target;
        private Handler rounds;

        private final Runnable round = new Runnable() {
            @Override
            public void run() {
                if (!inventory) {
                    return;
                }
                List<Tag_Data> tags = new ArrayList<Tag_Data>();
                for (String epc : System.getProperty("speedata.uhf.tags", "").split(",")) {
                    if (epc.trim().length() > 0) {
                        tags.add(new Tag_Data(epc.trim()));
                    }
                }
                if (!tags.isEmpty()) {
                    Message msg = target.obtainMessage(1, tags);
                    target.sendMessage(msg);
                }
                rounds.postDelayed(this, ROUND_MS);
            }
        };

        @Override
        public int a() {
            open = true;
            return 1;
        }

        @Override
        public int b() {
            d();
            open = false;
            return 0;
        }

        @Override
        public void a(Handler handler) {
            target = handler;
            rounds = new Handler(handler.getLooper());
            c();
        }

        @Override
        public int c() {
            if (!open || target == null || inventory) {
                return -1;
            }
            inventory = true;
            rounds.post(round);
            return 0;
        }

        @Override
        public int d() {
            inventory = false;
            if (rounds != null) {
                rounds.removeCallbacks(round);
            }
            return 0;
        }
    }
}
