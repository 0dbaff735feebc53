/*
 * Converts UpdatePricePackageRequest to and from a JSON object with Moshi, using one shared String
 * adapter for both fields. fromJson matches each name against a precomputed options table, stores
 * values in nullable locals and skips unknown names. It builds the request only after the whole
 * object has been read, so a null or absent field throws instead of producing a partial object.
 */
package com.we.weshare.pricepackages.domain.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class UpdatePricePackageRequestJsonAdapter(
	moshi: Moshi
) : JsonAdapter<UpdatePricePackageRequest>() {
	/**
	 * The order here sets the indices that fromJson's when checks: 0 is journeyId and 1 is
	 * pricingPackageId.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("journeyId",
			"pricingPackageId")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
			emptySet(), "journeyId")

	override fun toString(): String = "GeneratedJsonAdapter(UpdatePricePackageRequest)"

	@Suppress("DEPRECATION")
	override fun fromJson(reader: JsonReader): UpdatePricePackageRequest {
		return reader.run {
			var journeyId: String? = null
			var pricingPackageId: String? = null
			beginObject()
			while (hasNext()) {
				when (selectName(options)) {
					// An explicit JSON null throws here, while a repeated key simply overwrites
					// the earlier value.
					0 -> journeyId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("journeyId", "journeyId", this)
					1 -> pricingPackageId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("pricingPackageId", "pricingPackageId", this)
					-1 -> {
						// Unknown name, skip it.
						skipName()
						skipValue()
					}
				}
			}
			endObject()
			// A key that never appeared leaves its local null and raises a missing-property error;
			// for example, an object holding only journeyId fails on pricingPackageId.
			UpdatePricePackageRequest(journeyId = journeyId ?: throw Util.missingProperty("journeyId",
					"journeyId", this), pricingPackageId = pricingPackageId ?: throw Util.missingProperty("pricingPackageId", "pricingPackageId", this))
		}
	}

	override fun toJson(writer: JsonWriter, value: UpdatePricePackageRequest?) {
		// Null values are rejected here, and the !! below depends on this check having already
		// thrown.
		Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("journeyId")
		stringAdapter.toJson(writer, value!!.journeyId)
		writer.name("pricingPackageId")
		stringAdapter.toJson(writer, value.pricingPackageId)
		writer.endObject()
	}
}
