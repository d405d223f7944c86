// Stand-in for Play services measurement's upload controller (minified): the queue store (c), the
// upload timestamps (i), network state (b), the pending (x) and unremovable (y) row ids, the upload
// busy flag (t) and the tasks run on its worker (p).
package com.google.android.gms.measurement.internal;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class p2_2 {

    /** A stored timestamp. */
    public static final class LongPref {
        public long value;

        public void b(long value) {
            this.value = value;
        }
    }

    /** Upload timestamps: back-off (f), last success (g) and last failure (h). */
    public static final class UploadState {
        public final LongPref f = new LongPref();
        public final LongPref g = new LongPref();
        public final LongPref h = new LongPref();
    }

    public static final class NetworkState {
        public boolean connected;

        public boolean i() {
            return connected;
        }
    }

    /** The upload queue in SQLite; requeued ids are kept for the next attempt. */
    public static final class QueueStore {
        public final I0_2 a;
        private final SQLiteDatabase database;
        public final List<Long> requeued = new ArrayList<>();

        public QueueStore(I0_2 a, SQLiteDatabase database) {
            this.a = a;
            this.database = database;
        }

        public void M(List<Long> ids) {
            requeued.addAll(ids);
        }

        public void K() {
            database.beginTransaction();
        }

        /** Thread check; the stand-in runs on the caller's thread. */
        public void e() {
        }

        /** Initialisation check. */
        public void f() {
        }

        public SQLiteDatabase y() {
            return database;
        }

        public void j() {
            database.setTransactionSuccessful();
        }

        public void L() {
            database.endTransaction();
        }
    }

    private final g0_2 logger;
    public final UploadState i = new UploadState();
    public final QueueStore c;
    public final NetworkState b = new NetworkState();
    public List<Long> x;
    public List<?> y;
    public List<Runnable> p;
    public boolean t;
    public long z;
    public long o;
    public int uploadRequests;

    public p2_2(I0_2 component, SQLiteDatabase database) {
        this.logger = component.i;
        this.c = new QueueStore(component, database);
    }

    /** The worker the controller runs on; here the controller itself. */
    public p2_2 b() {
        return this;
    }

    /** Thread check; the stand-in runs on the caller's thread. */
    public void e() {
    }

    /** Initialisation check. */
    public void f() {
    }

    public g0_2 c() {
        return logger;
    }

    public static void H(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    /** Updates the upload alarm. */
    public void C() {
    }

    /** Whether rows wait in the queue. */
    public boolean E() {
        return DatabaseUtils.queryNumEntries(c.y(), "queue") > 0;
    }

    /** Starts the next upload. */
    public void t() {
        uploadRequests++;
    }

    /** Marks the work of the current upload as done. */
    public void A() {
    }
}
