/*
 * Callback interface with a single no-argument method, succ, which returns nothing.
 */
package app.employee.dialog;

public interface SuccessCallback {

    void succ();
}
