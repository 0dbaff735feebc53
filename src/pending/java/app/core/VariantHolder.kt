/*
 * Packs several unrelated roles into one class. kind picks the role, and primary and secondary
 * hold that role's two pieces of state. Each method casts them to the types its role expects, so
 * calling another role's method fails at the cast. Kind 14 is a polynomial over a GenericGF, with
 * coefficients stored highest degree first. Kind 16 maps BoundingBox rows to codeword slots, and
 * kind 11 pairs a FileChannel with its FileLock. Kind 18 launches a face-scan session and keeps
 * its result callback. Other roles hold paired maps, a reference queue, flag storage, options or a
 * prefix-to-country table.
 */
package app.core

import com.google.android.gms.tasks.Task

import android.app.PendingIntent
import android.content.Context
import android.os.RemoteException
import androidx.compose.material.ripple.RippleHostView
import com.jalvolia.zoom.sdk.ZoomFaceMapProcessor
import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback
import com.jalvolia.zoom.sdk.ZoomSessionActivity
import com.jalvolia.zoom.sdk.ZoomSessionResult
import com.jalvolia.zoom.sdk.ZoomSessionStatus
import de.valvidex.core.IDnowOrchestrator
import de.valvidex.core.ui.IDnowActivity
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.Formatter
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

// Shared holder whose role is selected by [kind]; [primary] and [secondary] hold that role's state.
class VariantHolder : RemoteClientCall, ValueConverter, ValueSupplier, CompletionListener, SessionResultHandler, ZoomFaceMapProcessor {
    /**
     * The constructors write this role selector. toString and finalize branch on it, and the other
     * methods assume it matches their role.
     */
    var kind: Int = 0
    /**
     * First piece of role state: the GenericGF for kind 14, the copied BoundingBox for kind 16,
     * the FileChannel for kind 11, or the session result callback once a kind 18 result arrives.
     */
    var primary: Any? = null
    /**
     * Second piece of role state: the coefficient IntArray for kind 14, the codeword slot array
     * for kind 16, or the FileLock for kind 11.
     */
    var secondary: Any? = null

    /**
     * Sets only the kind and leaves both state slots null; it never reads the tag argument.
     */
    constructor(kind: Int, tag: ConstructorTag?) {
        this.kind = kind
    }

    /**
     * General form in which the caller supplies both state slots, already built for the given
     * kind, as openFileLock does for kind 11.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * kind is set before the session launches with this object as its result processor, so
     * finalize recognises the role. primary receives the result callback later, in the
     * session-result handler.
     */
    constructor(context: Context) {
        kind = 18
        ZoomSessionActivity.createAndLaunchZoomSession(context, this)
    }

    /**
     * Copies the box and allocates one codeword slot for each row from minY to maxY inclusive.
     * With minY 10 and maxY 14 there are 5 slots, and getOffset indexes them.
     */
    constructor(b: BoundingBox) {
        kind = 16
        primary = BoundingBox(b)
        secondary = arrayOfNulls<Codeword>(b.maxY - b.minY + 1)
    }

    /**
     * Builds a polynomial from coefficients given highest degree first and rejects an empty array.
     * Leading zeros are dropped, so the first entry is nonzero unless the polynomial is zero;
     * isZero and getDegree rely on this. For example, [0, 0, 7, 1] becomes [7, 1] of degree 1, and
     * [0, 0] becomes [0]. An array with no leading zero is stored as the caller's own array, not a
     * copy.
     */
    constructor(b: GenericGF, iss: IntArray) {
        kind = 14
        if (iss.isEmpty()) {
            throw IllegalArgumentException()
        } else {
            primary = b
            val length = iss.size
            if (length > 1 && iss[0] == 0) {
                // strip leading zero coefficients
                val firstNonZero = (1 until length).firstOrNull { iss[it] != 0 }
                if (firstNonZero == null) {
                    secondary = intArrayOf(0)
                } else {
                    val trimmed = IntArray(length - firstNonZero)
                    System.arraycopy(iss, firstNonZero, trimmed, 0, trimmed.size)
                    secondary = trimmed
                }
            } else {
                secondary = iss
            }
        }
    }

