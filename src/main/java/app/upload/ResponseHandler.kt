/*
 * One class implements several unrelated interfaces, and each override takes its input from the
 * single untyped target field. Each override casts target to the type it needs: telemetry data,
 * p2_2, o1, a callback or a keyframe list. A caller must therefore build the instance with the
 * target that matches the interface it will call, or the cast throws. The kind constructor stores
 * either a main-looper async Handler or an empty MutableVector of LayoutNode. The companion walks
 * a layout tree recursively.
 */
package app.upload

import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.i_2
import androidx.core.os.HandlerCompat

import animatable.AnimatableValue

import animation.InterpolatedKeyframeAnimation
import animation.KeyframeAnimation
import animation.StaticKeyframeAnimation

import client.Preconditions

import collection.MutableVector

import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.measurement.internal.I0_2
import com.google.android.gms.measurement.internal.i0_2
import com.google.android.gms.measurement.internal.o1
import com.google.android.gms.measurement.internal.p2_2
import com.google.android.gms.measurement.internal.u2_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.telriro.premiumhelper.ui.rate.RateHelper

import n2.RemoteProxy

import keyframe.Keyframe

class ResponseHandler : k_2<com.google.android.gms.common.api.a_2.e_2, Void>, u2_2, i0_2, RateHelper.RateUiListener, AnimatableValue {

    companion object {
        /**
         * Walks the node and its children; on idle, placed nodes it notifies the modifier nodes
         * of kind 0x100, and it clears the O_3 flag of every node.
         */
        @JvmStatic
        fun notifyPositionedNodes(node: LayoutNode) {
            // Only a node whose delegate state is Idle, with delegate flags d and c false and node
            // flag v true, has its modifier chain visited; clearing O_3 and recursing into
            // children happen for every node.
            val delegate: LayoutNodeLayoutDelegate = node.G
            if (delegate.b == LayoutNode.LayoutState.Idle && !delegate.d && !delegate.c && node.v) {
                var modifierNode: androidx.compose.ui.d_2.c_2? = node.F.e
                // The walk starts only if the head's e mask has bit 0x100 and stops at the first
                // node whose e lacks it, so e limits how far the chain is followed while d picks
                // which nodes are called.
                if ((modifierNode!!.e and 0x100) != 0) {
                    while (modifierNode != null) {
                        if ((modifierNode.d and 0x100) != 0 && modifierNode is i_2) {
                            // 256 is the same 0x100 bit tested above.
                            modifierNode.w(androidx.compose.ui.node.d_2.d(modifierNode, 256))
                        }
                        if ((modifierNode.e and 0x100) == 0) {
                            break
                        }
                        modifierNode = modifierNode.g
                    }
                }
            }
            node.O_3 = false
            val children = node.C()
            val size = children.size
            // The size check guards the do-while so that content[0] is read only when a child
            // exists; recursion depth equals tree depth.
            if (size > 0) {
                val content = children.content
                var i = 0
                do {
                    notifyPositionedNodes(content[i] as LayoutNode)
                } while (++i < size)
            }
        }
    }

    /**
     * Writes the interface token, then 0 for null data or 1 followed by the data's own parcel
     * form, and sends it as transaction code 1.
     */
    @Throws(RemoteException::class)
    override fun a(client: com.google.android.gms.common.api.a_2.e_2, source: TaskCompletionSource<Void>) {
        val telemetryClient = client as TelemetryServiceClient
        val service: RemoteProxy = telemetryClient.service as TelemetryServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        val data = target as TelemetryData?
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            // A one-way call gets no reply, hence the null reply parcel; the parcel is recycled in
            // finally even when transact throws.
            service.binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
        // Reached only after a successful send; a RemoteException skips it and leaves source
        // unset.
        source.setResult(null)
    }

