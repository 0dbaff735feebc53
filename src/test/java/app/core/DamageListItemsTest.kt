package app.core

import com.we.weshare.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The damage list's rows (ResultMapper2 case 0): an area with damages gives its header, then its photos. */
class DamageListItemsTest {

    @Test
    fun anAreaWithoutDamagesAddsNoRow() {
        val rows = toUiItems(listOf(
            ItemGroup(VehiclePosition.FRONT, emptyList()),
            ItemGroup(VehiclePosition.DRIVER, listOf("a.jpg", "b.jpg")),
        ))

        assertEquals(listOf(
            Category.Entry("DRIVER", TextResource.Formatted(R.string.damage_area_driver),
                TextResource.Plural(R.plurals.report_damage_category_damage, listOf(2)), 2),
            Category.Image("a.jpg", "a.jpg"),
            Category.Image("b.jpg", "b.jpg"),
        ), rows)
    }
}