    /**
     * The set compares entries by reference rather than equals, so distinct but equal objects are
     * kept apart; secondary keeps the host.
     */
    constructor(b: ObserverHost) {
        kind = 3
        primary = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        secondary = b
    }

    /**
     * Wraps the reader and writer in a new OptionSet with a default codec and stores it beside the
     * config source.
     */
    constructor(b: ConfigSource, reader: ConfigReader, writer: ConfigWriter) {
        kind = 13
        val options = OptionSet(reader, writer, CodecAdapter(DefaultCodec()))
        kind = 13
        primary = b
        secondary = options
    }

    /**
     * Stores the language list together with a map whose individual operations are synchronized.
     */
    constructor(b: LanguageList) {
        kind = 12
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = b
    }

    /**
     * Builds empty containers for a kind chosen by number. Kind 2 gets a callback list over a
     * 16-entry array plus the reference queue that purgeStaleReferences drains. Kind 10 gets two
     * counters, and kind 15 gets the two parallel lists that populateCountryCodes fills. Any other
     * number gets two linked maps, like the pair disassociate uses.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            2 -> {
                primary = CallbackList(arrayOfNulls<Reference<*>>(16), 0)
                secondary = ReferenceQueue<Any>()
            }
            10 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            15 -> {
                primary = ArrayList<IntArray>()
                secondary = ArrayList<String>()
            }
            else -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * For kind 18 only, completes any callback still held in primary with succeed. The session
     * handler clears primary on failure, so a callback that was already cancelled is not also
     * completed here.
     */
    fun finalize() {
        when (kind) {
            18 -> {
                val callback = primary as ZoomFaceMapResultCallback?
                callback?.succeed()
            }
        }
    }

    /**
     * Kind 14 prints the polynomial, kind 16 prints a row table, and every other kind falls back
     * to the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            // Terms run from the highest degree down, and zero coefficients are skipped. A scalar
            // prints as its logarithm from the field's logTable: 1 for power 0, a for power 1, and
            // a^n otherwise. The scalar is left out for a coefficient of 1 except in the constant
            // term. So [1, 0, c] prints as x^2 + followed by c's log form.
            14 -> {
                if (isZero()) {
                    return "0"
                }
                // Starting capacity is eight characters per degree; the builder grows if that is
                // not enough.
                val builder = StringBuilder(getDegree() * 8)
                for (i in getDegree() downTo 0) {
                    var coeff = getCoefficient(i)
                    if (coeff != 0) {
                        // A negative coefficient prints as a subtraction of its absolute value.
                        // The first term never gets a leading plus because the builder is still
                        // empty at that point.
                        if (coeff < 0) {
                            builder.append(" - ")
                            coeff = -coeff
                        } else if (builder.isNotEmpty()) {
                            builder.append(" + ")
                        }
                        if (i == 0 || coeff != 1) {
                            val field = primary as GenericGF
                            if (coeff == 0) {
                                throw IllegalArgumentException()
                            }
                            val alphaPower = field.logTable[coeff]
                            if (alphaPower == 0) {
                                builder.append('1')
                            } else if (alphaPower == 1) {
                                builder.append('a')
                            } else {
                                builder.append("a^")
                                builder.append(alphaPower)
                            }
                        }
                        if (i != 0) {
                            if (i == 1) {
                                builder.append('x')
                            } else {
                                builder.append("x^")
                                builder.append(i)
                            }
                        }
                    }
                }
                builder.toString()
            }
            // Prints one line per slot: the index, then rowNumber|value, or a blank marker for an
            // empty slot. Slot 3 holding row 2 with value 7 prints as "  3:   2|  7". use closes
            // the Formatter after its text is taken.
            16 -> {
                val f = Formatter()
                f.use {
                    val codewords = secondary as Array<Codeword?>
                    var k = 0
                    while (k < codewords.size) {
                        val l = codewords[k]
                        if (l == null) {
                            f.format("%3d:    |   %n", k)
                        } else {
                            f.format("%3d: %3d|%3d%n", k, l.rowNumber, l.value)
                        }
                        k++
                    }
                    f.toString()
                }
            }
            else -> super.toString()
        }
    }

    /**
     * Works on copy() of the OptionSet in primary rather than on primary itself. It stores the
     * input under the key held in secondary, then marks that key as explicitly set.
     */
    override fun convert(input: OptionValue): OptionSet {
        val output = (primary as OptionSet).copy()
        val inputClass = secondary as String?
        output.set(inputClass, input)
        (output.explicitKeys as MutableMap<String?, Boolean>)[inputClass] = true
        return output
    }

