/*
 * Stand-in for the Firebase Authentication SDK (a sign-in service, not served from Maven Central and not
 * rebuilt): only the constructor that unnamed/FirebaseAuthWrapper calls. No user is ever signed in.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ResponseData;

public class FirebaseAuth {
    public FirebaseAuth(FirebaseApp app, ResponseData tokenProvider, Executor firstExecutor, Executor secondExecutor,
            ScheduledExecutorService scheduledExecutor, Executor executor) {
    }
}
