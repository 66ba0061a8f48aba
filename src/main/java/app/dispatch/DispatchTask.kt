/*
 * Runs one of many small deferred calls from a single Runnable type: a caller builds a task with
 * an opcode and up to three captured values, then posts it to whatever runs Runnables. Each run()
 * reads opcode once and casts target, extra and payload to the types its case expects. It then
 * forwards them to a billing, login, messaging, performance or ad-loading routine. The fields are
 * fixed at construction, so running a task twice repeats the same call with the same values. Any
 * opcode without its own case, including the 22 set by the third constructor, reaches the final
 * branch.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import billing.BillingCallbackHolder
import billing.BillingClientWrapper
import billing.BillingConnectionManager
import billing.BillingInvocationHandler
import billing.BillingManager
import billing.BillingProxyHandler
import billing.BillingSubscriptionManager
import billing.ReflectionInvoker
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFi1eSDK
import com.appsflyer.internal.AFj1sSDK
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.util.r_2
import ads.AdErrorInfo
import config.HeaderValue
import app.cyrelio.core.CyreLioLogger
import metrics.PerfMetricPublisher
import safety.CrashGuard
import java.io.File
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref

/**
 * Shared runnable whose work is chosen by [opcode]; [target], [extra] and [payload]
 * hold the values captured for that work.
 */
class DispatchTask : Runnable {

    /**
     * Selects the case in run(); values 0 to 21 have their own branches and every other value
     * falls through to the else branch.
     */
    @JvmField
    val opcode: Int

    /**
     * Typed Any? so each case can cast it differently; the first and third constructors only
     * accept a String here.
     */
    @JvmField
    val payload: Any?

    @JvmField
    val target: Any?

    @JvmField
    val extra: Any?

    constructor(opcode: Int, payload: String?, target: Any?, extra: Any?) {
        // Same assignments as the second constructor but with a String payload; the parameter
        // order differs, so callers pick this overload by putting the Int first.
        this.opcode = opcode
        this.payload = payload
        this.target = target
        this.extra = extra
    }

    /**
     * General form used by ResponseHandler.deliverError; for opcode 0 only payload is read, so the
     * target and extra passed there are carried but unused.
     */
    constructor(target: Any?, extra: Any?, opcode: Int, payload: Any?) {
        this.opcode = opcode
        this.payload = payload
        this.target = target
        this.extra = extra
    }

    /**
     * Always sets opcode 22, which has no case of its own, so run() reaches the else branch and
     * passes payload, target and extra to r_2.a.
     */
    constructor(payload: String?, target: r_2?, extra: Function1<*, *>?) {
        this.opcode = 22
        this.payload = payload
        this.target = target
        this.extra = extra
    }