    /**
     * The task's outcome is never read, so completion of any kind only unregisters the listener.
     * The removal runs under the registry's lock, which serialises it with other code holding that
     * lock.
     */
    override fun onComplete(task: Task) {
        val registry = primary as ListenerRegistry
        val listener = secondary as ErrorListener
        synchronized(registry.lock) {
            registry.listeners.remove(listener)
        }
    }

    /**
     * Resolves the file named by primary through the FileStore held in secondary.
     */
    fun getCacheFile(): File {
        return (secondary as FileStore).getFile(primary as String?)
    }

    /**
     * Maps an absolute row number to a slot index, with row minY at index 0.
     */
    fun getOffset(i: Int): Int {
        return i - (primary as BoundingBox).minY
    }

    /**
     * Returns the codeword at row i or, if that slot is empty, the nearest filled slot within four
     * rows, checking below before above at each distance. With minY 10 and i 15, slot 5 is tried
     * first, then 4, 6, 3, 7, 2, 8, 1 and 9. Probes outside the array are skipped, and null means
     * nothing was found within four rows.
     */
    fun getNearestEntry(i: Int): Codeword? {
        val nearestEntry = secondary as Array<Codeword?>
        val offset = getOffset(i)
        val value = nearestEntry[offset]
        if (value != null) {
            return value
        }
        for (distance in 1..4) {
            val h = (primary as BoundingBox).minY
            val below = i - h - distance
            if (below >= 0) {
                val entry = nearestEntry[below]
                if (entry != null) {
                    return entry
                }
            }
            val above = i - h + distance
            if (above < nearestEntry.size) {
                val entry = nearestEntry[above]
                if (entry != null) {
                    return entry
                }
            }
        }
        return null
    }

    /**
     * Looks up this flag's value by name in the store's flag map. Normally the cached map is used,
     * but when the named debug flag is set the map is loaded fresh and the cache is left alone. A
     * missing map is loaded under the store's lock with a second check inside, so a caller that
     * waited reuses the map another caller just stored. A map that is still null counts as empty,
     * which gives null.
     */
    override fun getFlagValue(): Any? {
        val atomicPath = primary as FlagDefinition
        val storage = secondary as FlagStore
        val lazyLoad: Map<String, String>? = if (FlagDefinition.isFlagSet("gms:phenotype:phenotype_flag:debug_disable_caching")) {
            storage.loadFlags()
        } else {
            storage.cachedFlags
        }
        var nextMap = lazyLoad
        if (nextMap == null) {
            synchronized(storage.lock) {
                nextMap = storage.cachedFlags
                if (nextMap == null) {
                    nextMap = storage.loadFlags().also { storage.cachedFlags = it }
                }
            }
        }
        return (nextMap ?: emptyMap<String, String>())[atomicPath.name]
    }

    /**
     * Degree i sits i places from the end of the array: for [3, 0, 5], getCoefficient(0) is 5 and
     * getCoefficient(2) is 3. Degrees outside 0..getDegree() fail with an index error.
     */
    fun getCoefficient(i: Int): Int {
        val coefficients = secondary as IntArray
        return coefficients[coefficients.size - 1 - i]
    }

    /**
     * Relies on the constructor's trimming; the zero polynomial [0] has degree 0.
     */
    fun getDegree(): Int {
        return (secondary as IntArray).size - 1
    }

    /**
     * Behaves like an unset lateinit property: a null primary throws that same exception type and
     * message.
     */
    fun getKeyboardActions(): KeyboardActionSet {
        return primary as KeyboardActionSet?
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
    }

    /**
     * Checking only the leading entry is enough, because construction strips leading zeros and
     * leaves [0] as the only zero form.
     */
    fun isZero(): Boolean {
        return (secondary as IntArray)[0] == 0
    }

