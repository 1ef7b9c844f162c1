/*
 * Stand-in for the Firebase App Distribution SDK (a tester update service, not served by any registry). It
 * behaves as that SDK does when only its API is in a build: no tester is signed in, and each call fails
 * with the NOT_IMPLEMENTED error.
 * This is an update: a task that also reports its progress. Here it only reports how it ended.
 */
package com.google.firebase.appdistribution;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class UpdateTask extends Task<Void> {
    private final Task<Void> task;

    UpdateTask(Task<Void> task) {
        this.task = task;
    }

    public UpdateTask addOnProgressListener(OnProgressListener listener) {
        return this;
    }

    @Override
    public Task<Void> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<Void> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<Void> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<Void> addOnSuccessListener(OnSuccessListener<? super Void> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<Void> addOnSuccessListener(Activity activity, OnSuccessListener<? super Void> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<Void> addOnSuccessListener(Executor executor, OnSuccessListener<? super Void> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public Void getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> Void getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
