/*
 * Stand-in for the native library idnow_tracking (the document tracker behind
 * de.valvidex.core.processing.IDnowTracker), which is not available. It tracks nothing:
 * newTracker hands out a handle, setTarget refuses every target and track returns a result
 * without a homography, which IDnowTrackingResult reads as a failed track.
 * The build compiles it for the machine it runs on (pom.xml, execution "idnow-tracking").
 */
#include <jni.h>

JNIEXPORT jlong JNICALL
Java_de_valvidex_core_processing_IDnowTracker_newTracker(JNIEnv *env, jobject self) {
    return 1;
}

JNIEXPORT jboolean JNICALL
Java_de_valvidex_core_processing_IDnowTracker_setTarget(JNIEnv *env, jobject self, jlong tracker,
        jint width, jint height, jbyteArray data, jint rotation, jfloatArray target,
        jint originalWidth, jint originalHeight) {
    return JNI_FALSE;
}

JNIEXPORT jobject JNICALL
Java_de_valvidex_core_processing_IDnowTracker_track(JNIEnv *env, jobject self, jlong tracker,
        jint width, jint height, jbyteArray data, jint rotation) {
    jclass type = (*env)->FindClass(env, "de/valvidex/core/processing/IDnowTrackingResult");
    if (type == NULL) {
        return NULL;
    }
    jmethodID init = (*env)->GetMethodID(env, type, "<init>", "([F[FLjava/lang/String;)V");
    if (init == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, type, init, NULL, NULL, (*env)->NewStringUTF(env, "LK"));
}
