// Stands in for Google Play services' Task (com.google.android.gms:play-services-tasks): only the
// members the app's callers use on the Firebase Messaging stand-in's answers.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