    /**
     * Each branch casts the fields with as, so a field of the wrong type throws
     * ClassCastException. Apart from the guarded billing cases and the login catches, exceptions
     * leave run() and reach the thread that ran it.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // Only payload is read here; from deliverError it is the already chosen message.
                val errorMessage = payload as String
                CyreLioLogger.log("CyreLio", Log.DEBUG, "Quality onFailure: $errorMessage")
            }
            1 -> {
                // Opcodes 1 to 3 only forward target, extra and payload, in that order, to static
                // helpers, so the caller must store values of exactly these types.
                AFb1rSDK.c(target as AFb1rSDK, extra as Context, payload as Intent)
            }
            2 -> {
                AFd1fSDK.a(target as AFd1fSDK, extra as Throwable, payload as String)
            }
            3 -> {
                AFj1sSDK.f(target as AFj1sSDK, extra as AFi1eSDK, payload as Runnable)
            }
            4 -> {
                // The wrapper is read through a Ref.ObjectRef, so the value held in element at run
                // time is used, not the one present when the task was built.
                val holder = target as Ref.ObjectRef<*>
                val version = extra as InAppPurchaseUtils.BillingClientVersion
                val context = payload as Context
                // The whole query is skipped while CrashGuard reports BillingManager as crashing,
                // and any failure inside is reported against that class rather than thrown.
                if (!CrashGuard.isObjectCrashing(BillingManager::class.java)) {
                    try {
                        (holder.element as BillingClientWrapper).queryPurchaseHistory(
                            InAppPurchaseUtils.IAPProductType.SUBS,
                            BillingCallbackHolder(version, context, 1)
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingManager::class.java, e)
                    }
                }
            }
            5 -> {
                val manager = target as BillingConnectionManager
                val productType = extra as InAppPurchaseUtils.IAPProductType
                val completion = payload as Runnable
                if (!CrashGuard.isObjectCrashing(BillingConnectionManager::class.java)) {
                    try {
                        // A dynamic proxy implements the listener interface the manager names, so
                        // the callback type needs no compile-time reference;
                        // BillingInvocationHandler receives the manager, product type and
                        // completion runnable.
                        val listener = Proxy.newProxyInstance(
                            manager.listenerClass.classLoader,
                            arrayOf(manager.listenerClass),
                            BillingInvocationHandler(manager, productType, completion)
                        )
                        val clientClass = manager.billingClientClass
                        val queryMethod = manager.queryPurchaseHistoryMethod
                        // The billing client is read under the crash guard of its owner
                        var billingClient: Any? = null
                        // If the manager is flagged or the getter throws, billingClient stays null
                        // and the reflective call below still runs with a null receiver.
                        if (!CrashGuard.isObjectCrashing(manager)) {
                            try {
                                billingClient = manager.billingClient
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(manager, e)
                            }
                        }
                        // The method is invoked reflectively with the product type's a() value and
                        // the proxy listener; any throwable is reported under the
                        // BillingConnectionManager class.
                        ReflectionInvoker.invokeMethod(
                            clientClass,
                            queryMethod,
                            billingClient,
                            productType.a(),
                            listener
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingConnectionManager::class.java, e)
                    }
                }
            }
            6 -> {
                val manager = target as BillingSubscriptionManager
                val productType = extra as InAppPurchaseUtils.IAPProductType
                val completion = payload as Runnable
                if (!CrashGuard.isObjectCrashing(BillingSubscriptionManager::class.java)) {
                    try {
                        // Differs from opcode 5 only in the handler, which gets product type and
                        // completion packed in an array, and in the query argument, built by
                        // manager.queryParams.
                        val listener = Proxy.newProxyInstance(
                            manager.listenerClass.classLoader,
                            arrayOf(manager.listenerClass),
                            BillingProxyHandler(manager, arrayOf<Any>(productType, completion))
                        )
                        val clientClass = manager.billingClientClass
                        val queryMethod = manager.queryPurchaseHistoryMethod
                        // The billing client is read under the crash guard of its owner
                        var billingClient: Any? = null
                        // Same null fallback as opcode 5: a skipped or failed read leaves
                        // billingClient null for the invocation.
                        if (!CrashGuard.isObjectCrashing(manager)) {
                            try {
                                billingClient = manager.billingClient
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(manager, e)
                            }
                        }
                        ReflectionInvoker.invokeMethod(
                            clientClass,
                            queryMethod,
                            billingClient,
                            manager.queryParams(productType),
                            listener
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingSubscriptionManager::class.java, e)
                    }
                }
            }
            7 -> {
                val handler = target as CustomTabLoginMethodHandler
                val request = extra as LoginClient.Request
                val params = payload as Bundle
                try {
                    // If i or the success call to n throws FacebookException, n is called again
                    // with null params and the exception, so the request is then reported as
                    // failed.
                    handler.i(params, request)
                    handler.n(request, params, null)
                } catch (e: FacebookException) {
                    handler.n(request, null, e)
                }
            }
            8 -> {
                val handler = target as NativeAppLoginMethodHandler
                val request = extra as LoginClient.Request
                val params = payload as Bundle
                try {
                    // Catch clauses are tried in order, so a FacebookServiceException is handled
                    // by the first one, which passes the error's d, a() and b.toString() to n; any
                    // other FacebookException sends only its message.
                    handler.i(params, request)
                    handler.o(params, request)
                } catch (e: FacebookServiceException) {
                    val error = e.a()
                    handler.n(request, error.d, error.a(), error.b.toString())
                } catch (e: FacebookException) {
                    handler.n(request, null, e.message, null)
                }
            }
            9 -> {
                val service = target as com.google.firebase.messaging.i_2
                val intent = extra as Intent
                val source = payload as TaskCompletionSource<Any?>
                try {
                    // finally completes the task source with null even when handleIntent throws,
                    // so waiters are not left pending; the exception itself still leaves run().
                    service.handleIntent(intent)
                } finally {
                    source.setResult(null)
                }
            }
            10 -> {
                SessionManager.b(
                    target as SessionManager,
                    extra as Context,
                    payload as PerfSession
                )
            }
            11 -> {
                val publisher = target as PerfMetricPublisher
                val metric = extra as TraceMetric
                val state = payload as ApplicationProcessState
                // Opcodes 11 to 13 each wrap one metric kind in a fresh PerfMetric builder and
                // hand the unbuilt builder to the publisher together with the process state.
                val builder = PerfMetric.newBuilder()
                builder.setTraceMetric(metric)
                publisher.publish(builder, state)
            }
            12 -> {
                val publisher = target as PerfMetricPublisher
                val metric = extra as NetworkRequestMetric
                val state = payload as ApplicationProcessState
                val builder = PerfMetric.newBuilder()
                builder.setNetworkRequestMetric(metric)
                publisher.publish(builder, state)
            }
            13 -> {
                val publisher = target as PerfMetricPublisher
                val metric = extra as GaugeMetric
                val state = payload as ApplicationProcessState
                val builder = PerfMetric.newBuilder()
                builder.setGaugeMetric(metric)
                publisher.publish(builder, state)
            }
            14 -> {
                val actualConsumer = target as BiConsumer<String, HeaderValue>
                // Unlike most cases, payload supplies the first argument (the key) and extra the
                // second (the value); opcode 21 uses the same order.
                val key = payload as String
                val value = extra as HeaderValue
                actualConsumer.accept(key, value)
            }
            15 -> {
                // Opcodes 15 to 21 forward the fields to static helpers; in 16 and 19 target is
                // cast to the downloader d_2 type while the helper is in the load package, so
                // stored values must match these casts exactly.
                com.vungle.ads.internal.downloader.l_2.a(
                    target as com.vungle.ads.internal.downloader.l_2,
                    extra as com.vungle.ads.internal.downloader.m_2,
                    payload as com.vungle.ads.internal.downloader.i_2
                )
            }
            16 -> {
                com.vungle.ads.internal.load.d_2.b(
                    target as com.vungle.ads.internal.downloader.d_2,
                    extra as BaseAdLoader,
                    payload as com.vungle.ads.internal.downloader.m_2
                )
            }
            17 -> {
                com.vungle.ads.internal.load.g_2.a(
                    target as com.vungle.ads.internal.load.h_2,
                    extra as AdErrorInfo,
                    payload as com.vungle.ads.internal.network.j_2
                )
            }
            18 -> {
                com.vungle.ads.internal.load.g_2.b(
                    target as com.vungle.ads.internal.load.h_2,
                    extra as Throwable,
                    payload as AdErrorInfo
                )
            }
            19 -> {
                com.vungle.ads.internal.load.j_2.a(
                    target as com.vungle.ads.internal.downloader.d_2,
                    extra as com.vungle.ads.internal.downloader.m_2,
                    payload as File
                )
            }
            20 -> {
                // All three fields must be File instances here.
                com.vungle.ads.internal.load.j_2.b(
                    target as File,
                    extra as File,
                    payload as File
                )
            }
            21 -> {
                // Payload goes first and extra second in this call.
                com.vungle.ads.internal.network.l_2.a(
                    target as com.vungle.ads.internal.network.l_2,
                    payload as String,
                    extra as String
                )
            }
            else -> {
                // Reached by opcode 22 and by any other unmatched value, which must still carry a
                // String, an r_2 and a Function1 or the casts throw.
                r_2.a(
                    payload as String,
                    target as r_2,
                    extra as Function1<*, *>
                )
            }
        }
    }
}
