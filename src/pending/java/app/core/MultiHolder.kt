/*
 * A single holder whose untyped value takes a different role for each interface method. The roles
 * are a Context for reading hermetic flag overrides, a telemetry payload to send, an AtomicLong to
 * add to, a subject-keyed certificate map for issuer lookup, or Resources for loading drawables.
 * Each method casts value to the type it needs when called, so a method whose type differs from
 * what the constructor stored fails at that cast. The secondary constructors choose the value; the
 * certificate constructor builds the subject index, and the Int constructor picks a counter.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong

open class MultiHolder : DrawableLoader, LongCounter, OverridesSupplier, RemoteRequest, IssuerCertificateIndex {

    /**
     * The field is public and mutable, and each method rereads it at call time.
     */
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    /**
     * Returns an absent value unless the build type is eng or userdebug and the build tags include
     * dev-keys or test-keys. Otherwise it reads the overrides file.
     */
    override fun getOverrides(): OptionalValue {
        var forDeviceProtectedStorage: Context = value as Context
        val str: String
        val tags: String
        val lock: Any = PhenotypeFlags.lock
        str = Build.TYPE
        tags = Build.TAGS
        // Overrides are only read on eng/userdebug builds signed with dev or test keys
        if ("eng" != str) {
            if ("userdebug" != str) {
                return AbsentValue.instance
            }
        }
        if (!tags.contains("dev-keys") && !tags.contains("test-keys")) {
            return AbsentValue.instance
        }

        // Switches to the device-protected storage context when that storage exists and the given
        // context is not already one, so the file is always read from that storage.
        if (StorageSupport.isDeviceProtectedStorageAvailable() && !forDeviceProtectedStorage.isDeviceProtectedStorage) {
            forDeviceProtectedStorage = forDeviceProtectedStorage.createDeviceProtectedStorageContext()
        }
        // Disk reads are allowed on this thread only while the file is read. The finally restores
        // the previous policy even if reading throws.
        val allowThreadDiskReads = StrictMode.allowThreadDiskReads()
        val readOverrides = try {
            readOverrides(forDeviceProtectedStorage)
        } finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads)
        }
        return readOverrides
    }

    private fun readOverrides(forDeviceProtectedStorage: Context): OptionalValue {
        StrictMode.allowThreadDiskWrites()
        // getDir creates the phenotype_hermetic directory if needed. A RuntimeException there is
        // treated the same as a missing file.
        val overridesFile: File? = try {
            File(forDeviceProtectedStorage.getDir("phenotype_hermetic", 0), "overrides.txt")
        } catch (e: RuntimeException) {
            null
        }
        val file: OptionalValue =
            if (overridesFile != null && overridesFile.exists()) PresentValue(overridesFile) else AbsentValue.instance
        if (!file.isPresent()) {
            return AbsentValue.instance
        }
        val file1 = file.get() as File
        try {
            // Each line has the form "section name value", split on its first two spaces. The name
            // and value are URI-decoded, and lines with fewer than three parts are skipped. For
            // example, "flags my%20flag true" stores flags -> {"my flag" -> "true"}.
            return PresentValue(
                BufferedReader(InputStreamReader(FileInputStream(file1))).use { bufferedReader: BufferedReader ->
                    val overrides = HashMap<String, HashMap<String, String>>()
                    val strings = HashMap<String, String>()
                    var lineString = bufferedReader.readLine()
                    while (lineString != null) {
                        val split = lineString.split(" ", limit = 3)
                        if (split.size == 3) {
                            val section = split[0]
                            val name = Uri.decode(split[1])
                            // strings caches decoded values keyed by their encoded text, so a
                            // repeated value is decoded only once per file.
                            var overrideValue = strings[split[2]]
                            if (overrideValue == null) {
                                val encoded = split[2]
                                overrideValue = Uri.decode(encoded)
                                // Cache short values and values that needed no decoding
                                if (overrideValue.length < 1024 || overrideValue === encoded) {
                                    strings[encoded] = overrideValue
                                }
                            }
                            if (!overrides.containsKey(section)) {
                                overrides[section] = HashMap<String, String>()
                            }
                            // A later line with the same section and name overwrites the earlier
                            // value.
                            overrides[section]?.set(name, overrideValue)
                        }
                        lineString = bufferedReader.readLine()
                    }
                    file1.toString()
                    FileOverrides(overrides)
                }
            )
        } catch (e: IOException) {
            // IO failures surface as an unchecked RuntimeException that wraps the cause.
            throw RuntimeException(e)
        }
    }

    /**
     * Writes the payload into a parcel obtained from the service proxy, passes it to transact with
     * code 1, and then completes the task with a null result.
     */
    override fun sendRequest(client: Any?, callback: Any?) {
        val payload = value as TelemetryPayload
        val serviceClient = client as TelemetryServiceClient
        val completion = callback as TaskCompletion
        val api = TelemetryLogging.CLIENT_TELEMETRY_API
        val service = serviceClient.getService() as TelemetryServiceProxy
        val parcel = service.obtainParcel()
        ParcelCodec.writeParcelable(parcel, payload)
        try {
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even if transact throws. In that case the exception
            // propagates and the task is not completed.
            parcel.recycle()
        }
        completion.task.setResult(null)
    }

    /**
     * Compare-and-set loop: if another thread changes the counter between get and set, it rereads
     * and retries, so concurrent adds are not lost. For example, a current value of 5 and l = 3
     * stores 8.
     */
    override fun add(l: Long) {
        val counter = value as AtomicLong
        var current: Long
        do {
            current = counter.get()
        } while (!counter.compareAndSet(current, l + current))
    }

    /**
     * Takes the candidates stored under the certificate's issuer principal and returns the first
     * whose public key verifies the certificate. It returns null when there is no list for that
     * issuer or no candidate verifies.
     */
    override fun findIssuerCertificate(certificate: X509Certificate): X509Certificate? {
        val issuerX500Principal = certificate.issuerX500Principal
        val certificates = value as Map<*, *>
        val list = certificates[issuerX500Principal] as List<*>? ?: return null
        val it = list.iterator()
        while (it.hasNext()) {
            val certificate2 = it.next() as X509Certificate
            try {
                // verify throws when this key did not produce the signature, which moves the loop
                // on to the next candidate.
                certificate.verify(certificate2.publicKey)
                return certificate2
            } catch (e: Exception) {
                // not signed by this candidate, try the next one
            }
        }
        return null
    }

    /**
     * Ignores the options and delegates to LazyDrawableResource with the held Resources.
     */
    override fun loadDrawable(encodedResource: CachedResource, thebe: Options2): CachedResource {
        return LazyDrawableResource.obtain(value as Resources, encodedResource)
    }

    constructor(delegate: Delegate) : this(value = delegate)

    constructor(chargingStationRepository: AnalyticsTracker2) : this(value = chargingStationRepository)

    /**
     * Indexes certificates by subject principal. Certificates that share a subject are kept
     * together in input order, so one issuer name can lead findIssuerCertificate to several keys.
     */
    constructor(certs: Array<X509Certificate>) : this(value = LinkedHashMap<Any?, MutableList<X509Certificate>>()) {
        for (certificate in certs) {
            val subjectX500Principal = certificate.subjectX500Principal
            @Suppress("UNCHECKED_CAST")
            val certificates = value as MutableMap<Any, MutableList<X509Certificate>>
            var list = certificates[subjectX500Principal]
            if (list == null) {
                list = ArrayList(1)
                certificates[subjectX500Principal] = list
            }
            list.add(certificate)
        }
    }

    constructor(res: Resources) : this(value = res)

    /**
     * Capacity 8 leaves value null, 10 stores an AtomicLong, and any other number stores a
     * StripedLongAdder.
     */
    constructor(capacity: Int) : this(value = null as Any?) {
        this.value = when (capacity) {
            8 -> null
            10 -> AtomicLong()
            else -> StripedLongAdder()
        }
    }
}
