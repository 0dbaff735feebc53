/*
 * Checks that RequiredDocumentBLModel.map drops the selections whose Required flag is false. Each
 * kept selection becomes a document with its label, page count, countries with priorities, NFC
 * flags and residence permits.
 */
package de.dallavex.auto.models.documents

import com.google.gson.Gson
import de.dallavex.auto.modules.Network.Models.GetDocumentSelectionsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The document list as the order service sends it, decoded the way the SDK's Retrofit decodes it,
 * and the rule that picks the documents the user must present.
 */
class RequiredDocumentBLModelTest {

    @Test
    fun onlyRequiredSelectionsBecomeDocumentsWithTheirCountries() {
        val json = """
            {"Passport": {"Required": false, "Label": "Passport", "Countries": [{"Country": "DE", "Prio": 1}]},
             "IdentificationCard": {"Required": true, "Label": "ID card",
                 "Countries": [{"Country": "DE", "Prio": 1, "AllowNFC": true, "ResidencePermit": ["EU"]},
                               {"Country": "AT", "Prio": 0}]}}
        """.trimIndent()
        val response = Gson().fromJson(json, GetDocumentSelectionsResponse::class.java)

        val documents = RequiredDocumentBLModel.map(response)

        // Passport has "Required": false, so only the ID card is left.
        assertEquals(1, documents.size)
        val idCard = documents.first()
        assertEquals(DocumentTypeBLModel.ID_CARD, idCard.documentType)
        assertEquals("ID card", idCard.label)
        // The JSON has no page field, so the 1 comes from the mapping and not from the JSON.
        assertEquals(1, idCard.pages)
        // Each Prio becomes a priority, and DE comes first, as it does in the JSON.
        assertEquals(listOf("DE" to 1, "AT" to 0), idCard.countries.map { it.isoCod to it.priority })
        val germany = idCard.countries.first()
        // The NFC flag and the residence permits are looked up by the country object; DE carries
        // AllowNFC true and ["EU"].
        assertTrue(idCard.countryIsNfsAllow.getValue(germany))
        assertEquals(listOf("EU"), idCard.residencePermits.getValue(germany))
    }
}
