package com.we.weshare.vault

class SignatureFactory {

    companion object Loader {

        /**
         * If loading fails, calling invokeNativeFunction throws UnsatisfiedLinkError.
         */
        init {
            try {
                System.loadLibrary("native-lib")
            } catch (error: UnsatisfiedLinkError) {
                // Ignored: the native method simply stays unlinked
            }
        }
    }

    external fun invokeNativeFunction(): String
}
