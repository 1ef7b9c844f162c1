/*
 * Plain holder of session fields with two setups. The no-argument constructor fills fresh empty
 * collections and Bundles and sets counter to -1. The other constructor stores a Context and a
 * PreviewView in contextRef and bundleRef and sets flagEnabled. It leaves the remaining fields
 * null and counter at 0.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SessionState2 {
    public final Object bundleRef;
    public Object entryList;
    public Serializable sessionSet;
    public int counter;
    public Serializable tagSet;
    public Object activeValue;
    public boolean flagEnabled;
    public final Object contextRef;
    public Serializable sessionMap;
    public Object extras;
    public Object pendingValue;

    public Object lastValue;

    public SessionState2() {
        this.contextRef = new HashSet();
        this.bundleRef = new Bundle();
        this.sessionMap = new HashMap();
        this.sessionSet = new HashSet();
        this.extras = new Bundle();
        this.tagSet = new HashSet();
        this.entryList = new ArrayList<>();
        this.counter = -1;
    }

    public SessionState2(Context context, PreviewView view) {
        this.flagEnabled = true;
        this.contextRef = context;
        this.bundleRef = view;
    }
}
