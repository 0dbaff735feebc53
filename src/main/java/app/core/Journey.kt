/*
 * Holds one journey's reservation, trip timing, vehicle, fees, pending command and pricing
 * package, with helpers that read the status. It gives the class value equality and lets it be
 * written into and rebuilt from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * share one fixed field order. Each nullable object, and the command, is preceded by an int flag:
 * 0 for absent and 1 for present.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so Journey() is an idle journey with nothing set. For
 * ongoingCommand, 0 means no command, and both the hash code and the parcel code handle that case
 * on its own.
 */
class Journey(
    val id: String? = null,
    val profileId: String? = null,
    val reservationExpiryDate: String? = null,
    val reservationStartTime: String? = null,
    val vehicle: VehicleInfo? = null,
    val currentTripStartingTime: String? = null,
    val status: JourneyStatus = JourneyStatus.IDLE,
    val extraFees: ExtraFees? = null,
    val ongoingCommand: Int = 0,
    val activePricingPackage: PricePackageItem? = null,
) : Parcelable {
    fun isIdle() = status == JourneyStatus.IDLE

    fun isInTrip() = status == JourneyStatus.IN_TRIP

    /**
     * True for IN_TRIP and IN_STOPOVER, and false for IDLE and both booking states.
     */
    fun isInTripOrStopover() = isInTrip() || status == JourneyStatus.IN_STOPOVER

    fun isBookPending() =
        status == JourneyStatus.ON_BOOK_READY || status == JourneyStatus.ON_BOOK_WAITING

    fun isOnBookWaiting() = status == JourneyStatus.ON_BOOK_WAITING

    override fun describeContents() = 0

    /**
     * toString gives the label, so IN_TRIP prints as "in_trip". Parcels store name instead
     * ("IN_TRIP") and read it back with valueOf. Renaming a constant therefore changes parceling,
     * but changing a label does not.
     */
    enum class JourneyStatus(val label: String) {
        IDLE("idle"),
        ON_BOOK_WAITING("on_book_waiting"),
        ON_BOOK_READY("on_book_ready"),
        IN_TRIP("in_trip"),
        IN_STOPOVER("in_stopover");

        override fun toString() = label
    }

    /**
     * Compares all ten properties in turn, matching the fields hashCode combines, so two Journeys
     * built from the same values are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Journey) return false
        if (id != other.id) return false
        if (profileId != other.profileId) return false
        if (reservationExpiryDate != other.reservationExpiryDate) return false
        if (reservationStartTime != other.reservationStartTime) return false
        if (vehicle != other.vehicle) return false
        if (currentTripStartingTime != other.currentTripStartingTime) return false
        if (status != other.status) return false
        if (extraFees != other.extraFees) return false
        if (ongoingCommand != other.ongoingCommand) return false
        if (activePricingPackage != other.activePricingPackage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (profileId?.hashCode() ?: 0)
        result = 31 * result + (reservationExpiryDate?.hashCode() ?: 0)
        result = 31 * result + (reservationStartTime?.hashCode() ?: 0)
        result = 31 * result + (vehicle?.hashCode() ?: 0)
        result = 31 * result + (currentTripStartingTime?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (extraFees?.hashCode() ?: 0)
        // A zero command adds 0, the same as a null field. Any other value is hashed through
        // UnboxedEnums.
        result = 31 * result + (if (ongoingCommand == 0) 0 else UnboxedEnums.hashCodeOf(ongoingCommand))
        result = 31 * result + (activePricingPackage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Journey(id=$id, profileId=$profileId, reservationExpiryDate=$reservationExpiryDate, reservationStartTime=$reservationStartTime, vehicle=$vehicle, currentTripStartingTime=$currentTripStartingTime, status=$status, extraFees=$extraFees, ongoingCommand=${OngoingCommands.toDisplayString(ongoingCommand)}, activePricingPackage=$activePricingPackage)"
    }

    /**
     * Writes four strings, then the vehicle flag and vehicle, the trip start string, the status
     * name, the fees flag and fees, the command flag and command name, and the package flag and
     * package. createFromParcel must read in exactly this order, because any added or reordered
     * write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(profileId)
        parcel.writeString(reservationExpiryDate)
        parcel.writeString(reservationStartTime)
        if (vehicle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicle.writeToParcel(parcel, flags)
        }
        parcel.writeString(currentTripStartingTime)
        parcel.writeString(status.name)
        if (extraFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraFees.writeToParcel(parcel, flags)
        }
        // Zero is stored as flag 0 with no string after it. Any other value is stored by name, not
        // as its raw int.
        if (ongoingCommand == 0) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(OngoingCommands.nameOf(ongoingCommand))
        }
        if (activePricingPackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activePricingPackage.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Journey> {
        /**
         * A flag of 0 gives null for the objects, or 0 for the command. If the status string is
         * missing, readString()!! throws instead of returning a default.
         */
        override fun createFromParcel(parcel: Parcel): Journey {
            return Journey(
                id = parcel.readString(),
                profileId = parcel.readString(),
                reservationExpiryDate = parcel.readString(),
                reservationStartTime = parcel.readString(),
                vehicle = if (parcel.readInt() == 0) null else VehicleInfo.CREATOR.createFromParcel(parcel),
                currentTripStartingTime = parcel.readString(),
                status = JourneyStatus.valueOf(parcel.readString()!!),
                extraFees = if (parcel.readInt() == 0) null else ExtraFees.CREATOR.createFromParcel(parcel),
                ongoingCommand = if (parcel.readInt() == 0) 0 else OngoingCommands.valueOf(parcel.readString()!!),
                activePricingPackage = if (parcel.readInt() == 0) null else PricePackageItem.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Used by the platform to create arrays of this type, with every slot null.
         */
        override fun newArray(size: Int): Array<Journey?> {
            return arrayOfNulls(size)
        }
    }
}
