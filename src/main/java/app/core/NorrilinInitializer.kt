/*
 * Sets up the Norrilin SDK from an XML config in assets, one run at a time. initialize reads the
 * config when Credential.i is null. It then either reports an endpoint error, or checks JWT claims
 * and passes the credential to each SdkInitializer, or starts an AuthorizeTask on the thread pool
 * and returns it. The claim checks turn the services claim and the exp check into UiPreferences
 * stored on the credential. The initialized flag blocks overlapping calls; it is cleared on thrown
 * errors, on rejected claims and once every credential holder has reported.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.util.Base64
import com.norrilin.acuantcommon.exception.NorrilinException
import core.ProcessingMode
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

object NorrilinInitializer {
    /**
     * isAcasEndpointValid matches issuers against these hosts by substring, so an issuer that
     * contains either host anywhere passes.
     */
    private val ACAS_ENDPOINTS = arrayOf(
        "acas.norrilin-dev.net",
        "acas.norrilin.net"
    )

    /**
     * The flag is set before any work starts and reset once the work has reported (success or
     * failure), so a later call can start again.
     */
    internal var initialized: Boolean = false

    /**
     * Sets up license and initializes with the SDK assemblies
     *
     * @param configFileName - configuation filename
     * @param context        = app context
     */
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    fun initialize(
        configFileName: String?,
        context: Context,
        credentialHolders: List<SdkInitializer>?,
        listener: RouteListener?
    ): AsyncTask<*, *, *>? {
        try {
            // A call made while a run is in progress returns null at once, without opening the
            // config or calling the listener.
            if (initialized) {
                return null
            } else {
                // set the initialized true
                initialized = true
            }
            var task: AsyncTask<*, *, *>? = null
            // The config is read only when Credential.i is null; otherwise the asset is not opened
            // and configFileName goes unused.
            if (Credential.i == null) {
                val ins = context.assets.open(configFileName)
                parseConfig(ins, null)
                ins.close()
            }
            // When Credential.i.h is false, the listener gets a single RouteInfo with code -3, no
            // token work runs and null is returned.
            if (!Credential.i.h) {
                //ACAS endpoint not valid on init
                val errors = listOf(RouteInfo(-3, "Invalid/unapproved endpoint"))
                // This path requires a listener. A null listener throws here, and the catch-all
                // below turns that into NorrilinException.
                listener!!.onRoutesLoaded(errors)
            } else {
                // decodeToken gives null for a null or malformed token, and null claims send
                // control to the AuthorizeTask branch; only that branch returns a task.
                val claims = decodeToken(null)

                if (claims != null && claims.has("mobile.norrilin.net/services")) {
                    //jwt - verify claims, set up credentials
                    val errors = verifyClaims(claims)
                    // verifyClaims returns null on success, so null here lets the credential go to
                    // the SDK initializers.
                    if (errors == null) {
                        initializeCredentials(context, credentialHolders, listener)
                    } else {
                        //invalid token.
                        listener!!.onRoutesLoaded(errors)
                        // Rejected claims end the run, so the flag is cleared to let a later call
                        // start again.
                        initialized = false
                    }
                } else {
                    val currentCredential = Credential.get()
                    val callback = CredentialAuthCallback(listener, context, credentialHolders)
                    val authorizeTask = AuthorizeTask(currentCredential, callback)
                    task = authorizeTask
                    // Running on THREAD_POOL_EXECUTOR instead of the default serial executor keeps
                    // the task from queuing behind other AsyncTasks.
                    authorizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            }
            return task
        } catch (ex: IOException) {
            // An IOException here comes from opening or reading the config asset. Each catch
            // clears the flag before rethrowing as NorrilinException, so a later call can start
            // over.
            initialized = false
            throw NorrilinException("Could not retrieve config")
        } catch (ex: XmlPullParserException) {
            initialized = false
            throw NorrilinException("Could not parse config")
        } catch (ex: Exception) {
            // The two specific catches must stay above this one, because it takes every other
            // Exception, including JSONException from the claim checks.
            initialized = false
            throw NorrilinException("Could not initialize")
        }
    }

    /**
     * Gives the credential to every holder and tells the listener once, after all holders have
     * reported through either callback. A null or empty list starts nothing and never calls the
     * listener.
     */
    private fun initializeCredentials(
        context: Context,
        credentialHolders: List<SdkInitializer>?,
        listener: RouteListener?
    ) {
        credentialHolders?.let {
            val errors = ArrayList<RouteInfo>()
            // count and errors are shared by all the holders' callbacks. count goes up on both
            // kinds of report, and the report that brings it to credentialHolders.size notifies
            // the listener.
            var count = 0
            for (holder in credentialHolders) {
                holder.initialize(Credential.get(), context, object :
                    RouteListener {
                    override fun onRoutesLoaded(error: List<RouteInfo>) {
                        synchronized(this) {
                            count++
                            errors.addAll(error)
                            if (count == credentialHolders.size) {
                                initialized = false
                                listener?.onRoutesLoaded(error)
                            }
                        }
                    }

                    override fun onStarted() {
                        synchronized(this) {
                            count++
                            if (count == credentialHolders.size) {
                                // Errors collected earlier decide the outcome. For example, with
                                // three holders where the first reports an error and the other two
                                // call onStarted, the third onStarted finds errors and reports
                                // them instead of onStarted.
                                if (errors.any()) {
                                    initialized = false
                                    listener?.onRoutesLoaded(errors)
                                } else {
                                    initialized = false
                                    listener?.onStarted()
                                }
                            }
                        }
                    }
                })
            }
        }
    }
    /**
     * Returns a single -1 error when any of the six required claims is missing. Otherwise it
     * stores the permissions built from the claims in Credential.i.g and returns null.
     */
    @Throws(JSONException::class)
    private fun verifyClaims(claims: JSONObject): List<RouteInfo>? {
        if (!(claims.has("sub") && claims.has("iss") && claims.has("exp") && claims.has("iat") && claims.has("jti") && claims.has("mobile.norrilin.net/services"))) {
            return listOf(RouteInfo(-1, "Invalid credentials"))
        }
        val permissions = UiPreferences()
        val acasEndpoint = claims.getString("iss")
        // Check expiry
        var expired = false
        // expired is set only when the issuer contains a listed host and exp lies after the
        // current time in seconds. For example, exp 2000 with current 1500 sets it; exp 1500 with
        // current 2000 leaves it false.
        if (isAcasEndpointValid(acasEndpoint)) {
            val exp = claims.getInt("exp")
            val current = (System.currentTimeMillis() / 1000).toLong()
            if (exp > current) {
                expired = true
            }
        }
        applyPermissions(claims, expired, permissions)
        Credential.i.g = permissions
        return null
    }

    /**
     * Fills permissions from the services claim and the expired flag, and also writes
     * authentication settings into Credential.i.f, so it changes shared state as well as the
     * object it returns.
     */
    @Throws(JSONException::class)
    private fun applyPermissions(
        claims: JSONObject,
        expired: Boolean,
        permissions: UiPreferences
    ) : UiPreferences {
        var auth = false
        if (claims.has("mobile.norrilin.net/services")) {
            val services = claims.getString("mobile.norrilin.net/services")
            // Entries are compared whole and untrimmed. In "ozone, chipExtract" only ozone
            // matches, because the second entry keeps its leading space.
            val serviceList = services.split(',')
            if (serviceList.contains("ozone")) {
                permissions.isEnabled = true
            }
            if (serviceList.contains("chipExtract")) {
                permissions.isVisible = true
            }
        }
        // authType is set to Authentication on every call before it is copied, so sheetState
        // always ends up as Authentication.
        Credential.i.f.authType = ProcessingMode.Authentication
        permissions.sheetState = Credential.i.f.authType
        if (expired) {
            auth = true
        }
        // auth just mirrors expired. When it is set, both service flags and isExpanded are
        // switched on, whatever the services list holds.
        if (auth) {
            Credential.i.f.ozoneEnabled = true
            Credential.i.f.chipExtractEnabled = true
            permissions.isExpanded = true
        }
        return permissions
    }


    /**
     * Decodes the claims part of a JWT token, or returns null if the token is malformed.
     */
    private fun decodeToken(token: String?): JSONObject? {
        if (token != null) {
            val jws = token.split('.')
            if (jws.size == 3) {
                try {
                    val headerEnc = jws[0]
                    val claimEnc = jws[1]
                    val signature = jws[2]
                    // Header and claims are decoded with Base64.DEFAULT and read in the platform
                    // charset; any decode or JSON error falls into the empty catch and gives null.
                    val headDecoded = Base64.decode(headerEnc, Base64.DEFAULT)
                    val header = String(headDecoded, Charset.defaultCharset())
                    val claimDecoded = Base64.decode(claimEnc, Base64.DEFAULT)
                    val claims = String(claimDecoded, Charset.defaultCharset())
                    val hObject = JSONObject(header)
                    // The token must have exactly three dot-separated parts, a header with kid and
                    // alg, and a non-empty third part. For example, "a.b." splits into three parts
                    // but has an empty signature, so it yields null.
                    if (hObject.has("kid") && hObject.has("alg") && signature.isNotEmpty()) {
                        return JSONObject(claims)
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        return null
    }

    /**
     * Pulls XML events and keeps the text of each known tag; a duplicate tag keeps its later text.
     * A null host then passes everything to Credential.a; otherwise the credential is built in
     * place under a lock.
     */
    private fun parseConfig(ins: InputStream, host: String?) {
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        parser.setInput(ins, null)

        var eventType = parser.eventType
        var currentTag = ""
        var subscriptionId: String? = null
        var frmServer: String? = null
        var username: String? = null
        var password: String? = null
        var assureidEndpoint: String? = null
        var acasEndpoint: String? = null
        var medServer: String? = null
        var passiveLivenessEndpoint: String? = null
        var ozoneServer: String? = null

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> currentTag = parser.name
                XmlPullParser.TEXT -> when (currentTag) {
                    "norrilin_username" -> username = parser.text
                    "norrilin_password" -> password = parser.text
                    "norrilin_subscription" -> subscriptionId = parser.text
                    "assureid_endpoint" -> assureidEndpoint = parser.text
                    "med_endpoint" -> medServer = parser.text
                    "frm_endpoint" -> frmServer = parser.text
                    "acas_endpoint" -> acasEndpoint = parser.text
                    "passive_liveness_endpoint" -> passiveLivenessEndpoint = parser.text
                    "ozone_endpoint" -> ozoneServer = parser.text
                }
                // Clearing the tag on END_TAG stops whitespace between elements from overwriting
                // the value just read; the newline after the username element would otherwise
                // replace the username.
                XmlPullParser.END_TAG -> currentTag = ""
            }
            eventType = parser.next()
        }
        if (host == null) {
            Credential.a(
                    username, password, subscriptionId, frmServer, assureidEndpoint, medServer, passiveLivenessEndpoint,
                    acasEndpoint, ozoneServer )
        } else {
            // The lock and the second null check let only the first of several concurrent callers
            // build Credential.i; callers after that leave it unchanged.
            synchronized(Credential::class.java) {
                if (Credential.i == null) {
                    Credential.i = Credential()
                    Credential.i.e = EndpointConfig()
                    Credential.b(host)
                    Credential.i.d = subscriptionId
                    val frmConfigured =
                        frmServer != null && !frmServer.trim { it <= ' ' }.equals(
                            "",
                            ignoreCase = true
                        )
                    Credential.i.e.setAssureIdEndpoint(assureidEndpoint)
                    Credential.i.e.setMedEndpoint(medServer)
                    val livenessConfigured =
                        passiveLivenessEndpoint != null && !passiveLivenessEndpoint.trim { it <= ' ' }
                            .equals("", ignoreCase = true)
                    val acasValid = Credential.i.e.setAcasEndpoint(acasEndpoint)
                    val ozoneValid = Credential.i.e.setOzoneEndpoint(ozoneServer)
                    // h becomes true only when both the ACAS and the ozone setters return true.
                    Credential.i.h = acasValid && ozoneValid
                }
            }
        }
    }

    /**
     * Returns at the first listed host found inside the issuer, so a value with a scheme or path
     * around a host still matches.
     */
    private fun isAcasEndpointValid(acasEndpoint: String): Boolean {
        ACAS_ENDPOINTS.forEach {
            if (acasEndpoint.contains(it)) {
                return true
            }
        }
        return false
    }
}