    /**
     * Multiplies every coefficient by the scalar i using the field's multiply. An i of 0 returns
     * the field's shared zero polynomial, and 1 returns this object itself, so callers cannot
     * assume they get a new instance.
     */
    fun scale(i: Int): VariantHolder {
        if (i == 0) {
            return (primary as GenericGF).zero
        }
        if (i == 1) {
            return this
        }
        val length = (secondary as IntArray).size
        val product = IntArray(length)
        for (index in 0 until length) {
            product[index] = (primary as GenericGF).multiply((secondary as IntArray)[index], i)
        }
        return VariantHolder(primary as GenericGF, product)
    }

    /**
     * Appends a prefix range and its label at the same index of the two parallel lists, which
     * keeps the lists in step.
     */
    fun addRange(ints: IntArray, country: String) {
        (primary as MutableList<IntArray>).add(ints)
        (secondary as MutableList<String>).add(country)
    }

    /**
     * Adds by xor-ing matching coefficients after aligning the constant ends, and copies the
     * longer array's extra high-order entries unchanged. For example, [a, b, c] plus [d, e] gives
     * [a, b xor d, c xor e]. A zero operand returns the other operand itself. The constructor then
     * strips leading zeros from cancelled top terms, so [4, 1] plus [4, 2] gives [3].
     */
    fun add2(jf: VariantHolder): VariantHolder {
        require((primary as GenericGF) == (jf.primary as GenericGF)) { "GenericGFPolys do not have same GenericGF field" }
        if (isZero()) {
            return jf
        }
        if (jf.isZero()) {
            return this
        }
        val coefficients = secondary as IntArray
        val otherCoefficients = jf.secondary as IntArray
        val smallerJf = if (coefficients.size > otherCoefficients.size) otherCoefficients else coefficients
        val longerJf = if (coefficients.size > otherCoefficients.size) coefficients else otherCoefficients
        val sum = IntArray(longerJf.size)
        val lengthDiff = longerJf.size - smallerJf.size
        System.arraycopy(longerJf, 0, sum, 0, lengthDiff)
        for (i in lengthDiff until longerJf.size) {
            sum[i] = smallerJf[i - lengthDiff] xor longerJf[i]
        }
        return VariantHolder(primary as GenericGF, sum)
    }

    /**
     * Drains the reference queue and drops each enqueued reference from the callback list. It
     * loops until poll returns null, so one call clears everything queued so far.
     */
    fun purgeStaleReferences() {
        var reference: Reference<*>?
        do {
            reference = (secondary as ReferenceQueue<*>).poll()
            if (reference != null) {
                (primary as CallbackList<Reference<*>>).remove(reference)
            }
        } while (reference != null)
    }

    /**
     * Removes both directions of the instance-to-view pairing. The reverse entry is found through
     * the forward map, so the forward entry has to be removed last.
     */
    fun disassociate(instance: RippleInstance) {
        val view = (primary as MutableMap<RippleInstance, RippleHostView>)[instance]
        if (view != null) {
            (secondary as MutableMap<RippleHostView, RippleInstance>).remove(view)
        }
        (primary as MutableMap<RippleInstance, RippleHostView>).remove(instance)
    }

