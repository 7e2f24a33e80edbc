package com.welrino.welrino.intro;

import java.util.Observable;

/**
 * A class that keeps track of input fields' data across fragments.
 */
class FormState extends Observable {
    String email;
    String password;
    final LoginActivity activity;

    FormState(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * notifyObservers sends nothing unless setChanged was called first; setPassword follows the
     * same rule.
     */
    public void setEmail(String email) {
        this.email = email;
        setChanged();
        notifyObservers();
    }

    public void setPassword(String password) {
        this.password = password;
        setChanged();
        notifyObservers();
    }
}
