package app.upload

import com.google.android.gms.common.api.a_2

/** The client telemetry API and the descriptor of its service. */
object TelemetryClient {
    /**
     * Interface token for the binder calls; it must match the remote service's descriptor.
     */
    const val SERVICE_DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService"

    @JvmField
    val API = a_2("ClientTelemetry.API")
}
