// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.exception.camera

/** The camera could not be opened or used. */
class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