    /**
     * Fills the prefix table only once. The emptiness check and the fill both run under this
     * object's monitor, so concurrent callers cannot add entries twice, and a non-empty list turns
     * later calls into no-ops. Each entry holds one prefix or a two-value range together with a
     * country label, and some labels, such as JP and PE, appear under several entries.
     */
    fun populateCountryCodes() {
        synchronized(this) {
            val countries = primary as MutableList<Any>
            if (countries.isNotEmpty()) {
                return
            }
            addRange(intArrayOf(0, 19), "US/CA")
            addRange(intArrayOf(30, 39), "US")
            addRange(intArrayOf(60, 139), "US/CA")
            addRange(intArrayOf(300, 379), "FR")
            addRange(intArrayOf(380), "BG")
            addRange(intArrayOf(383), "SI")
            addRange(intArrayOf(385), "HR")
            addRange(intArrayOf(387), "BA")
            addRange(intArrayOf(400, 440), "DE")
            addRange(intArrayOf(450, 459), "JP")
            addRange(intArrayOf(460, 469), "RU")
            addRange(intArrayOf(471), "TW")
            addRange(intArrayOf(474), "EE")
            addRange(intArrayOf(475), "LV")
            addRange(intArrayOf(476), "AZ")
            addRange(intArrayOf(477), "LT")
            addRange(intArrayOf(478), "UZ")
            addRange(intArrayOf(479), "LK")
            addRange(intArrayOf(480), "PH")
            addRange(intArrayOf(481), "BY")
            addRange(intArrayOf(482), "UA")
            addRange(intArrayOf(484), "MD")
            addRange(intArrayOf(485), "AM")
            addRange(intArrayOf(486), "GE")
            addRange(intArrayOf(487), "KZ")
            addRange(intArrayOf(489), "HK")
            addRange(intArrayOf(490, 499), "JP")
            addRange(intArrayOf(500, 509), "GB")
            addRange(intArrayOf(520), "GR")
            addRange(intArrayOf(528), "LB")
            addRange(intArrayOf(529), "CY")
            addRange(intArrayOf(531), "MK")
            addRange(intArrayOf(535), "MT")
            addRange(intArrayOf(539), "IE")
            addRange(intArrayOf(540, 549), "BE/LU")
            addRange(intArrayOf(560), "PT")
            addRange(intArrayOf(569), "IS")
            addRange(intArrayOf(570, 579), "DK")
            addRange(intArrayOf(590), "PL")
            addRange(intArrayOf(594), "RO")
            addRange(intArrayOf(599), "HU")
            addRange(intArrayOf(600, 601), "ZA")
            addRange(intArrayOf(603), "GH")
            addRange(intArrayOf(608), "BH")
            addRange(intArrayOf(609), "MU")
            addRange(intArrayOf(611), "MA")
            addRange(intArrayOf(613), "DZ")
            addRange(intArrayOf(616), "KE")
            addRange(intArrayOf(618), "CI")
            addRange(intArrayOf(619), "TN")
            addRange(intArrayOf(621), "SY")
            addRange(intArrayOf(622), "EG")
            addRange(intArrayOf(624), "LY")
            addRange(intArrayOf(625), "JO")
            addRange(intArrayOf(626), "IR")
            addRange(intArrayOf(627), "KW")
            addRange(intArrayOf(628), "SA")
            addRange(intArrayOf(629), "AE")
            addRange(intArrayOf(640, 649), "FI")
            addRange(intArrayOf(690, 695), "CN")
            addRange(intArrayOf(700, 709), "NO")
            addRange(intArrayOf(729), "IL")
            addRange(intArrayOf(730, 739), "SE")
            addRange(intArrayOf(740), "GT")
            addRange(intArrayOf(741), "SV")
            addRange(intArrayOf(742), "HN")
            addRange(intArrayOf(743), "NI")
            addRange(intArrayOf(744), "CR")
            addRange(intArrayOf(745), "PA")
            addRange(intArrayOf(746), "DO")
            addRange(intArrayOf(750), "MX")
            addRange(intArrayOf(754, 755), "CA")
            addRange(intArrayOf(759), "VE")
            addRange(intArrayOf(760, 769), "CH")
            addRange(intArrayOf(770), "CO")
            addRange(intArrayOf(773), "UY")
            addRange(intArrayOf(775), "PE")
            addRange(intArrayOf(777), "BO")
            addRange(intArrayOf(779), "AR")
            addRange(intArrayOf(780), "CL")
            addRange(intArrayOf(784), "PY")
            addRange(intArrayOf(785), "PE")
            addRange(intArrayOf(786), "EC")
            addRange(intArrayOf(789, 790), "BR")
            addRange(intArrayOf(800, 839), "IT")
            addRange(intArrayOf(840, 849), "ES")
            addRange(intArrayOf(850), "CU")
            addRange(intArrayOf(858), "SK")
            addRange(intArrayOf(859), "CZ")
            addRange(intArrayOf(860), "YU")
            addRange(intArrayOf(865), "MN")
            addRange(intArrayOf(867), "KP")
            addRange(intArrayOf(868, 869), "TR")
            addRange(intArrayOf(870, 879), "NL")
            addRange(intArrayOf(880), "KR")
            addRange(intArrayOf(885), "TH")
            addRange(intArrayOf(888), "SG")
            addRange(intArrayOf(890), "IN")
            addRange(intArrayOf(893), "VN")
            addRange(intArrayOf(896), "PK")
            addRange(intArrayOf(899), "ID")
            addRange(intArrayOf(900, 919), "AT")
            addRange(intArrayOf(930, 939), "AU")
            addRange(intArrayOf(940, 949), "NZ")
            addRange(intArrayOf(955), "MY")
            addRange(intArrayOf(958), "MO")
        }
    }