    /**
     * Handles an upload result. A status other than 200 or 204 is a failure. A success status with
     * a non-null error is also a failure. Only a success status with no error deletes the sent
     * bundles. Every path inside the try ends in the finally below.
     */
    override fun b(origin: String?, statusCode: Int, error: Throwable?, data: ByteArray?, headers: Map<*, *>?) {
        val service = target as p2_2?
        service!!.b().e()
        service.f()

        try {
            // A null body is logged as size 0.
            val d = data ?: ByteArray(0)
            var pendingIds = service.x
            Preconditions.checkNotNull(pendingIds)

            // x is cleared right after it is read, so from here on the ids exist only in this
            // local.
            service.x = null

            // For example, 500 takes this branch; 503 and 429 also stamp i.f.
            if (statusCode != 200 && statusCode != 204) {
                service.c().n.c(statusCode, "Network upload failed. Will retry later. code, error", error)
                service.i.h.b(System.currentTimeMillis())
                if (statusCode == 503 || statusCode == 429) {
                    service.i.f.b(System.currentTimeMillis())
                }

                val c = service.c
                p2_2.H(c)
                // The ids taken from x are handed to c.M before returning.
                c.M(pendingIds!!)
                service.C()
                return
            }

            // A success status with a non-null error falls through to the failure handling after
            // this block.
            if (error == null) {
                try {
                    service.i.g.b(System.currentTimeMillis())
                    // On success i.h is reset to 0, whereas both failure paths set it to the
                    // current time.
                    service.i.h.b(0L)
                    service.C()
                    service.c().n.c(statusCode, "Successful upload. Got network response. code, size", d.size)

                    var c = service.c
                    p2_2.H(c)
                    c.K()

                    // The deletes run between c.K() and c.L(). L() is in finally and runs even
                    // when a delete throws, while c.j() is reached only if the loop finishes.
                    try {
                        for (bundleId in pendingIds!!) {
                            try {
                                c = service.c
                                p2_2.H(c)

                                // Each pending id is a Long used as the queue rowid.
                                val longValue = bundleId as Long
                                c.e()
                                c.f()

                                val db = c.y()
                                try {
                                    val rowsAffected = db.delete(
                                        "queue",
                                        "rowid=?",
                                        arrayOf(longValue.toString())
                                    )
                                    // Exactly one row must go per id, so an id whose row is
                                    // already gone counts as an error.
                                    if (rowsAffected != 1) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (e: SQLiteException) {
                                    val logger = c.a.i
                                    I0_2.j(logger)
                                    logger.f.b(e, "Failed to delete a bundle in a queue table")

                                    // The exception is rethrown after logging so that the handler
                                    // around this id can decide whether to tolerate it.
                                    throw e
                                }
                            } catch (e: SQLiteException) {
                                val unremovableIds = service.y
                                // A failed delete is tolerated only for ids listed in y. Any other
                                // id ends the loop, skips c.j(), and is caught by the
                                // SQLiteException handler below.
                                if (unremovableIds == null || !unremovableIds.contains(bundleId)) {
                                    throw e
                                }
                            }
                        }

                        c = service.c
                        p2_2.H(c)
                        c.j()
                    } finally {
                        c = service.c
                        p2_2.H(c)
                        c.L()
                    }

                    // y is cleared only after a batch finishes without an untolerated failure.
                    service.y = null

                    val b1 = service.b
                    p2_2.H(b1)
                    if (b1.i() && service.E()) {
                        service.t()
                    } else {
                        service.z = -1L
                        service.C()
                    }

                    // On success o is reset to 0. A database error instead stores elapsed realtime
                    // in o, which is not affected by wall-clock changes.
                    service.o = 0L
                } catch (e: SQLiteException) {
                    // Only SQLiteException is caught here; any other exception propagates after
                    // the finally runs.
                    service.c().f.b(e, "Database error while trying to delete uploaded bundles")

                    service.o = SystemClock.elapsedRealtime()
                    service.c().n.b(service.o, "Disable upload, time")
                }

                return
            }

            service.c().n.c(statusCode, "Network upload failed. Will retry later. code, error", error)

            service.i.h.b(System.currentTimeMillis())
            if (statusCode == 503 || statusCode == 429) {
                service.i.f.b(System.currentTimeMillis())
            }

            val c = service.c
            p2_2.H(c)
            c.M(pendingIds!!)
            service.C()
        } finally {
            // This runs on every path inside the try, early returns included.
            service.t = false
            service.A()
        }
    }

    override fun g(bundle: Bundle, origin: String?) {
        // TextUtils.isEmpty is true for both null and an empty string. Only that case is handled:
        // the bundle goes to o1.l with "auto", "_err", two true flags and the current time. Any
        // other origin throws.
        if (TextUtils.isEmpty(origin)) {
            val manager = target as o1?
            manager!!.l("auto", "_err", bundle, true, true, System.currentTimeMillis())
            return
        }

        throw IllegalStateException("Unexpected call on client side")
    }

    override fun onRateUiShown(reviewUiShown: RateHelper.RateUi) {
        // A null target makes this a no-op; the cast checks only that target is a function, not
        // its parameter type.
        val callback = target as ((RateHelper.RateUi) -> Unit)? ?: return
        callback(reviewUiShown)
    }

    override fun createAnimation(): KeyframeAnimation {
        val l = target as List<Keyframe>

        // The animation type is chosen from the first keyframe alone, so an empty list throws
        // IndexOutOfBoundsException.
        return if (l[0].isStatic()) {
            StaticKeyframeAnimation(l)
        } else {
            InterpolatedKeyframeAnimation(l)
        }
    }

    override fun getKeyframes(): List<*> {
        return target as List<*>
    }

    override fun isStatic(): Boolean {
        val selections = target as List<Keyframe>
        // Two static keyframes give false here, although createAnimation would build a
        // StaticKeyframeAnimation for them.
        return selections.size == 1 && selections[0].isStatic()
    }

    /**
     * This is the only state: set once by a constructor and cast at every use.
     */
    val target: Any?;

    /**
     * origin is not stored.
     */
    constructor(service: p2_2?, origin: String?) {
        this.target = service;
    }

    constructor(target: Any?) {
        this.target = target;
    }

    constructor(kind: Int) {
        // Kind 2 stores a Handler. Any other kind stores an empty vector with 16 preallocated
        // slots, filled in directly through content and size.
        when (kind) {
            2 -> target = HandlerCompat.createAsync(Looper.getMainLooper())
            else -> {
                val nodes = arrayOfNulls<LayoutNode>(16)
                val vector = MutableVector<LayoutNode>()
                vector.content = nodes
                vector.size = 0
                target = vector
            }
        }
    }
}
