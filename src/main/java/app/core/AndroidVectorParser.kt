/*
 * Reads named attributes from a TypedArray through the held XmlPullParser. After every read it ORs
 * the array's changing-configuration bits into config, so config collects the union of
 * configuration changes that affect any attribute read so far. Callers get the array from
 * obtainAttributes2, which records that array's bits too, and then call the typed getters. None of
 * these methods clears config.
 */
package app.core

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {


    fun getComplexAttr(
            array: TypedArray,
            theme: Resources.Theme?,
            s: String,
            i: Int,
            i1: Int
    ): ComplexColorCompat =
            TypedArrayUtils.getNamedComplexColor(array, xmlParser, theme, s, i, i1)
                    .also { addConfigChanges(array.changingConfigurations) }

    fun getFloatAttr(
            array: TypedArray,
            s: String,
            i: Int,
            f: Float
    ): Float =
            TypedArrayUtils.getNamedFloat(array, xmlParser, s, i, f)
                    .also { addConfigChanges(array.changingConfigurations) }

    fun getIntAttr(
            array: TypedArray,
            s: String,
            i: Int,
            i1: Int
    ) = TypedArrayUtils.getNamedInt(array, xmlParser, s, i, i1)
            .also { addConfigChanges(array.changingConfigurations) }

    fun getStringAttr(
            array: TypedArray,
            i: Int
    ): String? = array.getString(i)
            .also { addConfigChanges(array.changingConfigurations) }

    fun obtainAttributes2(
            resources: Resources,
            theme: Resources.Theme?,
            attributeSet: AttributeSet,
            attrs: IntArray
    ): TypedArray = TypedArrayUtils.obtainAttributes(resources, theme, attributeSet, attrs)
            .also { addConfigChanges(it.changingConfigurations) }

    /**
     * Bitwise OR makes the merge order-independent and idempotent: with config 0x1 and i 0x4 the
     * result is 0x5, and merging 0x4 again leaves 0x5.
     */
    fun addConfigChanges(i: Int) = this.run { config = i or config }
}