    /**
     * Expects the geofencing request in primary and the PendingIntent in secondary; the request
     * argument is the client and callback is the listener. The connection is checked before either
     * value is validated. The listener is wrapped in TaskResultBridge and then in a result
     * callback before the service call, and a RemoteException from that call propagates.
     */
    @Throws(RemoteException::class)
    override fun addGeofences(request: Any?, callback: Any?) {
        val client = primary as GeofenceRequest?
        val pendingIntent = secondary as PendingIntent?
        val repo = request as LocationServiceClient
        val task = callback as ErrorListener
        val api = TaskResultBridge(task)
        repo.checkConnected()
        Checks.checkNotNull(client, "geofencingRequest can't be null.")
        Checks.checkNotNull(pendingIntent, "PendingIntent must be specified.")
        val geoRequest = GeofenceResultCallback(api)
        (repo.getService() as LocationService).addGeofences(client, pendingIntent, geoRequest)
    }

    /**
     * Evaluates the polynomial at point a by Horner's rule, using the field's multiply and xor as
     * addition. For a = 0 it returns the constant term, and for a = 1 it returns the xor of all
     * coefficients, neither of which needs a multiply. For [c2, c1, c0], sum starts at c2, becomes
     * a*c2 xor c1, then a*(a*c2 xor c1) xor c0.
     */
    fun evaluateAt(a: Int): Int {
        if (a == 0) {
            return getCoefficient(0)
        }
        if (a == 1) {
            var sum = 0
            for (coeff in (secondary as IntArray)) {
                sum = sum xor coeff
            }
            return sum
        }
        val length = (secondary as IntArray).size
        var sum = (secondary as IntArray)[0]
        for (i in 1 until length) {
            sum = (primary as GenericGF).multiply(a, sum) xor (secondary as IntArray)[i]
        }
        return sum
    }

    /**
     * Stores the callback in primary before anything else so finalize can complete it later. Any
     * status other than completed successfully cancels the callback and clears primary, so it is
     * not completed a second time. On success with a host set in secondary, the face map and audit
     * trail text go into the shared SessionStore and a session message is posted. The callback
     * itself stays pending here.
     */
    override fun processZoomSessionResultWhileZoomWaits(result: ZoomSessionResult, callback: ZoomFaceMapResultCallback) {
        primary = callback
        FaceScanState.notifyResult()
        if (result.status != ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            callback.cancel()
            primary = null
            return
        }
        val fragment = secondary as ActivityHost?
        if (fragment != null) {
            val activity = fragment as IDnowActivity
            val f = SessionStore.getInstance()
            f.faceMapBase64 = result.faceMetrics.faceMapBase64
            val f2 = SessionStore.getInstance()
            f2.auditTrailBase64 = result.faceMetrics.auditTrailCompressedBase64
            val baseSessionData = BaseSessionHolder(activity.activityStarted, null)
            IDnowOrchestrator.getInstance().postMessage(baseSessionData)
        }
    }

    /**
     * Releases the lock before closing its channel, because FileLock.release throws once the
     * channel is closed; any I/O error ends the call quietly.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
        }
    }

    companion object {
        /**
         * Creates or opens the named file in the app's files directory and blocks until it holds
         * an exclusive lock on the whole file. It then returns a kind 11 holder of the channel and
         * lock, which releaseLock undoes. An I/O error, an Error, or an overlapping lock already
         * held in this JVM gives null after anything opened is closed. Every other exception
         * propagates.
         */
        @JvmStatic
        fun openFileLock(
                context: Context,
                mFileLockerName: String
        ): VariantHolder? {
            var lock: FileLock? = null
            var channel: FileChannel? = null
            try {
                val mainFile = File(context.filesDir, mFileLockerName)
                channel = RandomAccessFile(mainFile, "rw").channel
                lock = channel.lock()
                return VariantHolder(channel, lock, 11)
            } catch (e: Throwable) {
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
            }
            // Failure path only: releases whatever was acquired before the failure and then closes
            // the channel, ignoring any further I/O errors.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }
}
