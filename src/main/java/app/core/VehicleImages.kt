package app.core

/** The pictures a vehicle's image base URL offers, by the file each view loads. */
enum class ImageVariant(val fileName: String) {
    LIST_VIEW("list_view"),
}

/** The URL of a vehicle's picture. */
interface ImagePathResolver {
    fun resolve(path: String, variant: ImageVariant): String
}

/** The picture under the vehicle's image base URL, as the onboarding's top view is found. */
class DefaultImagePathResolver : ImagePathResolver {
    override fun resolve(path: String, variant: ImageVariant) = "$path/android/${variant.fileName}.png"
}

/** The bundled car picture shown while a vehicle's picture loads or when it can't be had (VehicleIconMapper). */
interface FallbackImageResolver {
    fun getIconResId(vehicleModel: CarModel): Int
}
