// Stand-in for the exception of com.google.firebase:firebase-config (not served) that a fetch
// fails with when the server throttles it. The stand-in's fetch never fails so.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {
}
