/*
 * Copies FormState's email and password into one fragment's fields whenever the shared state
 * notifies.
 */
package com.welrino.welrino.intro;

import java.util.Observable;
import java.util.Observer;

class FormUpdateObserver implements Observer {
    final BaseLoginFragment fragment;

    FormUpdateObserver(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FormState) {
            FormState formState = (FormState) o;

            // Only text that differs is set, so a field already holding the value is not rewritten
            // and its text change listeners do not fire again; a null value leaves the field
            // untouched.
            if (formState.email != null && !formState.email.equals(fragment.emailField.getText().toString())) {
                fragment.emailField.setText(formState.email);
            }
            if (formState.password != null && !formState.password.equals(fragment.passwordField.getText().toString())) {
                fragment.passwordField.setText(formState.password);
            }
        }
    }
}
