/*
 * Callback that receives a successful result as an untyped object.
 */
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
