package app.upload

import android.os.IBinder
import com.google.android.gms.common.api.a_2

/** Client bound to the client telemetry service; [service] is the proxy of the connected binder. */
class TelemetryServiceClient(binder: IBinder) : a_2.e_2 {
    /**
     * Built once per client, wrapping the binder given at construction.
     */
    val service: Any = TelemetryServiceProxy(binder, TelemetryClient.SERVICE_DESCRIPTOR)
}
