// Stand-in for Firebase Crashlytics' Unity version source
// (com.google.firebase.crashlytics.internal.unity.UnityVersionProvider), which no registry serves:
// gives the Unity version of the app, or null when it is not a Unity app.
package com.google.firebase.crashlytics.internal.unity;

public interface UnityVersionProvider {
    String getUnityVersion();
}
