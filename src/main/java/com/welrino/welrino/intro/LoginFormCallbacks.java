package com.welrino.welrino.intro;

import java.util.Observer;

/**
 * Interface for communicating form field updates to the parent activity. It also lets
 * activity create and attach a listener to form observers.
 */
public interface LoginFormCallbacks {
    void setEmail(String email);

    /**
     * Each addObserver call is paired with removeObserver; BaseLoginFragment adds in onStart and
     * removes in onStop.
     */
    void addObserver(Observer observer);

    void setPassword(String password);

    void removeObserver(Observer observer);
}
