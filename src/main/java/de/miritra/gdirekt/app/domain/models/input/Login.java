/*
 * Holder of a single registered flag, which is false when the object is built with the no-argument
 * constructor.
 */
package de.miritra.gdirekt.app.domain.models.input;

public class Login {

    private boolean registered;

    public Login() {
    }

    public Login(boolean registered) {
        this.registered = registered;
    }

    public boolean isRegistered() {
        return registered;
    }

}
