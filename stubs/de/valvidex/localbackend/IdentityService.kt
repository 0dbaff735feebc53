// Stand-in for the identity service of the automated identity check (de.valvidex), which can't be
// reached here. The REST endpoints of de.valvidex.core.network.IDnowRestInterface on 127.0.0.1
// (port 8790, the app's idnow_ident_api_base_url and idnow_resource_api_base_url; JDK
// com.sun.net.httpserver, JSON) and the session websocket (port 8792, idnow_websocket_url;
// Java-WebSocket) speaking the MessagePack messages of de.valvidex.ai.websocket. It keeps its idents
// and sessions in memory; a session moves through its states from what the client sends: the
// document is classified by the user's choice among the service's document options, the OCR data
// come from the classification the client sent, the user confirms them (OCR_CONFIRMATION), the
// face checks pass with an image, and the service finishes the session. An ident with an additional
// document asks for its user input after the ID document; one with a signing flow signs after the
// face checks (phone number, consent with the SMS code, the code); its original data bring the
// holder's name, the approvals' texts and the address of the document to sign, which the service
// serves. An ident may also ask for the chip reading after the document (the service's document
// data, the MRZ scan's chip support, a token for the chip read, whose upload the ReadID server
// under readid/ takes, and the read chip checked against the document) and for a bank transfer
// after the face checks (its outcome).
package de.valvidex.localbackend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.valvidex.ai.websocket.ClassificationRequest
import de.valvidex.ai.websocket.ClassificationResponse
import de.valvidex.ai.websocket.ClassificationResult
import de.valvidex.ai.websocket.DocumentOption
import de.valvidex.ai.websocket.DocumentType
import de.valvidex.ai.websocket.FaceComparisonResponse
import de.valvidex.ai.websocket.FinishResponse
import de.valvidex.ai.websocket.FrontalFaceImageVerificationResponse
import de.valvidex.ai.websocket.JalvoLiaDocumentRequest
import de.valvidex.ai.websocket.LookLeftFaceImageVerificationResponse
import de.valvidex.ai.websocket.LookRightFaceImageVerificationResponse
import de.valvidex.ai.websocket.ManualClassificationRequest
import de.valvidex.ai.websocket.ManualClassificationResponse
import de.valvidex.ai.websocket.OcrConfirmationRequest
import de.valvidex.ai.websocket.OcrRequest
import de.valvidex.ai.websocket.OcrResponse
import de.valvidex.ai.websocket.OcrResult
import de.valvidex.ai.websocket.SessionState
import de.valvidex.ai.websocket.banktransfer.BankTransferEndRequest
import de.valvidex.ai.websocket.banktransfer.BankTransferStartResponse
import de.valvidex.ai.websocket.additionalDocument.StartDocumentComponentResponse
import de.valvidex.ai.websocket.additionalDocument.UserInputDataRequest
import de.valvidex.ai.websocket.additionalDocument.UserInputField
import de.valvidex.ai.websocket.core.Command
import de.valvidex.ai.websocket.core.DataPayload
import de.valvidex.ai.websocket.core.ErrorResponse
import de.valvidex.ai.websocket.core.Version
import de.valvidex.ai.websocket.core.WebSocketRequest
import de.valvidex.ai.websocket.core.WebSocketResponse
import de.valvidex.ai.websocket.esigning.EsigningConsentScreenAndSendOtpSmsRequest
import de.valvidex.ai.websocket.esigning.EsigningEnterOtpRequest
import de.valvidex.ai.websocket.esigning.EsigningInputMobileNumberRequest
import de.valvidex.ai.websocket.esigning.EsigningInputMobileNumberResponse
import de.valvidex.ai.websocket.messagepack.MessagePackHelper
import de.valvidex.ai.websocket.nfc.DocumentSupportsNfcRequest
import de.valvidex.ai.websocket.nfc.GenerateOauthTokenResponse
import de.valvidex.ai.websocket.nfc.NfcDataVerificationRequest
import de.valvidex.ai.websocket.nfc.StartNfcComponentResponse
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class IdentityService(private val port: Int = DEFAULT_PORT, private val socketPort: Int = SOCKET_PORT) {

    /** An ident the customer is to pass; [token] is what the app gets with the order. */
    class Ident(val token: String, val shortName: String) {
        var sessionKey: String? = null
        var state = SessionState.NONE
        var canceled = false
        var classification: ClassificationResult? = null
        var documentType: DocumentType? = null
        /** The holder's first name as the ident's document gives it: the OCR reads it (null: none read). */
        var firstName: String? = null
        var confirmed = false
        /** The OCR state whose read data wait for the user's confirmation. */
        var readSide = SessionState.FRONT_OCR
        val received = mutableListOf<Command>()
        /** A signing flow the customer set for this ident: the client opens the signing terms. */
        var signingFlow: String? = null
        /**
         * The signing flow's original data the customer set: the approvals' greeting and texts, and
         * the text of the document to sign, which the service serves (documents/{token}).
         */
        var approvalGreeting: String? = null
        var firstApprovalText: String? = null
        var secondApprovalText: String? = null
        var contract: String? = null
        /** The document images the client sent, by the state they were sent in. */
        val images = ConcurrentHashMap<SessionState, ByteArray>()
        /** The customer's steps of this ident: the chip reading after the document, a bank transfer after the face checks. */
        var nfc = false
        var bankTransfer = false
        /** The token of the chip read: the ReadID server takes the chip reader's upload with it. */
        var chipToken: String? = null
        /** The chip the session verified (its data as the chip reader uploaded them); the transfer's outcome. */
        var chip: Map<*, *>? = null
        var paid: Boolean? = null
        /** The signing step: the number the signing code went to ("DE 1701234567") and the code. */
        var mobileNumber: String? = null
        var otp: String? = null
        /**
         * An additional document the customer asks for after the ID document: its type and the
         * fields the user fills in for it; [userInputs] what the user sent, by field type.
         */
        var additionalDocument: String? = null
        var userInputFields: List<UserInputField>? = null
        var userInputs: Map<String, String?>? = null
        /** The card cutout's corners the last OCR request carried (the client's instruction screen). */
        var corners: de.valvidex.ai.websocket.Corners? = null
        /** The service's report of the finished ident to the order it was made for. */
        @Volatile var onFinished: () -> Unit = {}
    }

    private val gson = Gson()
    private val idents = ConcurrentHashMap<String, Ident>()
    private var server: HttpServer? = null
    private var socket: SessionSocket? = null

    /** The documents the service reads, by issuing country. */
    val documentOptions: Map<String, DocumentOption> = linkedMapOf(
        "DE" to DocumentOption("DE", listOf(DocumentType.IDCARD, DocumentType.PASSPORT, DocumentType.DRIVERS_LICENSE)),
        "AT" to DocumentOption("AT", listOf(DocumentType.IDCARD, DocumentType.PASSPORT)),
    )

    /** Adds an ident for the client [shortName]; the app starts it with the returned token. */
    fun addIdent(shortName: String): Ident {
        val ident = Ident("TST-" + UUID.randomUUID().toString().substring(0, 8).uppercase(), shortName)
        idents[ident.token] = ident
        return ident
    }

    fun ident(token: String): Ident? = idents[token]

    /** The customer's customizations the resources carry (public.idnow.platform.* keys). */
    val customizations = ConcurrentHashMap(mapOf("public.idnow.platform.consentScreen" to "true"))

    val baseUrl: String get() = "http://127.0.0.1:${server?.address?.port ?: port}/"
    val socketUrl: String get() = "ws://127.0.0.1:${socket?.port ?: socketPort}/ws"

    fun start(): IdentityService {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { serve(it) } }
            start()
        }
        socket = SessionSocket(socketPort).apply {
            start()
            awaitStart()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        socket?.stop(1000)
        socket = null
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/').split('/').filter { it.isNotEmpty() }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        // The document an ident's signing flow signs, as plain text.
        val contract = if (exchange.requestMethod == "GET" && path.size == 2 && path[0] == "documents") idents[path[1]]?.contract else null
        if (contract != null) {
            val bytes = contract.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
            return
        }
        val (status, answer) = if (path.firstOrNull() == "readid") {
            readIdAnswer(exchange.requestMethod, path.drop(1), body, exchange.requestHeaders.getFirst("Authorization"))
        } else {
            answer(exchange.requestMethod, path, body, exchange.requestHeaders.getFirst("X-SessionId"))
        }
        val bytes = gson.toJson(answer ?: mapOf("error" to "not found")).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(method: String, path: List<String>, body: String, sessionHeader: String?): Pair<Int, Any?> {
        if (method == "GET" && path == listOf("assets", "messages.json")) {
            return 200 to mapOf("messages" to MESSAGES_EN)
        }
        if (path.size < 2 || path[0] != "api" || path[1] != "v1") return 404 to null
        val rest = path.drop(2)
        return when {
            method == "GET" && rest.size == 1 && rest[0] != "originalData" -> {
                val ident = idents[rest[0]] ?: return 404 to null
                200 to mapOf(
                    "shortname" to ident.shortName,
                    "clientSetting" to mapOf(
                        "autoIdent" to true, "customLog" to null,
                        "idnowData" to mapOf("autoidentData" to mapOf("signingFlow" to ident.signingFlow)),
                    ),
                )
            }
            method == "GET" && rest == listOf("originalData") -> {
                val ident = idents.values.firstOrNull { it.sessionKey != null && it.sessionKey == sessionHeader } ?: return 404 to null
                200 to mapOf(
                    "fullName" to ident.firstName,
                    "approvalGreeting" to ident.approvalGreeting,
                    "firstApprovalText" to ident.firstApprovalText,
                    "secondApprovalText" to ident.secondApprovalText,
                    "contractDocumentUrl" to ident.contract?.let { baseUrl + "documents/" + ident.token },
                )
            }
            method == "POST" && rest.size == 4 && rest[1] == "identifications" && rest[3] == "start" -> {
                val ident = idents[rest[2]]?.takeIf { it.shortName == rest[0] && !it.canceled } ?: return 404 to null
                val sent = gson.fromJson(body, Map::class.java)
                if (sent?.get("token") != ident.token) return 400 to mapOf("error" to "token does not match")
                val key = ident.sessionKey ?: UUID.randomUUID().toString().also { ident.sessionKey = it }
                ident.state = SessionState.START
                200 to mapOf("sessionKey" to key)
            }
            method == "POST" && rest.size == 4 && rest[1] == "identifications" && rest[3] == "canceled" -> {
                val ident = idents[rest[2]]?.takeIf { it.shortName == rest[0] } ?: return 404 to null
                ident.canceled = true
                200 to emptyMap<String, Any>()
            }
            method == "POST" && rest == listOf("resources") -> {
                val sent = gson.fromJson(body, Map::class.java)
                if (idents.values.none { it.sessionKey != null && it.sessionKey == sent?.get("sessionKey") }) return 404 to null
                200 to mapOf(
                    "messages" to MESSAGES_EN,
                    "customizations" to customizations,
                    "fonts" to emptyList<String>(),
                    "readidNfc" to mapOf("readid_base_url" to baseUrl + "readid/"),
                )
            }
            else -> 404 to null
        }
    }

    /** The answers to one request, in order; an error leaves the session where it was. */
    internal fun handle(bytes: ByteArray): List<ByteArray> {
        val command = try {
            MessagePackHelper.getCommand(bytes)
        } catch (e: Exception) {
            return listOf(MessagePackHelper.packError(ErrorResponse(0, e.message)))
        }
        val request = try {
            command.unpackRequest(MessagePackHelper.objectMapper, bytes)
        } catch (e: Exception) {
            return listOf(MessagePackHelper.packError(ErrorResponse(0, e.message)))
        }
        val ident = idents.values.firstOrNull { it.token == request.token || it.sessionKey == request.token }
            ?: return listOf(MessagePackHelper.packError(ErrorResponse(request.id, "unknown session")))
        synchronized(ident) {
            if (ident.canceled) return listOf(MessagePackHelper.packError(ErrorResponse(request.id, "ident canceled")))
            if (ident.state !in expectedStates(command)) {
                return listOf(MessagePackHelper.packError(ErrorResponse(request.id, "$command not expected in ${ident.state}")))
            }
            ident.received += command
            return step(ident, command, request).map {
                if (it is ErrorResponse) MessagePackHelper.packError(it) else MessagePackHelper.packResponse(it as WebSocketResponse<*>)
            }
        }
    }

    private fun expectedStates(command: Command): Set<SessionState> = when (command) {
        Command.START -> setOf(SessionState.START)
        Command.CLASSIFICATION -> setOf(SessionState.FRONT_SEGMENTATION, SessionState.BACK_SEGMENTATION)
        Command.MANUAL_CLASSIFICATION -> setOf(SessionState.FRONT_MANUAL_CLASSIFICATION)
        Command.OCR -> OCR_STATES
        Command.OCR_CONFIRMATION -> setOf(SessionState.OCR_CONFIRMATION)
        Command.FRONTAL_IMAGE_VERIFICATION -> setOf(SessionState.FACE_FRONTAL_IMAGE_VERIFICATION)
        Command.LOOKLEFT_IMAGE_VERIFICATION -> setOf(SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION)
        Command.LOOKRIGHT_IMAGE_VERIFICATION -> setOf(SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION)
        Command.COMPARISON -> setOf(SessionState.FACE_COMPARISON)
        Command.ABORT -> SessionState.values().toSet()
        Command.ESIGNING_INPUT_MOBILE_NUMBER, Command.ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS, Command.ESIGNING_ENTER_OTP ->
            setOf(SessionState.valueOf(command.name))
        Command.USER_INPUT -> setOf(SessionState.ADDITIONAL)
        else -> chipOrBankStates(command)
    }

    private fun step(ident: Ident, command: Command, request: WebSocketRequest<*>): List<Any> {
        val id = request.id
        val token = request.token
        return when (command) {
            Command.START -> listOf(move(ident, SessionState.FRONT_SEGMENTATION) { WebSocketResponse<DataPayload>(id, command, Version.getCurrent(), token, null, it) })
            Command.CLASSIFICATION -> {
                (request as ClassificationRequest).data.image?.let { ident.images[ident.state] = it }
                // The back of a document already chosen goes on to its OCR.
                if (ident.state == SessionState.BACK_SEGMENTATION) {
                    return listOf(move(ident, SessionState.BACK_OCR) {
                        ClassificationResponse(id, token, it, ClassificationResponse.Data(listOfNotNull(ident.classification), documentOptions))
                    })
                }
                // Images are not read here: no automatic classification, the user picks the document.
                listOf(move(ident, SessionState.FRONT_MANUAL_CLASSIFICATION) {
                    ClassificationResponse(id, token, it, ClassificationResponse.Data(emptyList(), documentOptions))
                })
            }
            Command.MANUAL_CLASSIFICATION -> {
                val data = (request as ManualClassificationRequest).data
                val option = documentOptions[data.documentCountryCode]
                if (option == null || data.documentType !in option.documentTypes) {
                    return listOf(ErrorResponse(id, "${data.documentCountryCode} ${data.documentType} not supported"))
                }
                val date = data.documentExpireDate.orEmpty().split('-')
                val result = ClassificationResult(data.documentCountryCode, data.documentType.name,
                    date.getOrElse(0) { "" }, date.getOrElse(1) { "" }, date.getOrElse(2) { "" }, 1.0)
                ident.classification = result
                ident.documentType = data.documentType
                listOf(move(ident, SessionState.FRONT_OCR) { ManualClassificationResponse(id, token, it, ManualClassificationResponse.Data(result)) })
            }
            Command.OCR -> {
                val data = (request as OcrRequest).data
                ident.corners = data.corners
                val sent = data.classifications?.maxByOrNull { it.probability } ?: ident.classification
                val fields = sent?.classification?.split(',').orEmpty()
                val results = listOfNotNull(
                    fields.getOrNull(0)?.let { OcrResult(it, "idnow.platform.ocr.checkscreenLabel.issuingCountry", false) },
                    fields.getOrNull(1)?.let { OcrResult(it, "idnow.platform.ocr.checkscreenLabel.documentType", false) },
                    fields.drop(2).filter { it.isNotEmpty() }.takeIf { it.size == 3 }
                        ?.let { OcrResult(it.joinToString("-"), "idnow.platform.ocr.checkscreenLabel.expiryDate", false) },
                    ident.firstName?.let { OcrResult(it, "idnow.platform.ocr.checkscreenLabel.firstname", false) },
                )
                val success = data.image != null && data.image.isNotEmpty() && results.isNotEmpty()
                ident.confirmed = false
                val side = if (ident.state == SessionState.BACK_OCR) 2 else 1
                // A successful read waits for the user's confirmation; a failed one is repeated.
                if (success) ident.readSide = ident.state
                listOf(move(ident, if (success) SessionState.OCR_CONFIRMATION else ident.state) {
                    OcrResponse(id, token, it, OcrResponse.Data(results, success, side))
                })
            }
            Command.OCR_CONFIRMATION -> {
                val confirmed = (request as OcrConfirmationRequest).data.confirmed
                ident.confirmed = confirmed
                // A two-sided document is read on its back after the front; a rejected read is repeated.
                val next = when {
                    !confirmed -> ident.readSide
                    // The client captures the back first: its OCR reads that capture.
                    ident.readSide == SessionState.FRONT_OCR && ident.documentType in TWO_SIDED -> SessionState.BACK_SEGMENTATION
                    ident.additionalDocument != null && ident.userInputs == null -> SessionState.START_DOCUMENT_COMPONENT
                    ident.nfc -> SessionState.START_NFC_COMPONENT
                    else -> SessionState.FACE_FRONTAL_IMAGE_VERIFICATION
                }
                val answer = listOf(move(ident, next) { WebSocketResponse<DataPayload>(id, command, Version.getCurrent(), token, null, it) })
                if (next == SessionState.START_DOCUMENT_COMPONENT) answer + startDocumentComponent(ident, id, token) else answer
            }
            Command.FRONTAL_IMAGE_VERIFICATION -> faceCheck(ident, request, SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION) { s, ok ->
                FrontalFaceImageVerificationResponse(id, token, s, FrontalFaceImageVerificationResponse.Data(ok, null))
            }
            Command.LOOKLEFT_IMAGE_VERIFICATION -> faceCheck(ident, request, SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION) { s, ok ->
                LookLeftFaceImageVerificationResponse(id, token, s, LookLeftFaceImageVerificationResponse.Data(ok, null))
            }
            Command.LOOKRIGHT_IMAGE_VERIFICATION -> faceCheck(ident, request, SessionState.FACE_COMPARISON) { s, ok ->
                LookRightFaceImageVerificationResponse(id, token, s, LookRightFaceImageVerificationResponse.Data(ok, null))
            }
            Command.COMPARISON -> {
                // An ident with a signing flow signs after the face checks; one with a bank transfer
                // transfers.
                val next = when {
                    ident.signingFlow != null -> SessionState.ESIGNING_INPUT_MOBILE_NUMBER
                    ident.bankTransfer -> SessionState.BANKTRANSFER_START
                    else -> SessionState.PROCESSING_DATA
                }
                val answer = faceCheck(ident, request, next) { s, ok ->
                    FaceComparisonResponse(id, token, s, FaceComparisonResponse.Data(ok))
                }
                if (ident.state != SessionState.PROCESSING_DATA) {
                    answer
                } else {
                    answer + move(ident, SessionState.FINISHED) { FinishResponse(id, token, it, FinishResponse.Data(true)) }
                }
            }
            Command.ESIGNING_INPUT_MOBILE_NUMBER, Command.ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS, Command.ESIGNING_ENTER_OTP ->
                signingStep(ident, command, request)
            Command.USER_INPUT -> userInputStep(ident, request as UserInputDataRequest)
            Command.ABORT -> {
                // The user left the ident: it ends here, without an answer.
                ident.canceled = true
                emptyList()
            }
            else -> chipOrBankStep(ident, command, request)
        }
    }

    /**
     * The signing step: a number of 4 to 15 digits with a two-letter country is taken; the consent
     * sends the SMS (a new 6-digit code to that number); the right code submits the signature and
     * the service finishes, a wrong one asks for the code again.
     */
    private fun signingStep(ident: Ident, command: Command, request: WebSocketRequest<*>): List<Any> {
        val id = request.id
        val token = request.token
        val plain = { s: SessionState -> WebSocketResponse<DataPayload>(id, command, Version.getCurrent(), token, null, s) }
        return when (request) {
            is EsigningInputMobileNumberRequest -> {
                val country = request.data?.countryCode.orEmpty()
                val number = request.data?.mobileNumber.orEmpty()
                val valid = country.length == 2 && country.all { it.isLetter() } && number.length in 4..15 && number.all { it.isDigit() }
                if (valid) ident.mobileNumber = "$country $number"
                listOf(move(ident, if (valid) SessionState.ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS else ident.state) {
                    EsigningInputMobileNumberResponse(id, token, it, EsigningInputMobileNumberResponse.Data(valid))
                })
            }
            is EsigningConsentScreenAndSendOtpSmsRequest -> {
                if (request.data?.confirm != true) return listOf(move(ident, ident.state, plain))
                ident.otp = String.format("%06d", java.util.Random().nextInt(1_000_000))
                listOf(move(ident, SessionState.ESIGNING_ENTER_OTP, plain))
            }
            is EsigningEnterOtpRequest -> {
                if (ident.otp == null || request.data?.otpCode != ident.otp) return listOf(move(ident, ident.state, plain))
                listOf(move(ident, SessionState.ESIGNING_SIGNING_SUBMITTED, plain),
                    move(ident, SessionState.FINISHED) { FinishResponse(id, token, it, FinishResponse.Data(true)) })
            }
            else -> emptyList()
        }
    }

    /** The additional document's start: its type and fields; the user fills them in (ADDITIONAL). */
    private fun startDocumentComponent(ident: Ident, id: Int, token: String): WebSocketResponse<*> =
        move(ident, SessionState.ADDITIONAL) {
            StartDocumentComponentResponse(id, token, it, StartDocumentComponentResponse.Data(ident.additionalDocument, null, null, ident.userInputFields))
        }

    /** The user input: each asked field needs a value; then the chip reading, if any, and the face checks follow. */
    private fun userInputStep(ident: Ident, request: UserInputDataRequest): List<Any> {
        val sent = request.data?.inputs.orEmpty().associate { it.fieldType to it.value }
        val missing = ident.userInputFields.orEmpty().map { it.fieldType }.filter { sent[it].isNullOrBlank() }
        if (missing.isNotEmpty()) return listOf(ErrorResponse(request.id, "missing $missing"))
        ident.userInputs = sent
        return listOf(move(ident, if (ident.nfc) SessionState.START_NFC_COMPONENT else SessionState.FACE_FRONTAL_IMAGE_VERIFICATION) {
            WebSocketResponse<DataPayload>(request.id, Command.USER_INPUT, Version.getCurrent(), request.token, null, it)
        })
    }

    /** A face check passes when the request carries an image; a failed one stays in its state. */
    private fun faceCheck(
        ident: Ident,
        request: WebSocketRequest<*>,
        next: SessionState,
        build: (SessionState, Boolean) -> WebSocketResponse<*>,
    ): List<Any> {
        val ok = (request as JalvoLiaDocumentRequest).data?.image1?.isNotEmpty() == true
        return listOf(move(ident, if (ok) next else ident.state) { build(it, ok) })
    }

    private fun move(ident: Ident, next: SessionState, build: (SessionState) -> WebSocketResponse<*>): WebSocketResponse<*> {
        ident.state = next
        if (next == SessionState.FINISHED) ident.onFinished()
        return build(next)
    }

    /** The chips the chip reader uploaded to the ReadID server, by its session: the token it used and the chip's data. */
    private val readIdSessions = ConcurrentHashMap<String, Pair<String, Map<*, *>>>()

    /** The ReadID server (readid_base_url): takes a read chip's data with a chip token the service issued. */
    private fun readIdAnswer(method: String, path: List<String>, body: String, authorization: String?): Pair<Int, Any?> {
        if (method != "POST" || path != listOf("sessions")) return 404 to null
        val token = authorization?.removePrefix("Bearer ")
        if (token == null || idents.values.none { it.chipToken == token }) return 401 to mapOf("error" to "invalid token")
        val session = UUID.randomUUID().toString()
        readIdSessions[session] = token to gson.fromJson(body, Map::class.java)
        return 200 to mapOf("sessionId" to session)
    }

    private fun chipOrBankStates(command: Command): Set<SessionState> = when (command) {
        Command.START_NFC_COMPONENT -> setOf(SessionState.START_NFC_COMPONENT)
        Command.DOCUMENT_SUPPORTS_NFC -> setOf(SessionState.NFC_MRZ_SCANNING)
        Command.GENERATE_OAUTH_TOKEN -> setOf(SessionState.GENERATE_OAUTH_TOKEN)
        Command.NFC_DATA_VERIFICATION -> setOf(SessionState.NFC_DATA_VERIFICATION)
        Command.BANKTRANSFER_START -> setOf(SessionState.BANKTRANSFER_START)
        Command.BANKTRANSFER_END -> setOf(SessionState.BANKTRANSFER_END)
        else -> emptySet()
    }

    /**
     * The chip reading (the document as the session read it, the MRZ scan's chip support, a token
     * for the chip read, the read chip checked against the document) and the bank transfer (its
     * page, its outcome: a paid transfer finishes the ident, another is tried again).
     */
    private fun chipOrBankStep(ident: Ident, command: Command, request: WebSocketRequest<*>): List<Any> {
        val id = request.id
        val token = request.token
        val plain = { next: SessionState -> move(ident, next) { WebSocketResponse<DataPayload>(id, command, Version.getCurrent(), token, null, it) } }
        val read = ident.classification?.classification?.split(',').orEmpty()
        return when (command) {
            Command.START_NFC_COMPONENT -> {
                val expiry = read.drop(2).takeIf { it.size == 3 }?.joinToString("-")
                listOf(move(ident, SessionState.NFC_MRZ_SCANNING) {
                    StartNfcComponentResponse(id, token, it, StartNfcComponentResponse.Data(
                        ident.documentType?.name, null, null, expiry, null, read.firstOrNull(), UUID.randomUUID().toString()))
                })
            }
            Command.DOCUMENT_SUPPORTS_NFC -> {
                // A document without a chip goes on without the chip read.
                val supported = (request as DocumentSupportsNfcRequest).data?.documentSupportsNfc == true
                listOf(plain(if (supported) SessionState.GENERATE_OAUTH_TOKEN else SessionState.FACE_FRONTAL_IMAGE_VERIFICATION))
            }
            Command.GENERATE_OAUTH_TOKEN -> {
                val chipToken = UUID.randomUUID().toString().also { ident.chipToken = it }
                listOf(move(ident, SessionState.NFC_DATA_VERIFICATION) {
                    GenerateOauthTokenResponse(id, token, it, GenerateOauthTokenResponse.Data(chipToken))
                })
            }
            Command.NFC_DATA_VERIFICATION -> {
                // The chip must have come with this ident's token and be of the document read; else it is read again.
                val (chipToken, chip) = readIdSessions[(request as NfcDataVerificationRequest).data?.readIdSessionId] ?: (null to null)
                val verified = chip != null && chipToken == ident.chipToken && chip["issuingCountry"] == read.firstOrNull() &&
                    (chip["documentType"] as? String)?.replace("_", "") == ident.documentType?.name?.replace("_", "")
                if (verified) ident.chip = chip
                listOf(plain(if (verified) SessionState.FACE_FRONTAL_IMAGE_VERIFICATION else SessionState.NFC_DATA_VERIFICATION))
            }
            Command.BANKTRANSFER_START -> listOf(move(ident, SessionState.BANKTRANSFER_END) {
                BankTransferStartResponse(id, token, it, BankTransferStartResponse.Data(baseUrl + "banktransfer/" + ident.token))
            })
            Command.BANKTRANSFER_END -> {
                val paid = (request as BankTransferEndRequest).data?.paymentSuccessful == true
                ident.paid = paid
                if (paid) {
                    listOf(plain(SessionState.PROCESSING_DATA), move(ident, SessionState.FINISHED) { FinishResponse(id, token, it, FinishResponse.Data(true)) })
                } else {
                    listOf(plain(SessionState.BANKTRANSFER_START))
                }
            }
            else -> emptyList()
        }
    }

    private inner class SessionSocket(port: Int) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        private val started = java.util.concurrent.CountDownLatch(1)

        init {
            isReuseAddr = true
        }

        fun awaitStart() {
            started.await()
        }

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

        override fun onMessage(conn: WebSocket, message: String) {
            conn.send(MessagePackHelper.packError(ErrorResponse(0, "MessagePack expected")))
        }

        override fun onMessage(conn: WebSocket, message: ByteBuffer) {
            val bytes = ByteArray(message.remaining()).also { message.get(it) }
            handle(bytes).forEach { conn.send(it) }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {
            started.countDown()
        }

        override fun onStart() {
            started.countDown()
        }
    }

    companion object {
        const val DEFAULT_PORT = 8790
        const val SOCKET_PORT = 8792
        private val OCR_STATES = setOf(SessionState.FRONT_OCR, SessionState.BACK_OCR)
        private val TWO_SIDED = setOf(DocumentType.IDCARD, DocumentType.DRIVERS_LICENSE, DocumentType.RESIDENCE_PERMIT)
    }
}
