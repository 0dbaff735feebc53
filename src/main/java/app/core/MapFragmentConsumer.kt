/*
 * Draws three kinds of reactive updates onto a WeShareMapFragment, chosen by kind: 0 shades
 * everything outside the business areas and draws forbidden-zone polygons, 1 draws one bitmap
 * marker for the selected journey item, and any other value moves the camera. The first two
 * branches begin by removing what they drew last time, which is tracked in fragment fields
 * (journeySource, listeners, pendingResult), so repeated emissions replace earlier drawings rather
 * than pile up. When googleMap is null, the removals still happen but nothing new is added, and
 * those fields end up null or empty.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.ui.BubbleDrawable
import com.we.weshare.R
import com.we.weshare.rental.map.WeShareMapFragment
import io.reactivex.functions.Consumer
import kotlin.NoWhenBranchMatchedException

/**
 * kind fixes both the branch of accept and the type t is cast to, so a t of any other type fails
 * with ClassCastException.
 */
class MapFragmentConsumer(
    val fragment: WeShareMapFragment,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val zone = t as Zones?
                AppLogger2.debug("Received update for business areas %s", zone)
                // The old shading is removed before the new shading is built, so a null zone, null
                // businessAreas or a null map leaves the map with no shading.
                val polygon = fragment.journeySource
                polygon?.remove()
                var businessAreaPolygon: Polygon? = null
                if (zone != null) {
                    val areas = zone.businessAreas
                    if (areas != null) {
                        // Outer ring spanning the whole world; business areas are cut out of it as holes.
                        val points =
                            arrayOf(
                                LatLng(-90.0 + 0.01f, -180.0 + 0.01f),
                                LatLng(-90.0 + 0.01f, 0.0),
                                LatLng(-90.0 + 0.01f, 180.0 - 0.01f),
                                LatLng(0.0, 180.0 - 0.01f),
                                LatLng(90.0 - 0.01f, 180.0 - 0.01f),
                                LatLng(90.0 - 0.01f, 0.0),
                                LatLng(90.0 - 0.01f, -180.0 + 0.01f),
                                LatLng(0.0, -180.0 + 0.01f),
                            ).asList()
                        val worldArea = PolygonOptions()
                        worldArea.addAll(points)
                        worldArea.fillColor = fragment.colorOf(R.color.businessAreaFilling)
                        worldArea.strokeColor = fragment.colorOf(R.color.businessAreaLine)

                        // Each business area is cut out as a hole in the world ring, so only the
                        // space outside every area gets the fill colour.
                        for (area in areas) {
                            worldArea.addHole(
                                LatLngMapper.toLatLngs(area),
                            )
                        }
                        // Stays null when googleMap is null, and journeySource is then set to null
                        // below.
                        businessAreaPolygon = fragment.googleMap?.addPolygon(worldArea)
                    }
                }
                fragment.journeySource = businessAreaPolygon
                businessAreaPolygon?.setVisible(true)
                // listeners holds the forbidden-zone polygons from the previous update. All of
                // them are taken off the map and the list is emptied before new ones are added,
                // even when the new zone is null.
                val listeners = fragment.listeners
                for (listener in listeners) {
                    listener.remove()
                }
                fragment.listeners.clear()
                val bar = zone?.forbiddenZones
                val forbiddenZones =
                    if (bar == null) {
                        null
                    } else {
                        val result =
                            ArrayList<Polygon>()
                        // Each forbidden zone gets its own polygon with its own fill and line
                        // colours and a stroke width of 5.
                        for (forbiddenZone in bar) {
                            val forbiddenPolygon =
                                PolygonOptions()
                            forbiddenPolygon.addAll(
                                LatLngMapper.toLatLngs(forbiddenZone),
                            )
                            forbiddenPolygon.fillColor = fragment.colorOf(R.color.forbiddenAreaFill)
                            forbiddenPolygon.strokeColor = fragment.colorOf(R.color.forbiddenAreaLine)
                            forbiddenPolygon.strokeWidth = 5.0f
                            forbiddenPolygon.strokeJointType = 2
                            // Only polygons that were actually added to a non-null map are kept
                            // for later removal.
                            fragment.googleMap?.addPolygon(forbiddenPolygon)?.let(
                                result::add,
                            )
                        }
                        result
                    }
                fragment.listeners.addAll(forbiddenZones ?: emptyList())
            }
            1 -> {
                val selectedMarker = t as JourneyStateEvent?
                val pendingResult = fragment.pendingResult
                // The previous marker is always removed first, so a null or invisible event only
                // clears it.
                pendingResult?.remove()
                fragment.pendingResult = null
                if (selectedMarker != null && selectedMarker.isVisible()) {
                    val useAmuLayoutChange: Boolean = selectedMarker is JourneyStateEvent.Vehicle
                    var destination: LatLng? = null
                    when (selectedMarker) {
                        is JourneyStateEvent.Vehicle -> {
                            // A vehicle with no details or no location yields no destination, and
                            // no marker is added.
                            destination = selectedMarker.details?.location?.toLatLng()
                        }

                        is JourneyStateEvent.Pin -> {
                            destination = selectedMarker.place.location.toLatLng()
                        }

                        is JourneyStateEvent.Destination -> {
                            destination = selectedMarker.latLng
                        }

                        // None leaves destination null, so no marker is drawn.
                        JourneyStateEvent.None -> {
                            destination = null
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    destination?.let {
                        val context = fragment.requireContext()

                        // The card is inflated without a parent and later rendered to a bitmap,
                        // because the marker icon takes an image, not a view.
                        val cardBubble =
                            LayoutInflater.from(context).inflate(R.layout.my_amu_text_bubble, null) as ViewGroup
                        val bubble = BubbleDrawable(context)
                        val bubbleLayout: LinearLayout = cardBubble.findViewById(R.id.bubble_layout)
                        val amuText: AppCompatTextView = bubbleLayout.findViewById(R.id.amu_text)
                        val amu2Text: AppCompatTextView = bubbleLayout.findViewById(R.id.amu2_text)
                        val pinIcon: ImageView? = cardBubble.findViewById(R.id.pinIcon)
                        val mobilityLogo: ImageView? = cardBubble.findViewById(R.id.modalityIcon)
                        // -1 is opaque white as an ARGB int.
                        bubble.setColor(-1)

                        bubbleLayout.background = bubble

                        val rect = Rect()
                        // The drawable's padding is copied onto the layout so the text sits inside
                        // the bubble outline.
                        bubble.getPadding(rect)
                        bubbleLayout.setPadding(rect.left, rect.top, rect.right, rect.bottom)

                        TextViewCompat.setTextAppearance(amuText, R.style.amu_Bubble_TextAppearance_Dark)
                        amuText.setTextColor(Color.BLACK)
                        amu2Text.setTextColor(ContextCompat.getColor(context, R.color.grey))

                        val distance = selectedMarker.distance
                        // With a null or empty distance the bubble layout is hidden. The texts
                        // below are still set, but the card is measured without that layout.
                        if (distance == null || distance.isEmpty()) {
                            bubbleLayout.visibility = View.GONE
                        }

                        // Vehicle shows its title and, below it, the distance passed as the
                        // argument of the brackets string. Pin shows only the distance next to the
                        // place pin. Destination works like Vehicle but uses the destination pin
                        // and hides the modality logo.
                        if (useAmuLayoutChange) {
                            val amu2 = context.getString(R.string.brackets, selectedMarker.distance)
                            amuText.text = (selectedMarker as JourneyStateEvent.Vehicle).title

                            amu2Text.text = amu2
                        } else if (selectedMarker is JourneyStateEvent.Pin) {
                            mobilityLogo?.visibility = View.GONE
                            pinIcon?.setImageResource(R.drawable.pins_place)
                            amu2Text.visibility = View.GONE
                            amuText.text = selectedMarker.distance ?: ""
                        } else if (selectedMarker is JourneyStateEvent.Destination) {
                            val amu2 = context.getString(R.string.brackets, selectedMarker.distance)
                            pinIcon?.setImageResource(R.drawable.destination_pin)
                            amuText.text = selectedMarker.title
                            amu2Text.text = amu2
                            mobilityLogo?.visibility = View.GONE
                        }

                        // Size 0 with mode 0 (UNSPECIFIED) lets the card take its own preferred
                        // size in both directions before layout.
                        val measureSpec =
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                0,
                            )
                        val view: View = cardBubble
                        view.measure(measureSpec, measureSpec)
                        val width = view.measuredWidth
                        val measuredHeight = view.measuredHeight
                        view.layout(0, 0, width, measuredHeight)

                        // createBitmap rejects a zero width or height, so the inflated card must
                        // measure to a non-empty size.
                        val bitmap =
                            Bitmap.createBitmap(width, measuredHeight, Bitmap.Config.ARGB_8888)
                        // Cleared to transparent so only the pixels the card paints appear on the
                        // map.
                        bitmap.eraseColor(0)
                        view.draw(Canvas(bitmap))

                        val icon =
                            BitmapDescriptorFactory.fromBitmap(
                                bitmap,
                            )
                        val add =
                            MarkerOptions()
                        add.icon = icon
                        add.position(it)
                        // The high zIndex places this marker above markers that have lower zIndex
                        // values.
                        add.zIndex = 9000.0f
                        // Destination anchors horizontally centred at 90% of the icon height.
                        // Other kinds keep the default bottom-centre anchor.
                        if (selectedMarker is JourneyStateEvent.Destination) {
                            add.anchorU = 0.5f
                            add.anchorV = 0.9f
                        }

                        val map = fragment.googleMap
                        // Stored so the next event can remove it. It stays null when googleMap is
                        // null.
                        fragment.pendingResult =
                            map?.addMarker(
                                add,
                            )
                        return
                    }
                }
            }
            else -> {
                // Any kind other than 0 or 1 treats t as a camera state. Initial and MoveTo move
                // the camera with their zoom and latLng, while null and other states are only
                // logged.
                val focus = t as MapCameraState?
                if (focus is MapCameraState.Initial) {
                    fragment.moveCamera((t as MapCameraState.Initial).zoom, focus.latLng)
                } else if (focus is MapCameraState.MoveTo) {
                    fragment.moveCamera(focus.zoom, focus.latLng)
                } else {
                    AppLogger2.log("mapFocus unsupported " + focus)
                }
            }
        }
    }
}
