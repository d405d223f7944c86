package app.upload

import android.os.IBinder
import n2.RemoteProxy

/** Binder proxy of the client telemetry service. */
class TelemetryServiceProxy(binder: IBinder, descriptor: String) : RemoteProxy(binder, descriptor)
